/*
 * Sends the register request and handles what follows. startRegister adds a trimmed refer_path to
 * registerInfo and sends it. On success the listener logs the user in through UserManager, and
 * only inside that login callback runs onRegisterSuccess, which saves the user on the worker
 * service, posts the login event and branches on exist. The registering flag lets one success
 * through per activity instance. onCreate resets that flag, starts the country load, reads
 * refer_path and registers the receiver that onDestroy removes. Subclasses start the flow with
 * setRegisterInfo or startRegister, and use switchFragment and openRouterThenFinish for
 * navigation.
 */
package com.quaronia.main.register.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.KeyboardUtils;
import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.activities.MainActivity_;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.managers.UserManager;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.helpers.events.ShowRecommendBrandsEvent;
import com.quaronia.main.login.activities.RegisterLoginAntispamActivity_;
import com.quaronia.main.router.Router;
import com.quaronia.main.services.IWorkerService;
import com.quaronia.main.utils.AppInitializer;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.Log;
import com.quaronia.utils.storage.LocalDataPrvdr;

import app.login.PlatformName;
import app.api.callback.UserCallback;
import events.LoginSuccessEvent;
import com.toolkit.toast.ToastHelper;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base for register screens. It sends registerInfo through UserInfoProvider, logs the returned
 * user in, then opens the main screen for an existing account, or for a new one shows the server
 * message and hands the main screen the onboarding picks; the register broadcast closes it.
 */
@EActivity
public class BaseRegisterActivity extends BaseActivity {

    /**
     * Set from the "platform" extra by the generated subclass; every tracking event converts it
     * with PlatformName.toDisplayName.
     */
    @Extra
    protected String platform;

    /**
     * Set to true in onRegisterSuccess so any later success callback is ignored; only onCreate
     * sets it back to false.
     */
    protected boolean registering = false;
    /**
     * Request body for the register call. setRegisterInfo sets it, startRegister may add
     * refer_path to it, and onRegisterSuccess reads it again for the avatar, password and
     * mobile_token fields.
     */
    protected JSONObject registerInfo;

    /**
     * Raw refer_path extra; startRegister strips everything up to and including the host before
     * sending it.
     */
    private String referPath;

    /** The worker service's register broadcast, sent once the new user is saved, closes this screen. */
    private final BroadcastReceiver registerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    /**
     * Starts the SMS country load and subscribes with no consumer, so nothing here reads the
     * result.
     */
    private static void initDataManager() {

        UserInfoProvider.loadSmsCountries(false).subscribe();
    }

    /**
     * Routes to the login URI through this context, then closes this screen right after the route
     * call returns.
     */
    protected void openRouterThenFinish() {
        Router.handleUrl(
                Router.loginUri(),
                new ContextRouteHandler(this)
        );
        finish();
    }


    /**
     * Runs with the worker service: logs the upload call, saves the user and token, then uploads
     * the custom avatar only when custom_avatar is "yes" and custom_avatar_uri is present. The
     * upload event is logged before that check, so it fires even when no avatar is uploaded. Any
     * failure, including a JSON read error, is only printed.
     */
    private void applyRegisterResult(User user, String token, JSONObject registerInfo, IWorkerService service) {
        try {
            trackUploadCall();
            service.saveUser(user, token);
            if (registerInfo.has("custom_avatar") && "yes".equals(registerInfo.getString("custom_avatar")) && registerInfo.has("custom_avatar_uri")) {
                service.uploadAvatar(Uri.parse(registerInfo.getString("custom_avatar_uri")), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs call_register with the platform display name, once for each startRegister call, before
     * the request goes out.
     */
    private void trackCallRegister() {
        Map<String, String> properties = new HashMap();
        String type = PlatformName.toDisplayName(platform);
        properties.put("Function_Tapped", "register_call");
        properties.put("platform_type", type);
        NiceLogAgent.onActionEventByWorker(this, "call_register", properties);
    }

    /**
     * Logs response_register with the given code text. Callers pass "0" on success, "100309" from
     * onStart, the server code on failure, or "json is null" when the failure result has no code.
     */
    private void trackRegisterResponse(String code) {
        Map<String, String> properties = new HashMap();
        String type = PlatformName.toDisplayName(platform);
        properties.put("Function_Tapped", "register_response");
        properties.put("platform_type", type);
        properties.put("code", code);
        NiceLogAgent.onActionEventByWorker(this, "response_register", properties);
    }


    /**
     * An exist value of "yes" means the account already existed, so the user goes straight to the
     * main screen. Any other value, including null, shows the message and leaves the onboarding
     * picks to the main screen.
     */
    private void onRegisterSuccess(User user, String cookie, JSONObject registerInfo, String exist, String message) {


        // Re-entry guard: the flag is never cleared here, so this activity acts on one success
        // only.
        if (registering) {
            return;
        }

        registering = true;
        Log.d("Register_test", "BaseRegisterActivity done");

        try {
            AppInitializer.initThirdSdk(getApplicationContext());

            // Saving the user and any avatar upload run through the worker service callback; the
            // login event is posted on the next line.
            withWorkerService(service -> applyRegisterResult(user, cookie, registerInfo, service));
            EventBus.getDefault().post(new LoginSuccessEvent());
            if ("yes".equals(exist)) {
                trackRegisterSuccess(false);
                trackHomeEntered(false);
                try {
                    // For an existing account, exist is copied over, and password and mobile_token
                    // are copied from registerInfo; optString yields an empty string for a missing
                    // key.
                    JSONObject loginInfo = new JSONObject();

                    loginInfo.put("exist", exist);
                    loginInfo.put("password", registerInfo.optString("password"));
                    loginInfo.put("mobile_token", registerInfo.optString("mobile_token"));

                    startMainActivity(loginInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                trackRegisterSuccess(true);
                ToastHelper.show(this,message);
                // The main screen opens the onboarding picks the launch config turned on; the
                // register broadcast closes this screen.
                ShowRecommendBrandsEvent picks = new ShowRecommendBrandsEvent(true, false);
                // Both flags default to false when their key was never stored.
                picks.showBrands = LocalDataPrvdr.getBoolean("KEY_IS_REGISTER_RECOMMEND_BRAND", false);
                picks.showBrandUsers = LocalDataPrvdr.getBoolean("KEY_IS_REGISTER_RECOMMEND_EXPERT", false);
                // Posted sticky so the main screen still receives it if it subscribes after this
                // post.
                EventBus.getDefault().postSticky(picks);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * New_User is "Yes" only on the new-account path.
     */
    private void trackRegisterSuccess(boolean isnewuser) {
        String type = PlatformName.toDisplayName(platform);

        Map<String, String> properties = new HashMap<>();
        properties.put("Function_Tapped", type);
        properties.put("Version", getVersion());
        properties.put("New_User", isnewuser ? "Yes" : "No");

        NiceLogAgent.onActionEventByWorker(this, "Register_Successed", properties);
    }

    /**
     * From is "Register" for a new user and "Login" otherwise; the only caller passes false.
     */
    private void trackHomeEntered(boolean isnewuser) {
        String type = PlatformName.toDisplayName(platform);

        Map<String, String> properties = new HashMap<>();
        properties.put("Function_Tapped", type);
        properties.put("Version", getVersion());
        properties.put("New_User", isnewuser ? "Yes" : "No");
        properties.put("From", isnewuser?"Register":"Login");

        NiceLogAgent.onActionEventByWorker(this, "APP_Home_Entered", properties);
    }

    private String getVersion() {
        boolean fromRegister = activityRef.get() instanceof RegisterActivity;
        return fromRegister ? "V1" : "V1";
    }

    /**
     * Called from applyRegisterResult once per saved register result, before the avatar check.
     */
    private void trackUploadCall() {
        Map<String, String> properties = new HashMap();
        String type = PlatformName.toDisplayName(platform);
        properties.put("Function_Tapped", "upload_call");
        properties.put("platform_type", type);
        NiceLogAgent.onActionEventByWorker(this, "call_upload_pic", properties);
    }

    /**
     * Builds the main screen intent from activityRef with info as a JSON string extra, then
     * finishes this screen. CLEAR_TOP closes any activities above an existing main screen instance
     * in the task.
     */
    protected void startMainActivity(JSONObject info) {
        Intent intent = MainActivity_.newBuilder(activityRef.get()).resetPasswordJsonInfo(info.toString()).get();
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * registerInfo must be set before this runs, because refer_path may be written into it and it
     * is then sent. Steps run in order: log the call, show loading, wire the callbacks, add
     * refer_path, send.
     */
    protected void startRegister() {
        trackCallRegister();

        this.showLoading();

        UserInfoProvider provider = new UserInfoProvider();
        provider.setListener(new UserCallback() {

            // Shared end step after UserManager.login: it dismisses loading, hides the keyboard,
            // then runs onRegisterSuccess. Any exception is printed and not rethrown.
            private void completeRegister(User user, String cookie, String exist, String message) {
                dismissProgressDialogOnUi();
                try {
                    KeyboardUtils.hideSoftInput(getWindow());
                    onRegisterSuccess(user, cookie, registerInfo, exist, message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart() {
                // Reports the fixed code 100309 and opens the antispam screen in register mode;
                // loading is not dismissed here.
                trackRegisterResponse("100309");

                Intent intent = RegisterLoginAntispamActivity_.builderFor(activityRef.get()).setRegister(true).get();
                startActivity(intent);
            }

            @Override
            public void onJsonSaved(JSONObject result) {
                try {
                    // The code is read as an int and reported as text.
                    trackRegisterResponse(result.has("code") ? String.valueOf(result.getInt("code")) : "json is null");
                    dismissProgressDialogOnUi();
                    // Code 200104 shows has_register_nice and 200111 shows has_nice_name. Any
                    // other code, or no code at all, shows regiest_fail; for example, a code of
                    // 500 falls to the last branch.
                    if (result.has("code") && result.getInt("code") == 200104) {
                        Toaster.show(R.string.has_register_nice);
                    } else if (result.has("code") && result.getInt("code") == 200111) {
                        Toaster.show(R.string.has_nice_name);
                    } else {
                        Toaster.show(R.string.regiest_fail);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onUserUpdated(User user, String cookie, String exist, String message) {
                try {
                    trackRegisterResponse("0");
                    // The custom avatar URI replaces user.avatar before login, but only when
                    // custom_avatar is "yes", the URI key exists and user is non-null.
                    if (registerInfo.has("custom_avatar") && "yes".equals(registerInfo.optString("custom_avatar")) && null != user && registerInfo.has("custom_avatar_uri")) {
                        user.avatar = registerInfo.getString("custom_avatar_uri");
                    }

                    // completeRegister runs only from this login callback, after UserManager.login
                    // has received the user and cookie.
                    UserManager.getInstance().login(user, cookie, () -> {
                        completeRegister(user, cookie, exist, message);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // Loading is dismissed here because the login callback, which would otherwise
                    // dismiss it, was not reached.
                    dismissProgressDialogOnUi();
                }
            }
        });

        if (!TextUtils.isEmpty(this.referPath)) {
            try {
                Uri refUri = Uri.parse(this.referPath);
                String host = refUri.getHost();
                int startIndex = host == null ? 0 : this.referPath.indexOf(host) + host.length();
                String referPath = this.referPath.substring(startIndex);
                this.registerInfo.put("refer_path", referPath);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        provider.register(this.registerInfo, false);

    }


    /**
     * Stores the info and starts registering immediately; each call sends a new request.
     */
    public void setRegisterInfo(JSONObject info) {

        this.registerInfo = info;
        startRegister();

    }


    /**
     * Replaces the fragment in R.id.fragment with a close or open transition.
     * commitAllowingStateLoss lets the commit go through even after state is saved, but that
     * change can then be lost on restore.
     */
    protected void switchFragment(Fragment fragment, boolean isBackOrder) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (isBackOrder) {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
        } else {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        }
        transaction.replace(R.id.fragment, fragment);
        transaction.commitAllowingStateLoss();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The country list load starts before the extras are read.
        initDataManager();
        // Reset on each create so a new instance can accept one success.
        this.registering = false;

        Intent intent = getIntent();
        // Without the extra, referPath stays null and startRegister skips adding refer_path.
        if (intent.hasExtra("refer_path")) {
            this.referPath = intent.getStringExtra("refer_path");
        }
        // RECEIVER_NOT_EXPORTED limits the receiver to broadcasts from this app; onDestroy must
        // unregister it.
        ContextCompat.registerReceiver(this, registerReceiver, new IntentFilter("workerservice_register"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(registerReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent evt) {
        // Any touch that reaches the activity clears its pending Crouton messages before normal
        // handling.
        Crouton.clearCroutonsForActivity(this);
        return super.onTouchEvent(evt);
    }
}
