/*
 * Withdrawal request form. It shows the real name and weixinId from a QAWithdraw, offers the
 * available cash as the hint of an amount input, validates the typed amount and submits it through
 * WithdrawApi. setWithdraw must be called before the views are bound, because updateView reads the
 * withdraw object. A success result is handed to the optional WithdrawCallback. Errors are mapped
 * by code to a dialog, a toast or an over-withdraw confirmation, and confirming that resubmits the
 * same amount with force set.
 */
package com.quaronia.main.fragments;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.activities.QAWithdrawActivity;
import com.quaronia.main.activities.WebViewActivityV2;
import com.quaronia.main.coin.data.WithdrawResult;
import com.quaronia.main.data.enumerable.QAWithdraw;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import unnamed.ErrorLogger;
import unnamed.KeyboardUtils;
import unnamed.OverWithdrawDialog;
import unnamed.OverWithdrawDialogBuilder;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.main.coin.data.WithdrawApi;
import unnamed.WithdrawRequest;

@EFragment
public class QAWithdrawApplyFragment extends TitledFragment {

    @ViewById
    protected TextView realNameText;
    @ViewById
    protected TextView weixinIdText;
    @ViewById
    protected EditText amountInput;
    @ViewById
    protected TextView tipText;

    /**
     * Read by updateView, the help click and the upper limit check in onSubmitWithdraw. If it is
     * null, those paths throw inside their try blocks and the error is reported.
     */
    private QAWithdraw withdraw;
    private boolean isEditable;
    private QAWithdrawActivity.WithdrawCallback withdrawCallback;

    @AfterViews
    protected void afterViews() {
        initTitle();
        setTitleRes(R.string.withdraw_request);
        updateView();
    }

    private void updateView() {
        try {
            amountInput.setText("");
            // The available cash is inserted into the localized format string and shown as the
            // input's hint, not as its text.
            String amountHint = String.format(getString(R.string.withdraw_available_cash), withdraw.availableCash);
            amountInput.setHint(amountHint);
            amountInput.setEnabled(true);
            tipText.setText(R.string.withdraw_tip);
            realNameText.setText(withdraw.realName);
            weixinIdText.setText(withdraw.weixinId);
        } catch (Exception e) {
            ErrorLogger.report(e);
        }
    }

    /**
     * Only stores the values; the screen picks them up the next time updateView runs, after views
     * are bound or when the fragment is shown again.
     */
    public void setWithdraw(QAWithdraw withdraw, boolean editable) {
        this.withdraw = withdraw;
        isEditable = editable;
    }

    public void setWithdrawCallback(QAWithdrawActivity.WithdrawCallback callback) {
        this.withdrawCallback = callback;
    }

    @Click
    protected void onHelpClick() {
        // The help page opens only when a withdraw object is set and it has a non-empty helpUrl,
        // which is passed to the web view as the url extra.
        if (withdraw != null && !TextUtils.isEmpty(withdraw.helpUrl)) {
            Intent intent = new Intent();
            intent.putExtra("url", withdraw.helpUrl);
            intent.setClass(getContext(), WebViewActivityV2.class);
            getContext().startActivity(intent);
        }
    }

    @Click
    public void onSubmitWithdraw() {
        try {
            KeyboardUtils.hideSoftInput(getContext(), amountInput);

            final String amount = amountInput.getText().toString();
            float amountValue;
            try {
                // Input that cannot be parsed, such as an empty field or "abc", becomes 0 and
                // takes the input-error branch.
                amountValue = Float.valueOf(amount);
            } catch (Exception e) {
                ErrorLogger.report(e);
                amountValue = 0.00f;
            }

            // Checks run in order. Example with availableCash "100": "0" gives the input error,
            // "0.5" or "-5" is below the minimum of 1, "150" exceeds the available cash, and "1"
            // or "100" is submitted.
            if (amountValue == 0) {
                AlertDialogHelper.with(getChildFragmentManager())
                        .titleOnly(true)
                        .title(getString(R.string.withdraw_input_error))
                        .onPositive(new AlertDialogHelper.DefaultClickListener())
                        .show();
            } else if (amountValue < 1) {
                AlertDialogHelper.with(getChildFragmentManager())
                        .titleOnly(true)
                        .title(getString(R.string.withdraw_input_less))
                        .onPositive(new AlertDialogHelper.DefaultClickListener())
                        .show();
            } else if (amountValue > Float.valueOf(withdraw.availableCash)) {
                AlertDialogHelper.with(getChildFragmentManager())
                        .titleOnly(true)
                        .title(getString(R.string.withdraw_over_available_cash))
                        .onPositive(new AlertDialogHelper.DefaultClickListener())
                        .show();
            } else {
                // The typed string is sent as it is, not the parsed float, so "1.50" goes out
                // unchanged.
                requestWithdraw(amount, false);
            }
        } catch (Exception e) {
            ErrorLogger.report(e);
        }
    }

    /**
     * force is false for a normal submit and true only when the over-withdraw dialog is confirmed.
     */
    private void requestWithdraw(final String amount, boolean force) {
        showLoading();
        WithdrawApi.withdraw(amount, force, new WithdrawRequest.Callback() {
            @Override
            public void onSuccess(WithdrawResult data) {
                dismissProgress();
                // A response that arrives here always reaches the callback, even when data.success
                // is false.
                notifyCallback(data.success, data.message);
            }

            @Override
            public void onError(int error, WithdrawResult.WithdrawResultResponse response, Throwable e) {
                // If the fragment has lost its context or activity, the error is dropped entirely
                // and the progress is not dismissed.
                if (getContext() != null && getActivity() != null) {
                    dismissProgress();
                    // Each known code has its own response: one shows the server's title and
                    // message, one opens the over-withdraw confirmation with the returned result,
                    // and the rest show fixed toasts. Any other code gets a generic failure toast.
                    switch (error) {
                        case 200903:
                            showWithdrawMessage(response.title, response.message);
                            break;
                        case 206201:
                            ToastUtils.makeText(getContext(), "实名认证与微信实名不一致!", 1).show();
                            break;
                        case 206202:
                            ToastUtils.makeText(getContext(), "提现金额错误!", 1).show();
                            break;
                        case 206203:
                            ToastUtils.makeText(getContext(), "提现次数超出限制!", 1).show();
                            break;
                        case 206204:
                            showOverWithdrawDialog(amount, response.result);
                            break;
                        default:
                            ToastUtils.makeText(getContext(), "提现失败！", 1).show();
                            break;
                    }
                }
            }
        });
    }

    /**
     * 显示余额提现操作结果
     *
     * @param title   message title
     * @param message 结果提示
     */
    private void showWithdrawMessage(String title, String message) {
        // Nothing is shown if both strings are empty. If only the title is empty, the message is
        // used as the title and the dialog shows the title only.
        if (!TextUtils.isEmpty(message) || !TextUtils.isEmpty(title)) {
            boolean single = TextUtils.isEmpty(title);
            if (TextUtils.isEmpty(title)) {
                title = message;
            }
            AlertDialogHelper.with(getChildFragmentManager())
                    .title(title)
                    .message(message)
                    .titleOnly(single)
                    .onPositive(new AlertDialogHelper.DefaultClickListener())
                    .show();
        }
    }

    /**
     * 弹出确认框，点击后以 force 方式再次提交
     */
    private void showOverWithdrawDialog(final String amount, WithdrawResult withdrawResult) {
        // The dialog is filled from the server's result; confirming it resubmits the same amount
        // string with force set to true.
        OverWithdrawDialog dialog = OverWithdrawDialogBuilder.create()
                .result(withdrawResult)
                .build();
        dialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestWithdraw(amount, true);
            }
        });
        dialog.show(getChildFragmentManager(), "OverWithdraw");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, the input is cleared and the form is refilled
        // from the current withdraw object.
        if (!hidden) {
            updateView();
        }
    }

    private void notifyCallback(boolean result, String message) {
        // The callback is optional; without one, a completed request only dismisses the progress.
        if (withdrawCallback != null) {
            withdrawCallback.showResult(result, message);
        }
    }

}
