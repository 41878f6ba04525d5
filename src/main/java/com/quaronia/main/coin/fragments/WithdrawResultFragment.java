/*
 * Shows the outcome of a withdrawal request as a title and body that depend on a success flag and
 * an optional message, plus a complete button that hands control back through a callback. The
 * outcome can arrive before or after the views exist: showResult stores it, and updateViews
 * applies the stored values once the views are bound.
 */
package com.quaronia.main.coin.fragments;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.coin.activities.ProfileLiveActivity;
import com.quaronia.main.fragments.TitledFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_withdraw_result)
public class WithdrawResultFragment extends TitledFragment {
    private boolean success;
    private String message;
    private ProfileLiveActivity.WithdrawCallback callback;

    @ViewById(R.id.title)
    protected TextView titleView;

    @ViewById(R.id.content)
    protected TextView contentView;

    @AfterViews
    protected void updateViews() {
        initTitleBar();
        setCenterTitleRes(R.string.withdraw_request);
        actionContainer.setVisibility(View.GONE);
        returnContainer.setVisibility(View.GONE);

        // Example: success true shows the auto-success pair whatever the message; success false
        // with message "x" shows withdraw_success_title and "x", and with a null or empty message
        // it shows the default withdraw_result_content.
        if (success) {
            titleView.setText(R.string.withdraw_auto_success_title);
            contentView.setText(R.string.withdraw_auto_result_content);
        } else{
            titleView.setText(R.string.withdraw_success_title);

            if (!TextUtils.isEmpty(message)) {
                contentView.setText(message);
            } else {
                contentView.setText(R.string.withdraw_result_content);
            }
        }
    }

    public void showResult(boolean success, String message) {
        this.success = success;
        this.message = message;

        // contentView is null until the views are bound; in that case only the fields change, and
        // updateViews displays them later.
        if (contentView != null) {
            if (success) {
                titleView.setText(R.string.withdraw_auto_success_title);
                contentView.setText(R.string.withdraw_auto_result_content);
            } else{
                titleView.setText(R.string.withdraw_success_title);

                if (!TextUtils.isEmpty(message)) {
                    contentView.setText(message);
                } else {
                    contentView.setText(R.string.withdraw_result_content);
                }
            }
        }
    }

    @Click(R.id.complete)
    protected void onCompleteClicked() {
        // setCallback must have been called before the button can be tapped, since callback is
        // used without a check.
        callback.onBack();
    }

    public void setCallback(ProfileLiveActivity.WithdrawCallback callback) {
        this.callback = callback;
    }
}
