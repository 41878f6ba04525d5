/*
 * Shows a re-login screen for a user who signed in before. It reads the stored login platform,
 * nickname and avatar, fills the views, and labels the login button for that platform. Pressing
 * the button hands the stored platform to the base class's startLogin. Back, the title bar icon, a
 * missing platform or a missing WeChat app instead cancel the relogin through AccountManager and
 * close the screen. onCreate puts the running instance in a static weak reference, which does not
 * keep the activity alive.
 */
package com.quaronia.main.login.activities;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.account.AccountManager;
import com.quaronia.main.privacy.PrivacyAgreementHelper;
import com.quaronia.main.share.utils.WXShareHelper;
import com.quaronia.utils.Log;
import com.quaronia.utils.storage.LocalDataPrvdr;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_re_login)
public class ReLoginActivity extends BaseLoginActivity {
    private static final String LOG_TAG = "ReLoginActivity";
    /**
     * Points at the most recently created instance; because it is weak, get() can return null once
     * that activity has been collected.
     */
    public static WeakReference<Activity> activityRef;
    @ViewById(R.id.login_btn)
    protected Button loginButton;
    @ViewById(R.id.user_icon)
    protected SquareDraweeView userIcon;
    @ViewById(R.id.username_txt)
    protected TextView usernameText;
    /**
     * Stays empty when setupViews exits early for a missing WeChat app, because the assignment
     * comes after that check.
     */
    private String platform = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReLoginActivity.activityRef = new WeakReference<Activity>(this);
    }

    @AfterViews
    public void setupViews() {
        ImmersionBar.with(this).transparentStatusBar().titleBarMarginTop(R.id.titlebar_container).statusBarDarkFont(true).init();
        // This local shadows the field, so the field is only set once the WeChat check below has
        // passed.
        String platform = LocalDataPrvdr.get("login_platform");
        com.quaronia.utils.Log.i(LOG_TAG, "platform:" + platform);
        // With WeChat stored but the app not installed, the login button could not work, so the
        // relogin is cancelled before any view is filled.
        if (platform.equals("weixin") && !WXShareHelper.isWxInstalledWithToast(this, false)) {
            exitRelogin();
            return;
        }
        String nickname = LocalDataPrvdr.get("reload_user_name");
        String avatar = LocalDataPrvdr.get("reload_user_avatar");
        if (!TextUtils.isEmpty(avatar)) {
            userIcon.setUri(Uri.parse(avatar));
        }
        if (!TextUtils.isEmpty(nickname)) {
            usernameText.setText(nickname);
        }
        this.platform = platform;
        String loginWithPlatform;
        // Maps each known platform to its button label; for example "sina" gives
        // relogin_with_weibo. Any other value leaves the button blank, but the field still holds
        // that value, so a click still calls startLogin with it.
        switch (platform) {
            case "mobile":
                loginWithPlatform = getString(R.string.relogin_with_phone);
                break;
            case "xiaomi":
                loginWithPlatform = getString(R.string.relogin_with_xiaomi);
                break;
            case "weixin":
                loginWithPlatform = getString(R.string.relogin_with_wechat);
                break;
            case "tencent":
                loginWithPlatform = getString(R.string.relogin_with_qq);
                break;
            case "sina":
                loginWithPlatform = getString(R.string.relogin_with_weibo);
                break;
            default:
                loginWithPlatform = "";
        }
        loginButton.setText(loginWithPlatform);
    }


    @Override
    public void onBackPressed() {
        exitRelogin();
    }

    @Click(R.id.login_btn)
    public void onLoginBtnClick(View view) {
        // An empty platform means nothing usable was stored, so the click cancels instead of
        // starting a login.
        if (!TextUtils.isEmpty(this.platform)) {
            this.startLogin(this.platform);
        } else {
            exitRelogin();
        }
    }

    @Click(R.id.titlebar_icon)
    public void onTitleBarClick(View view) {
        exitRelogin();
    }

    /**
     * Shared exit for back, the title bar, an empty platform and a missing WeChat app. It cancels
     * the current account's relogin with a privacy helper bound to this activity, then finishes.
     */
    private void exitRelogin() {
        AccountManager.cancelRelogin(AccountManager.getCurrentAccount(), new PrivacyAgreementHelper(this));
        this.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides any progress dialog still showing when the screen is resumed, so it does not stay
        // over the views.
        dismissProgressDialogOnUi();
    }
}
