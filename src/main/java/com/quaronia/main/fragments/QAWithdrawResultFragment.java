/*
 * Shows the confirmation after a withdrawal request. The title and body depend on whether the
 * withdrawal was automatic and on an optional message, and the complete button calls showDetail on
 * withdrawCallback. The state can arrive before or after the views exist.
 */
package com.quaronia.main.fragments;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.activities.QAWithdrawActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class QAWithdrawResultFragment extends TitledFragment {
    @ViewById
    protected TextView titleText;
    @ViewById
    protected TextView contentText;

    /**
     * Stored by setWithdraw so initViews can apply it when the views are bound later.
     */
    private boolean autoWithdraw;
    private String withdrawMessage;
    private QAWithdrawActivity.WithdrawCallback withdrawCallback;

    /**
     * Hides the action button and the return container, then applies the stored state. For
     * example, with isAuto false and message "ok", the body shows "ok"; with an empty message, the
     * default result text appears instead.
     */
    @AfterViews
    protected void initViews() {
        initTitleBar();
        setTitleRes(R.string.withdraw_request);
        actionButton.setVisibility(View.GONE);
        returnContainer.setVisibility(View.GONE);
        // An automatic withdrawal always uses the fixed texts and ignores the message.
        if (autoWithdraw) {
            titleText.setText(R.string.qa_auto_withdraw_success);
            contentText.setText(R.string.withdraw_auto_result_content);
        } else {
            titleText.setText(R.string.qa_withdraw_success);
            if (!TextUtils.isEmpty(withdrawMessage)) {
                contentText.setText(withdrawMessage);
            } else {
                contentText.setText(R.string.withdraw_result_content);
            }
        }
    }

    @Click
    protected void onCompleteClick() {
        // Without a callback the button does nothing.
        if (withdrawCallback != null) {
            withdrawCallback.showDetail();
        }
    }

    /**
     * May run before the views exist; the values are stored for initViews, and the texts are also
     * updated at once when contentText is already bound.
     */
    public void setWithdraw(boolean isAuto, String message) {
        autoWithdraw = isAuto;
        withdrawMessage = message;
        if (contentText != null) {
            if (autoWithdraw) {
                titleText.setText(R.string.qa_auto_withdraw_success);
                contentText.setText(R.string.withdraw_auto_result_content);
            } else {
                titleText.setText(R.string.qa_withdraw_success);
                if (!TextUtils.isEmpty(withdrawMessage)) {
                    contentText.setText(withdrawMessage);
                } else {
                    contentText.setText(R.string.withdraw_result_content);
                }
            }
        }
    }

    public void setWithdrawCallback(QAWithdrawActivity.WithdrawCallback withdrawCallback) {this.withdrawCallback = withdrawCallback;}
}
