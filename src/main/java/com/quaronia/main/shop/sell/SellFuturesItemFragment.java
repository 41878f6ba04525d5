/*
 * Drives the futures-sale form: the user enters a whole-number price, sees the deposit, fees and
 * expected income, agrees to the rules and submits. initViews fills the form from sellInfo once
 * views are bound. Each price edit runs onPriceTextChanged, which calls refreshIncome to recompute
 * the deposit and income text. The host asks for a submit through onSellClick, which validates in
 * a fixed order and then calls submitOrder; that copies the form into the shared SellSubmitHelper
 * params and starts the sale. Results and agreement changes go back to the host through the
 * SellDetailCallback, and a FlagHolder event from EventBus can set the agreement box.
 */
package com.quaronia.main.shop.sell;

import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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

import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

@EFragment(R.layout.fragment_sell_futures_item)
public class SellFuturesItemFragment extends BaseFragment implements SellNowView {

    private static final String TAG = "SellFuturesItemFragment";
    /**
     * Stays null until initViews loads the font; before that, price text is shown in the default
     * typeface.
     */
    private Typeface typeface = null;

    @FragmentArg
    protected SkuSellInfo.Info sellInfo;
    @FragmentArg
    protected SkuSellInfo.HonestAccountInfo accountInfo;

    @ViewById(R.id.rl_container)
    protected RelativeLayout rlContainer;
    @ViewById(R.id.et_price)
    protected NiceEmojiEditText etPrice;
    @ViewById(R.id.tv_deposit_unit)
    protected TextView tvDepositUnit;
    @ViewById(R.id.tv_deposit_info)
    protected TextView tvDepositInfo;
    @ViewById(R.id.tv_deposit_num)
    protected TextView tvDepositNum;
    @ViewById(R.id.view_sell_num)
    protected SellNumView viewSellNum;
    @ViewById(R.id.view_fee)
    protected FeeView viewFee;
    @ViewById(R.id.tv_income_num)
    protected TextView tvIncomeNum;
    @ViewById(R.id.checkbox_agree)
    protected CheckBox checkboxAgree;
    @ViewById(R.id.tv_express_tip)
    protected NiceEmojiTextView tvExpressTip;
    @ViewById(R.id.tv_deposit_tips)
    protected TextView tvDepositTips;
    @ViewById(R.id.ll_deposit_info)
    protected LinearLayout llDepositInfo;
    @ViewById(R.id.tv_agree_info)
    protected TextView tvAgreeInfo;

    /**
     * Set by the host via setCallback; every use checks for null, so the fragment still works
     * without a host callback, just without submit-state or scroll updates.
     */
    private SellDetailFragment.SellDetailCallback listener;

    private void showPriceHint(String hint) {
        // Leaves the hint alone once a price has been typed, since the hint would not be visible
        // anyway.
        if (etPrice != null && !TextUtils.isEmpty(etPrice.getText().toString())) {
            return;
        }
        SpannableString ss = new SpannableString(hint);
        // Shrinks the whole hint to 12dip so it can differ in size from the entered digits.
        ss.setSpan(new AbsoluteSizeSpan(12, true), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.etPrice.setTypeface(null);
        this.etPrice.setHint(ss);
    }

    /**
     * Income starts at the price, adds each INCREASE fee and subtracts each DECREASE fee; any
     * other fee type leaves it unchanged. For example, price 100 with a DECREASE fee of 5 and an
     * INCREASE fee of 2 shows 97.0.
     */
    private void refreshIncome(double price) {
        if (this.sellInfo == null) {
            return;
        }
        double deposit = this.sellInfo.deposit.computeDeposit(price);
        tvDepositNum.setText(formatPrice(deposit));
        this.viewFee.updateFeeRate(price);
        double income = price;
        // With a null or empty fee list, income equals the price.
        if (this.sellInfo.feeList != null && this.sellInfo.feeList.size() > 0) {
            for (SkuSellInfo.Fee fee : this.sellInfo.feeList) {
                switch (fee.feeType) {
                    case INCREASE:
                        income += fee.computeFeeOrZero(price);
                        break;
                    case DECREASE:
                        income -= fee.computeFeeOrZero(price);
                        break;
                }
            }
        }
        tvIncomeNum.setText(formatPrice(income));
    }

    private void showNetworkError() {
        try {
            // The dismiss listener sends the activity back, so the form closes when sellInfo never
            // arrived.
            AlertDialogHelper.builder(getContext()).setTitle(getString(R.string.network_error)).setDismissListener(this::onBackClicked).show();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private void showSellNowDialog() {
        AlertDialogHelper.builder(this.getContext())
                .setContent(getContext().getString(R.string.error_tip_sell_sell_now))
                .setPositiveText(getString(R.string.title_sell_now))
                .setNegativeText(getString(R.string.cancel))
                .setPositiveListener(this::goToSellNow)
                .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                .show();
    }

    private void bindAgreement() {
        if (this.sellInfo != null && this.sellInfo.ruleTextUiList != null) {
            this.sellInfo.ruleTextUiList.applyToView(tvAgreeInfo);
        }
    }

    private void updateSellNumVisibility() {
        // Records whether a deposit is needed in the shared params now, before any submit happens.
        SellSubmitHelper.getInstance().getParams().setDepositEnabled(this.sellInfo.needDeposit);
        // The quantity picker and the deposit display exclude each other: the picker appears only
        // when there is no deposit and a count is required.
        if (!this.sellInfo.needDeposit && this.sellInfo.needNums) {
            this.viewSellNum.setMaxNum(this.sellInfo.amountMax);
            this.viewSellNum.setMaxTip("数量已达到单次出售上限");
            this.viewSellNum.setVisibility(View.VISIBLE);
            int num = 1;
            if (this.accountInfo != null) {
                // The account's default amount overrides the starting count of 1 when account info
                // was passed in.
                num = this.accountInfo.defaultAmount;
            }
            this.viewSellNum.setNum(num);
            this.tvDepositInfo.setVisibility(View.GONE);
            this.tvDepositUnit.setVisibility(View.GONE);
            this.tvDepositNum.setVisibility(View.GONE);
        } else {
            this.viewSellNum.setVisibility(View.GONE);
            this.tvDepositInfo.setVisibility(View.VISIBLE);
            this.tvDepositUnit.setVisibility(View.VISIBLE);
            this.tvDepositNum.setVisibility(View.VISIBLE);
        }

    }

    private void showPreDialog() {
        try {
            // Shows the informational dialog only when sellInfo carries one; any failure building
            // it is logged and the form still loads.
            if (this.sellInfo.hasDialog()) {
                SkuSellInfo.DialogInfo dialogInfo = this.sellInfo.dialog;
                AlertDialogHelper.builder(this.getContext())
                        .setTitle(dialogInfo.title)
                        .setContent(dialogInfo.content)
                        .setPositiveText(getString(R.string.i_know))
                        .setPositiveListener(new AlertDialogHelper.EmptyClickListener())
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateExpressTip() {
        tvExpressTip.setText(sellInfo.saleTip);
        tvExpressTip.setVisibility(TextUtils.isEmpty(sellInfo.saleTip) ? View.GONE : View.VISIBLE);
    }

    private void bindDepositInfo() {
        showPriceHint(sellInfo.priceHint);
        // Fees are first laid out for a price of zero; refreshIncome later updates their rates as
        // the price changes.
        viewFee.setFees(sellInfo.feeList, 0d);
        if (TextUtils.isEmpty(sellInfo.depositTips)) {
            llDepositInfo.setVisibility(View.GONE);
        } else {
            llDepositInfo.setVisibility(View.VISIBLE);
            tvDepositTips.setText(sellInfo.depositTips);
        }
    }

    private void showSaleDialog() {
        try {
            if (this.sellInfo.hasOfflineTip()) {
                SkuSellInfo.DialogInfo dialogInfo = this.sellInfo.offlineTip;
                AlertDialogHelper.builder(this.getContext())
                        .setTitle(dialogInfo.title)
                        .setContent(dialogInfo.content)
                        .setPositiveText(getString(R.string.i_know))
                        .setPositiveListener(new AlertDialogHelper.EmptyClickListener())
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private float getIncome() {
        String number = tvIncomeNum.getText().toString();
        // Parses the text written by formatPrice; an empty field counts as zero income.
        return TextUtils.isEmpty(number) ? 0 : Float.valueOf(number);
    }

    private long getPrice() {
        String price = etPrice.getText().toString();
        // The field is parsed as a whole number, so text with a decimal point makes Long.valueOf
        // throw; the callers catch that.
        return TextUtils.isEmpty(price) ? 0 : Long.valueOf(price);
    }

    private void submitOrder() {
        // The params must be filled before sell reads them from the same singleton.
        fillSellParams();
        SellSubmitHelper.getInstance().sell(getContext(), new SellSubmitHelper.SellCallback() {
            @Override
            public void onWarning(int code, JSONObject detail) {
                // Here this is the anonymous callback, so the dispatcher sees the callback itself,
                // not the fragment.
                SellCallbackDispatcher.dispatchResult(this, code, detail);
            }

            @Override
            public void onError(int errorCode, String tips) {
                // Undoes the lock set in onSellClick so the user can edit and resubmit.
                etPrice.setEnabled(true);
                if (listener != null) {
                    listener.updateSubmitState(true, false);
                }

                // Only this one error code offers the switch to selling now; other errors just
                // unlock the form.
                if (errorCode == 206309) {
                    showSellNowDialog();
                }
            }

            @Override
            public void onSuccess(SkuSellResult result) {
            }
        });
    }

    private void goToSellNow(View view) {
        if (listener != null) {
            listener.selectStep(SellType.SELL_NOW);
        }
    }


    private void fillSellParams() {
        SellSubmitHelper.SellParams params = SellSubmitHelper.getInstance().getParams();
        params.setSellCondition(SellType.SELL_FUTURES);
        // The entered price is stored through setFee; the other fields are overwritten on every
        // submit.
        params.setFee(getPrice());
        params.setStockCount(viewSellNum.getNum());
        params.setDepositEnabled(this.sellInfo.needDeposit);
        params.setCategoryName(sellInfo.offlineSaleId);
    }

    @Override
    public void setAgreed(boolean checked) {
        if (checkboxAgree != null) {
            checkboxAgree.setChecked(checked);
        }
    }

    @Override
    public void onSellClick() {
        try {
            // Checks run in order: data present, positive price, non-negative income, positive
            // count when the picker is used, then agreement; the first failure shows its message
            // and stops.
            if (sellInfo == null) {
                showToast(R.string.operate_failed);
                return;
            }
            if (getPrice() <= 0) {
                showToast(R.string.sell_detail_input_price);
                return;
            }
            if (getIncome() < 0) {
                showToast(R.string.sell_detail_income_unavailable);
                return;
            }
            // The count check applies only in the mode where updateSellNumVisibility showed the
            // picker.
            if (!this.sellInfo.needDeposit && this.sellInfo.needNums && viewSellNum.getNum() <= 0) {
                ToastUtils.showText(getContext(), "输入上架数量");
                return;
            }
            if (!checkboxAgree.isChecked()) {
                // Uses the rule text as the label when there is one, otherwise a fixed default
                // label.
                String agreeLabel = sellInfo.ruleTextUiList == null
                        || TextUtils.isEmpty(sellInfo.ruleTextUiList.text)
                        ? "《卖家须知》"
                        : sellInfo.ruleTextUiList.text;
                ToastUtils.showText(getContext(), String.format(Locale.CHINA, "需同意%s才能提交订单", agreeLabel));
                if (listener != null) {
                    int[] checkPosition = new int[2];
                    checkboxAgree.getLocationInWindow(checkPosition);
                    int[] rootPosition = new int[2];
                    rlContainer.getLocationInWindow(rootPosition);
                    // Scrolls by the checkbox's vertical distance from the container minus a fixed
                    // 49dp. For example, checkbox y 900, container y 200 and 147px for 49dp give
                    // -553.
                    listener.scrollTo(1, -(checkPosition[1] - rootPosition[1] - ScreenUtils.dp2px(49f)));
                }
                return;
            }
            // Locks price input and the submit control until onError releases them.
            etPrice.setEnabled(false);
            if (listener != null) {
                listener.updateSubmitState(false, false);
            }
            submitOrder();
        } catch (Exception e) {
            e.printStackTrace();
            showToast(R.string.operate_failed);
        }
    }

    @AfterViews
    protected void initViews() {
        try {
            if (sellInfo == null) {
                // Without sellInfo nothing else is bound, and the user is sent back once the error
                // dialog is dismissed.
                this.showNetworkError();
                return;
            }
            typeface = ResourcesCompat.getFont(getContext(), R.font.roboto_black);
            tvIncomeNum.setTypeface(typeface);
            tvDepositNum.setTypeface(typeface);
            // Restores the stored agreement choice; this can fire onAgreeCheckedChanged and so
            // update the host's submit state.
            checkboxAgree.setChecked(LocalDataPrvdr.getBoolean("sku_sell_agree", false));
            // Both dialogs are requested before the fields are bound, so their content does not
            // depend on the form's state.
            showPreDialog();
            showSaleDialog();
            updateExpressTip();
            updateSellNumVisibility();
            bindDepositInfo();
            bindAgreement();
            // Runs once with price zero so the deposit and income show initial values before any
            // input.
            refreshIncome(0);
            etPrice.requestFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded so that a repeated onCreate does not register the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so no event reaches a fragment that is being torn
        // down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FlagHolder event) {
        // Setting the box here also passes through onAgreeCheckedChanged to the host.
        if (checkboxAgree != null) {
            checkboxAgree.setChecked(event.enabled);
        }
    }

    @CheckedChange({R.id.checkbox_agree})
    protected void onAgreeCheckedChanged(CompoundButton button, boolean checked) {
        if (listener != null) {
            // The second argument is true on agreement changes, whereas onSellClick and onError
            // pass false.
            listener.updateSubmitState(checked, true);
        }
    }

    @Click(R.id.tv_agree)
    protected void onAgreeLabelClicked() {
        // Clicking the label toggles the box, which then reports the change like a direct tap.
        this.checkboxAgree.setChecked(!checkboxAgree.isChecked());
    }

    @Click(R.id.ll_deposit_info)
    protected void onDepositInfoClicked() {
        // Opens the deposit page only when a URL is present.
        if (sellInfo != null && !TextUtils.isEmpty(sellInfo.depositH5)) {
            Router.handleUrlWithContext(Uri.parse(sellInfo.depositH5), getContext());
        }
    }

    @Click(R.id.tv_express_tip)
    protected void onExpressTipClicked() {
        if (sellInfo != null && !TextUtils.isEmpty(sellInfo.saleTipUrl)) {
            Router.handleUrlWithContext(Uri.parse(sellInfo.saleTipUrl), getContext());
        }
    }

    @TextChange(R.id.et_price)
    protected void onPriceTextChanged() {
        try {
            long price = getPrice();
            // A non-empty value that parses to zero, such as 0 or 00, is cleared; the clear fires
            // another text change that arrives with an empty field.
            if (price == 0 && !TextUtils.isEmpty(etPrice.getText())) {
                etPrice.setText("");
            }
            // The loaded font is used only for entered digits, so the hint keeps the default face
            // set by showPriceHint.
            if (!TextUtils.isEmpty(etPrice.getText())) {
                etPrice.setTypeface(typeface);
            } else {
                etPrice.setTypeface(null);
            }
            refreshIncome(price);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showToast(int resId) {
        ToastUtils.showRes(getContext(), resId);
    }

    private String formatPrice(double price) {
        // One decimal with a dot separator. getIncome parses this text back.
        return String.format(Locale.US, "%.1f", price);
    }

    private void onBackClicked(View v) {
        // Used as the dismiss listener of the network error dialog.
        getActivity().onBackPressed();
    }

    @Override
    public void setCallback(SellDetailFragment.SellDetailCallback listener) {
        this.listener = listener;
    }

}
