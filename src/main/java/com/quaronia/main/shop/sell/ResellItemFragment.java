/*
 * Shows the resale form for one item: the seller enters a whole-number price, the fee view and the
 * expected income update as they type, and an agreement checkbox must be checked before
 * submitting. Fields are bound and click, checked-change and text-change handlers are wired by the
 * AndroidAnnotations subclass, which calls initViews once the views exist. info arrives as a
 * fragment argument; when it is null, initViews shows a network-error dialog instead. The parent
 * screen drives the form through setCallback, onSellClick and setAgreed, and gets submit-button
 * state, step changes and scrolling back through the SellDetailCallback listener. A FlagHolder
 * event received on EventBus between onCreate and onDestroy can also set the checkbox.
 */
package com.quaronia.main.shop.sell;

import android.content.Context;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import app.events.FlagHolder;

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
import com.quaronia.main.shop.helper.SellCallbackDispatcher;
import com.quaronia.main.shop.helper.SellSubmitHelper;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.storage.LocalDataPrvdr;

import java.util.Iterator;
import java.util.List;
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

@EFragment(R.layout.fragment_sell_resell_item)
public class ResellItemFragment extends BaseFragment implements SellNowView {

    @ViewById(R.id.rl_container)
    protected RelativeLayout rlContainer;

    @ViewById(R.id.et_price)
    protected NiceEmojiEditText etPrice;

    @ViewById(R.id.view_fee)
    protected FeeView viewFee;

    @ViewById(R.id.tv_income_num)
    protected TextView tvIncomeNum;

    @ViewById(R.id.checkbox_agree)
    protected CheckBox checkboxAgree;

    @ViewById(R.id.tv_express_tip)
    protected NiceEmojiTextView tvExpressTip;

    /**
     * Sell settings for this item: price hint, fee list, tips, dialogs, deposit flag, offline sale
     * id and notice URL. Almost every method reads it.
     */
    @FragmentArg
    protected SkuSellInfo.Info info;

    @FragmentArg
    protected SkuSellInfo.HonestAccountInfo honestAccountInfo;

    /**
     * Loaded in initViews and applied to the price field only while it holds text; until then it
     * is null, which setTypeface treats as the default font.
     */
    private Typeface priceTypeface = null;

    /**
     * Set through setCallback; every use is null-checked, so without it the form still works but
     * cannot change the submit state, switch steps or scroll the parent.
     */
    private SellDetailFragment.SellDetailCallback listener;


    private void showSellNowErrorDialog() {
        // getContext() is null once the fragment is detached, and the dialog is skipped then; its
        // positive button switches to the sell-now step.
        Context c = getContext();
        if (c == null) {
            return;
        }
        AlertDialogHelper.builder(c)
                .setContent(c.getString(R.string.error_tip_sell_sell_now))
                .setPositiveText(c.getString(R.string.title_sell_now))
                .setNegativeText(c.getString(R.string.cancel))
                .setPositiveListener(v -> onSellNowClicked(v))
                .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                .show();
    }

    private void showNoticeDialog() {
        try {
            // Any exception here is logged and swallowed, so a failing dialog does not abort the
            // rest of initViews.
            if (this.info.hasDialog()) {
                AlertDialogHelper.builder(getContext())
                        .setTitle(this.info.dialog.title)
                        .setContent(this.info.dialog.content)
                        .setPositiveText(getString(R.string.i_know))
                        .setPositiveListener(new AlertDialogHelper.EmptyClickListener())
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateExpressTip() {
        tvExpressTip.setText(info.saleTip);
        // The tip row is hidden when saleTip is null or empty.
        tvExpressTip.setVisibility(!TextUtils.isEmpty(info.saleTip) ? View.VISIBLE : View.GONE);
    }

    private void updateHint() {
        // A typed price keeps its own text, so the hint is rebuilt only while the field is empty.
        if (this.etPrice != null && !TextUtils.isEmpty(this.etPrice.getText().toString())) {
            return;
        }
        SpannableString ss = new SpannableString(this.info.priceHint);
        // The hint is drawn at 12 dp (the true flag means dip) whatever the field's text size is,
        // and the typeface is reset so the hint does not use the price font.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(12, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.etPrice.setTypeface(null);
        this.etPrice.setHint(ss);
    }

    private void showPriceTipDialog() {
        try {
            if (this.info.hasOfflineTip()) {
                AlertDialogHelper.builder(getContext())
                        .setTitle(this.info.offlineTip.title)
                        .setContent(this.info.offlineTip.content)
                        .setPositiveText(getString(R.string.i_know))
                        .setPositiveListener(new AlertDialogHelper.EmptyClickListener())
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private float getIncome() {
        // Reads the income back from the label, which updateIncome fills through formatIncome with
        // a dot separator, for example "-3.5"; an empty label counts as 0.
        String text = this.tvIncomeNum.getText().toString();
        return TextUtils.isEmpty(text) ? 0 : Float.parseFloat(text);
    }

    private long getPrice() {
        // Only whole units are accepted and empty text counts as 0. Digits beyond Long.MAX_VALUE
        // make parseLong throw NumberFormatException, which every caller in this class catches and
        // logs.
        String text = this.etPrice.getText().toString();
        return TextUtils.isEmpty(text) ? 0 : Long.parseLong(text);
    }

    private void submitSell() {
        // Fills the helper's shared SellParams before calling sell(), so the values are in place
        // when the request runs.
        buildSubmitParams();

        SellSubmitHelper.getInstance().sell(getContext(),
                new SellSubmitHelper.SellCallback() {
                    @Override
                    public void onWarning(int errCode, JSONObject result) {
                        // Warnings go to SellCallbackDispatcher together with this callback.
                        SellCallbackDispatcher.dispatchResult(this, errCode, result);
                    }

                    @Override
                    public void onSuccess(SkuSellResult r) {
                        // do nothing here
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        // Undoes the lock onSellClick applied before submitting: the price field
                        // becomes editable again and updateSubmitState(true, false) is sent to the
                        // parent.
                        etPrice.setEnabled(true);
                        if (listener != null) {
                            listener.updateSubmitState(true, false);
                        }
                        // Only this error code opens the dialog offering a switch to the sell-now
                        // step.
                        if (errCode == 206309) {
                            showSellNowErrorDialog();
                        }
                    }
                });
    }

    private void onSellNowClicked(View v) {
        if (this.listener != null) {
            this.listener.selectStep(SellType.SELL_NOW);
        }
    }

    private void buildSubmitParams() {
        SellSubmitHelper.SellParams params = SellSubmitHelper.getInstance().getParams();
        // Describes a resale of one unit at the whole-number price from etPrice, with the deposit
        // flag from info; info.offlineSaleId is passed as the category name.
        params.setSellCondition(SellType.RESELL);
        params.setFee(getPrice());
        params.setStockCount(1);
        params.setDepositEnabled(info.needDeposit);
        params.setCategoryName(info.offlineSaleId);
    }

    /**
     * Starts from the price and applies every fee in feeList in order. An INCREASE fee adds
     * fee.computeFeeOrZero(price) and a DECREASE fee subtracts it; any other type is ignored, and
     * every fee is computed on the price, not on the running total. Example: price 100, a DECREASE
     * fee computing 5 and an INCREASE fee computing 2 give 100 - 5 + 2 = 97, shown as "97.0". A
     * null or empty list leaves the income equal to the price.
     */
    private void updateIncome(double price) {
        if (this.info == null) {
            return;
        }
        // The fee view gets the same price first, so its rates match the income label.
        this.viewFee.updateFeeRate(price);
        List<SkuSellInfo.Fee> fees = this.info.feeList;
        double income;
        if (fees != null && fees.size() > 0) {
            income = price;
            Iterator<SkuSellInfo.Fee> iterator = fees.iterator();

            while (iterator.hasNext()) {
                SkuSellInfo.Fee fee = iterator.next();

                switch (fee.feeType) {
                    case INCREASE:
                        // 加上此费用
                        income += fee.computeFeeOrZero(price);
                        break;
                    case DECREASE:
                        // 减去费用
                        income -= fee.computeFeeOrZero(price);
                        break;
                }
            }
        } else {
            income = price;
        }

        tvIncomeNum.setText(this.formatIncome(income));
    }

    private void showNetworkError() {
        try {
            // Skips the dialog when the fragment has no activity or its activity is finishing.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            AlertDialogHelper.builder(getContext())
                    .setTitle(getActivity().getResources().getString(R.string.network_error))
                    .setDismissListener(v -> onRetryClicked(v))
                    .show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Click(R.id.tv_agree)
    protected void onAgreeRowClick() {
        // Toggling fires onAgreeChanged through the checked-change listener, so the parent's
        // submit state follows.
        checkboxAgree.setChecked(!checkboxAgree.isChecked());
    }

    @Click({R.id.tv_agree_info, R.id.iv_agree_arrow})
    protected void onAgreementClick() {
        // Opens the seller notice page through the app router, but only when a URL was provided.
        if (this.info != null && !TextUtils.isEmpty(this.info.sellNoticeH5)) {
            Router.handleUrlWithContext(Uri.parse(this.info.sellNoticeH5), getContext());
        }
    }

    @Click(R.id.tv_express_tip)
    protected void onExpressTipClick() {
        if (info != null && !TextUtils.isEmpty(info.saleTipUrl)) {
            Router.handleUrlWithContext(Uri.parse(info.saleTipUrl), getContext());
        }
    }


    @AfterViews
    protected void initViews() {
        try {
            // Without sell info there is nothing to show, so the network-error dialog leads the
            // user back out.
            if (info == null) {
                showNetworkError();
                return;
            }

            priceTypeface = ResourcesCompat.getFont(getContext(), R.font.roboto_black);
            tvIncomeNum.setTypeface(priceTypeface);
            // The checkbox starts from the stored flag (false if never stored). The checked-change
            // listener is already attached when this runs, so a stored true fires onAgreeChanged,
            // and that reaches the parent only if setCallback was called earlier.
            checkboxAgree.setChecked(LocalDataPrvdr.getBoolean(
                    "sku_sell_agree", /*default*/false));
            this.showNoticeDialog();
            this.showPriceTipDialog();
            this.updateHint();
            this.updateExpressTip();
            // The fees are set with the current price, which is normally 0 because the field is
            // still empty, and the income starts from a price of 0.
            viewFee.setFees(info.feeList, getPrice());
            this.updateIncome(0);
            etPrice.requestFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void onDestroy() {
        // Unregistering here means FlagHolder events keep arriving from onCreate until the
        // fragment is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

    @CheckedChange(R.id.checkbox_agree)
    protected void onAgreeChanged(CompoundButton buttonView, boolean isChecked) {
        if (listener != null) {
            listener.updateSubmitState(isChecked, true);
        }
    }

    @TextChange(R.id.et_price)
    protected void onPriceTextChanged() {
        try {
            long price = getPrice();
            // A value that parses to 0, such as "0" or "00", is cleared. The setText call
            // re-enters this method with empty text, which sets the default font and updates the
            // income for 0; the outer call then does the same again.
            if (price == 0 && !TextUtils.isEmpty(etPrice.getText())) {
                // 输入值为0时清空
                etPrice.setText("");
            }

            if (!TextUtils.isEmpty(etPrice.getText())) {
                // The price font applies only while there is text, so the hint keeps the default
                // font.
                etPrice.setTypeface(priceTypeface);
            } else {
                etPrice.setTypeface(null);
            }

            updateIncome(price);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showToast(int resId) {
        ToastUtils.showToast(getContext(), resId);
    }

    private String formatIncome(double income) {
        // Locale.US keeps a dot as the decimal separator, so getIncome can parse the label back
        // with Float.parseFloat; one decimal is kept, so 12.34 becomes "12.3".
        return String.format(Locale.US, "%.1f", income);
    }

    private void onRetryClicked(View v) {
        getActivity().onBackPressed();
    }

    @Override
    public void setCallback(SellDetailFragment.SellDetailCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSellClick() {
        try {
            if (this.info == null) {
                showToast(R.string.operate_failed);
                return;
            }
            long price = this.getPrice();
            if (price <= 0) {
                showToast(R.string.sell_detail_input_price);
                return;
            }

            if (this.getIncome() < 0) {
                showToast(R.string.sell_detail_income_unavailable);
                return;
            }

            if (!checkboxAgree.isChecked()) {
                ToastUtils.showToast(getContext(), "需同意《卖家须知》才能提交订单");
                if (this.listener != null) {
                    int[] checkboxLocation = new int[2];
                    checkboxAgree.getLocationInWindow(checkboxLocation);
                    int[] containerLocation = new int[2];
                    rlContainer.getLocationInWindow(containerLocation);
                    // Scrolls the parent so the checkbox is visible, using its offset below the
                    // container minus 49 dp, negated. Example: 900 px below the container at
                    // density 3 (49 dp = 147 px) gives scrollTo(1, -753).
                    listener.scrollTo(1, -(checkboxLocation[1] - containerLocation[1] - ScreenUtils.dp2px(49.0f)));
                }
                return;
            }
            etPrice.setEnabled(false);
            if (listener != null) {
                listener.updateSubmitState(false, false);
            }

            submitSell();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setAgreed(boolean isChecked) {
        // Changing the state fires onAgreeChanged, so the parent's submit state follows.
        checkboxAgree.setChecked(isChecked);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FlagHolder flagHolder) {
        // Delivered on the main thread, which the checkbox update requires.
        checkboxAgree.setChecked(flagHolder.enabled);
    }
}
