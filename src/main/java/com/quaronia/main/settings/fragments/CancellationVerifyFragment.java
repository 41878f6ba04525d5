/*
 * Runs the SMS-code step of account cancellation. initViews shows the number, with the middle
 * digits masked for +86, shows the keyboard after a delay, and builds the resend and help links.
 * Next accepts exactly six characters and sends them with ticket and phone to checkDeleteStep2. A
 * zero result hides the keyboard and asks the host CancellationApplyActivity to show the reason
 * fragment. The resend link opens a dialog showing location and phone; confirming calls
 * prepareDeleteStep2 again, and a zero response rebuilds the links. Subscriptions go through
 * addDisposable, and the host is held weakly.
 */
package com.quaronia.main.settings.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.toast.Toaster;
import com.quaronia.main.R;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.fragments.TitledFragment;
import com.quaronia.main.register.activities.MobileVerifyHelpActivity_;
import com.quaronia.main.settings.activities.CancellationApplyActivity;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;

import java.lang.ref.WeakReference;

import io.reactivex.functions.Consumer;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EFragment(R.layout.fragment_cancellation_verify)
public class CancellationVerifyFragment extends TitledFragment {

    private final static String TAG = "FillVerifyCodeFragment";

    /**
     * Sent to checkDeleteStep2 and passed as country to the help screen.
     */
    @FragmentArg
    public String ticket;

    /**
     * 地区信息
     */
    @FragmentArg
    public String location;

    /**
     * 手机号码
     */
    @FragmentArg
    public String phone;

    @ViewById(R.id.verify_expand_msg)
    public TextView expandMsgView;

    @ViewById(R.id.verification_code)
    public EditText codeEdit;

    @ViewById(R.id.tv_phone)
    protected TextView phoneText;

    /**
     * Stays null if the host is not a CancellationApplyActivity, because onAttach swallows the
     * failed cast.
     */
    private WeakReference<CancellationApplyActivity> activityRef;

    /**
     * Shared by resendCode so one method reference handles every send response.
     */
    private final Consumer<JSONObject> callback = this::onSendCodeResponse;

    private void submitVerifyCode(String code) {
        // No progress indicator is shown for verification; errors only produce the generic toast
        // through onError.
        addDisposable(UserInfoProvider.checkDeleteStep2(this.ticket, this.phone, code)
                .subscribe(this::onVerifyResponse, CancellationVerifyFragment::onError));
    }

    /**
     * 提交验证码后的回调处理
     *
     * @param result 验证结果
     */
    private void onVerifyResponse(JSONObject result) throws Exception {
        try {
            // A missing "code" key throws and is only printed. Codes other than 0, 200110 and
            // 200106 produce no feedback.
            int code = result.getInt("code");
            if (code == 0) {
                this.onVerifySuccess();
            } else if (code == 200110) {
                ToastUtils.show(R.string.error_sms_code_check_frequently);
            } else if (code == 200106) {
                ToastUtils.show(R.string.captcha_error);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 弹出键盘
     */
    private void showKeyboard() {
        // The soft input is requested before the field is made focusable and focused.
        SysUtilsNew.showSoftInput(this.getContext(), this.codeEdit);
        this.codeEdit.setFocusable(true);
        this.codeEdit.setFocusableInTouchMode(true);
        // 请求获得焦点
        this.codeEdit.requestFocus();
    }

    /**
     * 重新获取验证码
     */
    private void onSendCodeResponse(JSONObject result) throws Exception {
        // Dismissed first so the progress from resendCode closes on every path.
        this.dismissProgress();
        try {
            if (this.getActivity() == null) {
                return;
            }

            // The same key is read twice, once as text for the log and once as an int for the
            // branch.
            String code = result.getString("code");
            Log.d(TAG, "code is: " + code);
            int result_code = result.getInt("code");
            if (result_code == 0) {
                Toaster.show(R.string.code_send_success);
                // Rebuilding is safe because setupResendLinks starts with setText, which replaces
                // the old text instead of adding to it.
                this.setupResendLinks();
            } else if (result_code == 200109) {
                // The dialog cannot be cancelled; its only button runs an empty handler, so
                // tapping it just closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
                builder.setCancelable(false);
                builder.setTitle(getString(R.string.tips)).setMessage(
                        R.string.verify_num_too_much);
                builder.setPositiveButton(
                        getString(R.string.ok),
                        (dialogInterface, i) -> onSmsDialogConfirm(dialogInterface, i));
                builder.create().show();
            }
        } catch (Exception e) {
            this.dismissProgress();
            e.printStackTrace();
        }
    }

    private static void onError(Throwable e) throws Exception {
        ToastUtils.show(R.string.unknow_error);
    }

    /**
     * The dialog is closed before the request starts, so it is not left over the progress
     * indicator.
     */
    private void onResendConfirm(AlertDialog alertDialog, View view) {
        alertDialog.dismiss();
        this.resendCode();
    }

    private void onVerifySuccess() {
        if (this.getActivity() != null) {
            SysUtilsNew.hideSoftInput(this.getActivity(), this.codeEdit);
        }
        // Does nothing if there is no host; the keyboard is still hidden when an activity exists.
        if (this.activityRef != null && this.activityRef.get() != null) {
            this.activityRef.get().showReasonFragment(false);
        }
    }

    /**
     * 重新发送验证码
     */
    private void resendCode() {
        this.showLoading();
        // The error lambda dismisses progress itself, because onResendError only shows a toast.
        addDisposable(UserInfoProvider.prepareDeleteStep2()
                .subscribe(this.callback, e -> {
                    this.dismissProgress();
                    CancellationVerifyFragment.onResendError(e);
                }));
    }

    private static void onResendError(Throwable e) throws Exception {
        ToastUtils.show(R.string.unknow_error);
    }

    /**
     * 没收到验证码的解决方案
     */
    private void setupResendLinks() {
        // Builds expandMsgView in three parts: a clickable resend span over the whole string, then
        // the not-received text appended as HTML, then a clickable tap-here span.
        if (this.getActivity() == null) {
            return;
        }
        String txt_resend_captcha = this.getString(R.string.resend_captcha);
        SpannableString spanTxt_resend = new SpannableString(txt_resend_captcha);
        spanTxt_resend.setSpan(
                new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(Color.parseColor("#333333"));
                        ds.setUnderlineText(true);
                    }

                    @Override
                    public void onClick(@NonNull View widget) {
                        CancellationVerifyFragment.this.showResendDialog();
                    }
                },
                0,
                txt_resend_captcha.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // setText clears any earlier content, so repeated calls do not pile up links.
        this.expandMsgView.setText(spanTxt_resend);

        String txt = "<font color=#333333>" + this.getString(R.string.not_receive_captcha_new) + "</font>";

        this.expandMsgView.append(Html.fromHtml(txt));

        String txt_here = this.getString(R.string.tap_here);

        SpannableString spanTxt_here = new SpannableString(txt_here);
        spanTxt_here.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // The help screen receives ticket as country, location as countryInfo,
                        // phone as mobile and verify type 1.
                        Intent intent =
                                MobileVerifyHelpActivity_.intentBuilder(
                                                CancellationVerifyFragment.this.getActivity())
                                        .country(CancellationVerifyFragment.this.ticket)
                                        .mobile(CancellationVerifyFragment.this.phone)
                                        .countryInfo(CancellationVerifyFragment.this.location)
                                        .verifyType(1)
                                        .get();
                        startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(Color.parseColor("#333333"));
                        ds.setUnderlineText(true);
                    }
                },
                0,
                txt_here.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        this.expandMsgView.append(spanTxt_here);
        // Without this movement method, the ClickableSpan taps are not delivered.
        this.expandMsgView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 展示重新发送验证码的对话框
     */
    private void showResendDialog() {
        if (this.getActivity() == null) {
            return;
        }
        // The dialog is shown before its window content is replaced; if there is no window, it
        // stays shown with default content.
        AlertDialog alertDialog = new AlertDialog.Builder(this.getActivity()).create();
        alertDialog.setCancelable(true);
        alertDialog.show();
        if (alertDialog.getWindow() == null) {
            return;
        }
        alertDialog.getWindow().setContentView(R.layout.view_confirm_send_message);
        // The modify button is hidden, so OK is the only action, and it triggers onResendConfirm.
        alertDialog.getWindow().findViewById(R.id.btn_modify).setVisibility(View.GONE);

        alertDialog
                .getWindow()
                .findViewById(R.id.btn_ok)
                .setOnClickListener(view -> this.onResendConfirm(alertDialog, view));
        ((TextView) alertDialog.getWindow().findViewById(R.id.txt_location))
                .setText(this.location);
        ((TextView) alertDialog.getWindow().findViewById(R.id.txt_telephone))
                .setText(this.phone);
    }

    @AfterViews
    protected void initViews() {
        this.initTitleBar();
        this.setCenterTitle("账号注销 2/3");
        // The check comes after the title is set, so a detached fragment still gets its title.
        if (this.getActivity() == null) {
            return;
        }
        // Returning true consumes long presses on the links text, so no further long-click
        // handling runs.
        this.expandMsgView.setOnLongClickListener(view -> CancellationVerifyFragment.onExpandLongClick(view));

        if(null != location && null != phone){
            // With location "X +86" and phone "13812345678", current_num becomes "当前号码： +86" and
            // the text shows "138****5678". Without +86, the full phone is shown.
            String current_num = "当前号码： " + this.location.split(" ")[1];
            // +86 号码中间四位打码显示
            if(current_num.contains("+86")){
                String hide_num = this.phone.substring(0,3)+"****"+this.phone.substring(7);
                this.phoneText.setText(String.format("%s %s", current_num, hide_num));
            }else{
                this.phoneText.setText(String.format("%s %s", current_num, this.phone));
            }
        }
        // The keyboard is requested after a delay, through Worker.postMain, rather than at once.
        Worker.postMain(this::showKeyboard, 500);
        this.setupResendLinks();
    }

    private static boolean onExpandLongClick(View view) {
        return true;
    }

    private static void onSmsDialogConfirm(DialogInterface dialogInterface, int i) {
        //nothing
    }

    /**
     * 点击跳转下一顺序页面
     */
    @Click(R.id.btn_next)
    protected void onNextClick() {
        String code = this.codeEdit.getText().toString();
        // Requires exactly six characters, so "12345" and "1234567" are both rejected; the
        // characters themselves are not checked.
        if (TextUtils.isEmpty(code) || code.length() != 6) {
            ToastUtils.show("请填写验证码");
            return;
        }
        this.submitVerifyCode(code);
    }

    @Override
    public void goBack() {
        // The keyboard is hidden before the parent goBack runs, while the activity is still
        // available.
        if(this.getActivity()!=null)
            SysUtilsNew.hideSoftInput(this.getActivity(),this.codeEdit);
        super.goBack();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // Any other host makes the cast throw, leaving activityRef null, so onVerifySuccess
            // cannot advance to the reasons.
            this.activityRef = new WeakReference<>((CancellationApplyActivity) context);
        } catch (ClassCastException e) {
        }
    }

}
