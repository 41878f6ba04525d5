/*
 * Drives third-party social sign-in for the login screens built on this activity. A tagged
 * platform button goes through onPlatformClick and startLogin, which pick an ISNSInfo provider,
 * authorize, fetch the profile and hand it to loginWithSnsInfo. That method builds the server
 * payload for requestLogin, whose result either saves the user and redirects through
 * finishLoginWithRedirect or calls one LoginCallback branch. Accounts reported as bind-existing go
 * through bindSnsAccount, and its completion arrives later as a ToggleState event that reuses the
 * jumpUrl and pendingCallback fields. Tokens and interrupted payloads move between steps through
 * LocalDataPrvdr keys, so SNS tokens must be stored before the payload is built. A broadcast
 * receiver and an EventBus subscription are registered in onCreate and released in onDestroy.
 */
package com.quaronia.main.login.activities;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import app.account.AccountRepository;
import app.login.PlatformName;
import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.interfaces.ISNSInfo;
import com.quaronia.common.data.listeners.SNSInfoListener;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.observer.StringObserver;
import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.activities.MainActivity_;
import com.quaronia.main.bindphone.activity.BindPhoneV2Activity;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.managers.UserManager;
import com.quaronia.main.data.providable.QQInfoProvider;
import com.quaronia.main.data.providable.WeiboSNSInfo;
import com.quaronia.main.data.providable.WeixinInfoProvider;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.helpers.utils.LoginHelper;
import com.quaronia.main.register.activities.RegisterActivity_;
import com.quaronia.main.router.Router;
import com.quaronia.main.share.utils.WXShareHelper;
import com.quaronia.main.utils.AppInitializer;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import java.util.HashMap;
import java.util.Map;

import events.LoginSuccessEvent;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import app.state.ToggleState;

public class BaseLoginActivity extends BaseActivity {

    /**
     * Set in onCreate from NiceApplication.isFlagEnabled(); inflatePlatformContainers reads it, so
     * that must run after onCreate or the default false selects the non-visitor layouts.
     */
    protected boolean isVisitor;

    /**
     * Handles the worker-service broadcasts registered in onCreate; of the three actions in the
     * filter, only workerservice_register leads to any action, ending the flow through
     * onRegisterSuccess.
     */
    private class WorkerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "onReceive " + context.toString() + " " + intent.getAction());
            if ("workerservice_register".equals(intent.getAction())) {
                onRegisterSuccess();
            }
        }
    }

    private static final String TAG = "BaseLoginActivity";
    /**
     * Provider for the current attempt. selectPlatform resets it to null before choosing one, and
     * onActivityResult forwards results to it, so it must stay set while an authorization screen
     * is open.
     */
    private ISNSInfo snsInfo;
    private IntentFilter receiverFilter;
    private WorkerReceiver receiver;
    /**
     * Shared by every platform button. onPlatformClick reads the platform name from the view tag
     * set by the bind methods, so a button bound without a tag would yield a null name.
     */
    private View.OnClickListener clickListener = view -> onPlatformClick(view);
    private int pendingCount = 0;
    /**
     * Path from the launching intent, empty by default. requestLogin trims it to the part after
     * the host, and goToRegister forwards it unchanged.
     */
    protected String referPath = "";
    /**
     * Redirect target saved by bindSnsAccount on success and consumed by onEvent once phone
     * binding ends; empty means open the main screen.
     */
    String jumpUrl = "";

    /**
     * Callback saved by bindSnsAccount so that onEvent can report success after phone binding; it
     * stays null if no bind request succeeded.
     */
    LoginCallback pendingCallback = null;

    /**
     * Hook checked before any login starts; returning true swallows the tap. The base class always
     * lets it through.
     */
    public boolean shouldInterceptClick(String platform) {
        return false;
    }

    /**
     * The QQ button exists only in the non-visitor containers, so this runs only after one of
     * those stubs is inflated.
     */
    private void bindTencentButton() {
        RelativeLayout button = (RelativeLayout) this.findViewById(R.id.tencent_login_button);
        button.setTag("tencent");
        button.setOnClickListener(clickListener);
    }

    /**
     * Called only when WeChat is installed, after a container holding btn_wx_register has been
     * inflated; before that findViewById would find no button.
     */
    private void bindWeixinButton() {
        RelativeLayout button = (RelativeLayout) this.findViewById(R.id.btn_wx_register);
        button.setTag("weixin");
        button.setOnClickListener(clickListener);
    }

    /**
     * Each of the four container variants is bound with a Weibo button, so this binding runs in
     * every case.
     */
    private void bindWeiboButton() {
        RelativeLayout button = (RelativeLayout) this.findViewById(R.id.btn_weibo_register);
        button.setTag("sina");
        button.setOnClickListener(clickListener);
    }

    /**
     * Closes any live instance of the two login entry screens, reached through their static
     * currentActivity fields, so registration does not return to them. Each screen is skipped when
     * the field is unset or its activity is already gone.
     */
    private void finishLoginPages() {
        if (LoginWithVisitorActivity.currentActivity != null
                && LoginWithVisitorActivity.currentActivity.get() != null) {
            LoginWithVisitorActivity.currentActivity.get().finish();
        }
        if (LoginActivity.currentActivity != null && LoginActivity.currentActivity.get() != null)
            LoginActivity.currentActivity.get().finish();
    }

    /**
     * Back-press exit: unregisters the receiver first, logging the exception if it was never
     * registered, then finishes and calls unbindAndKillWorkerProcess.
     */
    private void exitLoginFlow() {
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
        unbindAndKillWorkerProcess();
    }

    /**
     * Picks one of four layout stubs from two inputs, visitor mode and whether WeChat is
     * installed. For example a visitor without WeChat gets only the Weibo container, while a
     * non-visitor with WeChat gets the qq_wx_wb_xm container and both QQ and WeChat buttons. A
     * ViewStub can be inflated only once, so call this a single time after the content view is
     * set.
     */
    protected void inflatePlatformContainers() {
        ViewStub splatform_container_qq_wx_wb_xm = (ViewStub)findViewById(R.id.platform_container_qq_wx_wb_xm);
        ViewStub splatform_container_qq_wb = (ViewStub)findViewById(R.id.platform_container_qq_wb);
        ViewStub splatform_container_wx_wb = (ViewStub)findViewById(R.id.platform_container_wx_wb);
        ViewStub splatform_container_wb = (ViewStub)findViewById(R.id.platform_container_wb);
        boolean bWxInstalled = WXShareHelper.isWxInstalledWithToast(this,false);
        if (isVisitor) {
            if (bWxInstalled){
                splatform_container_wx_wb.inflate();
                bindWeixinButton();
            }else{
                splatform_container_wb.inflate();
            }
        }else{
            if (bWxInstalled){
                splatform_container_qq_wx_wb_xm.inflate();
                bindWeixinButton();
            }else{
                splatform_container_qq_wb.inflate();
            }
            // Non-visitors are offered QQ whether or not WeChat is installed.
            bindTencentButton();
        }
        bindWeiboButton();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // refer_path is optional; without it referPath stays empty and requestLogin adds no
        // refer_path field.
        if (intent.hasExtra("refer_path")) {
            referPath = intent.getStringExtra("refer_path");
        }
        // Guarded because EventBus rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        receiverFilter = new IntentFilter();
        receiverFilter.addAction("workerservice_update_available");
        receiverFilter.addAction("workerservice_login_success");
        receiverFilter.addAction("workerservice_register");
        Log.d(TAG, "register receiver");
        receiver = new WorkerReceiver();
        // Set before any container is inflated, so subclasses that call inflatePlatformContainers
        // after super.onCreate see the right mode.
        isVisitor = NiceApplication.isFlagEnabled();
        try {
            // Registered as not exported so that only this app's broadcasts reach the receiver; a
            // failure is only logged, and the worker broadcasts then go unheard.
            ContextCompat.registerReceiver(
                    this, receiver, receiverFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches the name and avatar of the last logged-in user; selectPlatform clears both at the
     * start of each attempt.
     */
    private void saveReloadUserInfo(User user) {
        LocalDataPrvdr.set("reload_user_name", user.name);
        LocalDataPrvdr.set("reload_user_avatar", user.avatar);
    }

    /**
     * 发起第三方登录
     *
     * @param platformName 登录平台
     */
    protected void startLogin(String platformName) {
        // selectPlatform opens the phone login screen for mobile and leaves snsInfo null for it
        // and for unknown names, so those return here without a progress dialog.
        String began_platform_login = selectPlatform(platformName);
        if (snsInfo == null) {
            return;
        }
        showProgressDialog(getString(R.string.login_loading));
        // Stored only for platforms with a provider, because mobile and unknown names returned
        // above.
        LocalDataPrvdr.set("login_platform", began_platform_login);
        // The callbacks chain: login success triggers getInfo, and info success triggers
        // loginWithSnsInfo, so the profile fetch always follows authorization.
        snsInfo.setSNSInfoListener(new SNSInfoListener() {
            @Override
            public void onInfoSuccess(String platform, org.json.JSONObject jsonObject) {
                loginWithSnsInfo(platform, jsonObject);
            }

            @Override
            public void onLoginError(String platform, Throwable throwable) {
                dismissProgressDialogOnUi();
                DebugUtils.log(throwable);
            }

            @Override
            public void onLoginSuccess(String platform, org.json.JSONObject jsonObject) {
                // The Weibo token and uid are stored before getInfo because loginWithSnsInfo and
                // saveRegisterInfo later read weibo_token from storage; a missing field is logged
                // and the info fetch still proceeds.
                if (platform.equals("sina")) {
                    try {
                        LocalDataPrvdr.set("weibo_token", jsonObject.getString("token"));
                        LocalDataPrvdr.set("weibo_id", jsonObject.getString("wid"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                snsInfo.getInfo(BaseLoginActivity.this);
            }

            @Override
            public void onInfoError(String platform, Throwable throwable) {
                dismissProgressDialogOnUi();
                Toaster.show(String.format(getString(R.string.error_fetching_sns_info), platform));
                // After the failure toast the user is routed to the login feedback page.
                Router.handleUrl(
                        Uri.parse("http://www.app.example/feedback_login"),
                        new ContextRouteHandler(BaseLoginActivity.this));
            }
        });
        snsInfo.login(BaseLoginActivity.this);
    }

    /**
     * Resets per-attempt state first (the cached reload user and snsInfo) and reports the tap,
     * then maps a name to a provider. sina and tencent get new providers, weixin reuses the shared
     * WeixinInfoProvider instance, and mobile opens LoginActivity_ with no provider. The returned
     * tag is stored as login_platform; an unknown name returns an empty string.
     */
    private String selectPlatform(String platformName) {
        String began_platform_login = "";
        LocalDataPrvdr.set("reload_user_name", "");
        LocalDataPrvdr.set("reload_user_avatar", "");
        reportLoginTapped(platformName);
        snsInfo = null;
        if ("sina".equals(platformName)) {
            snsInfo = new WeiboSNSInfo();
            began_platform_login = "sina";
        } else if ("tencent".equals(platformName)) {
            snsInfo = new QQInfoProvider();
            began_platform_login = "tencent";
        } else if ("mobile".equals(platformName)) {
            startActivity(LoginActivity_.intentBuilder(activityRef.get()).get());
            began_platform_login = "mobile";
        } else if ("weixin".equals(platformName)) {
            snsInfo = WeixinInfoProvider.getInstance();
            began_platform_login = "weixin";
        }
        return began_platform_login;
    }

    /**
     * Builds the server payload from the SNS profile after saving it as registration info. Weibo
     * takes id and screen_name from the profile, while WeChat and QQ take id and token from values
     * stored during authorization. Example: weixin maps to code 2, giving name from nickname, id
     * from wechat_openid_id and token from wechat_token. An unmapped platform keeps code -1,
     * matches no case, and sends only bind_id and platform.
     */
    public void loginWithSnsInfo(final String platform, JSONObject jsonObject) {
        Log.d(TAG, "login " + platform);
        saveRegisterInfo(platform, jsonObject);
        try {
            JSONObject userInfo = new JSONObject();
            // 0: 微博, 1: QQ, 2: 微信, 3: 小米
            int platformCode = -1;
            switch (platform) {
                case "sina":
                    platformCode = 0;
                    break;
                case "tencent":
                    platformCode = 1;
                    break;
                case "weixin":
                    platformCode = 2;
                    break;
                case "xiaomi":
                    platformCode = 3;
                    break;
            }
            switch (platformCode) {
                case 0:
                    Log.d(TAG, "SNS_PLATFORM_WEIBO");
                    userInfo.put("id", jsonObject.getString("id"));
                    userInfo.put("name", jsonObject.getString("screen_name"));
                    userInfo.put("token", LocalDataPrvdr.get("weibo_token"));
                    userInfo.put("verified", jsonObject.getBoolean("verified") ? "yes" : "no");
                    userInfo.put("verified_reason", jsonObject.getString("verified_reason"));
                    break;
                case 2:
                    Log.d(TAG, "SNS_PLATFORM_WECHAT");
                    userInfo.put("name", jsonObject.getString("nickname"));
                    userInfo.put("id", LocalDataPrvdr.get("wechat_openid_id"));
                    userInfo.put("token", LocalDataPrvdr.get("wechat_token"));
                    break;
                case 1:
                    Log.d(TAG, "SNS_PLATFORM_TENCENT");
                    userInfo.put("name", jsonObject.getString("nickname"));
                    userInfo.put("id", LocalDataPrvdr.get("qq_openid"));
                    userInfo.put("token", LocalDataPrvdr.get("qq_access_token"));
                    break;
                case 3:
                    userInfo.put("name", jsonObject.getString("bind_name"));
                    userInfo.put("id", jsonObject.getString("openid"));
                    userInfo.put("token", jsonObject.getString("access_token"));
                    break;
            }
            // bind_id mirrors id, or is empty when no case set id, so the field is always present.
            userInfo.put("bind_id", userInfo.has("id") ? userInfo.getString("id") : "");
            userInfo.put("platform", platform);
            // 请求登录
            requestLogin(userInfo, platform, new LoginCallback() {
                @Override
                public void onTokenReceived(String token) {}

                @Override
                public void onLoginSuccess() {
                    Log.e(TAG, "onLoginSuccess");
                    // Only weixin and sina produce an authorized report; reportAuthResult ignores
                    // the rest.
                    reportAuthResult(true, platform, "Yes");
                }

                @Override
                public void onLoginFailed(JSONObject j) {
                    reportAuthResult(false, platform, "No");
                    Log.e(TAG, "onLoginFailed");
                    dismissProgressDialogOnUi();
                    if (j != null) {
                        DebugUtils.log(new Exception("onLoginFailed：" + j.toString()));
                    }
                }

                @Override
                public void onBindExistingAccount() {
                    // 跳转到绑定手机号帐号流程
                    try {
                        // Passes this callback itself, so bind failures report through its
                        // onLoginFailed or onAccountVerifyRequired, and onEvent later calls its
                        // onLoginSuccess after phone binding.
                        bindSnsAccount(userInfo, platform, this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Reported right after the bind request is issued, with Has_ID set to No,
                    // whatever the bind result turns out to be.
                    reportAuthResult(true, platform, "No");
                }

                @Override
                public void onPlatformBlocked() {}

                // The verification screen receives the serialized payload and the platform.
                @Override
                public void onAccountVerifyRequired() {
                    // 跳转到验证登录页
                    MultiAccountVerifyLoginActivity_.intentFor(BaseLoginActivity.this)
                            .setLoginInfo(userInfo.toString())
                            .platform(platform)
                            .start();
                }
            }, "Authorize");
        } catch (Exception e) {
            // A required profile field missing from jsonObject ends here: the dialog is dismissed
            // and no request is sent.
            e.printStackTrace();
            dismissProgressDialogOnUi();
        }
    }

    /**
     * Maps internal tags to report names; tencent, xiaomi and any other platform are not reported.
     */
    private void reportAuthResult(boolean success, String platform, String hasId) {
        switch (platform) {
            case "weixin":
                reportLoginAuthorized(success, "Weixin", hasId);
                break;
            case "sina":
                reportLoginAuthorized(success, "Weibo", hasId);
                break;
        }
    }

    /**
     * Sends the login payload and dispatches the outcome. The request is subscribed on
     * Schedulers.io() and passed through parseLoginResponse, which saves the user on code 0,
     * before reaching an observer bound to this activity's lifecycle. Success posts
     * LoginSuccessEvent, may report home entry, calls onLoginSuccess and redirects; failures reach
     * onFailed, which calls at most one callback branch chosen by error code.
     */
    @SuppressLint("AutoDispose")
    public void requestLogin(
            final JSONObject userInfo,
            final String platform,
            final LoginCallback callback,
            final String from) {
        if (!TextUtils.isEmpty(referPath)) {
            try {
                Uri referUrl = Uri.parse(referPath);
                String host = referUrl.getHost();
                int startIndex = host == null ? 0 : referPath.indexOf(host) + host.length();
                userInfo.put("refer_path", referPath.substring(startIndex));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        AccountRepository.getInstance()
                .login(userInfo, platform)// 网络请求
                .subscribeOn(Schedulers.io())
                .map(
                        responseString -> parseLoginResponse(responseString))
                .compose(RxHelper.observableTransformer())
                .as(RxHelper.bindLifecycle(this))
                .subscribe(
                        new StringObserver() {
                            @Override
                            public void onStart(@NonNull Disposable d) {
                                showLoading();
                            }

                            @Override
                            public void onSuccess(@NonNull String responseString) {
                                // Posted before the redirect, so subscribers learn of the login
                                // even though this screen finishes next.
                                EventBus.getDefault().post(new LoginSuccessEvent());
                                // An empty from, as requestLoginDefault passes, skips the
                                // home-entered report.
                                if (!TextUtils.isEmpty(from)) {
                                    reportHomeEntered(platform, false, from);
                                }
                                callback.onLoginSuccess();
                                // parseJumpUrl yields an empty string when jump_url is absent,
                                // which sends the user to the main screen.
                                finishLoginWithRedirect(parseJumpUrl(responseString)); // 登录成功
                            }

                            @Override
                            public void onAfter() {
                                dismissProgressDialogOnUi();
                            }

                            @Override
                            public void onHandleErrorCode(@NonNull JSONObject response) {
                                // 100309 opens this screen's own captcha screen (onFailed), not the global one too.
                                if (response.optInt("code") == 100309) onFailed(new ApiException(response));
                                else super.onHandleErrorCode(response);
                            }

                            @Override
                            public void onFailed(@NonNull ApiException tr) {
                                // The error body is reparsed from getDataStr; if it is not JSON,
                                // the JSONException is logged and no callback runs.
                                int code = tr.getCode();
                                try {
                                    JSONObject body = new JSONObject(tr.getDataStr());
                                    // For 200100, a token inside data, if any, goes first to
                                    // onTokenReceived and then onBindExistingAccount is called; a
                                    // missing data object counts as empty.
                                    if (code == 200100) {
                                        JSONObject data = new JSONObject();
                                        if (body.has("data")) {
                                            data = body.getJSONObject("data");
                                        }
                                        if (data.has("token")) {
                                            String token = data.getString("token");
                                            callback.onTokenReceived(token);
                                        }
                                        callback.onBindExistingAccount();
                                    } else if (code == 100309) {
                                        // The platform and payload are stored under the
                                        // key_current_login_ keys so retryPendingLogin can resend
                                        // the same request after the antispam screen; each such
                                        // failure overwrites both.
                                        LocalDataPrvdr.set("key_current_login_platform", platform);
                                        LocalDataPrvdr.set(
                                                "key_current_login_userinfo", userInfo.toString());
                                        Intent intent =
                                                RegisterLoginAntispamActivity_.builderFor(BaseLoginActivity.this)
                                                        .setRegister(false)
                                                        .get();
                                        startActivity(intent);
                                    } else if (code == 200119) {
                                        callback.onAccountVerifyRequired();
                                    } else if (code == 200106) {
                                        callback.onPlatformBlocked();
                                    } else {
                                        // Any other code is packed with its body and message into
                                        // one object for onLoginFailed.
                                        JSONObject ret = new JSONObject();
                                        ret.put("code", code);
                                        ret.put("data", body);
                                        ret.put("msg", tr.getMsg());
                                        callback.onLoginFailed(ret);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
    }

    /**
     * Shorthand with an empty from, so no home-entered event is reported.
     */
    public void requestLoginDefault(JSONObject userInfo, String platform, LoginCallback callback) {
        requestLogin(userInfo, platform, callback, "");
    }

    /**
     * Runs inside the request stream: on code 0 with both code and data present, it caches the
     * user and token in UserManager and stores the need_bind_phone and need_upload_contact flags,
     * which optString leaves empty when missing. The string passes through unchanged in every
     * case, and parse errors are only logged, so the observer still decides success or failure.
     */
    private String parseLoginResponse(final String responseString) throws Exception {
        try {
            JSONObject result = new JSONObject(responseString);
            // 登录成功
            if (result.has("code") && result.has("data")) {
                int code = result.getInt("code");
                JSONObject data = result.getJSONObject("data");
                if (code == 0) {
                    User user = User.valueOf(data.getJSONObject("user"));
                    String token = data.getString("token");
                    LocalDataPrvdr.set("need_bind_phone", data.optString("need_bind_phone"));
                    LocalDataPrvdr.set(
                            "need_upload_contact", data.optString("need_upload_contact"));
                    saveReloadUserInfo(user);
                    UserManager.getInstance().saveUser(user, token);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseString;
    }

    private void onPlatformClick(View v) {
        try {
            // The bind methods tag buttons as tencent, weixin and sina; any exception from the
            // whole start sequence is logged rather than propagated from the click.
            String platformName = (String) v.getTag();
            Log.e(TAG, "onClick " + platformName);
            if (shouldInterceptClick(platformName)) {
                return;
            }
            startLogin(platformName);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Treats a ToggleState event as the end of phone binding, reusing the jumpUrl and
     * pendingCallback left by bindSnsAccount. The redirect finishes this screen before
     * pendingCallback runs; without a prior bind, jumpUrl is empty and the main screen opens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ToggleState event) {
        EventBus.getDefault().post(new LoginSuccessEvent());
        finishLoginWithRedirect(jumpUrl);
        if (pendingCallback != null) {
            pendingCallback.onLoginSuccess();
        }
    }

    /**
     * 登录成功后的跳转
     */
    public void finishLoginWithRedirect(String jumpUrl) {
        // Shared finish for successful logins: starts the async post-login work and third-party
        // SDK setup, then routes. A null or empty jumpUrl opens the main screen only if it is not
        // already in the back stack; otherwise the URL is routed. This screen finishes in both
        // cases.
        Log.i(TAG, "loginSuc");
        LoginHelper.handleLoginAsync();
        AppInitializer.initThirdSdk(getApplicationContext());
        if (TextUtils.isEmpty(jumpUrl)) {
            if (!com.blankj.utilcode.util.ActivityUtils.isActivityExistsInStack(MainActivity_.class)) {
                startActivity(BaseActivity.newMainActivityIntent(this));
            }
        } else {
            Router.handleUrlWithContext(Uri.parse(jumpUrl), this);
        }
        this.finish();
    }

    /**
     * Resends the payload stored after a 100309 failure; both stored values must be non-empty or
     * nothing happens. Bind-existing sends the user straight to registration without a popup,
     * blocked and verify-required results do nothing, and a stored payload that fails to parse is
     * only logged.
     */
    public void retryPendingLogin() {
        try {
            String platform = LocalDataPrvdr.get("key_current_login_platform");
            String userinfo = LocalDataPrvdr.get("key_current_login_userinfo");
            if (!TextUtils.isEmpty(platform) && !TextUtils.isEmpty(userinfo)) {
                requestLoginDefault(new JSONObject(userinfo), platform, new LoginCallback() {
                    @Override
                    public void onLoginSuccess() {
                        Log.e(TAG, "onLoginSuccess");
                    }

                    @Override
                    public void onTokenReceived(String token) {}

                    @Override
                    public void onLoginFailed(JSONObject j) {
                        Log.e(TAG, "onLoginFailed");
                        dismissProgressDialogOnUi();
                        if (j != null) {
                            DebugUtils.log(new Exception("onLoginFailed：" + j.toString()));
                        }
                    }

                    @Override
                    public void onBindExistingAccount() {
                        handleNeedRegister(false, platform, null);}
                        @Override
                        public void onPlatformBlocked() {

                    }

                    @Override
                    public void onAccountVerifyRequired() {

                    }
                });}
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logRegisterEventAsync() {
        // Logs the register event on a worker off the calling thread; failures are only printed.
        Worker.postWorker(() -> {
            try {
                NiceLogAgent.onActionDelayEventByWorker(BaseLoginActivity.this, "80044",
                        new ArrayMap<>());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });
    }

    private void reportLoginAuthorized(boolean status, String platform, String hasId) {
        // From is Exists_Account when this instance is a LoginActivity and Register otherwise;
        // Has_ID comes from the caller.
        String statusStr = status ? "Yes" : "No";
        String fromStr = (this instanceof LoginActivity) ? "Exists_Account" : "Register";
        Map<String, String> logInfoMap = new HashMap<>();
        logInfoMap.put("Function_Tapped", platform);
        logInfoMap.put("Status", statusStr);
        logInfoMap.put("Version", "V1");
        logInfoMap.put("From", fromStr);
        logInfoMap.put("Has_ID", hasId);
        NiceLogAgent.onActionEventByWorker(this, "Login_Authorized", logInfoMap);
    }

    private void reportLoginTapped(String platform) {
        // Reported as Exists_Account whatever the screen, with the platform tag converted to its
        // display name.
        String platformStr = PlatformName.toDisplayName(platform);
        Map<String, String> logInfoMap = new HashMap<>();
        logInfoMap.put("Function_Tapped", platformStr);
        logInfoMap.put("Version", "V1");
        logInfoMap.put("From", "Exists_Account");
        NiceLogAgent.onActionEventByWorker(this, "Login_Tapped", logInfoMap);
    }

    private void reportHomeEntered(String platform, boolean isNew, String from) {
        // requestLogin always passes isNew as false, so New_User is No for logins from this class.
        String platformStr = PlatformName.toDisplayName(platform);
        Map<String, String> logInfoMap = new HashMap<>();
        logInfoMap.put("Function_Tapped", platformStr);
        logInfoMap.put("Version", "V1");
        logInfoMap.put("New_User", isNew ? "Yes" : "No");
        logInfoMap.put("From", from);
        NiceLogAgent.onActionEventByWorker(this, "APP_Home_Entered", logInfoMap);
    }

    /**
     * Stores a normalized profile as JSON under user_register_info. Gender becomes male, female or
     * secret: Weibo maps m and f, QQ compares against the localized male string and a literal, and
     * WeChat maps sex 1 and 2, so sex 0 gives secret. Weibo, QQ and xiaomi read fields with
     * getString, so a missing field aborts the save and nothing is stored; WeChat fields default
     * to empty.
     */
    private void saveRegisterInfo(final String platform, org.json.JSONObject jsonObject) {
        JSONObject registerUserInfo = new JSONObject();
        try {
            if ("sina".equals(platform)) {
                registerUserInfo.put("wid", String.valueOf(jsonObject.getLong("id")));
                registerUserInfo.put("name", jsonObject.getString("name"));
                registerUserInfo.put("province", String.valueOf(jsonObject.getInt("province")));
                registerUserInfo.put("city", String.valueOf(jsonObject.getInt("city")));
                registerUserInfo.put("location", jsonObject.getString("location"));
                registerUserInfo.put("gender", "m".equals(jsonObject.getString("gender")) ? "male" : "f".equals((jsonObject.getString("gender"))) ? "female" : "secret");
                registerUserInfo.put("avatar", jsonObject.getString("avatar_large"));
                registerUserInfo.put("description", jsonObject.getString("description"));
                registerUserInfo.put("verified", jsonObject.getBoolean("verified") ? "yes" : "no");
                registerUserInfo.put("verified_reason", jsonObject.getString("verified_reason"));
                registerUserInfo.put("token", LocalDataPrvdr.get("weibo_token"));
            } else if ("tencent".equals(platform)) {
                registerUserInfo.put("wid", LocalDataPrvdr.get("qq_openid"));
                registerUserInfo.put("name", jsonObject.getString("nickname"));
                registerUserInfo.put("gender", jsonObject.getString("gender").equals(getString(R.string.male)) ? "male" : jsonObject.getString("gender").equals("女") ? "female" : "secret");
                registerUserInfo.put("avatar", jsonObject.getString("figureurl_qq_2"));
                registerUserInfo.put("token", LocalDataPrvdr.get("qq_access_token"));
            } else if ("weixin".equals(platform)) {
                registerUserInfo.put("gender", jsonObject.getInt("sex") == 1 ? "male" : (jsonObject.getInt("sex") == 2 ? "female" : "secret"));
                registerUserInfo.put("name", jsonObject.has("nickname") ? jsonObject.getString("nickname") : "");
                registerUserInfo.put("token", jsonObject.has("token") ? jsonObject.getString("token") : "");
                registerUserInfo.put("wid", jsonObject.has("openid") ? jsonObject.getString("openid") : "");
                registerUserInfo.put("avatar", jsonObject.has("headimgurl") ? jsonObject.getString("headimgurl") : "");
            } else if ("xiaomi".equals(platform)) {
                registerUserInfo.put("wid", jsonObject.getString("openid"));
                registerUserInfo.put("token", jsonObject.getString("access_token"));
                registerUserInfo.put("name", jsonObject.getString("bind_name"));
                registerUserInfo.put("avatar", jsonObject.getString("avatar"));
            }
            // An unknown platform still stores an object holding only platform.
            registerUserInfo.put("platform", platform);
            LocalDataPrvdr.set("user_register_info", registerUserInfo.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Two ways into registration: a confirmation popup, or an immediate jump that also finishes
     * this screen.
     */
    protected void handleNeedRegister(boolean needPopUp, final String platform, final JSONObject jsonObject) {
        if (needPopUp) {
            // 弹窗
            showNotRegisteredPopup(platform, jsonObject);
        } else {
            // 直接跳转注册
            goToRegister(platform, jsonObject);
            finish();
        }
    }

    private void showNotRegisteredPopup(final String platform, final JSONObject jsonObject) {
        // mobile gets the number-not-registered title, and every other platform gets the platform
        // one.
        String title = platform.equals("mobile") ? getString(R.string.this_number_not_register) : getString(R.string.this_platform_not_register);
        new AlertDialogHelper.AlertDialogBuilder(getSupportFragmentManager())
                .setTitle(title)
                .setPositiveText(getString(R.string.register))
                .setPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming logs the register event before leaving for registration.
                        logRegisterEventAsync();
                        goToRegister(platform, jsonObject);
                        finish();
                    }
                })
                .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                .show();
    }

    private void goToRegister(final String platform, final JSONObject jsonObject) {
        // Dismisses the loading dialog before leaving, forwards referPath when present, and closes
        // the login entry screens after starting registration.
        dismissProgressDialogOnUi();
        Intent i = RegisterActivity_.intentBuilder(this).platform(platform).get();
        if (!TextUtils.isEmpty(referPath)) {
            i.putExtra("refer_path", referPath);
        }
        startActivity(i);
        finishLoginPages();
    }

    /**
     * The same saving step as parseLoginResponse, applied to the bind response: user and token are
     * saved only on code 0, and the string is returned unchanged.
     */
    private String parseBindResponse(final String responseString) throws Exception {
        try {
            JSONObject result = new JSONObject(responseString);
            // 登录成功
            if (result.has("code") && result.has("data")) {
                int code = result.getInt("code");
                JSONObject data = result.getJSONObject("data");
                if (code == 0) {
                    User user = User.valueOf(data.getJSONObject("user"));
                    String token = data.getString("token");
                    LocalDataPrvdr.set("need_bind_phone", data.optString("need_bind_phone"));
                    LocalDataPrvdr.set("need_upload_contact", data.optString("need_upload_contact"));
                    saveReloadUserInfo(user);
                    UserManager.getInstance().saveUser(user, token);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseString;
    }

    /**
     * Registers the SNS identity after a bind-existing result, then opens the phone binding
     * screen. Success stores the callback and jump URL for onEvent; 100309 stores the payload for
     * retryPendingLogin as requestLogin does, 200119 goes to account verification, and other codes
     * reach onLoginFailed.
     */
    private void bindSnsAccount(
            final JSONObject userInfo, final String platform, final LoginCallback callback) {
        AccountRepository.getInstance()
                .onlyRegister(userInfo, platform)
                .compose(RxHelper.observableTransformer())
                .map(
                        responseString -> parseBindResponse(responseString))
                .as(RxHelper.bindLifecycle(this))
                .subscribe(
                        new StringObserver() {
                            @Override
                            public void onStart(@NonNull Disposable d) {
                                showLoading();
                            }

                            @Override
                            public void onSuccess(@NonNull String responseString) {
                                // 跳转到绑定手机号页面，并设置回调
                                BindPhoneV2Activity.start(BaseLoginActivity.this, true, true);
                                // Kept for onEvent, which reports success and redirects once
                                // binding completes.
                                pendingCallback = callback;
                                jumpUrl = parseJumpUrl(responseString);
                            }

                            @Override
                            public void onAfter() {
                                dismissProgressDialogOnUi();
                            }

                            @Override
                            public void onHandleErrorCode(@NonNull JSONObject response) {
                                // 100309 opens this screen's own captcha screen (onFailed), not the global one too.
                                if (response.optInt("code") == 100309) onFailed(new ApiException(response));
                                else super.onHandleErrorCode(response);
                            }

                            @Override
                            public void onFailed(@NonNull ApiException tr) {
                                int code = tr.getCode();
                                try {
                                    JSONObject body = new JSONObject(tr.getDataStr());
                                    if (code == 100309) {
                                        LocalDataPrvdr.set(
                                                "key_current_login_platform", platform);
                                        LocalDataPrvdr.set(
                                                "key_current_login_userinfo", userInfo.toString());
                                        Intent intent =
                                                RegisterLoginAntispamActivity_.builderFor(BaseLoginActivity.this)
                                                        .setRegister(false)
                                                        .get();
                                        startActivity(intent);
                                    } else if (code == 200119) {
                                        callback.onAccountVerifyRequired();
                                    } else {
                                        JSONObject ret = new JSONObject();
                                        ret.put("code", code);
                                        ret.put("data", body);
                                        ret.put("msg", tr.getMsg());
                                        callback.onLoginFailed(ret);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
    }

    /**
     * Reads jump_url from the raw response: an absent key gives an empty string and unparseable
     * JSON gives null, and finishLoginWithRedirect treats both as empty.
     */
    private String parseJumpUrl(final String responseString) {
        try {
            JSONObject result = new JSONObject(responseString);
            return result.optString("jump_url");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 注册成功之后的回调
     */
    public void onRegisterSuccess() {
        // Like finishLoginWithRedirect but without SDK setup or URL routing: opens the main screen
        // only when it is absent from the stack, then finishes.
        LoginHelper.handleLoginAsync();
        if (!com.blankj.utilcode.util.ActivityUtils.isActivityExistsInStack(MainActivity_.class)) {
            startActivity(BaseActivity.newMainActivityIntent(this));
        }
        this.finish();
        Log.d(TAG, "registerSuc suc");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 11101 goes to the QQ provider, and only when it is the current one. Every
        // other result goes to Weibo: with no provider, startLogin("sina") creates one first, and
        // any exception is logged and shown as an unknown-error toast.
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult requestCode:" + requestCode + " resultCode:" + resultCode);
        if (requestCode == 11101) {
            if (snsInfo != null && snsInfo instanceof QQInfoProvider) {
                ((QQInfoProvider) snsInfo).onActivityResult(requestCode, resultCode, data);
            }
        } else {
            try {
                if (snsInfo == null) {
                    startLogin("sina");
                }
                if (snsInfo instanceof WeiboSNSInfo) {
                    ((WeiboSNSInfo) snsInfo).handleAuthResult(this, requestCode, resultCode, data);
                }
            } catch (Exception e) {
                e.printStackTrace();
                DebugUtils.log(e);
                Toaster.show(R.string.unknow_error);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Both subscriptions are released before super.onDestroy; the receiver may already be
        // gone, which the quiet helper tolerates.
        if (EventBus.getDefault().isRegistered(this))EventBus.getDefault().unregister(this);
        unregisterReceiverQuietly();
        super.onDestroy();
    }

    /**
     * Android throws when the receiver is not registered, as after exitLoginFlow or a failed
     * registration in onCreate; the exception is only logged.
     */
    private void unregisterReceiverQuietly() {
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back leaves the whole login flow instead of using default navigation.
        exitLoginFlow();
    }


    /**
     * requestLogin calls exactly one of these per failure branch. onTokenReceived may come just
     * before onBindExistingAccount, and onLoginSuccess comes before the redirect.
     */
    public interface LoginCallback {
        /**
         * requestLogin calls it before redirecting, while onEvent calls it after
         * finishLoginWithRedirect.
         */
        void onLoginSuccess();

        /**
         * Receives data.token from a 200100 failure, when present.
         */
        void onTokenReceived(String token);

        /**
         * Gets an object with code, data and msg; the implementations here still null-check it.
         */
        void onLoginFailed(JSONObject j);

        /**
         * Triggered by code 200100 in requestLogin.
         */
        void onBindExistingAccount();

        /**
         * Triggered by 200106 in requestLogin only; bindSnsAccount never calls it.
         */
        void onPlatformBlocked();

        /**
         * Triggered by 200119 in either requestLogin or bindSnsAccount.
         */
        void onAccountVerifyRequired();
    }
}
