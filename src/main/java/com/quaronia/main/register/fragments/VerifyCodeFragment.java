/*
 * Base screen for checking a verification code sent to a mobile number, with platform, password,
 * country and mobile carried as fragment arguments. resendCode asks VerifyCodeRequest for a fresh
 * code, as a mobile registration or a password reset depending on mobileRegister, and resets the
 * 60-second counter. verifyCode submits account, password and code with a VerifyCallback2. The
 * next button calls onSubmit, an empty hook that subclasses can override. Static helpers trim the
 * code to six characters and log the verify outcome with a platform label.
 */
package com.quaronia.main.register.fragments;

import android.text.TextWatcher;
import android.widget.Button;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.fragments.TitledFragment;
import com.quaronia.main.activities.VerifyCodeActivity;
import com.quaronia.nicevideo.R;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import java.util.Calendar;
import java.util.HashMap;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.json.JSONObject;

import de.keyboardsurfer.android.widget.crouton.Configuration;
import unnamed.CodeTextWatcher;
import unnamed.CountdownTask;
import de.keyboardsurfer.android.widget.crouton.Style;
import unnamed.DelayedButtonEnabler;
import unnamed.EventTracker;
import unnamed.MainThreadPoster;
import unnamed.ResendCallback;
import unnamed.VerifyCallback2;
import unnamed.VerifyCodeRequest;

@EFragment
public class VerifyCodeFragment
        extends TitledFragment {

    @FragmentArg
    public String platform;
    @FragmentArg
    public String password;
    @FragmentArg
    public String country;
    @FragmentArg
    public String mobile;

    public EditText codeInput;
    public TextView promptView;

    /**
     * Chooses the code type in resendCode: true for registration, false for a password reset.
     */
    public boolean mobileRegister = true;
    public boolean codeSent = false;
    private boolean countdownStarted = false;

    public TextWatcher codeTextWatcher = new CodeTextWatcher(this);

    /**
     * Seconds for the resend countdown; resendCode sets it back to 60.
     */
    private int countdownSeconds = 60;

    public VerifyCodeFragment() {
        new CountdownTask(this);
    }

    /**
     * Logs event 80024 with the platform label under Sns and Yes or No under Status. A null
     * platform makes platformLabel throw, and the catch absorbs it.
     */
    public static void logVerifyResult(VerifyCodeFragment fragment, boolean success) {
        try {
            String platformName = platformLabel(fragment.platform);
            HashMap<String, String> attributes = new HashMap<>();
            attributes.put("Sns", platformName);
            attributes.put("Status", success ? "Yes" : "No");
            fragment.logAnalytics("80024", attributes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Verification codes have at most six digits.
    public static void trimCodeInput(VerifyCodeFragment fragment) {
        try {
            // Example: "1234567" becomes "123456", with the cursor placed after the sixth
            // character, because setText moves the cursor back to the start.
            String code = fragment.codeInput.getText().toString();
            if (code.length() > 6) {
                fragment.codeInput.setText(code.substring(0, 6));
                fragment.codeInput.setSelection(6);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logAnalytics(String eventId, HashMap<String, String> attributes) {
        try {

            // Analytics failures are printed and never reach the caller.
            NiceLogAgent.onActionEventByWorker(getContext(), eventId, attributes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Calendar.getInstance().getTimeInMillis();
    }

    public final void resendCode() {
        // Clears alerts, logs the resend event and shows the loading state before building the
        // request.
        Crouton.clearCroutonsForActivity(this.getActivity());
        EventTracker.onEvent("NI-RESEND_AUTH_CODE-REGISTER");
        showLoading();

        VerifyCodeRequest request = new VerifyCodeRequest();
        showLoading();
        request.callback = new ResendCallback(this);

        JSONObject params = new JSONObject();
        try {
            params.put("mobile", mobile);
            params.put("country", country);
            params.put("check", "no");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The platform is not passed on resend; the code type follows mobileRegister.
        request.sendVerifyCode(
                params,
                mobileRegister ?
                        VerifyCodeActivity.VerifyCodeType.MOBILE_REGISTER :
                        VerifyCodeActivity.VerifyCodeType.FORGET_PASSWORD, null);

        // Sets the countdown back to its full 60 seconds for the new code.
        countdownSeconds = 60;
    }

    /**
     * Unlike the registration screen's version, this cancels every queued alert, not just this
     * activity's, and shows the new one in account_content for up to one hour. Nothing is shown
     * when activityRef is null.
     */
    public final void showMessage(int messageId) {
        try {
            Crouton.cancelAllCroutons();
            Configuration.Builder builder = new Configuration.Builder();
            builder.setDuration(3600000);
            Configuration config = builder.build();
            if (activityRef != null) {
                Crouton.showText(
                        activityRef.get(),
                        getString(messageId),
                        Style.ALERT,
                        R.id.account_content, config);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps known platform keys to display labels and returns any other key unchanged, so
     * "instagram" stays "instagram". A null key makes the switch throw NullPointerException.
     */
    public static String platformLabel(String platformName) {
        switch (platformName) {
            case "mobile":
                platformName = "Mobile";
                break;
            case "sina":
                platformName = "Weibo";
                break;
            case "tencent":
                platformName = "QQ";
                break;
            case "weixin":
                platformName = "Weixin";
                break;
            case "facebook":
                platformName = "Facebook";
                break;
        }

        return platformName;
    }

    public void onResponse(JSONObject response) {
    }

    /**
     * Posts a DelayedButtonEnabler for this button to run on the main thread after 1000 ms.
     */
    public void enableButtonLater(Button button) {

        MainThreadPoster.postDelayed(
                new DelayedButtonEnabler(this, button),
                1000);
    }

    /** The code input takes digits only, up to a code's six. */
    protected void setupInput() {
        if (codeInput != null) {
            codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            codeInput.setFocusable(true);
            codeInput.setFocusableInTouchMode(true);
        }
    }

    protected void setTipText(String text) {
        if (promptView != null) {
            promptView.setText(text);
        }
    }

    protected void setHelpText(String text) {
        if (codeInput != null) {
            codeInput.setHint(text);
        }
    }

    /** Sends the typed code; the screens of this base do it their way. */
    protected void onSubmit() {
    }

    /**
     * The next button only forwards to onSubmit, so it does nothing unless a subclass overrides
     * onSubmit.
     */
    @Override
    protected void onNextClick() {
        onSubmit();
    }

    public static void onCleanup() {
    }

    public static void resetForm() {
    }

    /**
     * Shows loading, then sends account, password, code and platform; VerifyCallback2 receives the
     * result.
     */
    public final void verifyCode(final String account, final String password, final String code) {
        showLoading();
        VerifyCodeRequest request = new VerifyCodeRequest();
        request.callback = new VerifyCallback2(this);
        request.verifyCode(account, password, code, platform);
    }
}
