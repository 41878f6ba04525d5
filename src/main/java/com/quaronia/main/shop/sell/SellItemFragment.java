/*
 * Builds the form for putting an item up for sale from a SkuSellInfo.Info fragment argument.
 * initViews fills the tips, price hint, quantity or deposit rows and fee rows, then adds a decimal
 * watcher on the price field that recomputes deposit and income on each edit. The agreement
 * checkbox changes on a tap, on a FlagHolder event delivered on the main thread, or through
 * setAgreed, and each change is forwarded to the parent callback. onSellClick checks price,
 * displayed income, quantity and agreement in that order, writes the form into the shared
 * SellSubmitHelper params, and submits; errors re-enable the form, and one error code offers a
 * switch to the sell-now step.
 */
package com.quaronia.main.shop.sell;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.buy.views.FeeView;
import com.quaronia.main.shop.enumerable.SellType;
import com.quaronia.main.shop.enumerable.SkuSellInfo;
import com.quaronia.main.shop.enumerable.SkuSellResult;
import com.quaronia.main.shop.enumerable.StringWithStyle;
import com.quaronia.main.shop.helper.SellCallbackDispatcher;
import com.quaronia.main.shop.helper.SellSubmitHelper;
import com.quaronia.main.shop.sell.views.SellNumView;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.storage.LocalDataPrvdr;

import app.events.FlagHolder;
import app.widget.DecimalInputWatcher;

import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 上架页面
 */
@EFragment(R.layout.fragment_sell_item)
public class SellItemFragment extends BaseFragment implements SellNowView {
    /**
     * Listing data for the form; when null, initViews shows a network error dialog and stops, and
     * onSellClick refuses to submit.
     */
    @FragmentArg
    protected SkuSellInfo.Info sellInfo;
    /**
     * When set, it overrides the RESELL or SELL condition that trackSellEvent would otherwise
     * derive from isResell.
     */
    @FragmentArg
    protected SellType sellType;
    /**
     * Picks RESELL over SELL when sellType is absent, and hides the deposit link arrow.
     */
    @FragmentArg
    protected boolean isResell;
    /**
     * Supplies the starting quantity for the count stepper; when null the stepper starts at 1.
     */
    @FragmentArg
    protected SkuSellInfo.HonestAccountInfo accountInfo;
    @ViewById(R.id.rl_container)
    protected RelativeLayout container;
    @ViewById(R.id.et_price)
    protected NiceEmojiEditText priceInput;
    @ViewById(R.id.tv_deposit_unit)
    protected TextView depositUnit;
    @ViewById(R.id.tv_deposit_info)
    protected TextView depositInfo;
    @ViewById(R.id.tv_deposit_num)
    protected TextView depositNum;
    @ViewById(R.id.view_sell_num)
    protected SellNumView sellNumView;
    @ViewById(R.id.view_fee)
    protected FeeView feeView;
    @ViewById(R.id.tv_income_num)
    protected TextView incomeNum;
    @ViewById(R.id.checkbox_agree)
    protected CheckBox agreeCheckBox;
    // 上架提示
    @ViewById(R.id.tv_express_tip)
    protected NiceEmojiTextView expressTip;
    // 保证金提示
    @ViewById(R.id.ll_deposit_info)
    protected LinearLayout depositInfoLayout;
    @ViewById(R.id.tv_deposit_tips)
    protected TextView depositTips;
    @ViewById(R.id.iv_tip_arrow)
    protected ImageView tipArrow;
    // 同意信息
    @ViewById(R.id.tv_agree_info)
    protected TextView agreeInfo;

    /**
     * Parent callback set through setCallback; every use is null-checked because it may not have
     * been set.
     */
    private SellDetailFragment.SellDetailCallback listener;
    // 价格输入字体
    private Typeface typeface = null;

    /**
     * Every change of the box ends here, whether from a tap, the stored preference restored in
     * initViews, setAgreed or a FlagHolder event, and tells the parent whether submission is
     * allowed.
     */
    @CheckedChange(R.id.checkbox_agree)
    protected void onAgreeCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (listener != null) {
            listener.updateSubmitState(isChecked, true);
        }
    }

    /**
     * 填充上架提交参数
     */
    private void trackSellEvent() {
        // The params object belongs to the SellSubmitHelper singleton and is read by its sell
        // call, so these setters must run before submitSell calls sell.
        SellSubmitHelper.SellParams params = SellSubmitHelper.getInstance().getParams();
        params.setFee(getPrice());
        // An explicit sellType argument wins; only without it does isResell choose between RESELL
        // and SELL.
        if (this.sellType != null) {
            params.setSellCondition(sellType);
        } else {
            if (this.isResell) {
                // 转手
                params.setSellCondition(SellType.RESELL);
            } else {
                // 普通上架
                params.setSellCondition(SellType.SELL);
            }
        }

        // 上架数量
        params.setStockCount(this.sellNumView.getNum());
        // 是否需要保证金
        params.setDepositEnabled(this.sellInfo.needDeposit);
        params.setCategoryName(this.sellInfo.offlineSaleId);
    }

    /**
     * 绑定上架提示
     */
    private void bindExpressTip() {
        this.expressTip.setText(this.sellInfo.saleTip);
        // A null or empty tip hides the view, so its click handler is reachable only while a tip
        // is shown.
        this.expressTip.setVisibility(!TextUtils.isEmpty(this.sellInfo.saleTip) ? View.VISIBLE : View.GONE);
    }

    /**
     * 绑定同意信息
     */
    private void bindAgreeInfo() {
        // The rule text is optional; without it the agreement label keeps whatever text the layout
        // gives it.
        if (this.sellInfo != null && this.sellInfo.ruleTextUiList != null) {
            this.sellInfo.ruleTextUiList.applyToView(agreeInfo);
        }
    }


    /**
     * 更新数量与保证金的显示
     */
    private void updateSellNumVisibility() {
        // Deposit and quantity are exclusive: with a deposit the count stepper is hidden even when
        // needNums is set, and the three deposit views are shown instead.
        if (this.sellInfo.needDeposit) {
            // 若为需要保证金的上架，则展示保证金文案，隐藏数量按钮
            sellNumView.setVisibility(View.GONE);
            depositInfo.setVisibility(View.VISIBLE);
            depositUnit.setVisibility(View.VISIBLE);
            depositNum.setVisibility(View.VISIBLE);
        } else {
            if (this.sellInfo.needNums) {
                sellNumView.setVisibility(View.VISIBLE);
                sellNumView.setNum(this.accountInfo == null ? 1 : accountInfo.defaultAmount);
                sellNumView.setMaxNum(this.sellInfo.amountMax);
                // The max-count message depends on whether the shared submit params are already in
                // STORAGE mode, so those params must be set before this fragment initialises.
                boolean isVaultSell = SellSubmitHelper.getInstance().getParams().getSellType() == SellSubmitHelper.SellParams.SellType.STORAGE;
                if (isVaultSell) {
                    sellNumView.setMaxTip("你的上架件数超过了当前寄存商品数");
                } else {
                    sellNumView.setMaxTip("数量已达到单次出售上限");
                }
            } else {
                sellNumView.setVisibility(View.GONE);
            }
            depositInfo.setVisibility(View.GONE);
            depositUnit.setVisibility(View.GONE);
            depositNum.setVisibility(View.GONE);
        }
    }

    /**
     * 显示提示弹框
     */
    private void showAccountAlert() {
        try {
            // hasDialog guards the dialog fields; any failure while building or showing the dialog
            // is logged and swallowed so initialisation continues.
            if (this.sellInfo.hasDialog()) {
                AlertDialogHelper.builder(getContext())
                        .setTitle(this.sellInfo.dialog.title)
                        .setContent(this.sellInfo.dialog.content)
                        .setPositiveText(getString(R.string.i_know))
                        .setPositiveListener(new AlertDialogHelper.EmptyClickListener())
                        .show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 设置价格输入框的hint
     */
    private void setupPriceHint() {
        // Sets the hint only while the field is empty, so a pre-filled price keeps its text.
        if (priceInput != null && TextUtils.isEmpty(priceInput.getText().toString())) {
            SpannableString spannableString = new SpannableString(this.sellInfo.priceHint == null ? "" : this.sellInfo.priceHint);
            // The span shrinks the hint to 12dp (the dip flag is true) and clearing the typeface
            // shows it in the default font; the watcher switches to the bold font once text is
            // entered.
            spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceInput.setTypeface(null);
            priceInput.setHint(spannableString);
        }
    }

    /**
     * 显示线下提示弹框
     */
    private void showPriceAlert() {
        try {
            if (this.sellInfo.hasOfflineTip()) {
                AlertDialogHelper.builder(getContext())
                        .setTitle(this.sellInfo.offlineTip.title)
                        .setContent(this.sellInfo.offlineTip.content)
                        .setPositiveText(getString(R.string.i_know))
                        .setPositiveListener(new AlertDialogHelper.EmptyClickListener())
                        .show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 同意出售须知checkbox状态的刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FlagHolder eventData) {
        // An event can arrive after onCreate registers the fragment but before views are bound, so
        // a null checkbox is skipped.
        if (this.agreeCheckBox != null) {
            this.agreeCheckBox.setChecked(eventData.enabled);
        }
    }

    @AfterViews
    protected void initViews() {
        try {
            // Nothing can be bound without listing data; dismissing the error dialog calls goBack
            // to leave the page.
            if (this.sellInfo == null) {
                showNetworkError();
                return;
            }
            // This font is applied to the income and deposit figures here, and to the price text
            // by the watcher once the field is non-empty.
            this.typeface = ResourcesCompat.getFont(getContext(), R.font.roboto_black);
            incomeNum.setTypeface(this.typeface);
            depositNum.setTypeface(this.typeface);

            // Restores the agreement state stored under "sku_sell_agree", unchecked by default;
            // when this changes the box it triggers onAgreeCheckedChanged.
            agreeCheckBox.setChecked(LocalDataPrvdr.getBoolean("sku_sell_agree", false));

            // Both alerts may appear one after the other during initialisation, each only when its
            // data is present.
            this.showAccountAlert();
            this.showPriceAlert();
            this.setupPriceHint();
            this.updateSellNumVisibility();
            this.bindExpressTip();
            this.bindAgreeInfo();

            if (TextUtils.isEmpty(this.sellInfo.depositTips)) {
                depositInfoLayout.setVisibility(View.GONE);
            } else {
                depositInfoLayout.setVisibility(View.VISIBLE);
                depositTips.setText(this.sellInfo.depositTips);
                // 没有h5链接或转手时不显示箭头
                if (TextUtils.isEmpty(this.sellInfo.depositH5) || isResell) {
                    tipArrow.setVisibility(View.GONE);
                } else {
                    tipArrow.setVisibility(View.VISIBLE);
                }
            }
            // Fee rows are built from the current price text, then updateAmounts(0) fills deposit
            // and income for a zero price before anything is typed.
            this.feeView.setFees(this.sellInfo.feeList, getPrice());
            this.updateAmounts(0);

            priceInput.requestFocus();
            // The watcher passes the parsed value of each edit to onValueChanged, which may
            // rewrite the text, switches the font and recomputes the amounts.
            DecimalInputWatcher mTextWatcher = new DecimalInputWatcher(1,
                    priceInput) {
                @Override
                public void onValueChanged(double tagetDouble) {
                    try {
                        String originText = (priceInput.getText() != null) ? priceInput.getText().toString() : "";
                        // A value counts as decimal if it has a fraction or the text contains a
                        // dot, so "12." counts even though it parses to 12.0.
                        boolean isDecimals = (tagetDouble - (int) tagetDouble) != 0 || originText.contains(".");
                        String targetString = String.valueOf(tagetDouble);
                        // 超过阈值或不支持小数时只保留整数部分
                        boolean needChangeTextForZore = sellInfo != null && isDecimals && (
                                (tagetDouble > sellInfo.tabIndex && sellInfo.tabIndex > 0) || !sellInfo.selected);
                        // Example: with tabIndex 100 and selected true, typing 150.5 rewrites the
                        // field to "150" and uses 150, while 99.5 is kept; tabIndex 0 sets no
                        // threshold; with selected false any decimal, "12." included, becomes an
                        // integer. setText fires the text listeners again, but the integer text
                        // has no dot, so it is not rewritten a second time.
                        if (needChangeTextForZore) {
                            targetString = String.valueOf((int) tagetDouble);
                            priceInput.setText(targetString);
                            priceInput.setSelection(targetString.length());
                        }

                        // The font check uses the text as it was before any rewrite; an empty
                        // field returns to the default font used by the hint.
                        if (TextUtils.isEmpty(originText)) {
                            priceInput.setTypeface(null);
                        } else {
                            priceInput.setTypeface(typeface);
                        }
                        // targetString is either the integer just written or String.valueOf of the
                        // value, so it always parses and the amounts match what the field shows.
                        updateAmounts(Double.parseDouble(targetString));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            };
            priceInput.addTextChangedListener(mTextWatcher);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 更新各项金额
     */
    private void updateAmounts(double price) {
        if (sellInfo == null) {
            return;
        }
        // The deposit figure is recomputed on every price change, even while the deposit views are
        // hidden.
        double deposit = this.sellInfo.deposit.computeDeposit(price);
        this.depositNum.setText(formatAmount(deposit));

        this.feeView.updateFeeRate(price);

        List<SkuSellInfo.Fee> feeList = this.sellInfo.feeList;
        if (feeList != null && !feeList.isEmpty()) {
            double income = price;
            // Income starts at the price, adds each INCREASE fee and subtracts each DECREASE fee;
            // any other fee type is ignored. Example: price 100 with a DECREASE fee of 5 and an
            // INCREASE fee of 2 shows 97.0.
            for (SkuSellInfo.Fee fee : feeList) {
                switch (fee.feeType) {
                    case INCREASE:
                        income += fee.computeFeeOrZero(price);
                        break;
                    case DECREASE:
                        income -= fee.computeFeeOrZero(price);
                        break;
                }
            }

            this.incomeNum.setText(formatAmount(income));
        } else {
            // With no fees the income equals the price, shown to one decimal.
            this.incomeNum.setText(formatAmount(price));
        }
    }

    /**
     * 显示网络错误
     */
    private void showNetworkError() {
        try {
            // When the activity is gone or finishing no dialog is shown, so goBack is never
            // reached.
            if (getActivity() != null && !getActivity().isFinishing()) {
                AlertDialogHelper.builder(getActivity())
                        .setTitle(getActivity().getResources().getString(R.string.network_error))
                        .setDismissListener(this::goBack)
                        .show();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回逻辑
     */
    private void goBack(View view) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().onBackPressed();
        }
    }

    /**
     * 提交失败，显示去一口价弹窗
     */
    private void showSellNowDialog() {
        // A detached fragment has no context, so no dialog is shown.
        Context context = getContext();
        if (context == null) {
            return;
        }
        AlertDialogHelper.builder(context)
                .setContent(context.getString(R.string.error_tip_sell_sell_now))
                .setPositiveText(context.getString(R.string.title_sell_now))
                .setNegativeText(context.getString(R.string.cancel))
                .setPositiveListener(this::onSellNowClick)
                .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                .show();
    }

    /**
     * 确认去上架一口价
     */
    private void onSellNowClick(View view) {
        if (listener != null) {
            listener.selectStep(SellType.SELL_NOW);
        }
    }

    /**
     * 校验输入并提交
     */
    @Override
    public void onSellClick() {
        // The checks run in a fixed order; the first failure shows its message and returns,
        // leaving the form editable.
        try {
            if (this.sellInfo == null) {
                this.showMessage(R.string.operate_failed);
                return;
            }

            // Empty text counts as 0 here; text that does not parse throws and is logged by the
            // outer catch.
            if (this.getPrice() <= 0) {
                this.showMessage(R.string.sell_detail_input_price);
                return;
            }

            // This reads the displayed income, which is rounded to one decimal. A tiny negative
            // such as -0.04 shows "-0.0" and parses to -0.0, which Float.compare ranks below zero.
            if (Float.compare(this.getIncome(), 0f) < 0) {
                this.showMessage(R.string.sell_detail_income_unavailable);
                return;
            }

            // Quantity is checked only when the stepper is in use, meaning no deposit and needNums
            // set.
            if (!this.sellInfo.needDeposit && this.sellInfo.needNums && this.sellNumView.getNum() <= 0) {
                ToastUtils.showText(getContext(), "输入上架数量");
                return;
            }

            if (!this.agreeCheckBox.isChecked()) {
                // The toast names the agreement using the rule text, or a default label when that
                // text is missing or empty.
                String targetTips = this.sellInfo.ruleTextUiList != null && !TextUtils.isEmpty(this.sellInfo.ruleTextUiList.text) ? this.sellInfo.ruleTextUiList.text : "《卖家须知》";
                ToastUtils.showText(
                        getContext(),
                        String.format(Locale.CHINA, "需同意%s才能提交订单", targetTips));
                // 滚动到同意提示
                if (this.listener != null) {
                    int[] input = new int[2];
                    agreeCheckBox.getLocationInWindow(input);
                    int[] RLLocation = new int[2];
                    container.getLocationInWindow(RLLocation);
                    // The offset is the checkbox's window Y minus the container's window Y minus
                    // 49dp, negated. Example: checkbox at 900, container at 100 and 49dp equal to
                    // 98px at density 2 give scrollTo(1, -702).
                    this.listener.scrollTo(1, -((input[1] - RLLocation[1] - ScreenUtils.dp2px(49.0f))));
                }
                return;
            }

            // The price field and the submit control stay disabled while the request runs; onError
            // turns both back on.
            priceInput.setEnabled(false);
            if (listener != null) {
                listener.updateSubmitState(false, false);
            }
            this.submitSell();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 提交上架
     */
    private void submitSell() {
        // Must come before sell so the shared params carry this form's price, condition, count and
        // deposit flag.
        trackSellEvent();
        SellSubmitHelper.getInstance().sell(getContext(), new SellSubmitHelper.SellCallback() {
            @Override
            public void onSuccess(SkuSellResult result) {
            }

            @Override
            public void onWarning(int code, JSONObject data) {
                // Warnings go to SellCallbackDispatcher along with this callback, and the
                // dispatcher decides what follows.
                SellCallbackDispatcher.dispatchResult(this, code, data);
            }

            @Override
            public void onError(int code, String message) {
                // Undoes the disabling done in onSellClick so the user can edit the form and
                // retry.
                priceInput.setEnabled(true);
                if (listener != null) {
                    listener.updateSubmitState(true, false);
                }

                // Only this code leads to the sell-now offer; accepting it asks the parent to
                // switch to the SELL_NOW step.
                if (code == 206309) {
                    // 提示能否去一口价
                    showSellNowDialog();
                }
            }
        });
    }

    /**
     * 文字提示
     */
    private void showMessage(int resId) {
        ToastUtils.showRes(getContext(), resId);
    }

    /**
     * 获取收益
     */
    private float getIncome() {
        // Reads the displayed income instead of recomputing it, so it gets the one-decimal value
        // from formatAmount; empty text counts as 0.
        String incomeStr = this.incomeNum.getText().toString();
        return TextUtils.isEmpty(incomeStr) ? 0 : Float.parseFloat(incomeStr);
    }

    /**
     * 获取销售金额
     */
    private float getPrice() {
        // Empty text gives 0; text that fails to parse throws NumberFormatException to the caller.
        String priceStr = this.priceInput.getText().toString();
        return TextUtils.isEmpty(priceStr) ? 0 : Float.parseFloat(priceStr);
    }

    /**
     * 格式化金额字符串
     */
    private String formatAmount(double amount) {
        // Locale.CHINA keeps a dot as the decimal separator, which getIncome needs in order to
        // parse the text back; for example 12.34 shows as "12.3".
        return String.format(Locale.CHINA, "%.1f", amount);
    }

    @Click(R.id.ll_deposit_info)
    protected void onDepositInfoClick() {
        // Opens the deposit link through Router whenever one is present.
        if (this.sellInfo != null && !TextUtils.isEmpty(this.sellInfo.depositH5)) {
            Router.handleUrlWithContext(Uri.parse(this.sellInfo.depositH5), getContext());
        }
    }

    @Click(R.id.tv_express_tip)
    protected void onExpressTipClick() {
        if (this.sellInfo != null && !TextUtils.isEmpty(this.sellInfo.saleTipUrl)) {
            Router.handleUrlWithContext(Uri.parse(this.sellInfo.saleTipUrl), getContext());
        }
    }

    @Click(R.id.tv_agree)
    protected void onAgreeRowClick() {
        // Setting the box here goes through onAgreeCheckedChanged, just like a direct tap.
        this.agreeCheckBox.setChecked(!this.agreeCheckBox.isChecked());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check avoids a second register call, which EventBus rejects with an
        // exception, if onCreate runs again on this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the superclass teardown so no FlagHolder event reaches a destroyed
        // fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void setCallback(SellDetailFragment.SellDetailCallback listener) {
        this.listener = listener;
    }

    @Override
    public void setAgreed(boolean checked) {
        // Unlike onEvent, there is no null check, so a call before the views are bound throws.
        this.agreeCheckBox.setChecked(checked);
    }
}
