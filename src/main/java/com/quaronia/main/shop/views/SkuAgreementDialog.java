/*
 * Shows a protocol agreement dialog fragment built from an AgreementDialogInfo argument, with
 * agree and disagree buttons. show creates the fragment with the info as an argument, attaches the
 * callback and displays it. Once the views are bound, initViews fills the title, the scrollable
 * content and the tip. Agreeing sends the agreement type on an IO thread and, without waiting for
 * the reply, dismisses the dialog and reports to the callback. Disagreeing only dismisses and
 * reports, and onCreateDialog and onResume shape the window as a titleless, dimmed,
 * transparent-backed box narrower than the screen.
 */
package com.quaronia.main.shop.views;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.SkuSellInfo;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.utils.ScreenUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_sku_agreement)
public class SkuAgreementDialog extends DialogFragment {

    @FragmentArg
    protected SkuSellInfo.AgreementDialogInfo agreementInfo;

    @ViewById(R.id.tv_title)
    protected NiceEmojiTextView titleView;

    @ViewById(R.id.tv_content)
    protected NiceEmojiTextView contentView;

    @ViewById(R.id.tv_tip)
    protected NiceEmojiTextView tipView;

    /**
     * Held only in this field, outside the fragment arguments; when it is null, button taps just
     * dismiss.
     */
    private AgreementCallback callback;

    /**
     * The activity must be a FragmentActivity; a failed cast or show is printed and no dialog
     * appears.
     */
    public static void show(Activity activity, SkuSellInfo.AgreementDialogInfo info, AgreementCallback callback) {
        try {
            SkuAgreementDialog dialog = SkuAgreementDialog_.builder().withDialogInfo(info).build();
            dialog.setCallback(callback);
            dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "sku_agreement");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Click(R.id.btn_agree)
    protected void onAgreeClicked() {
        // The request is sent only when the agreement type is non-empty. handleResult ignores its
        // result, and errors are printed.
        if (agreementInfo != null && !TextUtils.isEmpty(agreementInfo.agreementType)) {
            ShopSkuApi.agreeProtocol(agreementInfo.agreementType)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SkuAgreementDialog::handleResult, Throwable::printStackTrace);
        }
        // Dismissal and the callback happen right away, before the request finishes.
        dismissAllowingStateLoss();
        if (callback != null) {
            callback.onAgree(agreementInfo);
        }
    }

    @Click(R.id.btn_disagree)
    protected void onDisagreeClicked() {
        dismissAllowingStateLoss();
        if (callback != null) {
            callback.onDisagree(agreementInfo);
        }
    }

    @AfterViews
    protected void initViews() {
        // A missing agreementInfo ends filling early; the exception is printed and the dialog
        // stays open with whatever was already set.
        try {
            this.contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
            this.titleView.setText(agreementInfo.title);
            if (agreementInfo.newContent != null) {
                agreementInfo.newContent.applyToView(this.contentView);
            }
            this.tipView.setText(agreementInfo.tip);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // Window features must be requested before the dialog's content is added, which is why
            // this happens here.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setDimAmount(0.9f);
        // The fully transparent color removes the default window background, so only the layout
        // draws.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        dialog.getWindow().setWindowAnimations(R.style.anim_menu_bottombar);
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Example: on a 1080 px wide screen at density 3, 80 dp is 240 px, so the dialog is
            // 840 px wide. The -2 is WRAP_CONTENT for the height. This runs in onResume because
            // the dialog window exists by then.
            int w = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(80.0f);
            if (this.getDialog() != null && this.getDialog().getWindow() != null) {
                this.getDialog().getWindow().setLayout(w, -2);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static void handleResult(Integer integer) throws Exception {
    }

    public void setCallback(AgreementCallback callback) {
        this.callback = callback;
    }

    /**
     * 协议弹窗回调接口
     */
    public interface AgreementCallback {
        /**
         * 同意协议
         */
        void onAgree(SkuSellInfo.AgreementDialogInfo agreementInfo);

        /**
         * 不同意协议
         */
        void onDisagree(SkuSellInfo.AgreementDialogInfo agreementInfo);
    }

}
