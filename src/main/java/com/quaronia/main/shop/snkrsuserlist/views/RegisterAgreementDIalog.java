/*
 * Agreement dialog that shows a title and content from an AgreementDialogBean and lets the user
 * agree or disagree. The static show() builds the RegisterAgreementDIalog_ subclass with the bean
 * in its arguments; that subclass binds the views and buttons, then calls populateViews().
 * Agreeing sends the Snkrs/agreesnkrsaccount request first. Both buttons then dismiss the dialog
 * and notify the listener. onCreateDialog styles the window and onResume sizes it.
 */
package com.quaronia.main.shop.snkrsuserlist.views;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.common.network.ApiRequestException;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.shop.snkrsuserlist.bean.UserListResponse;

import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.common.data.interfaces.IAsyncApiTask;
import unnamed.DisplayUtils;

public class RegisterAgreementDIalog extends DialogFragment {

    protected NiceEmojiTextView tv_title;
    protected NiceEmojiTextView tv_content;
    protected NiceEmojiTextView tv_tip;
    public UserListResponse.AgreementDialogBean agreementDialogBean;
    private RegisterAgreementListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // A window feature must be requested before any content is set, which is why it
            // happens here while the dialog is being created.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setDimAmount(0.9f);
        // A transparent background means only the layout's own drawing shows over the 0.9 dim.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setWindowAnimations(R.style.anim_menu_bottombar);

        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The screen width minus 80 dp. On a 1080 px screen where 80 dp is 240 px, the width
            // is 840 px. It is applied here because the dialog's window exists by onResume.
            int width = DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(80);

            if (getDialog() != null && getDialog().getWindow() != null) {
                getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void populateViews() {
        try {
            // Needs the views bound and agreementDialogBean read from the arguments. Any
            // exception, such as one from a null bean, is printed and leaves the views as
            // inflated.
            tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
            tv_title.setText(agreementDialogBean.getTitle());
            if (agreementDialogBean.getNewContent() != null) {
                agreementDialogBean.getNewContent().applyToView(tv_content);
            }
            tv_tip.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void btn_agree() {
        // The ParameterizedType makes the listener parse the body as a TypedResponsePojo carrying
        // a String. Both transform overloads go through parseResponse.
        RxApiTaskListener taskListener = new RxApiTaskListener(new ParameterizedType<TypedResponsePojo<String>>() {
        }) {

            @Override
            public Object onTransform(BaseResponsePojo pojo) throws Throwable {
                return parseResponse((TypedResponsePojo) pojo);
            }

            @Override
            public Object onTransform(Object o) throws Throwable {
                return parseResponse((TypedResponsePojo) o);
            }

            public String parseResponse(TypedResponsePojo<String> pojo) throws Throwable {
                // Code 0 returns data; any other code becomes an ApiRequestException carrying the
                // response's code and alertMsg.
                if (pojo.code != 0) {
                    throw new ApiRequestException(pojo.code, pojo.alertMsg);
                }
                return pojo.data;
            }
        };
        IAsyncApiTask requestTask = ApiTaskFactory.get("Snkrs/agreesnkrsaccount", taskListener);
        requestTask.load();
        // The dialog closes and onAgree runs right after load() is called; nothing here waits for
        // the response.
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onAgree();
        }
    }

    protected void btn_disagree() {
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onDisagree();
        }
    }

    public void setListener(RegisterAgreementListener listener) {
        // The listener lives only in this field, not in the arguments. An instance that the
        // FragmentManager recreates therefore has none, and its buttons only dismiss.
        this.listener = listener;
    }

    public interface RegisterAgreementListener {
        public void onAgree();
        public void onDisagree();
    }

    public static void show(FragmentManager manager, UserListResponse.AgreementDialogBean agreementDialogBean,
                            RegisterAgreementListener listener) {
        try {
            RegisterAgreementDIalog dialog = RegisterAgreementDIalog_.newBuilder()
                    .withAgreementInfo(agreementDialogBean)
                    .create();
            dialog.setListener(listener);
            // Any exception from building or showing is printed, and the dialog is not shown.
            dialog.show(manager, "sku_agreement1");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
