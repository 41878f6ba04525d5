/*
 * Runs the screen where a new user enters the SMS verification code for their phone number, and
 * then sends the stored registration data to the register API. setupViews runs once the views are
 * bound. It registers an SMS broadcast receiver and this fragment on the EventBus, and loads the
 * registration JSON from preferences. It then sets the title from the platform, formats the phone
 * number, builds the agreement link and starts the countdown. onVerifySuccess adds the phone,
 * token and encrypted password to that JSON and submits it. Anti-spam verification events arriving
 * on the bus either submit again or send the user to visitor login. Static methods that take the
 * fragment as an argument read or change its fields from outside the instance.
 */
package com.quaronia.main.fragments;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.IntentFilter;
import android.os.Bundle;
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
import com.quaronia.main.register.activities.RegisterActivity;
import com.quaronia.main.receivers.SMSReceive;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.KeyboardUtils;
import unnamed.HandlerUtils;
import unnamed.ApiRequest;
import unnamed.CodeTextWatcher;
import unnamed.CodeEditClickListener;
import unnamed.CodeEditFocusChangeListener;
import unnamed.SubmitClickListener;
import unnamed.RegisterResultListener;
import unnamed.ConfirmClickListener;
import unnamed.CancelClickListener;
import unnamed.AgreementClickableSpan;
import unnamed.CountdownRunnable;
import unnamed.UserLoginListener;
import org.greenrobot.eventbus.EventBus;
import unnamed.ErrorReporter;

/**
 * mobile, country, password and platform are used here but not declared in this class, and
 * onVerifySuccess, startCountdown and hideInputKeyboard override parent methods.
 */
public class RegisterMobileVerifyCodeFragmentV3 extends VerifyCodeFragment {

    protected TextView mobileText;
    public EditText codeEdit;
    public Button submitButton;
    public LinearLayout containerLayout;
    public TextView agreementText;

    /**
     * One watcher instance is built with this fragment and attached to codeEdit in setupViews.
     */
    private TextWatcher codeWatcher = new CodeTextWatcher(this);

    /**
     * Filled from the "countryInfo" argument. setupViews takes its second space-separated token as
     * the dialling code, and the confirm dialog shows the whole string.
     */
    public String countryInfo;

    /**
     * Starts at 60. setupViews and resetCountdown set it back to 60, onPause sets it to 0, and
     * decrementCountdown lowers it by one.
     */
    public int countdown = 60;

    /**
     * Weak references let the activity be collected while this fragment still holds them; both are
     * set in onAttach.
     */
    private WeakReference<UserLoginListener> listenerRef;
    private WeakReference<RegisterActivity> activityRef;

    /**
     * Starts empty and is replaced in setupViews by the JSON stored under "user_register_info".
     * onVerifySuccess adds fields to it, and submitRegister sends it.
     */
    private JSONObject userInfo = new JSONObject();

    /**
     * Registered for SMS_RECEIVED in setupViews and unregistered in onDestroy.
     */
    private SMSReceive smsReceiver = new SMSReceive();

    // Always restores the full 60 seconds
    public static int resetCountdown(RegisterMobileVerifyCodeFragmentV3 fragment, int value) {
        fragment.countdown = 60;
        return 60;
    }

    // Verification codes are cut to at most 6 characters
    public static void limitCodeLength(RegisterMobileVerifyCodeFragmentV3 fragment) {
        try {
            // For example, "1234567" becomes "123456" with the cursor after the sixth digit. If
            // this runs again from a text-change callback, the length is 6 and the branch is
            // skipped. Any exception, such as codeEdit still being null before binding, is printed
            // and ignored.
            String code = fragment.codeEdit.getText().toString();
            if (code.length() > 6) {
                fragment.codeEdit.setText(code.substring(0, 6));
                fragment.codeEdit.setSelection(6);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static JSONObject getUserInfo(RegisterMobileVerifyCodeFragmentV3 fragment) {
        return fragment.userInfo;
    }

    public static WeakReference<UserLoginListener> getListenerRef(RegisterMobileVerifyCodeFragmentV3 fragment) {
        return fragment.listenerRef;
    }

    public static int getCountdown(RegisterMobileVerifyCodeFragmentV3 fragment) {
        return fragment.countdown;
    }

    public static int decrementCountdown(RegisterMobileVerifyCodeFragmentV3 fragment) {
        // Post-decrement returns the old value: with countdown at 60 this returns 60 and leaves
        // the field at 59.
        return fragment.countdown--;
    }

    public static WeakReference<RegisterActivity> getActivityRef(RegisterMobileVerifyCodeFragmentV3 fragment) {
        return fragment.activityRef;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return this.inflateLayout(R.layout.fragment_register_mobile_verify_code_v3, inflater, container);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Both casts share one try. If the activity is not a UserLoginListener, neither
            // reference is set. If it is one but not a RegisterActivity, listenerRef is set and
            // activityRef stays null.
            this.listenerRef = new WeakReference<>((UserLoginListener) activity);
            this.activityRef = new WeakReference<>((RegisterActivity) activity);
        } catch (ClassCastException e) {
            ErrorReporter.logException(new Exception(activity.toString()
                    + " must implementonUserLoginListener"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        // The count is zeroed on pause, and setupViews sets it to 60 again the next time views are
        // bound.
        this.countdown = 0;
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
        // Each unregister has its own try, so a failure in one does not skip the other or the call
        // to super.onDestroy.
        try {
            getActivity().unregisterReceiver(this.smsReceiver);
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
    public final void hideInputKeyboard() {
        KeyboardUtils.hideSoftInput(getActivity(), this.codeEdit);
        super.hideInputKeyboard();
    }

    protected final void setupViews() {
        // 注册短信接收器
        IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        getActivity().registerReceiver(this.smsReceiver, filter);
        // 注册接收事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        String topTitle = "";
        try {
            // If the stored value is not a valid JSON object, the constructor throws before
            // assigning. userInfo then keeps its previous object, and platform keeps the value
            // from the arguments.
            this.userInfo = new JSONObject(AppUtils.getPreference("user_register_info", ""));
            platform = this.userInfo.getString("platform");
        } catch (JSONException e) {
            ErrorReporter.log("register get information in userInfo failed");
            ErrorReporter.logException(e);
            e.printStackTrace();
        }
        this.refreshViews();

        // A switch on a String throws NullPointerException when the string is null, so platform
        // must be set by the arguments or the stored JSON before this point.
        switch (this.platform) {
            case "mobile":
                topTitle = this.getString(R.string.registering_in_with_mobile);
                break;
            case "weixin":
                topTitle = this.getString(R.string.registering_in_with_weixin);
                break;
            case "sina":
                topTitle = this.getString(R.string.registering_in_with_sina);
                break;
            case "tencent":
                topTitle = this.getString(R.string.registering_in_with_qq);
                break;
            case "facebook":
                topTitle = this.getString(R.string.registering_in_with_facebook);
                break;
            case "instagram":
                topTitle = this.getString(R.string.registering_in_with_instagram);
                break;
            default:
                topTitle = this.getString(R.string.app_name);
                break;
        }
        setTopTitle(topTitle);

        this.codeEdit.addTextChangedListener(this.codeWatcher);
        this.codeEdit.setOnClickListener(new CodeEditClickListener(this));
        this.codeEdit.setOnFocusChangeListener(new CodeEditFocusChangeListener(this));

        // The dialling code is the second space-separated token of countryInfo, so countryInfo
        // needs at least one space or the index access throws.
        String countryCode = this.countryInfo.split(" ")[1]; // +86
        if (countryCode.contains("+86")) {
            // This needs a number of at least 7 characters: "13812345678" is shown as "+86 138
            // 1234 5678". Other codes show the number unchanged after the code.
            String part1 = mobile.substring(0, 3);
            String part2 = mobile.substring(3, 7);
            String part3 = mobile.substring(7);
            String phoneLabel = part1 + " " + part2 + " " + part3;
            this.mobileText.setText(countryCode + " " + phoneLabel);
        } else {
            this.mobileText.setText(countryCode + " " + mobile);
        }

        // A transparent highlight stops a tinted background from flashing when the link is tapped.
        this.agreementText.setHighlightColor(getResources().getColor(android.R.color.transparent));
        String text = getString(R.string.register_agreement_start);
        // The grey prefix is set first, and the clickable link text is appended after it.
        this.agreementText.setText(Html.fromHtml("<font color=#b2b2b2>" + text + "</font>"));
        String agreeLink = getString(R.string.register_agreement_link);
        SpannableString agreeLinkSpannable = new SpannableString(agreeLink);
        // The span covers the whole link string. The LinkMovementMethod set below is what delivers
        // taps to the ClickableSpan.
        agreeLinkSpannable.setSpan(new AgreementClickableSpan(this), 0, agreeLink.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        this.agreementText.append(agreeLinkSpannable);
        this.agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        this.submitButton.setOnClickListener(new SubmitClickListener(this));

        // The count is reset before the first tick, which startCountdown schedules one second
        // later.
        this.countdown = 60;
        startCountdown(this.submitButton);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(SmsReceiveEvent e) {
        try {
            // The message body goes into the field unchanged. Under POSTING the handler runs on
            // the thread that posted the event, and any exception is printed and dropped.
            if (e != null && !TextUtils.isEmpty(e.getBody())) {
                this.codeEdit.setText(e.getBody());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(NotificationCenter e) {
        try {
            // On "type_antispam_verify_ok" the registration is submitted again. On
            // "type_antispam_verify_fail" the visitor login screen opens and the hosting activity
            // finishes. Other types are ignored.
            switch (e.getType()) {
                case "type_antispam_verify_ok":
                    this.submitRegister();
                    break;
                case "type_antispam_verify_fail":
                    startActivity(LoginWithVisitorActivity_.intentBuilder(getActivity()).get());
                    getActivity().finish();
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onVerifySuccess(JSONObject response) {
        try {
            try {
                userInfo.put("bind_mobile", "yes");
                userInfo.put("mobile", mobile);
                userInfo.put("country", country);
                // A missing "token" is stored as "" here rather than throwing.
                userInfo.put("mobile_token", response.has("token") ? response.getString("token") : "");
                // The password is passed through AppUtils.cipher.encrypt with the constant key
                // string before it goes into userInfo.
                userInfo.put("password", AppUtils.cipher.encrypt(password,
                        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCz6pa76j2c5YVahG5r4YoXPMpOK7gMJKNV01z+agKj3jiGYojK9/unFfB422iYWQkx1po5sOVVKU31U19VPZ7ORxauZpEk1A3yTpLPQj++ElVQLGgugERaoi2CY4TIwOd/g68idW+Id6jvr+3YqVqb8zwTb3H3OLzz53DYznGO9wIDAQAB"));
                // For the mobile platform, token and wid are also set. getString throws if "token"
                // is missing, which ends the inner block early.
                if (this.platform.equals("mobile")) {
                    userInfo.put("token", response.getString("token"));
                    userInfo.put("wid", mobile);
                }

            } catch (Exception t) {
                t.printStackTrace();
                ErrorReporter.log("set bind mobile userInfo error");
                ErrorReporter.logException(t);
            }
            // This sits outside the inner try, so the registration is sent even if filling
            // userInfo failed partway.
            submitRegister();
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.log("onVerifyCodeSuc exception in RegisterMobileVerfyCodeActivity");
            ErrorReporter.logException(e);
        }
    }

    private void submitRegister() {
        // The loading indicator is shown before the request. The response goes to the
        // RegisterResultListener built with this fragment.
        showLoading();
        ApiRequest bindMobileApi = new ApiRequest();
        bindMobileApi.listener = new RegisterResultListener(this);
        bindMobileApi.register(userInfo);
    }

    public static void showConfirmDialog(RegisterMobileVerifyCodeFragmentV3 fragment) {
        AlertDialog confirmDialog = new AlertDialog.Builder(fragment.getActivity()).create();
        // Not cancelable, so the back key and outside touches do not close it; both button
        // listeners receive the dialog.
        confirmDialog.setCancelable(false);
        confirmDialog.show();
        // The dialog is shown before its content is set. The button and label lookups below need
        // that content in place.
        confirmDialog.getWindow().setContentView(R.layout.dialog_phone_confirm);
        confirmDialog.getWindow().findViewById(R.id.makesure_btn)
                .setOnClickListener(new ConfirmClickListener(fragment, confirmDialog));
        confirmDialog.getWindow().findViewById(R.id.cancel_btn).setOnClickListener(new CancelClickListener(fragment, confirmDialog));

        TextView countryCode = (TextView) confirmDialog.getWindow().findViewById(R.id.dialog_phone_confirm_country_label);
        countryCode.setText(fragment.countryInfo);
        TextView phoneNUmber = (TextView) confirmDialog.getWindow().findViewById(R.id.dialog_phone_confirm_number_label);
        phoneNUmber.setText(fragment.mobile);
    }

    @Override
    public final void startCountdown(final Button button) {
        // A null button means no countdown is scheduled.
        if (button == null) {
            return;
        }
        try {
            // Each call schedules one CountdownRunnable for one second later.
            HandlerUtils.postDelayed(new CountdownRunnable(this, button), 1000);
        } catch (Exception e) {
            // 防止未知错误发生
            new StringBuilder("---->").append(e.getCause()).append(" ").append(e.getMessage());
        }
    }
}
