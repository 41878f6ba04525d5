/*
 * Lets a user list stored goods for sale. It loads the sell details for the seller and sku ids
 * held in SellDataManager, binds them to the views, and recomputes the tax and income figures as
 * the price is typed. Loading shows a progress indicator and turns any failure into an error
 * dialog that leaves the page. Submitting checks price, income, count and agreement, writes the
 * price and count into the shared SellDataManager state, and hands off to SellDataManager.submit.
 * The agreement checkbox is persisted under "sku_sell_agree".
 */
package com.quaronia.main.shop.storagesell;

import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.shop.bid.views.PriceInfoView;
import com.quaronia.main.shop.buy.views.FeeView;
import com.quaronia.main.shop.enumerable.SkuSellInfo;
import com.quaronia.main.shop.enumerable.SkuSellResult;
import com.quaronia.main.shop.sell.views.SellNumView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;

import unnamed.ErrorLogger;
import unnamed.FontManager;
import unnamed.DialogBuilder;
import com.quaronia.main.router.Router;
import unnamed.SellDataManager;
import unnamed.SellApi;
import com.quaronia.main.shop.views.SkuAgreementDialog;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.storage.LocalDataPrvdr;

import java.util.Locale;

/**
 * 寄存商品出售页面
 */
@EFragment
public class StorageSellFragment extends BaseFragment {

    @ViewById
    protected SquareDraweeView image;
    @ViewById
    protected NiceEmojiTextView tvTitle;
    @ViewById
    protected NiceEmojiTextView tvTip;
    @ViewById
    protected PriceInfoView priceInfo;
    @ViewById
    protected NiceEmojiEditText etPrice;
    @ViewById
    protected TextView tvDepositNum;
    @ViewById
    protected TextView tvDepositInfo;
    @ViewById
    protected TextView tvFee;
    @ViewById
    protected SellNumView sellNum;
    @ViewById
    protected FeeView feeView;
    @ViewById
    protected TextView tvAmount;
    @ViewById
    protected CheckBox cbAgree;
    @ViewById
    protected NiceEmojiTextView tvDescription;
    @ViewById
    protected LinearLayout llAddressTitle;
    @ViewById
    protected TextView tvAddressTip;
    @ViewById
    protected Button btnSubmit;

    private Typeface typeface;

    /**
     * Set only when a load succeeds; until then the click and price handlers return early or do
     * nothing.
     */
    private SkuSellInfo sellInfo;
    private SkuSellInfo.Info sellDetail;

    @AfterViews
    protected void initViews() {
        typeface = FontManager.getInstance().getTypeface("fonts/Roboto-Black.ttf");
        tvAmount.setTypeface(typeface);
        tvFee.setTypeface(typeface);
        // Restores the user's last agreement choice from local storage.
        cbAgree.setChecked(LocalDataPrvdr.getBoolean("sku_sell_agree", false));

        ((BaseActivity) getActivity()).showLoading();
        loadSellInfo();
    }

    private void loadSellInfo() {
        SellApi.fetchSellInfo(SellDataManager.getInstance().getState().getSellerId(),
                SellDataManager.getInstance().getState().getSkuId()).subscribe(sellInfo -> {
            hideLoading();
            this.sellInfo = sellInfo;
            sellDetail = this.sellInfo.info;
            // If the response has no info section, an error dialog is shown and nothing is bound.
            if (this.sellInfo == null || sellDetail == null) {
                showLoadError();
                return;
            }
            // Replaces the shared sku id with the one in the response, so later steps use the
            // server's id.
            SellDataManager.getInstance().getState().setSkuId(this.sellInfo.skuId);
            showAgreementDialog();
            bindSellInfo();
            bindDescription();
            // Sets the sell mode before the fees are bound and before the totals are first drawn
            // from a price of 0.
            updateSellMode(sellDetail.singleMode);
            bindPriceAndFee();
            updateTotals(0d);

            etPrice.requestFocus();
        }, throwable -> {
            hideLoading();
            showLoadError();
        });
    }

    private void bindSellInfo() {
        if (sellInfo.goods != null) {
            if (!TextUtils.isEmpty(sellInfo.goods.cover)) {
                image.setUri(Uri.parse(sellInfo.goods.cover));
            }
            tvTitle.setText(sellInfo.goods.name);
        }
        if (sellInfo.tip != null) {
            tvTip.setText(sellInfo.tip.text);
            tvTip.setVisibility(View.VISIBLE);

            // With a tip, the price info sits below tv_tip with a 28dp top margin; without one, it
            // sits below tv_size with a 16dp top margin.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) priceInfo.getLayoutParams();
            params.addRule(RelativeLayout.BELOW, R.id.tv_tip);
            params.topMargin = ScreenUtils.dp2px(28.0F);
        } else {
            tvTip.setVisibility(View.GONE);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) priceInfo.getLayoutParams();
            params.addRule(RelativeLayout.BELOW, R.id.tv_size);
            params.topMargin = ScreenUtils.dp2px(16.0F);
        }
        priceInfo.setData(sellDetail.priceInfo);
    }

    private void bindPriceAndFee() {
        setPriceHint(sellDetail.priceHint);
        feeView.setData(sellDetail.fees, 0d);
        tvAddressTip.setText(sellDetail.addressTip);
        // The address title row is hidden whenever the address tip is empty.
        llAddressTitle.setVisibility(TextUtils.isEmpty(sellDetail.addressTip) ? View.GONE : View.VISIBLE);
    }

    private void bindDescription() {
        String description = sellDetail.description;
        if (!TextUtils.isEmpty(description)) {
            tvDescription.setText(description);
            tvDescription.setVisibility(View.VISIBLE);
        } else {
            tvDescription.setVisibility(View.GONE);
        }
    }

    /**
     * Also records the mode in the shared state. Single mode hides the count picker and shows the
     * deposit and fee views; multi mode does the opposite.
     */
    private void updateSellMode(boolean singleMode) {
        SellDataManager.getInstance().getState().setSingleMode(singleMode);

        if (singleMode) {
            sellNum.setVisibility(View.GONE);

            tvDepositInfo.setVisibility(View.VISIBLE);
            tvDepositNum.setVisibility(View.VISIBLE);
            tvFee.setVisibility(View.VISIBLE);
        } else {
            sellNum.setVisibility(View.VISIBLE);
            // The picker starts at the response's count, or at 1 if there is none, and is capped
            // at sellDetail.maxNum.
            sellNum.setNum(sellInfo.numInfo == null ? 1 : sellInfo.numInfo.num);
            sellNum.setMaxNum(sellDetail.maxNum);
            sellNum.setMaxTip("你的上架件数超过了当前寄存商品数");

            tvDepositInfo.setVisibility(View.GONE);
            tvDepositNum.setVisibility(View.GONE);
            tvFee.setVisibility(View.GONE);
        }
    }

    private void showAgreementDialog() {
        // Any exception is logged, so a broken dialog does not stop the rest of the binding that
        // follows.
        try {
            if (sellInfo == null) {
                return;
            }

            SkuSellInfo.AgreementDialogInfo dialogInfo = sellInfo.agreementDialog;
            if (dialogInfo != null && dialogInfo.visible) {
                SkuAgreementDialog.show(getActivity(), dialogInfo, new SkuAgreementDialog.AgreementCallback() {
                    @Override
                    public void onAgree(SkuSellInfo.AgreementDialogInfo agreementDialogInfo) {
                        // The checkbox follows the dialog's answer only when syncAgreeButton is
                        // set; changing it then saves the choice through onAgreeChanged.
                        if (agreementDialogInfo.syncAgreeButton) {
                            cbAgree.setChecked(true);
                        }
                    }

                    @Override
                    public void onDisagree(SkuSellInfo.AgreementDialogInfo agreementDialogInfo) {
                        if (agreementDialogInfo.syncAgreeButton) {
                            cbAgree.setChecked(false);
                        }
                    }
                });
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    @Click
    protected void onTipClick() {
        if (sellInfo == null || sellInfo.tip == null || TextUtils.isEmpty(sellInfo.tip.link)) {
            return;
        }
        Router.handleUrlWithContext(Uri.parse(sellInfo.tip.link), getContext());
    }

    @Click
    protected void onRuleClick() {
        if (sellDetail == null || TextUtils.isEmpty(sellDetail.ruleLink)) {
            return;
        }
        Router.handleUrlWithContext(Uri.parse(sellDetail.ruleLink), getContext());
    }

    @Click
    protected void onHelpClick() {
        if (sellDetail == null || TextUtils.isEmpty(sellDetail.helpLink)) {
            return;
        }
        Router.handleUrlWithContext(Uri.parse(sellDetail.helpLink), getContext());
    }

    @Click
    protected void onAgreeToggleClick() {
        // Flipping the box fires onAgreeChanged, so the new state is saved.
        cbAgree.setChecked(!cbAgree.isChecked());
    }

    @CheckedChange
    protected void onAgreeChanged(CompoundButton buttonView, boolean isChecked) {
        LocalDataPrvdr.set("sku_sell_agree", isChecked);
    }

    @Click
    protected void onInfoClick() {
        if (sellDetail == null || TextUtils.isEmpty(sellDetail.infoLink)) {
            return;
        }
        Router.handleUrlWithContext(Uri.parse(sellDetail.infoLink), getContext());
    }

    @TextChange
    protected void onPriceTextChanged() {
        // Text that is not a whole number within long range makes getPriceValue throw; the error
        // is logged and the totals keep their previous values.
        try {
            long price = getPriceValue();
            // A typed zero such as "0" or "00" clears the field. setText("") fires this handler
            // again; that second pass sees empty text, clears the typeface and shows totals for 0.
            if (price == 0 && !TextUtils.isEmpty(etPrice.getText())) {
                etPrice.setText("");
            }

            // The bold typeface is used only for a typed value, so the hint keeps the default
            // face.
            if (!TextUtils.isEmpty(etPrice.getText())) {
                etPrice.setTypeface(typeface);
            } else {
                etPrice.setTypeface(null);
            }
            updateTotals(price);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    @Click
    protected void onSubmitClick() {
        try {
            if (sellInfo == null) {
                showToast(R.string.operate_failed);
                return;
            }
            long price = getPriceValue();
            if (price <= 0) {
                showToast(R.string.sell_detail_input_price);
                return;
            }

            // Income is read back from the text that updateTotals drew; for example "-3.5" blocks
            // the submission.
            float income = getIncomeValue();
            if (income < 0) {
                showToast(R.string.sell_detail_income_unavailable);
                return;
            }

            // Takes the mode from the loaded details again before the count check, which applies
            // only in multi mode.
            SellDataManager.getInstance().getState().setSingleMode(sellDetail.singleMode);

            if (!SellDataManager.getInstance().getState().isSingleMode()
                    && sellNum.getNum() <= 0) {
                ToastUtils.show(getContext(), "输入上架数量");
                return;
            }
            if (!cbAgree.isChecked()) {
                ToastUtils.show(getContext(), "需同意《卖家须知》才能提交订单");
                return;
            }

            submitOrder();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    private void submitOrder() {
        // The price field and submit button stay disabled while the request runs; only a failure
        // re-enables them.
        etPrice.setEnabled(false);
        btnSubmit.setEnabled(false);

        SellDataManager.getInstance().getState().setPrice(getPriceValue());
        // The picker's count is stored in both modes.
        SellDataManager.getInstance().getState().setCount(sellNum.getNum());

        SellDataManager.getInstance().submit(getContext(), new SellDataManager.SellResultCallback() {
            @Override
            public void onSuccess(SkuSellResult result) {
                // Ignored
            }

            @Override
            public void onFailure(int code, String msg) {
                etPrice.setEnabled(true);
                btnSubmit.setEnabled(true);
            }
        });
    }

    /**
     * Shows the tax on tvFee and the income on tvAmount. Income starts at the sell price; each
     * DECREASE fee is subtracted and each INCREASE fee is added. For example, a price of 100 with
     * a DECREASE fee of 5 and an INCREASE fee of 2 gives 97, shown as "97.0".
     */
    private void updateTotals(double sellPrice) {
        if (sellInfo == null) {
            return;
        }

        double tax = sellDetail.tax.calculate(sellPrice);
        tvFee.setText(formatMoney(tax));

        feeView.setPrice(sellPrice);

        double income = sellPrice;
        if (sellDetail.fees != null && sellDetail.fees.size() > 0) {
            for (SkuSellInfo.Fee fee : sellDetail.fees) {
                switch (fee.feeType) {
                    case DECREASE:
                        income -= fee.computeFee(sellPrice);
                        break;
                    case INCREASE:
                        income += fee.computeFee(sellPrice);
                        break;
                }
            }
        }
        tvAmount.setText(formatMoney(income));
    }

    private void setPriceHint(String priceHint) {
        // The hint is replaced only while the field is empty.
        if (etPrice != null && !TextUtils.isEmpty(etPrice.getText().toString())) {
            return;
        }

        SpannableString ss = new SpannableString(priceHint);
        // Shows the hint at 12dip (the true flag selects dip units) in the default typeface.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(12, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        etPrice.setTypeface(null);
        etPrice.setHint(ss);
    }

    private void hideLoading() {
        // Errors such as the fragment having no activity are logged rather than thrown.
        try {
            ((BaseActivity) getActivity()).dismissProgressDialogOnUi();
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }
    }

    private void showLoadError() {
        try {
            DialogBuilder.with(getContext())
                    .setMessage(getActivity().getResources().getString(R.string.network_error))
                    .setConfirmListener(view -> {
                        try {
                            // Confirming the error dialog leaves the page through the activity's
                            // back handling.
                            getActivity().onBackPressed();
                        } catch (Throwable e) {
                            ErrorLogger.log(e);
                        }
                    })
                    .show();
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }
    }

    private long getPriceValue() {
        String price = etPrice.getText().toString();
        if (TextUtils.isEmpty(price)) {
            return 0;
        }
        // Throws NumberFormatException on text that is not a whole number; both callers catch it.
        return Long.valueOf(price);
    }

    private float getIncomeValue() {
        String income = tvAmount.getText().toString();
        if (TextUtils.isEmpty(income)) {
            return 0;
        }
        return Float.valueOf(income);
    }

    private String formatMoney(double value) {
        // Locale.US keeps '.' as the decimal separator, so getIncomeValue can parse the text back
        // with Float.valueOf; one decimal place is shown, so 97 becomes "97.0".
        return String.format(Locale.US, "%.1f", value);
    }

    private void showToast(int resId) {
        ToastUtils.show(getContext(), resId);
    }
}
