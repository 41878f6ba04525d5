/*
 * Runs new-user registration as a sequence of step fragments swapped into one container. The
 * stored preference "key_account_register_config" picks the flow. "V3" goes to a V3
 * account/password step and then a V3 mobile-verify step. Any other value goes through user info,
 * then account/password, then mobile verify. Which step fragment fields are non-null records how
 * far the user has gone. Each show method clears the fields of later steps so onBackPressed can
 * walk back one step. The step fragments report through the UserLoginListener callbacks. EventBus
 * delivers avatar changes and finish requests between onCreate and onDestroy.
 */
package com.quaronia.main.activities;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.quaronia.common.events.ChangeAvatarEvent;
import com.quaronia.common.events.FinishActivityEvent;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.fragments.RegisterMobileVerifyCodeFragment;
import com.quaronia.main.fragments.RegisterMobileVerifyCodeFragmentV3;
import com.quaronia.main.fragments.RegisterMobileVerifyCodeFragmentV3_;
import com.quaronia.main.fragments.RegisterMobileVerifyCodeFragment_;
import com.quaronia.main.fragments.RegisterSetUserInfomationFragment;
import com.quaronia.main.fragments.RegisterSetUserInfomationFragment_;
import com.quaronia.main.fragments.SetAccountAndPasswordFragment;
import com.quaronia.main.fragments.SetAccountAndPasswordFragmentV3;
import com.quaronia.main.fragments.SetAccountAndPasswordFragmentV3_;
import com.quaronia.main.fragments.SetAccountAndPasswordFragment_;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionEventTracker;
import unnamed.ApiRequest;
import unnamed.AppLogger;
import unnamed.AppUtils;
import unnamed.DialogHelper;
import unnamed.ErrorReporter;
import org.greenrobot.eventbus.EventBus;
import unnamed.FacebookLogin;
import unnamed.PlatformLogin;
import unnamed.RegisterSuccessTask;
import unnamed.SinaLogin;
import unnamed.TencentLogin;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.main.router.Router;
import unnamed.UserInfoCallback;
import unnamed.UserLoginListener;
import unnamed.WechatLogin;

/**
 * 新用户注册界面
 */
public class RegisterActivity extends BaseActivity implements UserLoginListener {
    /**
     * Filled from the "platform" extra by RegisterActivity_ before onCreate runs, and replaced
     * later in onGetUserInfo.
     */
    protected String platform;
    /**
     * In the V3 flow it collects the platform and is saved to the "user_register_info" preference
     * on the mobile path.
     */
    private JSONObject registerInfo = new JSONObject();
    /**
     * Makes onLoginSuccess act once per creation of the activity.
     */
    private boolean loginHandled = false;
    /**
     * Read from preferences in onCreate. Only the exact string "V3" selects the V3 flow.
     */
    private String registerVersion = "";

    /**
     * A non-null step field means that step has been reached. The fields are cleared when the user
     * steps back past them or the activity finishes.
     */
    private RegisterSetUserInfomationFragment userInfoFragment;
    private SetAccountAndPasswordFragment accountPasswordFragment;
    private RegisterMobileVerifyCodeFragment mobileVerifyFragment;

    private SetAccountAndPasswordFragmentV3 accountPasswordFragmentV3;
    private RegisterMobileVerifyCodeFragmentV3 mobileVerifyFragmentV3;

    public static JSONObject getRegisterInfo(RegisterActivity context) {
        return context.registerInfo;
    }

    public static void checkGender(String gender) {
        if (gender.equals("male")) {
        } else if (gender.equals("female")) {
        }
    }

    @Override
    public void onBackPressed() {
        // Dialogs are cleared first so a back press never leaves one over the previous step.
        DialogHelper.clearForActivity(this);
        // An empty, missing or different value such as "V1" falls into the older three-step flow.
        if (TextUtils.isEmpty(this.registerVersion) ||
                !this.registerVersion.equals("V3")) {
            // registerVersion not v3
            if (mobileVerifyFragment != null) {
                // From mobile verify, back goes to account/password, which clears
                // mobileVerifyFragment. From account/password it goes to user info, which clears
                // both later steps. From the first step the activity leaves through the router's
                // default URL.
                showAccountPasswordFragment();
            } else if (accountPasswordFragment != null) {
                showUserInfoFragment();
            } else {
                Router.handleUrl(Router.getDefault(), new ContextRouteHandler(this));
                finish();
                userInfoFragment = null;
                accountPasswordFragmentV3 = null;
            }

        } else {
            // registerVersion is v3

            if (mobileVerifyFragmentV3 != null) {
                // 需关闭倒计时
                mobileVerifyFragmentV3.countdown = 0;
                // The countdown is zeroed before the verify step is dropped. Passing true sets
                // useSavedArea on the reused account fragment.
                showAccountPasswordV3Fragment(true);
            } else {
                Router.handleUrl(Router.getDefault(), new ContextRouteHandler(this));
                finish();
                userInfoFragment = null;
                accountPasswordFragmentV3 = null;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        DialogHelper.clearForActivity(this);
        return super.onTouchEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be read before choosing the flow below. onBackPressed and onGetUserInfo depend on
        // it too.
        registerVersion = AppUtils.getPref("key_account_register_config");

        if (!TextUtils.isEmpty(this.registerVersion) &&
                this.registerVersion.equals("V3")) {
            //将platform注册流程传递过来
            try {
                // platform was filled from the launching Intent by the subclass before this
                // onCreate ran.
                this.registerInfo.put("platform", this.platform);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The constant-first equals tolerates a null platform here. The mobile path skips the
            // third-party user-info request.
            if ("mobile".equals(this.platform)) {
                //设置平台类型
                AppUtils.setPref("user_register_info", this.registerInfo.toString());

                showAccountPasswordV3Fragment(false);
            } else {
                //尝试获取用户信息
                UserInfoCallback callback = new UserInfoCallback(this);
                // sina, tencent, weixin and facebook each pick their login client. The result of
                // requestUserInfo goes to a UserInfoCallback holding this activity. Any exception
                // thrown in this block is logged and reported.
                try {
                    PlatformLogin platformLogin = null;
                    if (this.platform.equals("sina")) {
                        platformLogin = new SinaLogin();
                    } else if (this.platform.equals("tencent")) {
                        platformLogin = new TencentLogin();
                    } else if (this.platform.equals("weixin")) {
                        platformLogin = WechatLogin.getInstance();
                    } else if (this.platform.equals("facebook")) {
                        platformLogin = new FacebookLogin();
                    }
                    platformLogin.setCallback(callback);
                    platformLogin.requestUserInfo();
                } catch (Exception e) {
                    AppLogger.log("register get uer info failed");
                    ErrorReporter.logException(e);
                }
            }
        } else {
            // The older flow always starts at the user-info step.
            showUserInfoFragment();
        }
        new ApiRequest().setEnabled(true);
        // Registration happens after the first fragment is committed. Sticky ChangeAvatarEvent or
        // FinishActivityEvent posts are delivered here on registration.
        EventBus.getDefault().register(this);
        loginHandled = false;
    }

    @Override
    protected void onDestroy() {
        try {
            // Failures are only printed, so super.onDestroy always runs.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    private void showUserInfoFragment() {
        // Built once and reused. The platform is captured when it is built, so a later change to
        // platform does not reach an existing fragment.
        if (userInfoFragment == null) {
            userInfoFragment = RegisterSetUserInfomationFragment_.setupLocationSpinners()
                    .platform(platform).build();
        }
        showFragment(userInfoFragment, true);

        // Clearing the later steps tells onBackPressed that user info is now the current step.
        accountPasswordFragment = null;
        mobileVerifyFragment = null;
    }

    private void showAccountPasswordFragment() {
        if (accountPasswordFragment == null) {
            accountPasswordFragment = SetAccountAndPasswordFragment_.builder().platform(platform).build();
        }
        showFragment(accountPasswordFragment, true);

        // Clearing the verify step makes account/password the current step for onBackPressed.
        mobileVerifyFragment = null;
    }


    private void showAccountPasswordV3Fragment(boolean userSavedArea) {
        if (accountPasswordFragmentV3 == null) {
            accountPasswordFragmentV3 = SetAccountAndPasswordFragmentV3_.updateSubmitButton()
                    .platform(platform).build();
        }
        // Set on every call, so a reused fragment gets the current value: true when coming back
        // from verify, false otherwise.
        accountPasswordFragmentV3.useSavedArea = userSavedArea;

        showFragment(accountPasswordFragmentV3, true);

        mobileVerifyFragmentV3 = null;
    }


    /**
     * Replace swaps out whatever fragment is in the container and adds nothing to the back stack,
     * so stepping back is handled by onBackPressed. commitAllowingStateLoss lets the swap happen
     * even after state is saved, at the cost of the swap not being kept in that saved state.
     */
    private void showFragment(Fragment fragment, boolean back) {
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        trans.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
        trans.replace(R.id.activity_register_rl, fragment);
        trans.commitAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public final void onLoginSuccess(User currentUser, String from, JSONObject data, final String isRegister) {
        // Later calls are ignored, even if the first one failed in the catch below.
        if (!this.loginHandled) {
            this.loginHandled = true;
            try {
                AppUtils.setPref("is_new_user", "1");
                runTask(new RegisterSuccessTask(this, currentUser, from, data));

                // Builds the label for tracking: sina becomes "Weibo", mobile becomes "Mobile" and
                // weixin becomes "Weixin". Any other platform, for example "facebook", is sent as
                // is.
                String platformType = this.platform;
                //兼容统计平台名字
                if (this.platform.equals("sina")) {
                    platformType = "Weibo";
                } else if (this.platform.equals("mobile")) {
                    platformType = "Mobile";
                } else if (this.platform.equals("weixin")) {
                    platformType = "Weixin";
                }
                Map<String, String> extra = new HashMap<>();
                extra.put("Function_Tapped", platformType);
                // Reports "V1" when the flow preference was never stored.
                extra.put("Version", AppUtils.getPrefOrDefault("key_account_register_config", "V1"));
                extra.put("New_User", "Yes");
                ActionEventTracker.track(this, "Register_Successed", extra);
                //已经存在账号,跳转到主界面
                if (isRegister.equals("yes")) {
                    JSONObject info = new JSONObject();
                    info.put("exist", isRegister);
                    info.put("password", data.optString("password"));
                    info.put("mobile_token", data.optString("mobile_token"));
                    Intent intent = MainActivity_.newBuilder(this).setAccountInfo(info.toString()).get();
                    // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing MainActivity in
                    // the task instead of stacking a new copy on top.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                    accountPasswordFragment = null;
                    mobileVerifyFragment = null;
                    userInfoFragment = null;
                    this.accountPasswordFragmentV3 = null;
                    this.mobileVerifyFragmentV3 = null;

                    Map<String, String> extra2 = new HashMap<>();
                    // This event sends the raw platform value, not the mapped label used above.
                    extra2.put("Function_Tapped", this.platform);
                    extra2.put("Version", AppUtils.getPrefOrDefault("key_account_register_config", "V1"));
                    extra2.put("New_User", "Yes");

                    // "From" is "Register" when the preference is "yes" or missing, and "Login"
                    // for any other value.
                    String loginActivityType = AppUtils.getPrefOrDefault("key_account_login_activity_type", "yes");
                    if (loginActivityType.equals("yes")) {
                        extra2.put("From", "Register");
                    } else {
                        extra2.put("From", "Login");
                    }
                    ActionEventTracker.track(this, "APP_Home_Entered", extra2);
                }
                //跳转到关注界面
                else {
                    // Only the platform extra is set. The other recommend-screen fields keep
                    // whatever values RecommendUserActivity gives them by default.
                    startActivity(RecommendUserActivity_.intentBuilder(this)
                            .setPlatform(this.platform)
                            .get());
                    finish();
                    accountPasswordFragment = null;
                    mobileVerifyFragment = null;
                    userInfoFragment = null;

                    this.accountPasswordFragmentV3 = null;
                    this.mobileVerifyFragmentV3 = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                ErrorReporter.log("  UserManager.getInstance().login done exception in RegisterMobileVerfyCodeActivity");
                ErrorReporter.logException(e);
            }
        }
    }


    @Override
    public final void onGetUserInfo(String platform) {
        // The new platform only reaches a step fragment that has not been built yet.
        this.platform = platform;
        if (!TextUtils.isEmpty(this.registerVersion) &&
                this.registerVersion.equals("V3")) {
            showAccountPasswordV3Fragment(false);
        } else {
            showAccountPasswordFragment();
        }
    }

    /**
     * 显示手机号验证页面
     *
     * @param nationCode 手机区号
     * @param mobile     手机号
     * @param password   密码
     * @param token      验证码token
     */
    @Override
    public final void onAccountPasswordSet(String nationCode, String mobile, String password, String token) {
        // Built once. Later calls reuse the first fragment and its first arguments, even if the
        // new arguments differ.
        if (mobileVerifyFragment == null) {
            mobileVerifyFragment = RegisterMobileVerifyCodeFragment_.bindMobile()
                    .nationCode(nationCode).mobile(mobile).password(password).token(token).build();
        }
        showFragment(mobileVerifyFragment, true);
    }

    /**
     * 跳转到登录页面
     *
     * @param mobile
     */
    @Override
    public final void onMobileRegistered(String mobile) {
        // The mobile number is passed to LoginActivity, and this activity finishes with all of its
        // step fields cleared.
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("mobile", mobile);

        startActivity(intent);
        finish();
        accountPasswordFragment = null;
        mobileVerifyFragment = null;
        userInfoFragment = null;
        this.accountPasswordFragmentV3 = null;
        this.mobileVerifyFragmentV3 = null;
    }

    /**
     * v3版本中：显示手机号验证页面
     *
     * @param nationCode 手机区号
     * @param mobile     手机号
     * @param password   密码
     * @param token      验证码token
     */
    @Override
    public final void onAccountPasswordSetV3(String nationCode, String mobile, String password, String token) {
        // Built once, as in the older flow. onBackPressed clears the field, so returning here
        // builds a fresh fragment with the new arguments.
        if (mobileVerifyFragmentV3 == null) {
            mobileVerifyFragmentV3 = RegisterMobileVerifyCodeFragmentV3_.submitRegister()
                    .nationCode(nationCode).mobile(mobile).password(password).token(token).build();
        }
        showFragment(mobileVerifyFragmentV3, true);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(ChangeAvatarEvent event) {
        final Uri url = event.uri;
        // The avatar is applied only if the user-info step exists. Otherwise the event is simply
        // dropped.
        if (userInfoFragment != null) {
            RegisterSetUserInfomationFragment fragment = userInfoFragment;
            try {
                fragment.avatarUri = url;
                if (fragment.avatarUri != null) {
                    // These flags go into the fragment's own userInfo JSON, and only for a
                    // non-null uri.
                    fragment.userInfo.put("custom_avatar", "yes");
                    fragment.userInfo.put("custom_avatar_uri", fragment.avatarUri.toString());
                    fragment.setAvatar(url);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Removing the sticky copy stops it from being delivered again on a later registration.
        EventBus.getDefault().removeStickyEvent(event);
    }

    // event for handle multiple activity finish
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(FinishActivityEvent event) {
        // Removed before acting so the same request is not replayed. A false shouldFinish returns
        // to the V3 account step with useSavedArea false.
        EventBus.getDefault().removeStickyEvent(event);
        if (event.shouldFinish) {
            finish();
        } else {
            showAccountPasswordV3Fragment(false);
        }
    }
}
