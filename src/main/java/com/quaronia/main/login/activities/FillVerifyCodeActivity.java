/*
 * Hosts FillVerifyCodeFragment, the step where the user enters an SMS verification code. onCreate
 * reads country, mobile, password and countryInfo from the "extra" bundle of the launching intent.
 * Once the views exist, initVerifyFragment builds the fragment with those values and adds it to
 * verify_container. Static helpers let other classes read fields, show a confirm dialog after a
 * code is sent, and log the finished event.
 */
package com.quaronia.main.login.activities;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.R;
import com.quaronia.main.login.fragments.FillVerifyCodeFragment;
import com.quaronia.main.login.fragments.FillVerifyCodeFragment_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

import unnamed.AppUtils;
import unnamed.ConfirmDialog;

@EActivity
public class FillVerifyCodeActivity extends BaseLoginActivity {
    public String country;
    public String mobile;
    public String password;
    private FillVerifyCodeFragment verifyFragment;
    private String countryInfo;

    public static String getCountry(FillVerifyCodeActivity activity) {
        return activity.country;
    }

    /**
     * Shows a dialog titled with the send-success text, with the given number as its message and a
     * single "got it" button.
     */
    public static void showVerifyDialog(FillVerifyCodeActivity activity, String number) {
        ConfirmDialog confirmDialog = AppUtils.createConfirmDialog(activity.getSupportFragmentManager());
        confirmDialog.title = activity.getString(R.string.send_verify_code_success);
        confirmDialog.message = number;
        confirmDialog.singleButton = true;
        confirmDialog.positiveText = activity.getString(R.string.got_it);
        confirmDialog.show();
    }

    public static String getMobile(FillVerifyCodeActivity activity) {
        return activity.mobile;
    }

    /**
     * Logs the "sms_verify_trigger" action with Function_Tapped set to "sms_verify_finished".
     */
    public static void logVerifyFinished(FillVerifyCodeActivity activity) {
        Map<String,String> data = new HashMap<>();
        data.put("Function_Tapped", "sms_verify_finished");
        NiceLogAgent.onActionDelayEventByWorker(activity, "sms_verify_trigger", data);
    }

    public static FillVerifyCodeFragment getVerifyFragment(FillVerifyCodeActivity activity) {
        return activity.verifyFragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent must carry the "extra" bundle, because getBundleExtra returns null
        // without it and the getString calls below would then throw.
        Bundle b = this.getIntent().getBundleExtra("extra");
        this.country = b.getString("country");
        this.mobile = b.getString("mobile");
        this.password = b.getString("password");
        this.countryInfo = b.getString("countryInfo");
    }

    /**
     * This runs only after onCreate has filled the fields, since the subclass sets the content
     * view after super.onCreate returns and the view-change callback then calls this method.
     */
    @AfterViews
    protected final void initVerifyFragment() {
        this.verifyFragment = FillVerifyCodeFragment_.builder()
            .country(this.country)
            .mobile(this.mobile)
            .password(this.password)
            .countryInfo(this.countryInfo).build();
        this.addFragment(R.id.verify_container, (Fragment) this.verifyFragment);
    }
}
