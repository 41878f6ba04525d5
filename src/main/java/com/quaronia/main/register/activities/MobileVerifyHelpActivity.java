/*
 * Help screen for mobile verification. It shows the country and the mobile number split into
 * spaced groups. One action opens a call verification screen with the same extras, and another
 * opens a login feedback page through the router. Both actions close this screen.
 */
package com.quaronia.main.register.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.router.Router;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.mobile_verify_help_activity)
@ActivityCenterTitleRes(R.string.mobile_verify_help)
public class MobileVerifyHelpActivity extends TitledActivity {

    @Extra
    protected String loginInfo;
    @Extra
    protected String platform;

    @Extra
    protected String country;

    @Extra
    protected String mobile;

    @Extra
    protected String countryInfo;

    /**
     * Passed unchanged to the call verification screen.
     */
    @Extra
    protected int type;

    @ViewById(R.id.verify_help_country)
    protected TextView countryView;

    @ViewById(R.id.verify_help_mobile_number)
    protected TextView mobileNumberView;

    @ViewById(R.id.verify_help_touch_us)
    protected TextView touchUsView;


    @AfterViews
    protected void initView() {
        countryView.setText(countryInfo);
        if (!TextUtils.isEmpty(mobile)) {
            StringBuilder formatMobile = new StringBuilder(mobile);
            // More than 7 digits get spaces after the 3rd and 7th digit, so 13812345678 becomes
            // "138 1234 5678". Four to 7 digits get one space after the 3rd, so 12345 becomes "123
            // 45". Three or fewer digits stay as they are.
            if (mobile.length() > 7) {
                formatMobile.insert(3, ' ');
                formatMobile.insert(8, ' ');
            } else if (mobile.length() > 3) {
                formatMobile.insert(3, ' ');
            }
            mobileNumberView.setText(formatMobile.toString());
        }
        String text = getString(R.string.touch_with_us);
        // Wrapping the text in u tags makes Html.fromHtml render it underlined.
        touchUsView.setText(Html.fromHtml("<u>" + text + "</u>"));
    }

    @Click(R.id.verify_help_call_verification)
    protected void onCallVerificationClicked() {
        // Each extra is forwarded under the same key, so the call verification screen starts with
        // the same state; this screen then finishes.
        Intent intent = new Intent(this, PhoneCallVerificationActivity.class);
        intent.putExtra("country", country);
        intent.putExtra("mobile", mobile);
        intent.putExtra("countryInfo", countryInfo);
        intent.putExtra("loginInfo", loginInfo);
        intent.putExtra("platform", platform);
        intent.putExtra("type", type);
        startActivity(intent);
        finish();
    }

    @Click(R.id.verify_help_touch_us)
    protected void onFeedbackClicked() {
        String pc_server = "http://www.feedback-site.example";
        // type is fixed to "1". mobile and countryInfo are URL encoded before insertion.
        Router.handleUrl(
                Uri.parse(
                        String.format(
                                "%s/feedback_login?type=%s&mobile=%s&country=%s",
                                pc_server, "1", Uri.encode(mobile), Uri.encode(countryInfo))
                ),
                new ContextRouteHandler(this)
        );
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
