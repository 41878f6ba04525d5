/*
 * Lets a user withdraw income to the weixin account shown, using a ProfitInfo and a TradeListener
 * that the owner supplies through the setters. The name, account and a hint with the withdrawable
 * cap are filled from profitInfo once the views are bound and again each time the fragment is
 * shown. The cap is the smaller of availableIncome and currentAvailableIncome parsed as floats,
 * and the fill-all button and the submit check both use it. A valid amount is sent through
 * WithdrawApi under a loading indicator. Success reports to the listener and shows a popup, while
 * failure turns the error code into a toast or a dialog.
 */
package com.quaronia.main.shop.trade;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.toast.Toaster;
import com.quaronia.main.R;
import com.quaronia.main.activities.WebViewActivityV2;
import com.quaronia.main.coin.data.ProfitInfo;
import com.quaronia.main.coin.data.WithdrawApi;
import com.quaronia.main.coin.data.WithdrawResult;
import com.quaronia.main.fragments.TitledFragment;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.views.pop.PushOpenPop;
import com.quaronia.utils.SysUtilsNew;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * @Description: 微信提现
 */
@EFragment(R.layout.fragment_trade_withdraw)
public class WxWithdrawFragment extends TitledFragment {

    @ViewById(R.id.real_name)
    protected TextView realNameView;
    @ViewById(R.id.weixin_id)
    protected TextView weixinIdView;
    @ViewById(R.id.withdraw_amount)
    protected EditText withdrawAmountView;
    /**
     * Null until setProfitInfo is called; while null, updateViews leaves the fields empty and the
     * fill-all button only hides the keyboard.
     */
    private ProfitInfo profitInfo;
    /**
     * May stay null; onSuccess then skips the listener call but still shows the popup.
     */
    private TradeActivity.TradeListener withdrawListener;

    /**
     * Runs once the views are bound, so setProfitInfo must come before this for the first showing
     * to be filled; otherwise the fields stay empty until onHiddenChanged shows the fragment
     * again.
     */
    @AfterViews
    protected void initViews() {
        initTitleBar();
        setTitleRes(R.string.wx_withdraw);
        updateViews();
    }

    /**
     * Does nothing while profitInfo is null. The hint shows the smaller of availableIncome and
     * currentAvailableIncome, and both must parse as floats. With 80.5 and 50 the hint gets "50.0".
     */
    private void updateViews() {
        if (profitInfo != null) {
            realNameView.setText(profitInfo.name);
            weixinIdView.setText(profitInfo.weichat);
            // Clears any amount typed earlier, so each refresh starts empty and the hint is
            // visible.
            withdrawAmountView.setText("");
            float amount = Math.min(Float.parseFloat(this.profitInfo.availableIncome), Float.parseFloat(profitInfo.currentAvailableIncome));
            String availableCash = String.format(getString(R.string.withdraw_available_cash), String.valueOf(amount));
            withdrawAmountView.setHint(availableCash);
        }
    }

    @Click(R.id.tv_all_withdraw)
    public void onWithdrawAllClick() {
        // Hides the keyboard before the null check, so it happens even without profitInfo.
        SysUtilsNew.hideSoftInput(getContext(), withdrawAmountView);
        if (profitInfo == null) {
            return;
        }
        // Uses the same cap as the hint.
        float amount = Math.min(Float.parseFloat(this.profitInfo.availableIncome), Float.parseFloat(profitInfo.currentAvailableIncome));
        withdrawAmountView.setText(String.valueOf(amount));
        // Puts the cursor after the filled text, e.g. after the 4 characters of "50.0".
        withdrawAmountView.setSelection(withdrawAmountView.getText().length());
    }


    @Click(R.id.withdraw)
    public void onWithdrawClick() {
        try {
            SysUtilsNew.hideSoftInput(getContext(), withdrawAmountView);
            String strAmount = withdrawAmountView.getText().toString();
            // Float.valueOf throws on empty or non-numeric text, and the cap check throws if
            // profitInfo is null; the catch below only prints the trace, so the user gets no popup
            // in those cases.
            float amount = Float.valueOf(strAmount);
            // Checks run in order: exactly 0, then below 1 (so 0.5 counts as too small), then
            // above the cap; with a cap of 50.0, input 50 is submitted and 50.01 is rejected.
            if (amount == 0) {
                showPopupResource(R.string.withdraw_input_error);
            } else if (amount < 1) {
                showPopupResource(R.string.withdraw_input_less);
            } else if (amount > Math.min(Float.parseFloat(profitInfo.availableIncome), Float.parseFloat(profitInfo.currentAvailableIncome))) {
                showPopupResource(R.string.withdraw_over_available_cash);
            } else {
                // Sends the text as typed rather than the parsed float, so "50.00" goes out
                // unchanged.
                submitWithdraw(strAmount);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows nothing when both strings are empty; an empty title falls back to the message, so the
     * dialog always has a title.
     */
    private void showPopup(String errTitle, String errMsg) {
        if (TextUtils.isEmpty(errMsg) && TextUtils.isEmpty(errTitle)) {
            return;
        }

        if (TextUtils.isEmpty(errTitle)) {
            errTitle = errMsg;
        }
        AlertDialogHelper.builderWithManager(getChildFragmentManager())
                .setTitle(errTitle)
                .setContent(errMsg)
                .setPositiveListener(new AlertDialogHelper.EmptyClickListener())
                .show();
    }


    /**
     * Shows the resource string as the dialog title with no body text.
     */
    private void showPopupResource(int messageResource) {
        AlertDialogHelper.builderWithManager(getChildFragmentManager())
                .setTitle(getString(messageResource))
                .setPositiveListener(new AlertDialogHelper.EmptyClickListener())
                .show();
    }

    private void submitWithdraw(String withdrawAmount) {
        // The loading indicator is dismissed in onSuccess, and in onFailure only while the
        // fragment still has a context and activity.
        showLoading();
        WithdrawApi.withdrawNoCoupon(withdrawAmount, new WithdrawApi.WithdrawCallback() {
            @Override
            public void onSuccess(WithdrawResult result) {
                dismissProgress();
                if (WxWithdrawFragment.this.withdrawListener != null) {
                    WxWithdrawFragment.this.withdrawListener.showWithdrawResult(result.auto, "weixin");
                }

                // The listener call above does not depend on a context, but the popup does and is
                // skipped once the fragment is detached.
                if(getContext() != null) {
                    PushOpenPop.showWithdrawal(getContext());
                }
            }

            @Override
            public void onFailure(int errorCode, WithdrawResult.WithdrawResultResponse response, Throwable throwable) {
                // When detached, nothing runs here, including dismissing the progress.
                if (getContext() != null && getActivity() != null) {
                    dismissProgress();
                    // Message used for any code not listed below.
                    String errorTip = getString(R.string.with_fail);
                    switch (errorCode) {
                        case 206203:
                            Toaster.show(getString(R.string.error_tip_withdraw_count_exceed));
                            break;
                        case 206202:
                            Toaster.show(getString(R.string.error_tip_withdraw_amount_error));
                            break;
                        case 200903:
                            // Only this code reads the response body; if data.title is empty,
                            // showPopup uses msg as the title.
                            showPopup(response.data.title, response.msg);
                            break;
                        case 206201:
                            Toaster.show(getString(R.string.error_tip_withdraw_name_not_match));
                            break;
                        default:
                            Toaster.show(errorTip);
                    }
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes from the current profitInfo each time the fragment becomes visible, so a
        // setProfitInfo call made while it was hidden takes effect here.
        if (!hidden) {
            updateViews();
        }
    }

    /**
     * Does not touch the views; the new data shows at the next updateViews call from initViews or
     * onHiddenChanged.
     */
    public void setProfitInfo(ProfitInfo profitInfo) {
        this.profitInfo = profitInfo;
    }

    @Click(R.id.withdraw_help)
    public void onHelpClick() {
        // Opens the help page in WebViewActivityV2, which receives the address in the "url" extra.
        Intent intent = new Intent();
        String helpUrl = "https://m.service.example/go/redirect?redirect_uri=https://m.service.example/live/help";
        intent.putExtra("url", helpUrl);
        intent.setClass(getContext(), WebViewActivityV2.class);
        getContext().startActivity(intent);
    }

    public void setWithdrawListener(TradeActivity.TradeListener withdrawListener) {
        this.withdrawListener = withdrawListener;
    }
}
