/*
 * Shows a submit button for verifying a phone number. It reads the country and mobile from the
 * launching intent, and the button's listener can trigger sendVerifyCode. When a child activity it
 * started reports success, it closes itself with RESULT_OK. Static helpers expose its private
 * state and analytics logging to the external listener classes.
 */
package com.quaronia.main.login.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.ui.activity.ActivityTitleRes;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import unnamed.PhoneVerifyClickListener;
import unnamed.PhoneVerifyErrorListener;
import unnamed.PhoneVerifySuccessListener;
import unnamed.VerifyCodeRequest;

/**
 * 验证手机号
 */
@EActivity
@ActivityTitleRes(value = com.quaronia.main.R.string.phone_verify_activity_value)
public class PhoneVerifyActivity extends TitledActivity {

    @ViewById
    protected Button submitButton;

    /**
     * Bundle stored under the intent key "extra"; it must be present, since onCreate reads country
     * and mobile from it directly.
     */
    private Bundle extras;

    private String country;
    private String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.extras = this.getIntent().getBundleExtra("extra");
        this.country = this.extras.getString("country");
        this.mobile = this.extras.getString("mobile");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-OK result is ignored and this screen stays open; an OK result is passed up with
        // an empty Intent, so the caller sees success too.
        if (resultCode == Activity.RESULT_OK) {
            this.setResult(Activity.RESULT_OK, new Intent());
            this.finish();
        }
    }

    /**
     * Runs after view injection, once submitButton has been assigned.
     */
    @AfterViews
    protected final void setupListeners() {
        this.submitButton.setOnClickListener(new PhoneVerifyClickListener(this));

    }

    public static void sendVerifyCode(PhoneVerifyActivity context) {
        // Shows loading, then requests a code for the stored country and mobile; the outcome goes
        // to one of two listeners built with this activity.
        context.showLoading();

        VerifyCodeRequest request = new VerifyCodeRequest();
        request.requestVerifyCode(context.country, context.mobile, false).subscribe(
                new PhoneVerifySuccessListener(context),
                new PhoneVerifyErrorListener(context));
    }

    public static void logSmsVerifyTrigger(PhoneVerifyActivity context, String funcTapped) {
        // Sends one event with a single Function_Tapped parameter through the analytics agent's
        // worker-based delayed call.
        Map<String, String> param = new HashMap<>();
        param.put("Function_Tapped", funcTapped);
    	NiceLogAgent.onActionDelayEventByWorker(context, "sms_verify_trigger", param);
    }

    public static Bundle getExtras(PhoneVerifyActivity context) {
        return context.extras;
    }
}
