/*
 * A WeChat withdrawal form for the growth program. It shows the bound account from the
 * GrowthWithdrawInfo passed to setWithdrawInfo and lets the user enter an amount or fill the
 * maximum, which is the smaller of currentAvailableIncome and availableIncome. It then submits the
 * raw input text through WithdrawApi. Views are filled only when they are bound and each time the
 * fragment is unhidden, so the info should be set before showing it. Success goes to the
 * WithdrawFlowListener with the "weixin" channel. Failures map error codes to toasts or a dialog.
 */
package com.quaronia.main.shop.growthwithdraw;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.toast.Toaster;
import com.quaronia.main.R;
import com.quaronia.main.coin.data.WithdrawApi;
import com.quaronia.main.coin.data.WithdrawResult;
import com.quaronia.main.fragments.TitledFragment;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.GrowthWithdrawInfo;
import com.quaronia.utils.SysUtilsNew;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 成长体系微信提现页
 */
@EFragment(R.layout.fragment_trade_withdraw)
public class GrowthWxFragment extends TitledFragment {

    @ViewById(R.id.real_name)
    protected TextView realNameView;

    @ViewById(R.id.weixin_id)
    protected TextView weixinIdView;

    @ViewById(R.id.withdraw_amount)
    protected EditText withdrawAmountInput;

    @ViewById(R.id.tv_all_withdraw)
    protected TextView allWithdrawView;

    @ViewById(R.id.withdraw_tip)
    protected TextView withdrawTipView;

    /**
     * Holds every amount, name and tip shown on the form; while it is null, refreshViews leaves
     * the views unchanged.
     */
    private GrowthWithdrawInfo withdrawInfo;
    /**
     * Receives the success result; when it is null, a successful withdrawal gives no notification
     * beyond dismissing progress.
     */
    private GrowthWithdrawActivity.WithdrawFlowListener withdrawListener;

    @AfterViews
    protected void afterViewsReady() {
        // afterViewsReady is invoked only after the view fields are assigned, so refreshViews can
        // safely touch them here.
        this.initTitleBar();
        this.setCenterTitleRes(R.string.wx_withdraw);
        this.refreshViews();
    }

    /**
     * 刷新显示内容
     */
    private void refreshViews() {
        if (this.withdrawInfo != null) {
            this.realNameView.setText(this.withdrawInfo.accountName);
            this.weixinIdView.setText(this.withdrawInfo.weichat);
            // An editable amount starts empty with a hint showing the cap; otherwise the whole
            // currentAvailableIncome is prefilled and locked, and the fill-all shortcut is hidden.
            if (this.withdrawInfo.allowEditWithdraw) {
                this.withdrawAmountInput.setText("");
                float leftMoney = Float.parseFloat(withdrawInfo.currentAvailableIncome);
                float actualMoney = Float.parseFloat(withdrawInfo.availableIncome);

                // For example, a currentAvailableIncome of "30.5" and an availableIncome of "20"
                // give 20.0, so the hint shows "20.0" because String.valueOf(float) always keeps a
                // decimal.
                float money = Math.min(leftMoney, actualMoney);
                String money_tip = String.format(getString(R.string.withdraw_available_cash), String.valueOf(money));

                this.withdrawAmountInput.setHint(money_tip);
                this.withdrawAmountInput.setEnabled(true);
                this.allWithdrawView.setVisibility(View.VISIBLE);
            } else {
                // In this locked mode the submitted amount is exactly currentAvailableIncome, with
                // no min against availableIncome.
                this.withdrawAmountInput.setText(this.withdrawInfo.currentAvailableIncome);
                this.withdrawAmountInput.setEnabled(false);
                this.allWithdrawView.setVisibility(View.GONE);
            }
            this.withdrawTipView.setText(withdrawInfo.wxWithdrawTips);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {

        super.onHiddenChanged(hidden);
        // Info may have been replaced through setWithdrawInfo while the fragment was hidden, so
        // the views are rebuilt each time it becomes visible.
        if (!hidden) {
            this.refreshViews();
        }
    }

    @Click(R.id.tv_all_withdraw)
    public void fillMaxAmount() {
        SysUtilsNew.hideSoftInput(getContext(), this.withdrawAmountInput);
        // Uses the same cap as refreshViews and onWithdrawClick: amounts "12.5" and "8" fill
        // "8.0".
        float leftMoney = Float.parseFloat(withdrawInfo.currentAvailableIncome);
        float actualMoney = Float.parseFloat(withdrawInfo.availableIncome);

        float money = Math.min(leftMoney, actualMoney);

        this.withdrawAmountInput.setText(String.valueOf(money));
        // Places the cursor after the inserted text so further typing appends to it.
        this.withdrawAmountInput.setSelection(this.withdrawAmountInput.getText().length());
    }

    public void setWithdrawListener(GrowthWithdrawActivity.WithdrawFlowListener listener) {
        this.withdrawListener = listener;
    }

    @Click(R.id.withdraw_help)
    public void openWithdrawHelp() {
        // Does nothing when no info is set or the help URL is empty; otherwise the Router resolves
        // the URL.
        if (this.withdrawInfo != null && !TextUtils.isEmpty(withdrawInfo.helpUrl)) {
            Router.handleUrlWithContext(Uri.parse(this.withdrawInfo.helpUrl), getContext());
        }
    }

    /**
     * Checks run in order: zero, then below 1, then above the cap. Empty or non-numeric input
     * shows withdraw_input_error. For example, 0.5
     * gives withdraw_input_less.
     */
    @Click(R.id.withdraw)
    public void onWithdrawClick() {
        // Any other exception here, such as unparseable income strings in withdrawInfo, is only
        // logged and no dialog appears.
        try {
            SysUtilsNew.hideSoftInput(getContext(), this.withdrawAmountInput);
            String withdrawAmount = this.withdrawAmountInput.getText().toString();
            float amountNum;
            try {
                amountNum = Float.valueOf(withdrawAmount);
            } catch (NumberFormatException e) {
                showHintDialog(R.string.withdraw_input_error);
                return;
            }
            if (amountNum == 0) {
                showHintDialog(R.string.withdraw_input_error);
                return;
            } else if (amountNum < 1f) {
                showHintDialog(R.string.withdraw_input_less);
                return;
            }
            float leftMoney = Float.parseFloat(withdrawInfo.currentAvailableIncome);
            float actualMoney = Float.parseFloat(withdrawInfo.availableIncome);
            // The cap is the same min as the hint, so typing "25" against caps of 30.5 and 20
            // shows withdraw_over_available_cash.
            float allow_withdraw_money = Math.min(actualMoney, leftMoney);
            if (amountNum > allow_withdraw_money) {
                showHintDialog(R.string.withdraw_over_available_cash);
            } else {
                // The original text is sent, not the parsed float, so "5.50" is submitted as
                // typed.
                this.submitWithdraw(withdrawAmount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示提示信息dialog
     *
     * @param message 提示内容
     */
    private void showHintDialog(int message) {
        // Shows a single-title alert whose only button uses AlertDialogHelper.EmptyClickListener.
        AlertDialogHelper.builderWithManager(getChildFragmentManager())
                .setTitle(getString(message))
                .setPositiveListener(new AlertDialogHelper.EmptyClickListener())
                .show();
    }

    /**
     * 成长提现
     *
     * @param amount 提现金额
     */
    private void submitWithdraw(String amount) {
        this.showLoading();

        // The coupon ids from the current info go with the amount; progress stays visible until
        // one of the callbacks dismisses it.
        WithdrawApi.withdrawWithCoupons(amount, this.withdrawInfo.couponIds, new WithdrawApi.WithdrawCallback() {

            @Override
            public void onSuccess(WithdrawResult data) {
                GrowthWxFragment.this.dismissProgress();
                if (GrowthWxFragment.this.withdrawListener != null) {
                    // data.auto is passed through unchanged, and the "weixin" tag tells the
                    // listener which channel finished.
                    GrowthWxFragment.this.withdrawListener.onWithdrawResult(data.auto, "weixin");
                }
            }

            @Override
            public void onFailure(int errorCode, WithdrawResult.WithdrawResultResponse resultResponse, Throwable cause) {
                // If the fragment has detached, the callback stops before touching resources or
                // showing UI.
                if (GrowthWxFragment.this.getContext() == null || GrowthWxFragment.this.getActivity() == null) {
                    return;
                }
                GrowthWxFragment.this.dismissProgress();

                String withFail = GrowthWxFragment.this.getResources().getString(R.string.with_fail);
                switch (errorCode) {
                    // This code is the only one that uses the server's own title and message; the
                    // three listed codes after it get fixed local texts, and any other code gets
                    // the generic with_fail toast.
                    case 200903:
                        GrowthWxFragment.this.showErrorDialog(resultResponse.data.title, resultResponse.msg);
                        break;
                    case 206201:
                        Toaster.show(GrowthWxFragment.this.getContext().getResources().getString(R.string.error_tip_withdraw_name_not_match));
                        break;
                    case 206202:
                        Toaster.show(GrowthWxFragment.this.getContext().getResources().getString(R.string.error_tip_withdraw_amount_error));
                        break;
                    case 206203:
                        Toaster.show(GrowthWxFragment.this.getContext().getResources().getString(R.string.error_tip_withdraw_count_exceed));
                        break;
                    default:
                        Toaster.show(withFail);
                }
            }
        });
    }

    /**
     * 显示错误信息，用AlertDialog
     *
     * @param title   显示标题
     * @param message 显示的错误消息
     */
    private void showErrorDialog(String title, String message) {
        // The dialog appears when at least one of title or message has text; if both are empty,
        // nothing is shown.
        if (!TextUtils.isEmpty(message) || !TextUtils.isEmpty(title)) {
            AlertDialogHelper.builderWithManager(getChildFragmentManager())
                    .setTitle(title)
                    .setContent(message)
                    .setPositiveListener(new AlertDialogHelper.EmptyClickListener())
                    .show();
        }
    }

    /**
     * Only stores the info; the views change at the next refreshViews, on view binding or when the
     * fragment is unhidden.
     */
    public void setWithdrawInfo(GrowthWithdrawInfo info) {
        this.withdrawInfo = info;
    }
}
