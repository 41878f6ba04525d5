/*
 * Drives the SMS code step of registration. It shows the number the code was sent to, fills the
 * code field from incoming SMS events, runs a resend countdown on a button and, once verification
 * succeeds, submits the saved registration data. setupViews runs after the views are bound: it
 * loads that data from preferences, registers the SMS receiver and the EventBus subscriber, and
 * starts the countdown, and onDestroy undoes both registrations. onResponse and the antispam-ok
 * notification both end in submitRegister, which posts registerInfo and hands the answer to
 * RegisterCallback. The seconds field holds the countdown and is shared by countDown, onPause and
 * setupViews.
 */
package com.quaronia.main.register.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.events.NotificationCenter;
import com.quaronia.common.events.SmsReceiveEvent;
import com.quaronia.main.R;
import com.quaronia.main.login.activities.LoginWithVisitorActivity_;
import com.quaronia.main.receivers.SMSReceive;
import com.quaronia.main.register.activities.RegisterActivity;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AgreementClickSpan;
import unnamed.CodeInputClickListener;
import unnamed.CodeInputFocusListener;
import unnamed.CodeTextWatcher;
import unnamed.CountdownRunnable;
import com.quaronia.utils.DebugUtils;
import unnamed.DeviceInfoUtils;
import unnamed.DialogCancelListener;
import unnamed.DialogConfirmListener;
import unnamed.ErrorReporter;
import unnamed.EventTracker;
import org.greenrobot.eventbus.EventBus;
import unnamed.LoginListener;
import unnamed.MainThreadPoster;
import unnamed.PreferenceUtils;
import unnamed.RegisterCallback;
import unnamed.ResendClickListener;
import unnamed.VerifyCodeRequest;

/**
 * codeInput, mobile, country, password and platform are inherited from VerifyCodeFragment; mobile,
 * country, password and countryInfo are filled from fragment arguments before the views are set
 * up.
 */
@EFragment
public class RegisterMobileVerifyCodeFragmentV3 extends VerifyCodeFragment {

    /**
     * setupViews takes the second space-separated part of this label as the dialing code, and the
     * confirm dialog shows the whole label.
     */
    @FragmentArg
    public String countryInfo;
    @ViewById
    public TextView agreementText;
    @ViewById
    public Button resendButton;
    @ViewById
    public LinearLayout container;
    @ViewById
    protected TextView phoneText;
    /**
     * Both references are set in onAttach and held weakly, so the fragment does not keep the
     * activity reachable.
     */
    private WeakReference<LoginListener> listenerRef;
    private WeakReference<RegisterActivity> activityRef;

    private TextWatcher textWatcher = new CodeTextWatcher(this);
    /**
     * The number of seconds left on the resend countdown; countDown lowers it by one each tick and
     * enables the button once it reaches 0.
     */
    private int seconds = 60;

    /**
     * 注册所需信息的json对象
     */
    private JSONObject registerInfo = new JSONObject();

    /**
     * 监听短信验证码广播监听器
     */
    private SMSReceive smsReceiver = new SMSReceive();


    /**
     * The system re-creates fragments through this public no-argument constructor, so any state
     * must travel in the arguments.
     */
    public RegisterMobileVerifyCodeFragmentV3() {
    }

    // Keeps at most six characters in the verify code input
    public static void trimVerifyCode(RegisterMobileVerifyCodeFragmentV3 fragment) {
        // Any failure here, such as codeInput not yet being bound, is printed and ignored.
        try {
            String code = fragment.codeInput.getText().toString();
            if (code.length() > 6) {
                // For example, "1234567" becomes "123456", and setSelection(6) puts the cursor
                // after the last kept digit.
                fragment.codeInput.setText(code.substring(0, 6));
                fragment.codeInput.setSelection(6);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Shows a dialog with the country and the mobile number the code was sent to
    public static void showMobileConfirmDialog(RegisterMobileVerifyCodeFragmentV3 fragment) {
        // The dialog is not cancelable, so back presses and outside touches do not close it and
        // only its button listeners act on it.
        AlertDialog dialog = new AlertDialog.Builder(fragment.getActivity()).create();
        dialog.setCancelable(false);
        dialog.show();
        // The custom layout is installed after show(), because AlertDialog sets up its own content
        // when first shown and would replace a layout set earlier; the views below are looked up
        // in this layout.
        dialog.getWindow().setContentView(R.layout.dialog_confirm_mobile);
        dialog.getWindow().findViewById(R.id.dialog_btn_confirm).setOnClickListener(new DialogConfirmListener(fragment, dialog));
        dialog.getWindow().findViewById(R.id.dialog_btn_cancel).setOnClickListener(new DialogCancelListener(fragment, dialog));
        ((TextView) dialog.getWindow().findViewById(R.id.dialog_country_txt)).setText(fragment.countryInfo);
        ((TextView) dialog.getWindow().findViewById(R.id.dialog_mobile_txt)).setText(fragment.mobile);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // codeInput is bound here because the view-binding step assigns only the other four views.
        View v = inflateLayout(R.layout.register_mobile_verify_code_v3, inflater, container, null);
        codeInput = (EditText) v.findViewById(R.id.code_input);
        return v;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If the activity is not a LoginListener, the first cast throws and neither reference is
        // set; if it is a LoginListener but not a RegisterActivity, only listenerRef is set.
        // Either way the failure is reported and not rethrown.
        try {
            listenerRef = new WeakReference<>((LoginListener) activity);
            activityRef = new WeakReference<>((RegisterActivity) activity);
        } catch (ClassCastException e) {
            ErrorReporter.report(new Exception(activity.toString() + " must implementonUserLoginListener"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        // Zeroing the countdown makes the next pending tick re-enable the resend button instead of
        // counting on.
        resetSeconds();
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        try {
            // This throws if the receiver was never registered or the activity is gone; the catch
            // lets the EventBus unregistration and super.onDestroy still run.
            getActivity().unregisterReceiver(smsReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void goBack() {
        // The keyboard is hidden before the base class handles the back navigation.
        DeviceInfoUtils.hideKeyboard(getActivity(), codeInput);
        super.goBack();
    }

    @AfterViews
    final protected void setupViews() {

        // 注册短信监听广播
        IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        // The receiver is registered for the SMS broadcast on every setup, and onDestroy removes
        // it.
        getActivity().registerReceiver(smsReceiver, filter);
        // 注册消息通知
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        try {
            // If the stored value is missing or is not valid JSON, registerInfo keeps its earlier
            // object; if either step fails, platform keeps its argument value and the exception is
            // reported.
            registerInfo = new JSONObject(PreferenceUtils.getString("user_register_info", ""));
            platform = registerInfo.getString("platform");
        } catch (JSONException e3) {
            DebugUtils.log("register get information in userInfo failed");
            ErrorReporter.report(e3);

            e3.printStackTrace();
        }

        setupInput();

        CharSequence loginWay;
        // platform must be non-null for this switch; each listed platform maps to its register
        // event name, and any other value is logged as the email event.
        switch (platform) {
            case "mobile":
                loginWay = getString(R.string.event_register_mobile);
                break;
            case "weixin":
                loginWay = getString(R.string.event_register_weixin);
                break;
            case "sina":
                loginWay = getString(R.string.event_register_weibo);
                break;
            case "tencent":
                loginWay = getString(R.string.event_register_qq);
                break;
            case "facebook":
                loginWay = getString(R.string.event_register_facebook);
                break;
            case "instagram":
                loginWay = getString(R.string.event_register_instagram);
                break;
            default:
                loginWay = getString(R.string.event_register_email);
                break;
        }
        logRegisterEvent(loginWay);

        codeInput.addTextChangedListener(textWatcher);

        codeInput.setOnClickListener(new CodeInputClickListener(this));
        codeInput.setOnFocusChangeListener(new CodeInputFocusListener(this));

        // countryInfo must have at least two space-separated parts; for "X +86", the code is
        // "+86".
        String countryCode = countryInfo.split(" ")[1];
        if (countryCode.contains("+86")) {
            // A +86 number is grouped as 3, 4 and the rest, so 13812345678 shows as "+86 138 1234
            // 5678"; mobile needs at least seven characters or substring throws.
            String prefix = mobile.substring(0, 3);
            String mid = mobile.substring(3, 7);
            String postfix = mobile.substring(7);
            phoneText.setText(countryCode + " " + (prefix + " " + mid + " " + postfix));
        } else {
            phoneText.setText(countryCode + " " + mobile);
        }
        // A transparent highlight stops the clickable span from showing a colored background when
        // it is tapped.
        agreementText.setHighlightColor(getResources().getColor(android.R.color.transparent));
        String agreementPrefix = getString(R.string.verify_prefix);
        // The text is reset to the grey prefix, and the clickable agreement is appended after it.
        agreementText.setText(Html.fromHtml("<font color=#b2b2b2>" + agreementPrefix + "</font>"));

        String agreement = getString(R.string.verify_agreement);
        final SpannableString spanAgreement = new SpannableString(agreement);
        // The span covers the whole agreement string, so any tap on it reaches AgreementClickSpan;
        // LinkMovementMethod is what routes those taps.
        spanAgreement.setSpan(new AgreementClickSpan(this), 0, agreement.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        agreementText.append(spanAgreement);
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());

        resendButton.setOnClickListener(new ResendClickListener(this));
        // The countdown restarts from 60 on every view setup, and its first tick runs one second
        // later.
        seconds = 60;
        enableButtonLater(resendButton);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SmsReceiveEvent event) {
        try {
            // Null events and empty bodies are ignored; a non-empty body is written into codeInput
            // as it is, and the text watcher sees the change.
            if (event != null && !TextUtils.isEmpty(event.getBody())) {
                codeInput.setText(event.getBody());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotificationCenter center) {
        try {
            // Only the two antispam results are handled; any other notification type does nothing.
            switch (center.getType()) {
                // 反垃圾验证通过
                case "type_antispam_verify_ok":
                    // This resubmits the current registerInfo, including whatever onResponse has
                    // already put into it.
                    submitRegister();
                    break;
                // 反垃圾验证失败
                case "type_antispam_verify_fail":
                    // On failure, the visitor login screen is started and the host activity is
                    // finished.
                    startActivity(LoginWithVisitorActivity_.intent(getActivity()).get());
                    getActivity().finish();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResponse(JSONObject result) {
        try {
            // The inner catch lets submitRegister run even if filling registerInfo fails; fields
            // put before the failure stay in the object.
            try {
                registerInfo.put("bind_mobile", "yes");
                registerInfo.put("mobile", mobile);
                registerInfo.put("country", country);
                if (result.has("token")) {
                    registerInfo.put("mobile_token", result.getString("token"));
                } else {
                    registerInfo.put("mobile_token", "");
                }
                // The password is passed through PreferenceUtils.encrypt with the fixed key string
                // below before it is stored.
                registerInfo.put("password", PreferenceUtils.encrypt(this.password,
                        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCz6pa76j2c5YVahG5r4YoXPMpOK7gMJKNV01z+agKj3jiGYojK9/unFfB422iYWQkx1po5sOVVKU31U19VPZ7ORxauZpEk1A3yTpLPQj++ElVQLGgugERaoi2CY4TIwOd/g68idW+Id6jvr+3YqVqb8zwTb3H3OLzz53DYznGO9wIDAQAB"));

                // For mobile registration, the token and the number also become the token and wid
                // fields. getString throws if the result has no token; the inner catch absorbs
                // this and leaves those two fields unset.
                if (this.platform.equals("mobile")) {
                    registerInfo.put("token", result.getString("token"));
                    registerInfo.put("wid", mobile);
                }

            } catch (Exception e) {
                e.printStackTrace();
                DebugUtils.log("set bind mobile userInfo error");
                ErrorReporter.report(e);
            }

            submitRegister();

        } catch (Exception e) {
            e.printStackTrace();
            DebugUtils.log("onVerifyCodeSuc exception in RegisterMobileVerfyCodeActivity");
            ErrorReporter.report(e);
        }
    }

    private void submitRegister() {
        // Each submission builds a new request, and its RegisterCallback receives the server's
        // answer for this fragment.
        showLoading();
        VerifyCodeRequest verifyCodeRequest = new VerifyCodeRequest();
        verifyCodeRequest.callback = new RegisterCallback(this);
        verifyCodeRequest.submit(registerInfo);
    }

    @Override
    public final void enableButtonLater(Button button) {
        // A null button starts no countdown; otherwise the first tick runs after 1000 ms.
        if (button != null) {
            try {
                MainThreadPoster.postDelayed(new CountdownRunnable(this, button), 1000);
            } catch (Exception e) {
                (new StringBuilder("---->")).append(e.getCause()).append(" ").append(e.getMessage());
            }
        }
    }

    /**
     * One second of the resend countdown (CountdownRunnable): the button counts down and is
     * enabled again at 0, which onPause sets at once.
     */
    public static void countDown(RegisterMobileVerifyCodeFragmentV3 fragment, Button button) {
        // Once the fragment is no longer added, the chain stops without touching the button or
        // posting again.
        if (!fragment.isAdded()) {
            return;
        }
        // Tracing from 60: the first tick shows "(59)", the sixtieth shows "(0)" and posts again,
        // and the sixty-first finds 0 and enables the button, about 61 seconds after the start.
        if (fragment.seconds > 0) {
            fragment.seconds--;
            button.setText(fragment.getString(R.string.resend_captcha) + " (" + fragment.seconds + ")");
            button.setEnabled(false);
            MainThreadPoster.postDelayed(new CountdownRunnable(fragment, button), 1000);
        } else {
            button.setText(R.string.resend_captcha);
            button.setEnabled(true);
        }
    }

    private void logRegisterEvent(CharSequence loginWay) {
        EventTracker.onEvent(loginWay.toString());
    }

    public void resetSeconds() {
        // onPause calls this; the chain keeps running until its next tick sees 0.
        seconds = 0;
    }
}
