/*
 * Shows the visitor login screen as a full-screen window and hosts LoginWithVisitorFragment in the
 * R.id.fragment container. onCreate styles the window. setupViews runs once the layout is set: it
 * resets the shared login session, registers this activity on the default EventBus, swaps in the
 * fragment and makes the close button finish the activity. An antispam verification success event
 * retries the pending login through BaseLoginActivity. The static instance lets other code reach
 * the live screen without keeping it alive, and onDestroy unregisters from the bus.
 */
package com.quaronia.main.login.activities;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.events.NotificationCenter;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.helpers.events.WXLoginFailedEvent;
import com.quaronia.main.login.fragments.LoginWithVisitorFragment;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ErrorLogger;
import unnamed.CrashReporter;
import unnamed.KeyboardUtils;
import org.greenrobot.eventbus.EventBus;
import androidx.fragment.app.FragmentTransaction;
import unnamed.LoginSessionManager;

/**
 * 访客登录
 *
 */
@EActivity
public class LoginWithVisitorActivity2 extends BaseLoginActivity {

    private static final String TAG = LoginWithVisitorActivity2.class.getSimpleName();


    @ViewById
    protected ImageView closeButton;

    /**
     * Weak so a finished activity can still be garbage collected; it is set in setupViews and not
     * cleared here, so readers must null-check get().
     */
    public static WeakReference<Activity> instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_page);
        getWindow().setBackgroundDrawableResource(R.color.brand_color_90);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT , WindowManager.LayoutParams.MATCH_PARENT);
        // A new LayoutParams defaults to MATCH_PARENT width and height, so replacing the whole
        // attribute set keeps the full-screen size set just above while pinning the window to the
        // top.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.gravity = Gravity.TOP ;
        getWindow().setAttributes(params);
        getWindow().setFormat(PixelFormat.TRANSPARENT);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears any progress dialog still showing when the activity returns to the foreground.
        dismissProgressDialogOnUi();
    }

    @AfterViews
    protected void setupViews() {
        KeyboardUtils.hideKeyboardOnTouch(findViewById(R.id.fragment));
        KeyboardUtils.setStatusBarColor(this, getResources().getColor(R.color.brand_color));
        instance = new WeakReference<Activity>(this);
        // Starts from an empty login session each time the views are set up, so state from an
        // earlier attempt does not carry into this screen.
        LoginSessionManager.getInstance().reset();
        setCurrentPage("LoginWithVisitorActivity2", false);

        // Guarded because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        showLoginFragment();

        this.closeButton.setVisibility(View.VISIBLE);
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void showLoginFragment() {
        try {
            // Skips the transaction when the activity is already closing; commit can still throw
            // IllegalStateException after state is saved, and that is reported and logged rather
            // than crashing.
            if (isFinishing()) {
                return;
            }

            LoginWithVisitorFragment fragment = LoginWithVisitorFragment.newInstance(new Bundle());
            logWelcomeEntered("v1");
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_NONE);
            ft.replace(R.id.fragment, fragment);
            ft.commit();
        } catch (IllegalStateException e) {
            CrashReporter.report(e);
            ErrorLogger.logError(e);
        }
    }

    private void logWelcomeEntered(String version) {
        // Stays 0 if there is no current user or reading it throws; the error is logged and Has_ID
        // is sent as No.
        long userId = 0;
        try {
            userId = Me.getCurrentUser().uid;
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
        String hasId = userId != 0 ? "Yes" : "No";

        Map<String, String> params = new HashMap<>();
        params.put("Has_ID", hasId);
        params.put("Version", version);
        NiceLogAgent.onActionEventByWorker(this, "APP_Welcome_Entered", params);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotificationCenter message) {
        // Only the antispam verification success type is handled; other notification types are
        // ignored.
        switch (message.getEventType()) {
            case "type_antispam_verify_ok":
                retryPendingLogin();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WXLoginFailedEvent event) {
        EventBus.getDefault().post(event);
        dismissProgressDialogOnUi();
    }

    @Override
    protected void onDestroy() {
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }

        // Unregistering before super.onDestroy stops events from reaching a destroyed activity;
        // failures are only logged so teardown continues.
        super.onDestroy();
    }

    /**
     * Resolves the tapped button's platform through handleClick, then logs an extra analytics
     * event only for btn_wx_register; a null view does nothing.
     */
    public void onClick(View v) {
        if (v != null) {
            handleClick(v.getId());
            if (v.getId() == R.id.btn_wx_register) {
                logWeixinTapped();
            }
        }
    }

    /** A platform button carries its platform as its tag, as BaseLoginActivity binds them. */
    private void handleClick(int id) {
        // The view is looked up again by id, so an id outside this layout or a button without a
        // String tag starts no login.
        View button = findViewById(id);
        if (button != null && button.getTag() instanceof String) {
            startLogin((String) button.getTag());
        }
    }

    /**
     * Analytics errors are caught and logged so they cannot escape the click handler.
     */
    private void logWeixinTapped() {
        try {
            Map<String, String> stringMap = new HashMap<String, String>();
            stringMap.put("Version", "v1");
            stringMap.put("Function_Tapped", "Weixin");
            stringMap.put("From", "Register");

            NiceLogAgent.onActionEventByWorker(this, "Login_Tapped", stringMap);
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
    }
}
