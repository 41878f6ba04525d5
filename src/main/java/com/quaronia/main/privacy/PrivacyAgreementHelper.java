package com.quaronia.main.privacy;

import android.app.Activity;
import android.content.Intent;

import com.quaronia.main.login.activities.LoginWithVisitorActivity;

/**
 * Leads a screen that gives up a log-in to the log-in screen that starts with the privacy
 * agreement (LoginWithVisitorActivity), as VisitorUtils.toLogin does.
 */
public final class PrivacyAgreementHelper {

    private final Activity activity;

    public PrivacyAgreementHelper(Activity activity) {
        this.activity = activity;
    }

    public void openLogin() {
        activity.startActivity(new Intent(activity, LoginWithVisitorActivity.class));
    }
}
