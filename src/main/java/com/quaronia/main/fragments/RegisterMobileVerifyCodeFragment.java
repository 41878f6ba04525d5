/*
 * Screen where a registering user enters the SMS verification code for their mobile number.
 * initViews sets up the code input, SMS reception and EventBus, formats the number and loads the
 * stored registration JSON. submitCode accepts only six characters and hands the code to verify.
 * onVerifySuccess adds the mobile, the token and the encrypted password to that JSON, then
 * bindMobile submits the registration. Anti-spam events can also trigger bindMobile or send the
 * user to visitor login, and onDestroy removes the receiver and EventBus registrations made in
 * initViews.
 */
package com.quaronia.main.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.events.NotificationCenter;
import com.quaronia.common.events.SmsReceiveEvent;
import com.quaronia.main.R;
import com.quaronia.main.login.activities.LoginWithVisitorActivity_;
import com.quaronia.main.receivers.SMSReceive;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AgreementClickableSpan;
import unnamed.AnimationHelper;
import com.quaronia.ui.animationUtils.AnimationType;
import unnamed.Analytics;
import unnamed.ApiRequest;
import unnamed.AppUtils;
import unnamed.CodeInputClickListener;
import unnamed.CodeInputFocusListener;
import unnamed.DialogCancelListener;
import unnamed.DialogConfirmListener;
import unnamed.DialogHelper;
import unnamed.DialogStyle;
import unnamed.ErrorReporter;
import unnamed.KeyboardUtils;
import unnamed.RegisterResponseCallback;
import unnamed.ServiceClickableSpan;
import unnamed.UserLoginListener;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 手机注册填写验证码页面
 */
public class RegisterMobileVerifyCodeFragment extends VerifyCodeFragment {

    protected TextView phoneLabel;
    protected TextView phoneText;
    protected LinearLayout timerLayout;

    /**
     * Parsed from the user_register_info preference in initViews and extended by onVerifySuccess;
     * stays null if that JSON cannot be parsed.
     */
    private JSONObject registerInfo;
    /**
     * Weak reference to the attaching activity; it stays null when the activity is not a
     * UserLoginListener, and helper classes reach it through getListenerRef.
     */
    private WeakReference<UserLoginListener> listenerRef;

    /**
     * Receives the registration platform on each submit.
     */
    public Map<String, String> analyticsParams = new HashMap<>();

    /**
     * Registered in initViews and unregistered in onDestroy.
     */
    private SMSReceive smsReceiver = new SMSReceive();
    public EditText codeInput;
    public TextView resendText;
    public RelativeLayout codeLayout;
    /**
     * Wall-clock milliseconds of the latest onResume.
     */
    public long resumeTime;
    /**
     * Expected to hold two space-separated parts: a label shown in phoneLabel, then a region code
     * such as +86.
     */
    public String phoneNumber;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateLayout(R.layout.fragment_register_mobile_verify_code, inflater, container, null);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The cast fails for an activity that is not a UserLoginListener; the failure is
            // reported and the fragment carries on without a listener.
            this.listenerRef = new WeakReference<>((UserLoginListener) activity);
        } catch (ClassCastException e) {
            ErrorReporter.logException(new Exception(activity.toString() + " must implement" +
                    "onUserLoginListener"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTime = Calendar.getInstance().getTimeInMillis();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Must run after the views are bound, since it uses codeInput, phoneLabel, phoneText and
     * resendText; a second call would register the SMS receiver again.
     */
    protected final void initViews() {
        IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        getActivity().registerReceiver(smsReceiver, intentFilter);
        codeInput.addTextChangedListener(textWatcher);

        codeInput.setOnClickListener(new CodeInputClickListener(this));
        codeInput.setOnFocusChangeListener( new CodeInputFocusListener(this));

        initCodeView();

        this.setTitle(getActivity().getResources().getString(R.string.login_mobile_title));
        this.setSubtitle(getString(R.string.login_mobile_verify_hint));
        // Needs at least one space in phoneNumber, otherwise index 1 below throws.
        phoneLabel.setText(phoneNumber.split(" ")[0]);
        String regionCode = phoneNumber.split(" ")[1];
        // With +86 the mobile is grouped 3-4-rest, so +86 with 12345678901 displays as +86 123
        // 4567 8901; mobile needs at least seven characters here.
        if (regionCode.contains("+86")) {
            String mobilePart1 = mobile.substring(0, 3);
            String mobilePart2 = mobile.substring(3, 7);
            String mobilePart3 = mobile.substring(7);
            phoneText.setText(regionCode + " " + (mobilePart1 + " " + mobilePart2 + " " + mobilePart3));
        } else {
            phoneText.setText(regionCode + " " + mobile);
        }

        try {
            // A missing preference falls back to an empty string, which fails to parse and is
            // reported, leaving registerInfo and platform unchanged.
            registerInfo = new JSONObject(AppUtils.getPrefString("user_register_info", ""));
            platform = registerInfo.optString("platform");
        } catch (JSONException e) {
            ErrorReporter.log("register get information in userInfo failed");
            ErrorReporter.logException(e);
            e.printStackTrace();
        }

        // Guarded because EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(RegisterMobileVerifyCodeFragment.this)) {
            EventBus.getDefault().register(RegisterMobileVerifyCodeFragment.this);
        }
        // Focus and the keyboard go to the code field so typing can start straight away.
        KeyboardUtils.showKeyboard(getActivity(), codeInput);
        codeInput.setFocusable(true);
        codeInput.setFocusableInTouchMode(true);
        codeInput.requestFocus();

        String msg = getString(R.string.submit_registration_hint_without_notsay);
        SpannableString spannableString = new SpannableString(msg);
        // resendText is built from three parts: the agreement text with a clickable span over the
        // whole string, a grey connector from R.string.and, and the privacy text with its own
        // span; LinkMovementMethod makes the spans respond to taps.
        spannableString.setSpan(new AgreementClickableSpan(this), 0, msg.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        resendText.setText(spannableString);
        String middleText = getString(R.string.and);
        resendText.append(Html.fromHtml("<font color=#b2b2b2>" + middleText + "</font>"));
        String privacy = getString(R.string.privacy_protection);
        SpannableString privacySpanString = new SpannableString(privacy);
        privacySpanString.setSpan(new ServiceClickableSpan(this),
                0, privacy.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        resendText.append(privacySpanString);
        resendText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected final void submitCode() {
        KeyboardUtils.hideKeyboard(getActivity(), codeInput);
        // Each known platform gets its own analytics event; an empty or unknown platform tracks
        // nothing.
        if (!TextUtils.isEmpty(platform) && platform.equals("weixin")) {
            Analytics.track("NI-FINISH_CELL_AUTH_WECHAT-REGISTER");
        } else if (!TextUtils.isEmpty(platform) && platform.equals("mobile")) {
            Analytics.track("NI-FINISH_CELL_AUTH_CELL-REGISTER");
        } else if (!TextUtils.isEmpty(platform) && platform.equals("sina")) {
            Analytics.track("NI-FINISH_CELL_AUTH_WEIBO-REGISTER");
        } else if (!TextUtils.isEmpty(platform) && platform.equals("facebook")) {
            Analytics.track("NI-FINISH_CELL_AUTH_FACEBOOK-REGISTER");
        }

        final String code = codeInput.getText().toString();
        analyticsParams.put("Registration Platform", platform);
        // Only a six-character code is sent; any other length shakes the input for one second and
        // shows an alert anchored on timerLayout.
        if (code.length() != 6) {
            AnimationHelper.Builder builder = AnimationHelper.with(AnimationType.SHAKE);
            builder.duration = 1000L;
            builder.playOn(codeInput);
            DialogHelper.show(getActivity(), R.string.code_error, DialogStyle.ALERT, timerLayout);
            Analytics.track("NI-CELL_AUTH_CODE_ERROR-REGISTER");
        } else {
            // countryCode and mobile come from the base class.
            verify(countryCode, mobile, code);
        }
    }

    @Subscribe
    public void onEvent(SmsReceiveEvent event) {
        try {
            // The whole SMS body goes into the field as received; a null event or empty body is
            // ignored.
            if (event != null && !TextUtils.isEmpty(event.getBody()))
                codeInput.setText(event.getBody());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Subscribe
    public void onEvent(NotificationCenter event) {
        try {
            switch (event.getType()) {
                // Anti-spam success retries the registration with the registerInfo built so far.
                case "type_antispam_verify_ok":
                    // 验证成功
                    bindMobile();
                    break;
                // Failure replaces this screen with the visitor login activity.
                case "type_antispam_verify_fail":
                    // 验证失败
                    startActivity(LoginWithVisitorActivity_.intentBuilder(getActivity()).get());
                    getActivity().finish();
                    break;
            }
        } catch (Exception e) {
            // Any exception while handling the event is printed and swallowed.
            e.printStackTrace();
        }
    }

    @Override
    public final void onVerifySuccess(JSONObject result) {
        try {
            try {
                registerInfo.put("bind_mobile", "yes");
                registerInfo.put("mobile", this.mobile);
                registerInfo.put("country", this.countryCode);
                // A result without a token stores an empty mobile_token; on the mobile platform
                // below, getString throws on a missing token, and the inner catch logs it.
                registerInfo.put("mobile_token", result.has("token") ? result.getString("token") : "");
                // The password is stored in RSA-encrypted form through AppUtils.rsa.
                registerInfo.put("password", AppUtils.rsa.encrypt(this.password,
                        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCz6pa76j2c5YVahG5r4YoXPMpOK7gMJKNV01z+agKj3jiGYojK9/unFfB422iYWQkx1po5sOVVKU31U19VPZ7ORxauZpEk1A3yTpLPQj++ElVQLGgugERaoi2CY4TIwOd/g68idW+Id6jvr+3YqVqb8zwTb3H3OLzz53DYznGO9wIDAQAB"));
                // On the mobile platform, the verify token and the number itself are also stored
                // as token and wid.
                if (!TextUtils.isEmpty(platform) && platform.equals("mobile")) {
                    registerInfo.put("token", result.getString("token"));
                    registerInfo.put("wid", mobile);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ErrorReporter.log("set bind mobile userInfo error");
                ErrorReporter.logException(e);
            }

            // Runs even when filling registerInfo failed, and submits whatever was added.
            bindMobile();
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.log("onVerifyCodeSuc exception in RegisterMobileVerfyCodeActivity");
            ErrorReporter.logException(e);
        }
    }

    private void bindMobile() {
        // Shows loading, then submits registerInfo; the reply goes to a RegisterResponseCallback
        // that holds this fragment.
        this.showLoading();
        ApiRequest request = new ApiRequest();
        request.listener = new RegisterResponseCallback(this);
        request.submitRegister(registerInfo);
    }

    @Override
    public void onDestroy() {
        try {
            // Each unregister sits in its own try, so a failure in one still lets the other run
            // and super.onDestroy follow.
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
    public final void onStopInput() {
        // Hides the keyboard before the base class handles the stop.
        KeyboardUtils.hideKeyboard(getActivity(), codeInput);
        super.onStopInput();
    }

    /**
     * Static accessors let listener classes outside this fragment read its private state.
     */
    public static JSONObject getRegisterInfo(RegisterMobileVerifyCodeFragment fragment) {
        return fragment.registerInfo;
    }

    public static WeakReference getListenerRef(RegisterMobileVerifyCodeFragment fragment) {
        return fragment.listenerRef;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The field is null when the reflective lookup failed, and then nothing is cleared.
        if (childFragmentManagerField != null) {
            try {
                // Sets this fragment's private mChildFragmentManager to null once it is detached.
                childFragmentManagerField.set(this, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 反射取得 mChildFragmentManager，detach 时将其置空
    private static final Field childFragmentManagerField;

    static {
        Field f = null;
        try {
            // Looked up once, when the class is loaded, on the androidx Fragment; setAccessible
            // allows writing the private field.
            f = Fragment.class.getDeclaredField("mChildFragmentManager");
            f.setAccessible(true);
        } catch (NoSuchFieldException e) {
            // A missing field is printed and leaves the reference null.
            e.printStackTrace();
        }

        childFragmentManagerField = f;
    }

    public static void showConfirmDialog(RegisterMobileVerifyCodeFragment fragment) {
        final AlertDialog confirmDialog = new AlertDialog.Builder(fragment.getActivity()).create();
        // The back key and outside taps do not close it; the confirm and cancel buttons get
        // listeners holding both the fragment and the dialog.
        confirmDialog.setCancelable(false);
        confirmDialog.show();
        // The content view is set after show and replaces the dialog's default content; the button
        // and text lookups below work only once this layout is in the window.
        confirmDialog.getWindow().setContentView(R.layout.dialog_confirm_mobile_number);
        confirmDialog.getWindow().findViewById(R.id.confirm).setOnClickListener(new DialogConfirmListener(fragment, confirmDialog));
        confirmDialog.getWindow().findViewById(R.id.cancel).setOnClickListener(new DialogCancelListener(fragment,confirmDialog));

        ((TextView)confirmDialog.getWindow().findViewById(R.id.mobile_text)).setText(fragment.phoneNumber);
        ((TextView)confirmDialog.getWindow().findViewById(R.id.mobile_number)).setText(fragment.mobile);
    }

}
