/*
 * Base activity for entering an SMS verification code. It keeps the phone number, country code and
 * purpose, and caps the typed code at six characters. It drives a 60-second resend countdown whose
 * one-second ticks are posted to the main thread. It sends the encrypted password with a mobile
 * token to the server. Static accessors let outside classes read and change its private countdown
 * and reach the inherited activity reference.
 */
package com.quaronia.main.login.activities;

import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.quaronia.main.activities.TitledActivity;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import unnamed.CodeInputWatcher;
import unnamed.MainThreadPoster;
import unnamed.PreferenceUtils;
import unnamed.ResendClickListener;
import unnamed.ResendDelayRunnable;
import unnamed.VerifyCodeCallback;
import unnamed.VerifyCodeRequest;

public class VerifyCodeActivity extends TitledActivity {
    /**
     * Why the code is being verified; one screen class covers all five flows.
     */
    public enum VerifyPurpose {
        MOBILE_REGISTER,
        SNS_REGISTER,
        FORGET_PASSWORD,
        CHANGE_PHONE_NUM,
        BIND_ACCOUNT
    }

    public RelativeLayout rootLayout;

    public Button verifyButton;
    public EditText codeInput;

    public String phoneNumber;
    public String countryCode;
    public VerifyCodeActivity.VerifyPurpose purpose;
    public TextWatcher codeWatcher = new CodeInputWatcher(this);
    /**
     * Starts true, so a code can be requested before any countdown has run.
     */
    public boolean canSend = true;

    /**
     * Seconds left before a resend; 60 at start and after resetCountdown, lowered by
     * decrementCountdown.
     */
    private int countdownSeconds = 60;
    public View.OnClickListener resendClickListener = new ResendClickListener(this);

    public static int resetCountdown(
            VerifyCodeActivity activity, int countdown) {
        // Restores the full 60 seconds and returns that same value.
        activity.countdownSeconds = 60;
        return 60;
    }

    public static void limitCodeLength(VerifyCodeActivity activity) {
        String code = activity.codeInput.getText().toString();
        // Example: "1234567" becomes "123456" with the caret at 6, the end; setText fires any
        // attached text watchers again, but that pass sees six characters and changes nothing.
        if (code.length() > 6) {
            activity.codeInput.setText(code.substring(0, 6));
            activity.codeInput.setSelection(6);
        }
    }

    /**
     * All eight accessors below return the same weak reference field inherited from the
     * superclass.
     */
    public static WeakReference getActivityReference(VerifyCodeActivity activity) {
        return activity.activityReference;
    }

    public static WeakReference getWeakActivity(VerifyCodeActivity activity) {
        return activity.activityReference;
    }

    public static WeakReference getActivityRef(VerifyCodeActivity activity) {
        return activity.activityReference;
    }

    public static WeakReference getReference(VerifyCodeActivity activity) {
        return activity.activityReference;
    }

    public static WeakReference getWeakReference(VerifyCodeActivity activity) {
        return activity.activityReference;
    }

    public static WeakReference getWeakRef(VerifyCodeActivity activity) {
        return activity.activityReference;
    }

    public static WeakReference getActivityWeakRef(VerifyCodeActivity activity) {
        return activity.activityReference;
    }

    public static WeakReference getOwnerReference(VerifyCodeActivity activity) {
        return activity.activityReference;
    }

    public static int getCountdownSeconds(VerifyCodeActivity activity) {
        return activity.countdownSeconds;
    }

    public static int decrementCountdown(VerifyCodeActivity activity) {
        // Post-decrement: with 60 left it returns 60 and leaves 59 in the field.
        return activity.countdownSeconds--;
    }

    public void onDataReceived(JSONObject dataObj) {
    }

    public final void startCountdown(Button resendBtn) {
        // Schedules a single runnable one second later; this method does not repeat it on its own.
        MainThreadPoster.postDelayed(new ResendDelayRunnable(this, resendBtn), 1000);
    }

    public final void submitVerifyRequest(String password, String mobileToken, String mobile) {
        VerifyCodeRequest request = new VerifyCodeRequest();
        // The callback is set before submit, so the server response reaches this activity's
        // VerifyCodeCallback.
        request.callback = new VerifyCodeCallback(this);

        JSONObject body = new JSONObject();
        try {
            body.put("mobile", mobile);
            body.put("platform", "mobile");
            body.put("country", countryCode);
            // The password is encrypted with the fixed key string before it goes into the body.
            body.put("password", PreferenceUtils.encrypt(password, "MIGfMA0GCSuUVFl8GFZBMWRDO2LBDJQGeNAZhAQs7lh81y2n2EOrnN9l9JmMJTgEC7nERZFR14d+hkAx6cyAJptM3/lfUzQ815eUSRws2oe1dLVHIS78B44NPG9CDffcPzAn0O4jPdJWSm++JjKKMQwnkXSsww9WZ5EPgAh/p07scJ+Nc3npw+5GxRky6dzSu1S4AFzo85TQzdKZ3rDDOSQQ"));
            body.put("mobile_token", mobileToken);
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.submit(body);
    }
}
