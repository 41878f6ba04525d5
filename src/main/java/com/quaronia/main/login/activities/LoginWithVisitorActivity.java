/*
 * Hosts the logged-out screen. onCreate inflates the layout, stores itself in a static weak
 * reference and places a LoginWithVisitorFragment in R.id.fragment, passing referPath when it is
 * non-empty. Main-thread event handlers drive the rest: a login success finishes the screen, a
 * login failure clears the sticky event and hides the progress dialog, and an antispam-ok
 * notification retries the pending login. Pressing back first relaunches the main activity when
 * none is in the stack.
 */
package com.quaronia.main.login.activities;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentTransaction;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.events.NotificationCenter;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.activities.MainActivity_;
import com.quaronia.main.helpers.events.LoginFailedEvent;
import com.quaronia.main.login.fragments.LoginWithVisitorFragment;
import com.quaronia.utils.Log;
import events.LoginSuccessEvent;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 未登录界面对应的activity
 */

public class LoginWithVisitorActivity extends BaseLoginActivity {
    private static final String TAG = "LoginWithVisitorActivity";

    /**
     * Weak so the static field does not keep a destroyed screen alive; get() can return null, and
     * each onCreate overwrites it so the newest instance wins.
     */
    public static WeakReference<Activity> currentActivity;


    private void showLoginFragment() {
        try {
            // Nothing is committed once the activity is finishing; IllegalStateException from the
            // fragment manager is caught and only printed.
            if (isFinishing()) {
                return;
            }
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(referPath)) {
                bundle.putString("refer_path", referPath);
            }
            LoginWithVisitorFragment fragment = LoginWithVisitorFragment.newInstance(bundle);
            // The fragment's cancel action goes through onBackPressed, so it gets the same
            // main-activity check as the back key.
            fragment.setOnCancelClickListener(this::onBackPressed);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                    .beginTransaction();
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_NONE);
            fragmentTransaction.replace(R.id.fragment, fragment);
            // Allowing state loss lets this run after the state was saved, for example from
            // showLoginPrompt, at the cost of the replacement not surviving a state restore.
            fragmentTransaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    private void logWeixinTapped() {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("Version", "v1");
            params.put("Function_Tapped", "Weixin");
            params.put("From", "Register");
            // Any analytics error is caught and printed so it never interrupts the login that
            // already started.
            NiceLogAgent.onActionEventByWorker(this, "Login_Tapped", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // With no MainActivity_ in the stack, one is started and every other activity finished so
        // back does not leave the app empty; the normal back handling still runs afterwards.
        if (!com.blankj.utilcode.util.ActivityUtils.isActivityExistsInStack(MainActivity_.class)) {
            startActivity(BaseActivity.newMainActivityIntent(this));
            com.blankj.utilcode.util.ActivityUtils.finishOtherActivities(MainActivity_.class);
        }
        super.onBackPressed();
    }

    @Override
    public int getFinishEnterAnim() {
        return R.anim.bottom_silent;
    }

    @Override
    public int getFinishExitAnim() {
        return R.anim.popup_bottom_out_300;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_page);
        LoginWithVisitorActivity.currentActivity = new WeakReference<>(this);
        setCurrentPage("LoginWithVisitorActivity", false);
        showLoginFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotificationCenter center) {
        if ("type_antispam_verify_ok".equals(center.getEventType())) {
            retryPendingLogin();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides any progress dialog still visible each time the screen returns to the foreground.
        dismissProgressDialogOnUi();
    }

    public void handleLoginType(String type) {
        // Null or empty types are ignored; the login starts before the weixin tap is logged, and
        // the match is exact and case-sensitive.
        if (TextUtils.isEmpty(type)) {
            return;
        }
        this.startLogin(type);
        if (type.equals("weixin")) {
            this.logWeixinTapped();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginFailedEvent event) {
        // Removing the sticky copy stops the same failure from being delivered again to a later
        // subscriber.
        EventBus.getDefault().removeStickyEvent(event);
        dismissProgressDialogOnUi();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEvent event) {
        Log.i(TAG, "LoginSuccessEvent");
        finish();
    }

    /**
     * Asks a guest to log in from the guest grid (fragments/VisitorFragment): 1 for a tapped card,
     * 2 when the guest page was refreshed more often than allowed. The login page is shown again.
     */
    public void showLoginPrompt(int reason) {
        // The reason value is only logged; every value leads to the same fragment replacement.
        Log.i(TAG, "showLoginPrompt " + reason);
        showLoginFragment();
    }

}
