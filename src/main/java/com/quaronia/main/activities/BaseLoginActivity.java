/*
 * Drives third-party and mobile sign-in for the login screens, from building the platform buttons
 * to posting login or registration requests and leaving the screen. onCreate builds the broadcast
 * filter and the Facebook lifecycle helper, and inflateLoginViews, called after it, picks a button
 * layout; every platform button shares one click listener that leads into startLogin. startLogin
 * chooses a PlatformLogin, and startPlatformLogin hands it a result callback. Server requests go
 * through loginWithPlatformInfo or registerWithPlatform. Broadcasts from a worker service reach
 * LoginStatusReceiver, which ends the screen by opening the main screen, a register test screen or
 * nothing. The receiver and the EventBus subscription are attached in onResume and detached in
 * onPause, onStop or onBackPressed.
 */
package com.quaronia.main.activities;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.collection.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.quaronia.common.data.enumerable.ShareRequest;
import com.quaronia.common.events.LoginEvent;
import com.quaronia.common.events.NotificationCenter;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.views.FacebookLoginButton;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionEventTracker;
import com.quaronia.common.share.enumerable.ShareChannelType;
import unnamed.AppLogger;
import unnamed.KeyboardUtils;
import unnamed.HandlerUtils;
import unnamed.PlatformClickListener;
import unnamed.DialogCancelListener;
import unnamed.DialogPositiveListener;
import unnamed.DeferredTask;
import com.quaronia.main.settings.activities.RegisterCallback;
import unnamed.FacebookStatusCallback;
import unnamed.LoginResultCallback;
import unnamed.LoginCheckCallback;
import unnamed.FacebookLayoutClickListener;
import unnamed.LoginDelayedTask;
import unnamed.LoginApiCallback;
import unnamed.TencentDialogListener;
import unnamed.UpdateAvailableTask;
import unnamed.PlatformLogin;
import unnamed.FacebookLogin;
import unnamed.TencentLogin;
import unnamed.ApiRequest;
import unnamed.LoginRequest;
import unnamed.RegisterRequest;
import unnamed.SinaLogin;
import unnamed.WechatLogin;
import unnamed.DialogBuilder;
import login.LoginChecker;
import unnamed.ImageSizeReader;
import unnamed.Analytics;
import org.greenrobot.eventbus.EventBus;
import unnamed.ErrorReporter;
import unnamed.AppUtils;

public class BaseLoginActivity extends TitledActivity {
    /**
     * Set from NiceApplication.useSimpleLayout() in onCreate, so inflateLoginViews must run after
     * onCreate to see the right value.
     */
    protected boolean simpleLayout;
    /**
     * Set by startLogin for the chosen platform and left null for mobile or unknown ids;
     * onActivityResult reads it to pass results back to the Sina login.
     */
    PlatformLogin currentLogin;
    private LoginStatusReceiver authReceiver;
    private IntentFilter receiverFilter;
    private UiLifecycleHelper facebookHelper;
    /**
     * Read by LoginStatusReceiver on a login-success broadcast to choose between
     * RegisterTestActivity and the main screen; written only through setNeedsRegisterTest.
     */
    private boolean needsRegisterTest;
    /**
     * When true, handleLoginCheck shows a bind dialog instead of opening registration.
     */
    boolean bindMode = false;
    /**
     * One listener is shared by every platform button, so each button's view id is what tells
     * startLogin which platform was tapped.
     */
    private View.OnClickListener platformClickListener = new PlatformClickListener(this);

    protected final void inflateLoginViews() {
        ViewStub normalLoginSection = (ViewStub) findViewById(R.id.vs_normal_login);
        ViewStub simpleLoginSection = (ViewStub) findViewById(R.id.vs_simple_login);
        findViewById(R.id.vs_login_divider);
        findViewById(R.id.vs_login_footer);
        ViewStub preNormalLoginSection = (ViewStub) findViewById(R.id.vs_pre_normal_login);
        ViewStub preSimpleLoginSection = (ViewStub) findViewById(R.id.vs_pre_simple_login);

        // When this returns true, the layouts that include the WeChat button are inflated;
        // otherwise only QQ and Weibo, plus Facebook in the simple layout.
        boolean isAbTesting = LoginChecker.isSimpleLoginEnabled();
        // The pre_* stubs are used when simpleLayout is set, and only they get a Facebook button.
        if (!simpleLayout) {
            if (isAbTesting) {
                normalLoginSection.inflate();
                setupQqButton();
                setupWechatButton();
                setupWeiboButton();
            } else {
                simpleLoginSection.inflate();
                setupQqButton();
                setupWeiboButton();
            }
        } else {
            if (isAbTesting) {
                preNormalLoginSection.inflate();
                setupQqButton();
                setupWechatButton();
                setupWeiboButton();
                setupFacebookButton();
            } else {
                preSimpleLoginSection.inflate();
                setupQqButton();
                setupWeiboButton();
                setupFacebookButton();
            }
        }
    }

    /**
     * Each setup method looks up views that exist only after a stub has been inflated, so it must
     * be called after the matching inflate().
     */
    private void setupQqButton() {
        RelativeLayout qqButton = (RelativeLayout) findViewById(R.id.rl_qq_login);
        ImageView qqIcon = (ImageView) findViewById(R.id.iv_qq_icon);
        Drawable qqGlyph = ShareRequest.getPlatformIcon(this, ShareChannelType.QQ, Color.parseColor("#ffffff"));
        qqIcon.setImageDrawable(qqGlyph);
        // The platform glyph is tinted white and drawn over a round background of the platform's
        // color.
        ImageSizeReader.setBackground(qqIcon, ImageSizeReader.createRoundDrawable(this, Color.parseColor("#35adf2")));

        qqButton.setOnClickListener(platformClickListener);
    }

    private void setupWeiboButton() {
        RelativeLayout weiboButton = (RelativeLayout) findViewById(R.id.rl_weibo_login);
        ImageView weiboIcon = (ImageView) findViewById(R.id.iv_weibo_icon);
        Drawable weiboGlyph = ShareRequest.getPlatformIcon(this, ShareChannelType.WEIBO, Color.parseColor("#ffffff"));
        weiboIcon.setImageDrawable(weiboGlyph);
        ImageSizeReader.setBackground(weiboIcon, ImageSizeReader.createRoundDrawable(this, Color.parseColor("#eb5555")));

        weiboButton.setOnClickListener(platformClickListener);
    }

    private void setupWechatButton() {
        RelativeLayout wechatButton = (RelativeLayout) findViewById(R.id.rl_wechat_login);
        ImageView wechatIcon = (ImageView) findViewById(R.id.iv_wechat_icon);
        Drawable wechatGlyph = ShareRequest.getPlatformIcon(this, ShareChannelType.WECHAT_CONTACTS, Color.parseColor("#ffffff"));
        wechatIcon.setImageDrawable(wechatGlyph);
        ImageSizeReader.setBackground(wechatIcon, ImageSizeReader.createRoundDrawable(this, Color.parseColor("#71c448")));

        wechatButton.setOnClickListener(platformClickListener);
    }

    private void setupFacebookButton() {
        RelativeLayout fbButton = (RelativeLayout) findViewById(R.id.rl_fb_login);
        ImageView fbIcon = (ImageView) findViewById(R.id.iv_fb_icon);
        Drawable fbGlyph = ShareRequest.getPlatformIcon(this, ShareChannelType.FACEBOOK, Color.parseColor("#ffffff"));
        fbIcon.setImageDrawable(fbGlyph);
        ImageSizeReader.setBackground(fbIcon, ImageSizeReader.createRoundDrawable(this, Color.parseColor("#3b5999")));

        // The FacebookLoginButton is the view whose id, R.id.login_button, startLogin maps to the
        // Facebook login.
        FacebookLoginButton facebookLoginButton = (FacebookLoginButton) findViewById(R.id.login_button);
        facebookLoginButton.setReadPermissions(Arrays.asList("public_profile",
                "user_friends", "user_photos"));
        facebookLoginButton.setOnClickListener(platformClickListener);

        // Taps on the surrounding layout go through FacebookLayoutClickListener, which is given
        // the real login button, while the button itself uses the shared listener.
        fbButton.setOnClickListener(new FacebookLayoutClickListener(this, facebookLoginButton));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The filter and receiver are only built here; they are registered in onResume and
        // unregistered in onStop or onBackPressed.
        this.receiverFilter = new IntentFilter();
        this.receiverFilter.addAction("workerservice_update_available");
        this.receiverFilter.addAction("workerservice_login_success");
        this.receiverFilter.addAction("workerservice_register");

        this.authReceiver = new LoginStatusReceiver();

        this.simpleLayout = NiceApplication.useSimpleLayout();

        // The helper gets facebookStatusCallback, which is a field initializer and therefore
        // already set when onCreate runs, even though it is declared below.
        facebookHelper = new UiLifecycleHelper(this,
                facebookStatusCallback);
        facebookHelper.onCreate(savedInstanceState);
    }

    /**
     * Session state changes from the Facebook helper are handled by this callback, built with this
     * activity.
     */
    private Session.StatusCallback facebookStatusCallback =
            new FacebookStatusCallback(this);

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwarding to the helper keeps the Facebook session state across activity recreation.
        facebookHelper.onSaveInstanceState(outState);
    }


    @Override
    protected void onResume() {
        super.onResume();
        facebookHelper.onResume();

        // Registration is wrapped so a failure is only printed and does not stop resume.
        try {
            this.registerReceiver(authReceiver, receiverFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The isRegistered check avoids registering twice, since onPause can leave
            // LoginWithVisitorActivity still subscribed.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        refreshOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        facebookHelper.onPause();

        try {
            // LoginWithVisitorActivity stays subscribed while paused, so it keeps getting
            // LoginEvent and NotificationCenter events; other screens stop receiving them until
            // onResume.
            if (!(this instanceof LoginWithVisitorActivity) && EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The argument is not used; this only finishes the visitor and re-login screens.
     */
    public static void finishLoginActivities(BaseLoginActivity baseLoginActivity) {
        finishOtherLoginActivities();
    }

    private static void finishOtherLoginActivities() {
        // Each screen is found through a static reference and finished only when both the
        // reference and its target are non-null.
        if (LoginWithVisitorActivity.currentActivity != null && LoginWithVisitorActivity.currentActivity.get() != null) {
            LoginWithVisitorActivity.currentActivity.get().finish();
        }
        if (ReLoginActivity.activityRef != null && ReLoginActivity.activityRef.get() != null) {
            ReLoginActivity.activityRef.get().finish();
        }
    }

    /**
     * Order: location is sent, the register screen opens for the given platform, the progress
     * dialog closes, and the other login screens finish; the caller may also finish this one, as
     * handleLoginCheck does.
     */
    public final void openRegister(String platform) {
        reportLocation();
        Intent intent = RegisterActivity_.intentBuilder(this).
                setPlatform(platform).build();
        startActivity(intent);
        dismissProgressDialogOnUi();
        finishOtherLoginActivities();
    }

    public static void reportLocation() {
        ApiRequest apiRequest = new ApiRequest();
        // Coordinates come from stored string values read by key, so whatever was last saved is
        // sent.
        apiRequest.sendLocation(AppUtils.getString("latitude"), AppUtils.getString("longitude"));
    }

    /**
     * Posts to account/login and shows a loading indicator; the result goes to a LoginApiCallback
     * built with the callback, platform and userInfo.
     */
    public final void loginWithPlatformInfo(JSONObject userInfo, final String platform, LoginCallback callback) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.callback = new LoginApiCallback(this, callback, platform, userInfo);
        LoginRequest loginRequest = new LoginRequest(apiRequest);
        Map<String, String> params = new ArrayMap<>();

        try {
            params.put("platform", platform);
            // A "mobile" key selects a phone login: for example, {"mobile":"555","password":"p"}
            // gives country "0", password "p", mobile "555".
            if (userInfo.has("mobile")) {
                params.put("country", userInfo.has("country") ? userInfo.getString("country") : "0");
                params.put("password", userInfo.has("password") ? userInfo.getString("password") : "");
                params.put("mobile", userInfo.has("mobile") ? userInfo.getString("mobile") : "");
            } else {
                // Otherwise it is a platform-bind login: {"id":"42","token":"t"} with platform
                // "sina" gives platform sina, bind_id 42, token t; without "id", bind_id is empty
                // and token is left out.
                params.put("bind_id", userInfo.has("id") ? userInfo.getString("id") : "");
                if (userInfo.has("token")) {
                    params.put("token", userInfo.getString("token"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        AppUtils.post("account/login", params, loginRequest).execute();
        showLoading();
    }

    /**
     * Clears stored data through AppUtils.clear, closes the progress dialog, flushes logs, starts
     * the main screen, then after 1200 ms runs LoginDelayedTask with this activity.
     */
    public final void enterMainScreen() {
        AppUtils.clear();
        dismissProgressDialogOnUi();
        Intent intent = newMainActivityIntent(this);
        AppLogger.flush();
        startActivity(intent);
        HandlerUtils.postDelayed(new LoginDelayedTask(this), 1200);
    }

    public static void clearSession() {
        AppUtils.clear();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Facebook authorization results go only to the helper, which reports them through
        // facebookStatusCallback.
        if (requestCode == Session.DEFAULT_AUTHORIZE_ACTIVITY_CODE) {
            facebookHelper.onActivityResult(requestCode, resultCode, data);
            return;
        }
        // Any other successful result is passed to the Sina login; if no login is active, a Weibo
        // login is started first so currentLogin is set.
        if (resultCode == BaseLoginActivity.RESULT_OK) {
            try {
                if (currentLogin == null) {
                    startLogin(R.id.rl_weibo_login);
                }
                ((SinaLogin) currentLogin).handleActivityResult(requestCode, resultCode, data);
            } catch (Exception e1) {
                e1.printStackTrace();
                ErrorReporter.report(e1);
                Toast.makeText(this, R.string.io_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sends a Login_Authorized event; From is "Exists_Account" only when this instance is a
     * LoginActivity, and Version falls back to "V1" when no register config is stored.
     */
    private void trackLoginAuthorized(boolean succeeded, String platform, String hasID) {
        String version = AppUtils.getString("key_account_register_config", "V1");
        String status = succeeded ? "Yes" : "No";
        String from = this instanceof LoginActivity ? "Exists_Account" : "Register";

        Map<String, String> props = new HashMap<>();
        props.put("Function_Tapped", platform);
        props.put("Status", status);
        props.put("Version", version);
        props.put("From", from);
        props.put("Has_ID", hasID);
        ActionEventTracker.track(this, "Login_Authorized", props);
    }

    /**
     * Sends a Login_Tapped event with the stored register config version, "V1" by default, and
     * From always set to "Exists_Account".
     */
    private void trackLoginTapped(String variantName) {
        String version = AppUtils.getString("key_account_register_config", "V1");
        if ("V3".equals(version)) {
            Map<String, String> props = new HashMap<>();
            props.put("Function_Tapped", variantName);
            props.put("Version", version);
            props.put("From", "Exists_Account");
            ActionEventTracker.track(this, "Login_Tapped", props);
        } else {
            Map<String, String> props = new HashMap<>();
            props.put("Function_Tapped", variantName);
            props.put("Version", version);
            props.put("From", "Exists_Account");
            ActionEventTracker.track(this, "Login_Tapped", props);
        }
    }

    /**
     * The title reads as local login only for "mobile" and as remote login for any other platform;
     * the chosen platform goes to the positive listener.
     */
    public final void showLoginOptionsDialog(String variantName) {
        final DialogBuilder builder = new DialogBuilder(getSupportFragmentManager());
        builder.title = (variantName.equals("mobile") ?
                (getString(R.string.local_login)) : (getString(R.string.remote_login)));
        builder.message = (getString(R.string.cancel));
        builder.positiveListener = new DialogPositiveListener(this, variantName);
        builder.negativeListener = new DialogCancelListener(this);
        builder.show();
    }

    /**
     * Runs on the posting thread; startLogin(0) matches no platform id, so it only clears the
     * cached reload user name and avatar and starts nothing.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(LoginEvent e) {
        if (e != null) {
            try {
                startLogin(0);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Only WeChat, QQ and Weibo ids are tracked, under the names "weixin", "tencent" and "sina";
     * any other id is ignored.
     */
    public static void loginByPlatformId(BaseLoginActivity baseLoginActivity, int loginChannelId) {
        switch (loginChannelId) {
            case R.id.rl_wechat_login:
                baseLoginActivity.trackLoginTapped("weixin");
                break;
            case R.id.rl_qq_login:
                baseLoginActivity.trackLoginTapped("tencent");
                break;
            case R.id.rl_weibo_login:
                baseLoginActivity.trackLoginTapped("sina");
                break;
            default:
                break;
        }
    }

    /**
     * Clearing the cached reload user first means a name or avatar from an earlier attempt is not
     * reused by this one.
     */
    public final void startLogin(int loginChannelId) {
        AppUtils.putString("reload_user_name", "");
        AppUtils.putString("reload_user_avatar", "");
        String platform = "";
        currentLogin = null;
        switch (loginChannelId) {
            // Mobile login opens LoginActivity and finishes the re-login screen; currentLogin
            // stays null, so startPlatformLogin below does nothing.
            case R.id.rl_mobile_login:
                Analytics.logEvent("START_LOGIN_MOBILE_CLICKED");
                startActivity(new Intent(this, LoginActivity.class));
                if (ReLoginActivity.activityRef != null && ReLoginActivity.activityRef.get() != null) {
                    ReLoginActivity.activityRef.get().finish();
                }
                platform = "mobile";
                break;
            case R.id.rl_qq_login:
                platform = "tencent";
                Analytics.logEvent("NI-LOGIN_QQ-START");
                this.currentLogin = new TencentLogin();
                break;
            case R.id.rl_weibo_login:
                platform = "sina";
                Analytics.logEvent("NI-LOGIN_WEIBO-START");
                this.currentLogin = new SinaLogin();
                break;
            case R.id.rl_wechat_login:
                platform = "weixin";
                Analytics.logEvent("NI-LOGIN_WECHAT-START");
                // WeChat uses a shared instance from getInstance, while the other platforms get a
                // new object on each tap.
                this.currentLogin = WechatLogin.getInstance();
                break;
            case R.id.login_button:
                platform = "facebook";
                Analytics.logEvent("NI-LOGIN_FACEBOOK-START");
                this.currentLogin = new FacebookLogin();
                break;
            default:
                break;
        }

        // For an unmatched id, platform is "" and currentLogin is null, so no login starts.
        startPlatformLogin(currentLogin, platform, false);
    }

    /**
     * A null platformLogin is ignored; otherwise the platform name is saved under login_platform
     * before the login starts, and results go to a LoginResultCallback carrying
     * autoRegisterIfFail.
     */
    void startPlatformLogin(PlatformLogin platformLogin, String platform, boolean autoRegisterIfFail) {
        if (platformLogin != null) {
            AppUtils.putString("login_platform", platform);

            platformLogin.setCallback(new LoginResultCallback(this, autoRegisterIfFail, platform,
                    platformLogin));

            platformLogin.start(this);
        }
    }

    /**
     * Only the "type_antispam_verify_ok" notification is acted on; other types are ignored and
     * errors are printed.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(NotificationCenter center) {
        try {
            switch (center.getType()) {
                case "type_antispam_verify_ok":
                    resumePendingLogin();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replays a login after anti-spam verification using the saved platform and user info JSON;
     * nothing is sent unless both stored strings are non-empty, and bad JSON is caught and
     * printed.
     */
    public final void resumePendingLogin() {
        try {
            String key_current_login_platform = AppUtils.getString("key_current_login_platform");
            String userInfo = AppUtils.getString("key_current_login_userinfo");
            if (!TextUtils.isEmpty(key_current_login_platform) && !TextUtils.isEmpty(userInfo)) {
                loginWithPlatformInfo(new JSONObject(userInfo), key_current_login_platform,
                        new LoginCheckCallback(this, key_current_login_platform));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only WeChat and Weibo authorizations are tracked, as "Weixin" and "Weibo"; other platforms
     * send no event.
     */
    public static void trackPlatformAuth(BaseLoginActivity baseLoginActivity, boolean succeeded, String platform, String hasId) {
        switch (platform) {
            case "weixin":
                baseLoginActivity.trackLoginAuthorized(succeeded, "Weixin", hasId);
                break;
            case "sina":
                baseLoginActivity.trackLoginAuthorized(succeeded, "Weibo", hasId);
                break;
            default:
                break;
        }
    }

    /**
     * Once the session is open with a non-empty token, missing permissions are requested one per
     * call in the order publish_actions, manage_pages, user_photos; the Facebook login starts only
     * when all three are already granted. A closed session does nothing.
     */
    public static void onFacebookSessionChanged(BaseLoginActivity baseLoginActivity, Session session, SessionState sessionState, Exception e) {
        if (sessionState.isOpened()) {
            String token1 = session.getAccessToken();
            if (!token1.isEmpty()) {
                baseLoginActivity.showLoading();
                if (!session.getPermissions().contains("publish_actions")) {
                    session.requestNewPublishPermissions(new Session.NewPermissionsRequest(baseLoginActivity, Arrays.asList("publish_actions")));
                } else if (!session.getPermissions().contains("manage_pages")) {
                    session.requestNewPublishPermissions(new Session.NewPermissionsRequest(baseLoginActivity, Arrays.asList("manage_pages")));
                } else if (!session.getPermissions().contains("user_photos")) {
                    session.requestNewPublishPermissions(new Session.NewPermissionsRequest(baseLoginActivity, Arrays.asList("user_photos")));
                } else {
                    baseLoginActivity.startLogin(R.id.login_button);
                }
            }
        } else if (sessionState.isClosed()) {

        }
    }

    /**
     * Saves the user's name and avatar so a later login attempt can show them; startLogin clears
     * both.
     */
    public static void cacheReloadUser(BaseLoginActivity baseLoginActivity, User user) {
        AppUtils.putString("reload_user_name", user.userName);
        AppUtils.putString("reload_user_avatar", user.userAvatar);
    }

    /**
     * In bind mode, QQ gets a non-cancelable info dialog and any other platform the login options
     * dialog; outside bind mode, registration opens and this screen finishes.
     */
    public static void handleLoginCheck(BaseLoginActivity baseLoginActivity, String platform) {
        AlertDialog.Builder dialogBuilder;
        if (baseLoginActivity.bindMode) {
            if (platform.equals("tencent")) {

                dialogBuilder = new AlertDialog.Builder(baseLoginActivity);
                dialogBuilder.setCancelable(false);
                dialogBuilder.setTitle(baseLoginActivity.getString(R.string.bind_qq_title)).setMessage(baseLoginActivity.getString(R.string.bind_qq_description));
                dialogBuilder.setPositiveButton(baseLoginActivity.getString(R.string.got_it), new TencentDialogListener(baseLoginActivity));
                AlertDialog dialog = dialogBuilder.create();
                dialog.show();
            } else {
                baseLoginActivity.showLoginOptionsDialog(platform);
            }
        } else {
            baseLoginActivity.openRegister(platform);
            baseLoginActivity.finish();
        }
    }

    /**
     * Registers a new account from WeChat-style profile fields plus the stored WeChat token and
     * openid, posting to account/registerV2 with a RegisterCallback.
     */
    public static void registerWithPlatform(BaseLoginActivity baseLoginActivity, String platform, JSONObject dataObject) {

        ApiRequest visitorApiRequest = new ApiRequest();
        visitorApiRequest.callback = new RegisterCallback(baseLoginActivity);
        JSONObject thirdData = new JSONObject();
        try {
            thirdData.put("platform", platform);
            thirdData.put("name", dataObject.optString("nickname"));
            // A "sex" of 1 maps to "male"; any other value, including a missing one that optInt
            // reads as 0, maps to "female".
            thirdData.put("gender", dataObject.optInt("sex") == 1 ? "male" : "female");
            thirdData.put("avatar", dataObject.optString("headimgurl"));
            thirdData.put("token", AppUtils.getString("wechat_token", ""));
            thirdData.put("wid", AppUtils.getString("wechat_openid_id", ""));
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        RegisterRequest registerRequest = new RegisterRequest(visitorApiRequest);
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("platform", thirdData.has("platform") ? thirdData.getString("platform") : "");
            parameters.put("name", thirdData.has("name") ? thirdData.getString("name") : "");
            parameters.put("gender", thirdData.has("gender") ? thirdData.getString("gender") : "female");
            // thirdData never holds custom_avatar or locationId, so these are always sent as "no"
            // and "0".
            parameters.put("custom_avatar", thirdData.has("custom_avatar") ? thirdData.getString("custom_avatar") : "no");
            parameters.put("locationid", thirdData.has("locationId") ? thirdData.getString("locationId") : "0");
            parameters.put("token", thirdData.has("token") ? thirdData.getString("token") : "");
            parameters.put("bind_id", thirdData.has("wid") ? thirdData.getString("wid") : "");
            NiceApplication.getApplication().getApplicationContext();
            parameters.put("is_international", "no");
            parameters.put("avatar", thirdData.has("avatar") ? thirdData.getString("avatar") : "");
            // Language is "cn" for a Chinese locale and "en" otherwise.
            parameters.put("lang", KeyboardUtils.isChineseLocale(NiceApplication.getApplication()) ? "cn" : "en");
            parameters.put("check", "no");

            String invitationalCode = "";
            try {
                String code = KeyboardUtils.getInvitationalCode(NiceApplication.getApplication());
                // The code is kept only if it is at most 10 letters or digits: "AB12" is sent as
                // is, while "AB-12" is sent as an empty string.
                if (Pattern.matches("^[a-zA-Z0-9]{0,10}$", code)) {
                    invitationalCode = code;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            parameters.put("invitationalCode", invitationalCode);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }

        // These extra properties tag the request with action 10005, source "reg" and the sign-up
        // platform.
        Map<String, Object> props = new ArrayMap<>();
        try {
            props.put("act", "10005");
            props.put("src", "reg");
            JSONObject attrs = new JSONObject();
            attrs.put("sns", thirdData.getString("platform"));
            props.put("attr", attrs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppUtils.post("account/registerV2", parameters, props, registerRequest).execute();
    }

    /**
     * Returns the value it sets so the call can be used inside an expression.
     */
    public static boolean setNeedsRegisterTest(BaseLoginActivity testActivity, boolean value) {
        testActivity.needsRegisterTest = value;
        return value;
    }

    /**
     * Posts a DeferredTask through HandlerUtils instead of running it right away.
     */
    public static void runDeferredTask(BaseLoginActivity baseLoginActivity) {
        HandlerUtils.post(new DeferredTask(baseLoginActivity));
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // The exception is ignored because the receiver may already have been unregistered in
            // onBackPressed, which Android reports by throwing.
            this.unregisterReceiver(this.authReceiver);
        } catch (Exception e) {
            //ignored
        }
    }

    @Override
    protected void onDestroy() {
        // The Facebook helper is torn down before the activity's own destroy.
        facebookHelper.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        try {
            // Unregistering here stops broadcasts from reaching the receiver while the screen
            // closes; onStop then ignores the second unregister.
            this.unregisterReceiver(this.authReceiver);
        } catch (Exception e) {

        }

        // The exit time is stored as epoch milliseconds in string form.
        AppUtils.putString("key_normal_exit_timestamp",
                String.valueOf(System.currentTimeMillis()));
        finish();
        // The exit animation is applied after finish so it plays as the screen closes.
        applyExitAnimation();
    }

    /**
     * Passed by loginWithPlatformInfo to LoginApiCallback for the account/login result.
     */
    public interface LoginCallback {
        void onLoginError();

        void onLoginResult(JSONObject result);

        void onLoginFinished();
    }

    /**
     * An inner class so it can call the activity's methods and read needsRegisterTest directly.
     */
    public final class LoginStatusReceiver extends BroadcastReceiver {
        private LoginStatusReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            new StringBuilder("onReceive ").append(intent.getAction());
            String action = intent.getAction();
            if ("workerservice_update_available".equals(action)) {
                // The update broadcast is removed as sticky so it is not delivered again when the
                // receiver is registered on a later resume.
                removeStickyBroadcast(intent);
                BaseLoginActivity.this.handleUpdateAvailable(new UpdateAvailableTask(this));
            } else if ("workerservice_login_success".equals(action)) {
                // If a register test is needed, stored data is cleared and RegisterTestActivity
                // opens instead of the main screen.
                if (needsRegisterTest) {
                    BaseLoginActivity activity = BaseLoginActivity.this;
                    AppUtils.clear();
                    Intent registerTestIntent = new Intent(activity, com.quaronia.main.activities.RegisterTestActivity_.class);
                    activity.startActivity(registerTestIntent);
                    activity.finish();
                } else {
                    enterMainScreen();
                }
                // This screen finishes after either branch, even when that branch has already
                // finished it.
                finish();
            } else if ("workerservice_register".equals(action)) {
                // A register broadcast clears stored data and closes this screen without opening
                // another.
                BaseLoginActivity.clearSession();
                finish();
            }
        }
    }
}
