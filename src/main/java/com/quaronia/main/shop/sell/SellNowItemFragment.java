/*
 * Shows the quick-sell screen for one item and submits the sale. Once views are bound, initViews
 * fills price, deposit, fees and expected income from sellInfo and may stack notice, warning and
 * failure dialogs. When the host calls onSellClick, it checks price, income and agreement and may
 * show a server-supplied prompt. It then either submits at once when a deposit is needed or asks
 * for confirmation first. Submit state and bottom tips go back through the host's
 * SellDetailCallback, and sale parameters are written into the shared SellSubmitHelper instance
 * before it sells.
 */
package com.quaronia.main.shop.sell;

import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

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
import com.quaronia.main.views.ToastUtils;
import com.quaronia.main.views.dialog.NiceAlertDialog;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.storage.LocalDataPrvdr;

import app.events.FlagHolder;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 闪电出售商品界面
 */
@EFragment(R.layout.fragment_sell_now_item)
public class SellNowItemFragment extends BaseFragment implements SellNowView {

    /**
     * Filled from the arguments under "sellInfo" by the generated subclass; when null, initViews
     * shows the network error dialog and stops.
     */
    @FragmentArg
    protected SkuSellInfo.Info sellInfo;
    @FragmentArg
    protected SkuSellInfo.HonestAccountInfo accountInfo;
    @ViewById(R.id.rl_container)
    protected RelativeLayout containerLayout;
    @ViewById(R.id.tv_price)
    protected NiceEmojiTextView priceText;
    @ViewById(R.id.tv_deposit_unit)
    protected TextView depositUnitText;
    @ViewById(R.id.tv_deposit_info)
    protected TextView depositInfoText;
    @ViewById(R.id.tv_deposit_num)
    protected TextView depositNumText;
    @ViewById(R.id.view_fee)
    protected FeeView feeView;
    @ViewById(R.id.tv_income_num)
    protected TextView incomeNumText;
    @ViewById(R.id.checkbox_agree)
    protected CheckBox agreeCheckBox;
    @ViewById(R.id.tv_express_tip)
    protected NiceEmojiTextView expressTipText;
    @ViewById(R.id.tv_deposit_tips)
    protected TextView depositTipsText;
    @ViewById(R.id.ll_deposit_info)
    protected LinearLayout depositInfoLayout;
    @ViewById(R.id.tv_agree_info)
    protected TextView agreeInfoText;

    /**
     * Set by the host through setCallback and may be null, so every use checks it first. It must
     * be set before the views are initialized or passSkuData hands on no bottom tip.
     */
    private SellDetailFragment.SellDetailCallback callback;

    @Override
    public void setCallback(SellDetailFragment.SellDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setAgreed(boolean agreed) {
        this.agreeCheckBox.setChecked(agreed);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FlagHolder flagHolder) {
        // Runs on the main thread because it touches a view; setChecked notifies the change
        // listener only when the state actually changes, which then reaches the callback.
        agreeCheckBox.setChecked(flagHolder.enabled);
    }

    @AfterViews
    protected void initViews() {
        // Any exception is printed and stops the remaining steps, so a failure part-way leaves
        // later views unfilled.
        try {
            if (sellInfo == null) {
                showNetworkError();
                return;
            }

            Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.roboto_black);
            priceText.setTypeface(typeface);
            incomeNumText.setTypeface(typeface);
            depositNumText.setTypeface(typeface);

            // Restores the saved agreement before the listener is attached, so restoring it does
            // not report a change to the callback.
            agreeCheckBox.setChecked(LocalDataPrvdr.getBoolean("sku_sell_agree", false));
            agreeCheckBox.setOnCheckedChangeListener(this::onAgreeCheckChanged);

            priceText.setText(String.valueOf(sellInfo.salePrice));

            // The deposit tips row is hidden when there is no tip text.
            if (TextUtils.isEmpty(sellInfo.depositTips)) {
                depositInfoLayout.setVisibility(View.GONE);
            } else {
                depositInfoLayout.setVisibility(View.VISIBLE);
                depositTipsText.setText(sellInfo.depositTips);
            }

            // Order matters: the dialogs may stack on screen, and fees go to feeView before
            // updateIncome refreshes its rates and writes the income text that getIncome later
            // reads.
            passSkuData();
            showNoticeDialog();
            showWarningDialog();
            showFailureDialog();
            updateDepositVisibility();
            bindExpressTip();
            bindAgreementInfo();
            feeView.setFees(sellInfo.feeList, sellInfo.salePrice);
            updateIncome(sellInfo.salePrice);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded because EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Checks run in order and the first failure returns: missing info or negative price, then
     * negative computed income, then unchecked agreement. After that a prompt from the server is
     * shown when it has text and buttons; otherwise the sale proceeds through sellOrConfirm.
     */
    @Override
    public void onSellClick() {
        try {
            if (sellInfo == null || sellInfo.salePrice < 0) {
                showToast(R.string.operate_failed);
                return;
            }
            // Income is read back from the displayed text, so fees above the price stop the sale,
            // e.g. price 10 with a DECREASE fee of 12 shows -2.0.
            if (getIncome() < 0) {
                showToast(R.string.sell_detail_income_unavailable);
                return;
            }

            if (!agreeCheckBox.isChecked()) {
                // Default rule name used when the server sends no rule text.
                String targetName = "《卖家须知》";
                if (sellInfo.ruleTextUiList != null && !TextUtils.isEmpty(sellInfo.ruleTextUiList.text)) {
                    targetName = sellInfo.ruleTextUiList.text;
                }
                ToastUtils.showToast(this.getContext(), String.format(Locale.CHINA, "需同意%s才能提交订单", targetName));

                if (callback != null) {
                    int[] checkBoxLoc = new int[2];
                    agreeCheckBox.getLocationInWindow(checkBoxLoc);

                    int[] containerLoc = new int[2];
                    containerLayout.getLocationInWindow(containerLoc);

                    // The offset is the checkbox's window y minus the container's and minus 49dp,
                    // negated; e.g. checkbox at 900, container at 200 and 49dp as 147px gives
                    // -(900 - 200 - 147) = -553. The first argument is passed as 1.
                    callback.scrollTo(1, -(checkBoxLoc[1] - containerLoc[1] - ScreenUtils.dp2px(49.0F)));
                }

                return;
            }

            SkuSellInfo.PubPrompt prompt = sellInfo.pubPrompt;
            if (hasPromptButtons(prompt)) {
                NiceAlertDialog.Builder builder = new NiceAlertDialog.Builder();
                builder.setTitle(prompt.title).setMessage(prompt.content);
                // Buttons with empty text are skipped. A "cancel" type shows the cancel button,
                // and a "confirm" type shows OK wired to onPubPromptConfirm. Any other type is
                // ignored, and a later button of the same type overwrites the earlier text.
                for (int i = 0, size = prompt.buttonList.size(); i < size; i++) {
                    SkuSellInfo.PubPrompt.ButtonItem buttonItem = prompt.buttonList.get(i);
                    if (TextUtils.isEmpty(buttonItem.text)) {
                        continue;
                    }

                    if ("cancel".equals(buttonItem.type)) {
                        builder.setCancelVisible(true);
                        builder.setCancelText(buttonItem.text);
                    } else if ("confirm".equals(buttonItem.type)) {
                        builder.setOkVisible(true);
                        builder.setOkText(buttonItem.text);
                        builder.setOkClickListener(this::onPubPromptConfirm);
                    }
                }

                // Shown under the child fragment manager with tag "pubPrompt"; only its confirm
                // button continues the sale.
                builder.show(getChildFragmentManager(), "pubPrompt");
            } else {
                sellOrConfirm();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Click(R.id.tv_agree)
    protected void onAgreeRowClick() {
        // Toggling the checkbox fires onAgreeCheckChanged, so a row click also updates the host's
        // submit state.
        agreeCheckBox.setChecked(!agreeCheckBox.isChecked());
    }

    @Click(R.id.tv_express_tip)
    protected void onExpressTipClick() {
        if (sellInfo == null || TextUtils.isEmpty(sellInfo.saleTipUrl)) {
            return;
        }

        Router.handleUrlWithContext(Uri.parse(sellInfo.saleTipUrl), this.getContext());
    }

    @Click(R.id.ll_deposit_info)
    protected void onDepositInfoClick() {
        if (sellInfo == null || TextUtils.isEmpty(sellInfo.depositH5)) {
            return;
        }

        Router.handleUrlWithContext(Uri.parse(sellInfo.depositH5), this.getContext());
    }

    private void onPubPromptConfirm(View v) {
        sellOrConfirm();
    }

    private void onAgreeCheckChanged(CompoundButton buttonView, boolean isChecked) {
        // Every agreement change reaches the host with true as the second argument, while the
        // submit paths pass false.
        if (callback != null) {
            callback.updateSubmitState(isChecked, true);
        }
    }

    private void jumpToFailureUrl(View v) {
        // Only wired when failurePopup.button is non-null, so this chained read holds on that
        // path.
        Router.openUrl(sellInfo.failurePopup.button.jumpUrl, getContext());
    }

    private void closeActivity(View v) {
        getActivity().finish();
    }

    private void passSkuData() {
        if (sellInfo == null || callback == null) {
            return;
        }

        // Hands the server's bottom tip to the host, which decides how to show it.
        callback.showBottomTip(sellInfo.bottomTip);
    }

    private float getIncome() {
        // Parses the text written by updateIncome; formatMoney uses Locale.US, so the decimal is a
        // dot that Float.valueOf parses. Empty text counts as 0, which passes the negative check
        // in onSellClick.
        String incomeText = incomeNumText.getText().toString();
        return (TextUtils.isEmpty(incomeText) ? 0.0f : Float.valueOf(incomeText));
    }

    private void showNetworkError() {
        try {
            // Dismissing this dialog calls goBack, which presses back on the activity.
            AlertDialogHelper.builder(getContext())
                    .setTitle(getActivity().getResources().getString(R.string.network_error))
                    .setDismissListener(this::goBack).show();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private void showSellConfirmDialog() {
        // Used only when no deposit is needed; confirming calls onSellConfirmed, and cancelling
        // does nothing.
        AlertDialogHelper.builder(getContext())
                .setContent(String.format(getString(R.string.title_sure_to_sell_now), String.valueOf(sellInfo.salePrice)))
                .setPositiveText(getString(R.string.confirm_to_sell))
                .setNegativeText(getString(R.string.cancel))
                .setPositiveListener(this::onSellConfirmed)
                .setNegativeListener(new AlertDialogHelper.EmptyClickListener()).show();
    }

    private void submitSell() {
        // Parameters must be written before sell is called. On error the submit state is turned
        // back on, warnings go to SellCallbackDispatcher with this callback, and success needs no
        // handling here.
        fillSellParams();

        SellSubmitHelper.getInstance().sell(getContext(), new SellSubmitHelper.SellCallback() {
            @Override
            public void onError(int code, String msg) {
                if (callback != null) {
                    callback.updateSubmitState(true, false);
                }
            }

            @Override
            public void onWarning(int code, JSONObject warnData) {
                SellCallbackDispatcher.dispatchResult(this, code, warnData);
            }

            @Override
            public void onSuccess(SkuSellResult skuSellResult) {
            }
        });
    }

    private void sellNow() {
        if (callback != null) {
            // Turns submit off with false, false before the request starts, the same as
            // onSellConfirmed does for the confirmation dialog path.
            callback.updateSubmitState(false, false);
        }
        submitSell();
    }

    private void onSellConfirmed(View v) {
        if (callback != null) {
            callback.updateSubmitState(false, false);
        }
        submitSell();
    }

    private void sellOrConfirm() {
        // A needed deposit skips the confirmation dialog and submits at once.
        if (sellInfo.needDeposit) {
            sellNow();
        } else {
            showSellConfirmDialog();
        }
    }

    private void showToast(int resId) {
        ToastUtils.showToast(this.getContext(), resId);
    }

    private void fillSellParams() {
        // These params belong to the shared SellSubmitHelper instance, so each value set here is
        // what the next sell call sends.
        SellSubmitHelper.SellParams sellParams = SellSubmitHelper.getInstance().getParams();
        sellParams.setSellCondition(SellType.SELL_NOW);
        sellParams.setFee(sellInfo.salePrice);
        sellParams.setDepositEnabled(sellInfo.needDeposit);
        sellParams.setCategoryName(sellInfo.offlineSaleId);
    }

    private void updateIncome(double price) {
        // Sets the deposit text from deposit.computeDeposit, refreshes fee rates, then writes the
        // income; with no fees the income equals the price.
        if (sellInfo == null) {
            return;
        }

        depositNumText.setText(formatMoney(sellInfo.deposit.computeDeposit(price)));
        feeView.updateFeeRate(price);

        List<SkuSellInfo.Fee> fees = sellInfo.feeList;
        if (fees != null && fees.size() > 0) {
            // each fee is computed on the original price
            double income = price;
            for (SkuSellInfo.Fee fee : fees) {
                // Only INCREASE and DECREASE change the income and other types leave it as is;
                // e.g. price 100 with a DECREASE fee of 5 and an INCREASE fee of 2 gives 97.0.
                switch (fee.feeType) {
                    case INCREASE:
                        income += fee.computeFeeOrZero(price);
                        break;
                    case DECREASE:
                        income -= fee.computeFeeOrZero(price);
                        break;
                }
            }
            price = income;
        }

        incomeNumText.setText(formatMoney(price));
    }

    private String formatMoney(double money) {
        // Rounds to one decimal with a dot separator, e.g. 123.46 becomes "123.5".
        return String.format(Locale.US, "%.1f", money);
    }

    private void updateDepositVisibility() {
        // Also stores the deposit flag in the shared params, which fillSellParams sets again at
        // submit.
        SellSubmitHelper.getInstance().getParams().setDepositEnabled(sellInfo.needDeposit);
        if (sellInfo.needDeposit) {
            depositInfoText.setVisibility(View.VISIBLE);
            depositUnitText.setVisibility(View.VISIBLE);
            depositNumText.setVisibility(View.VISIBLE);
        } else {
            depositInfoText.setVisibility(View.GONE);
            depositUnitText.setVisibility(View.GONE);
            depositNumText.setVisibility(View.GONE);
        }
    }

    private void showNoticeDialog() {
        // Errors are caught here so a failed notice dialog does not abort the rest of initViews;
        // the dialog appears only when hasDialog is true.
        try {
            if (sellInfo.hasDialog()) {
                SkuSellInfo.DialogInfo dialogInfo = sellInfo.dialog;
                AlertDialogHelper.builder(getContext())
                        .setTitle(dialogInfo.title)
                        .setContent(dialogInfo.content)
                        .setPositiveText(getString(R.string.i_know))
                        .setPositiveListener(new AlertDialogHelper.EmptyClickListener()).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindExpressTip() {
        // The tip row is hidden when the tip text is empty.
        expressTipText.setText(sellInfo.saleTip);
        expressTipText.setVisibility(TextUtils.isEmpty(sellInfo.saleTip) ? View.GONE : View.VISIBLE);
    }

    private void bindAgreementInfo() {
        if (sellInfo != null && sellInfo.ruleTextUiList != null) {
            sellInfo.ruleTextUiList.applyToView(agreeInfoText);
        }
    }

    private void goBack(View v) {
        getActivity().onBackPressed();
    }

    private void showFailureDialog() {
        // Skipped when there is no activity, no info or no failure popup.
        if (getActivity() == null || sellInfo == null || sellInfo.failurePopup == null) {
            return;
        }

        // A null or empty title or content becomes an empty string.
        String title = TextUtils.isEmpty(sellInfo.failurePopup.title) ? "" : sellInfo.failurePopup.title;
        String content = TextUtils.isEmpty(sellInfo.failurePopup.content) ? "" : sellInfo.failurePopup.content;

        // The dialog cannot be cancelled or closed by touching outside, and its dismiss listener
        // finishes the activity.
        AlertDialogHelper.AlertDialogBuilder builder = new AlertDialogHelper.AlertDialogBuilder(getActivity().getSupportFragmentManager())
                .setTitle(title)
                .setContent(content)
                .setCancelable(false)
                .setCancelOnTouchOutside(false)
                .setDismissListener(this::closeActivity);

        // With a jump button, "返回" is the negative choice and the positive one opens its jumpUrl;
        // without one, "返回" is the only, positive button.
        if (sellInfo.failurePopup.button != null) {
            builder.setNegativeText("返回")
                    .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                    .setPositiveText(sellInfo.failurePopup.button.text)
                    .setPositiveListener(this::jumpToFailureUrl);
        } else {
            builder.setPositiveText("返回")
                    .setPositiveListener(new AlertDialogHelper.EmptyClickListener());
        }

        builder.show();
    }

    /**
     * True only when the prompt has a title or content and at least one button.
     */
    private boolean hasPromptButtons(SkuSellInfo.PubPrompt prompt) {
        if (prompt == null) {
            return false;
        }

        if (TextUtils.isEmpty(prompt.title) && TextUtils.isEmpty(prompt.content)) {
            return false;
        }

        return prompt.buttonList != null && !prompt.buttonList.isEmpty();
    }

    private void showWarningDialog() {
        // Errors are caught so a failed offline tip does not abort initViews; the dialog appears
        // only when hasOfflineTip is true.
        try {
            if (sellInfo.hasOfflineTip()) {
                SkuSellInfo.DialogInfo dialogInfo = sellInfo.offlineTip;
                AlertDialogHelper.builder(getContext())
                        .setTitle(dialogInfo.title)
                        .setContent(dialogInfo.content)
                        .setPositiveText(getString(R.string.i_know))
                        .setPositiveListener(new AlertDialogHelper.EmptyClickListener()).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
