/*
 * Runs a registration flow of up to three fragment steps inside one activity. Each step fragment
 * reports through onResult, which stores the latest platform, phone, password and token values and
 * moves to the next step. The third step triggers bindMobileAndRegister, which merges these values
 * into registerInfo and calls the inherited startRegister. A stored flag read in onCreate decides
 * whether step one appears at all. onBackPressed walks backward by checking which step fragments
 * are non-null, so the show methods keep those references in line with the visible step.
 */
package com.quaronia.main.register.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.callback2.ResultCallback;
import app.login.PlatformName;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.utils.CryptoUtils;
import com.quaronia.main.R;
import com.quaronia.main.login.activities.LoginActivity_;
import com.quaronia.utils.storage.LocalDataPrvdr;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import register.RegisterFragmentFactory;

import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.json.JSONObject;

@EActivity(R.layout.activity_register)
public class RegisterActivity extends BaseRegisterActivity implements ResultCallback {
    private static final String STEP_ONE = "one";
    private static final String STEP_TWO = "two";
    private static final String STEP_THREE = "three";
    private static final String TAG = "RegisterActivity";

    private String country; // 手机号的国家码
    private String mobile; // 手机号
    private String password; // 密码
    private String userToken; // 用户 token
    private String tokenInfo; // token信息

    private Fragment fragmentStepOne; // 注册步骤1
    private Fragment fragmentStepTwo; // 注册步骤2
    private Fragment fragmentStepThree; // 注册步骤3

    private boolean stepOneEnabled; // 步骤1 是否可用

    @AfterViews
    protected void setupStatusBar() {
        View container = findViewById(R.id.fragment);
        setupWhiteStatusBar(container);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to false, so without the stored flag the flow starts at step two, and back from
        // step two leaves the screen.
        this.stepOneEnabled = LocalDataPrvdr.getBoolean("key_regist_step_one_enable", false);
        if (stepOneEnabled) {
            this.showStepOne();
        } else {
            this.showStepTwo();
        }
        this.logRegisterEvent();
    }

    @Override
    public void onResult(String step, String platform, String country, String phone, String password,
                         String userToken, String tokenInfo) {
        // Every call overwrites all six fields, even with null or empty values from the reporting
        // step, before the switch decides what to show next.
        this.platform = platform;
        this.country = country;
        this.mobile = phone;
        this.password = password;
        this.userToken = userToken;
        this.tokenInfo = tokenInfo;
        // A step string other than "one", "two" or "three" only updates the fields and changes no
        // screen.
        switch (step) {
            case STEP_ONE: {
                this.showStepTwo();
                break;
            }
            case STEP_TWO: {
                this.showStepThree();
                break;
            }
            case STEP_THREE: {
                this.bindMobileAndRegister();
                break;
            }
        }
    }

    @Override
    protected void startMainActivity(JSONObject registerInfo) {
        super.startMainActivity(registerInfo);
        // After a successful registration the cached step fragments are dropped so none of them is
        // reused.
        this.resetFragments();
    }

    @Override
    protected void openRouterThenFinish() {
        super.openRouterThenFinish();
        this.fragmentStepOne = null;
    }

    @Override
    public void onBackPressed() {
        Crouton.clearCroutonsForActivity(this);
        // Step three goes back to step two; step two goes back to step one only when step one is
        // enabled; any other state leaves through openRouterThenFinish.
        if (this.fragmentStepThree != null) {
            this.showStepTwo();
        } else if (this.fragmentStepTwo != null && this.stepOneEnabled) {
            this.showStepOne();
        } else {
            this.openRouterThenFinish();
        }
    }

    @Override
    public void onError6(String error) {
        // The error text is handed to the login screen as its phone number, and this activity
        // closes after dropping its step fragments.
        this.resetFragments();
        Intent intent = LoginActivity_.intentBuilder(this)
                .phoneNumber(error)
                .get();
        startActivity(intent);
        finish();
    }

    /**
     * 绑定手机号并注册
     */
    private void bindMobileAndRegister() {
        try {
            // tokenInfo must be JSON; a parse failure, or a missing token for the mobile platform,
            // throws into the catch below and startRegister is never called.
            JSONObject tokenJsonObj = new JSONObject(tokenInfo);

            String info = LocalDataPrvdr.get("user_register_info");

            if (TextUtils.isEmpty(info)) {
                this.registerInfo = new JSONObject();
            } else {
                this.registerInfo = new JSONObject(info);
            }
            this.registerInfo.put("bind_mobile", "yes");
            this.registerInfo.put("mobile", this.mobile);
            this.registerInfo.put("country", this.country);
            this.registerInfo.put("mobile_token", tokenJsonObj.optString("token", ""));
            // base64 编码通过 rsa 加密的密码值
            String base64Password = CryptoUtils.getBase64AndCryptoString(this.password,
                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCz6pa76j2c5YVahG5r4YoXPMpOK7gMJKNV01z+agKj3jiGYojK9/unFfB422iYWQkx1po5sOVVKU31U19VPZ7ORxauZpEk1A3yTpLPQj++ElVQLGgugERaoi2CY4TIwOd/g68idW+Id6jvr+3YqVqb8zwTb3H3OLzz53DYznGO9wIDAQAB");
            this.registerInfo.put("password", base64Password);
            // A platform already present in the stored data wins over the one from the intent or
            // step results.
            if (!this.registerInfo.has("platform") && !TextUtils.isEmpty(platform)) {
                this.registerInfo.put("platform", this.platform);
            }
            // Only the mobile platform sends the token again under token and uses the phone number
            // as wid.
            if (!TextUtils.isEmpty(this.platform) && this.platform.equals("mobile")) {
                this.registerInfo.put("token", tokenJsonObj.getString("token"));
                this.registerInfo.put("wid", this.mobile);
            }
            this.startRegister();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 返回注册第一步
     */
    private void showStepOne() {
        // Fragments are created once and reused; clearing the later steps makes them be rebuilt
        // with current field values the next time they are shown.
        if (this.fragmentStepOne == null) {
            this.fragmentStepOne = RegisterFragmentFactory.createStepOne(this.platform);
        }
        this.switchFragment(this.fragmentStepOne, true);
        this.fragmentStepTwo = null;
        this.fragmentStepThree = null;
    }

    /**
     * 展示注册第二步
     */
    private void showStepTwo() {
        if (this.fragmentStepTwo == null) {
            // Arguments are captured at creation, so an existing step-two fragment keeps the
            // values it was built with even after onResult changes the fields.
            this.fragmentStepTwo = RegisterFragmentFactory.createStepTwo(this.platform, this.country,
                    this.mobile, this.password, this.userToken, this.tokenInfo);
        }
        this.switchFragment(this.fragmentStepTwo, true);
        this.fragmentStepThree = null;
    }

    /**
     * 展示注册第三步
     */
    private void showStepThree() {
        if (this.fragmentStepThree == null) {
            this.fragmentStepThree = RegisterFragmentFactory.createStepThree(this.platform, this.country,
                    this.mobile, this.password, this.userToken, this.tokenInfo);
        }
        this.switchFragment(this.fragmentStepThree, true);
    }

    private void resetFragments() {
        this.fragmentStepOne = null;
        this.fragmentStepTwo = null;
        this.fragmentStepThree = null;
    }

    /**
     * 注册日志打点
     */
    private void logRegisterEvent() {
        try {
            // Reports the platform's display name under Sns; any failure is caught so logging
            // cannot break onCreate.
            String displayName = PlatformName.toDisplayName(platform);
            HashMap<String, String> map = new HashMap<>(1);
            map.put("Sns", displayName);
            NiceLogAgent.onActionEventByWorker(this, "80018", map);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
