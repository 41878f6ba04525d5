/*
 * Bottom dialog for authorizing one account entry. The caller sets accountBean and a listener, and
 * onAuthorizeClicked then either authorizes at once or first asks for confirmation using the
 * entry's alert. The confirmation goes through ConfirmDialogBuilder on the application's current
 * activity, and only its positive button reaches listener.onAuthorize. onAuthorizeRequested passes
 * the same entry to a separate request callback.
 */
package com.quaronia.main.shop.snkrsuserlist.views;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.live.fragments.AbsBottomDialog;
import com.quaronia.main.shop.snkrsuserlist.bean.UserListResponse.ListBean;

import unnamed.ConfirmDialogBuilder;

public class AuthorizeAccountDialog extends AbsBottomDialog {

    TextView titleText;
    TextView messageText;
    TextView confirmText;

    ListBean accountBean;
    private ListBean.ButtonBean buttonBean;
    private AuthorizeListener listener;

    public void setAccountBean(ListBean accountBean) {
        this.accountBean = accountBean;
    }

    /**
     * Must run after setAccountBean; if no entry is set, buttonBean keeps its previous value.
     */
    public void loadButtonBean() {
        if (accountBean != null) {
            buttonBean = accountBean.getButton();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stops the keyboard from resizing or panning the dialog window; this relies on the dialog
        // already existing when the view is created.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void onAuthorizeRequested() {
        if (listener != null) {
            listener.onAuthorizeRequested(accountBean);
        }
    }

    /**
     * 用户点击按钮授权，需要提示时先构建一个确认弹窗
     */
    public void onAuthorizeClicked() {

        if (accountBean != null) {

            ListBean.AlertBean alertBean = accountBean.getAlert();
            // With no alert, or one whose hasContent is false, confirmation is skipped and
            // authorization goes straight to the listener.
            if (alertBean == null || !alertBean.hasContent()) {
                if (listener != null) {
                    listener.onAuthorize(accountBean);
                }
            } else {
                // The confirmation is shown on the current activity rather than through this
                // dialog; if there is no current activity, the click does nothing.
                Context currentActivity = NiceApplication.getApplication().getCurrentActivity();
                if (null != currentActivity) {
                    ConfirmDialogBuilder
                            .with(currentActivity)
                            .title(alertBean.getTitle())
                            .message(alertBean.getMsg())
                            .negativeText(currentActivity.getResources().getString(R.string.cancel))
                            .positiveText(currentActivity.getResources().getString(R.string.ok))
                            .onNegative(new ConfirmDialogBuilder.DialogCallback())
                            .onPositive(v -> onAlertConfirmed(v))
                            .show();

                }

            }

        }

    }

    /**
     * Positive-button handler; listener is checked again because setListener may have changed it
     * between showing the alert and the tap.
     */
    private void onAlertConfirmed(View v) {
        if (listener != null) {
            listener.onAuthorize(accountBean);
        }
    }

    public void dismissDialog() {
        // dismissAllowingStateLoss avoids the exception a plain dismiss throws after the host's
        // state has been saved.
        dismissAllowingStateLoss();
    }

    public void setListener(AuthorizeListener listener) {
        this.listener = listener;
    }

    @Override
    public String getDialogTag() {
        return "AuthorizeAccountDialog";
    }

    public interface AuthorizeListener {
        void onAuthorizeRequested(ListBean accountBean);

        void onAuthorize(ListBean accountBean);
    }

}
