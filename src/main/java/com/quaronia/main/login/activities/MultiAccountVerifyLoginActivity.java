/*
 * Runs a two-step SMS check before login. onCreate shows a verify fragment, showFillVerifyCode
 * swaps in a code-entry fragment once country, number and country label are known, and
 * loginWithVerifyCode sends the entered code through requestLogin. fillVerifyCodeFragment is
 * non-null only while the code step is on screen, and onBackPressed uses it to step back before
 * leaving for the main page. Login params come either from the loginInfo and platform extras or
 * from country, phone and password. On success the number is saved, RESULT_OK set and the screen
 * finished; failures show a dialog chosen by error code and network state.
 */
package com.quaronia.main.login.activities;

import android.net.Uri;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.PhoneInfo;
import com.quaronia.main.R;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.login.fragments.MultiAccountFillVerifyCodeFragment;
import com.quaronia.main.login.fragments.MultiAccountFillVerifyCodeFragment_;
import com.quaronia.main.login.fragments.MultiAccountVerifyFragment;
import com.quaronia.main.login.fragments.MultiAccountVerifyFragment_;
import com.quaronia.main.router.Router;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.NetworkUtils;
import com.quaronia.utils.storage.LocalDataPrvdr;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.json.JSONObject;

@EActivity(R.layout.activity_multi_account_verify_layout)
public class MultiAccountVerifyLoginActivity extends BaseLoginActivity {

    private static final String TAG = "MultiAccountVerifyLoginActivity";

    @Extra
    protected String country;

    @Extra
    protected String phoneNumber;

    @Extra
    protected String password;

    @Extra
    protected String countryInfo;

    @Extra
    protected String loginInfo;

    @Extra
    protected String platform;

    /**
     * Cached so each step reuses one fragment instance; the cached copy keeps the values it was
     * built with.
     */
    private MultiAccountVerifyFragment verifyFragment;
    private MultiAccountFillVerifyCodeFragment fillVerifyCodeFragment;

    private void logSmsVerify() {
        Map<String, String> params = new HashMap<>();
        params.put("Function_Tapped", "sms_verify_finished");
        NiceLogAgent.onActionDelayEventByWorker(this, "sms_verify_trigger", params);
    }

    /**
     * Every caller in this class passes true, so the close transition is used each time.
     */
    private void replaceFragment(Fragment fragment, boolean forwardAnim) {
        if (isFinishing()) {
            return;
        }

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (forwardAnim) {
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
        } else {
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        }
        fragmentTransaction.replace(R.id.fragment, fragment);
        // Allows state loss so a step change still goes through after the state was saved, though
        // it is then lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void showLoginFailure(String errMsg) {
        AlertDialogHelper.builderWithManager(this.getSupportFragmentManager())
                .setTitle(this.getString(R.string.login_Failure))
                .setContent(errMsg)
                .setCancelable(true)
                .setPositiveText(this.getString(R.string.ok))
                .show();
    }

    @AfterViews
    protected void initStatusBar() {
        // Runs from onViewChanged, after the layout is set, so R.id.fragment exists when its
        // status bar is styled.
        this.setupWhiteStatusBar(this.findViewById(R.id.fragment));
    }


    private void exitToMain() {
        // Routes to the site root to bring up the main page, then finishes this screen.
        Router.handleUrl(Uri.parse(Router.SITE_URL + "/"), new ContextRouteHandler(this));
        finish();
        verifyFragment = null;
    }

    public void loginWithVerifyCode(String verifyCode) {
        JSONObject jsonObject = null;
        // The local platform shadows the field; the extras path uses the passed platform only when
        // loginInfo and platform are both non-null, otherwise "mobile" is sent.
        String platform = "mobile";
        try {
            if (loginInfo != null && this.platform != null) {
                // reuse the login params passed in as extras
                jsonObject = new JSONObject(loginInfo);
                platform = this.platform;
            } else {
                jsonObject = new JSONObject();
                jsonObject.put("country", country);
                jsonObject.put("mobile", phoneNumber);
                jsonObject.put("password", password);
            }
            // The code is added to either kind of params and replaces any verify_code key already
            // present in loginInfo.
            jsonObject.put("verify_code", verifyCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // jsonObject stays null only when parsing loginInfo threw, and then no request is made.
        if (jsonObject == null) {
            return;
        }

        this.requestLogin(jsonObject, platform, new LoginCallback() {
            @Override
            public void onAccountVerifyRequired() {
            }

            @Override
            public void onTokenReceived(String accessToken) {

            }

            @Override
            public void onLoginSuccess() {
                Log.e(TAG, "onLoginSuccess");
                // Stored as the two values joined by a comma, so country X and number Y give
                // "X,Y".
                LocalDataPrvdr.set("save_mobile_number_and_country", country + "," + phoneNumber);
                Intent intent = new Intent();
                setResult(Activity.RESULT_OK, intent);
                logSmsVerify();
                finish();
            }

            @Override
            public void onLoginFailed(JSONObject jsonReuslt) {
                try {
                    int code = jsonReuslt.getInt("code");
                    // 200101 gets the bad-number-or-password message; any other code checks the
                    // network first, and only when online is the unknown-error dialog shown and
                    // the raw result reported through DebugUtils.
                    if (code == 200101) {
                        showLoginFailure(getString(R.string.pwd_or_phone_num_illegal));
                    } else if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                        showLoginFailure(getString(R.string.no_network_tip_msg));
                    } else {
                        showLoginFailure(getString(R.string.unknow_error));
                        DebugUtils.log(new Exception("onLoginFailed:" + jsonReuslt.toString()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A result without an int "code" ends up here; a dialog appears only when
                    // offline, and when online nothing is shown.
                    if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                        showLoginFailure(getString(R.string.no_network_tip_msg));
                    }
                }
            }

            @Override
            public void onPlatformBlocked() {
                // The captcha error can only be shown on the code step; on the verify step it is
                // dropped.
                if (fillVerifyCodeFragment != null) {
                    fillVerifyCodeFragment.showCaptchaError(R.string.captcha_error);
                }
            }

            @Override
            public void onBindExistingAccount() {
                handleNeedRegister(true, "mobile",null);
            }
        }, "Mobile");
    }

    @Override
    public void onBackPressed() {
        // Back from the code step returns to the verify step instead of leaving the screen.
        if (fillVerifyCodeFragment != null) {
            showVerifyFragment();
        } else {
            exitToMain();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.showVerifyFragment();
    }

    public void showFillVerifyCode(PhoneInfo phoneInfo) {
        if (phoneInfo != null && phoneInfo.countryInfo != null) {
            // The label is the country name plus " +" and the prefix, so name N and prefix 1 give
            // "N +1"; the space check below depends on this format.
            countryInfo = phoneInfo.countryInfo.getName(this) + " +" + phoneInfo.countryInfo.prefix;
            country = phoneInfo.country;
            phoneNumber = phoneInfo.phoneNumber;
        }

        // All three values must be non-empty and the label must contain a space, otherwise nothing
        // changes and the current step stays on screen.
        if (!TextUtils.isEmpty(country)
                && !TextUtils.isEmpty(phoneNumber)
                && !TextUtils.isEmpty(countryInfo)
                && countryInfo.contains(" ")) {
            // Only built when absent; since showVerifyFragment clears it, going back and forward
            // builds a fresh fragment with the current values.
            if (fillVerifyCodeFragment == null) {
                fillVerifyCodeFragment = MultiAccountFillVerifyCodeFragment_.builder()
                        .country(country)
                        .countryInfo(countryInfo)
                        .phoneNumber(phoneNumber)
                        .loginInfo(loginInfo)
                        .platform(platform)
                        .build();
            }
            this.replaceFragment(fillVerifyCodeFragment, true);
        }
    }

    public void showVerifyFragment() {
        if (verifyFragment == null) {
            // Built once with the values at the first call; later changes to country or
            // phoneNumber do not reach this fragment.
            verifyFragment = MultiAccountVerifyFragment_.builder()
                    .country(country)
                    .phoneNumber(phoneNumber)
                    .loginInfo(loginInfo)
                    .platform(platform)
                    .build();
        }
        this.replaceFragment(verifyFragment, true);
        // Clearing marks the code step as gone, so back now exits and the next showFillVerifyCode
        // builds a new code fragment.
        fillVerifyCodeFragment = null;
    }
}
