/*
 * Re-login screen that shows the last signed-in user's name and avatar and offers one button for
 * the platform they used before. Preferences supply the platform, name and avatar.
 * setupWechatButton turns the platform into button text and a view id kept in platformButtonId,
 * and setupQqButton later uses that id to start the matching login. setupFacebookButton, also used
 * for back, sends the current route to the router and closes the screen.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.views.FacebookLoginButton;
import com.quaronia.common.image.SquareDraweeView;

import java.lang.ref.WeakReference;

import unnamed.Analytics;
import unnamed.AppUtils;
import login.LoginChecker;
import unnamed.LoginStateManager;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.main.router.Router;
public class ReLoginActivity extends BaseLoginActivity {

    /**
     * Static and weak, so code outside the activity can reach the latest created instance without
     * keeping it alive. It is replaced on each onCreate.
     */
    public static WeakReference<Activity> activityRef;

    protected FacebookLoginButton facebookButton;
    protected Button actionButton;
    protected SquareDraweeView avatarView;
    protected TextView nameView;
    /**
     * Stays -1 until setupWechatButton recognizes the stored platform. A value of -1 makes
     * setupQqButton leave the screen instead of logging in.
     */
    private int platformButtonId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityRef = new WeakReference<>(this);
        bindMode = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Login state is refreshed each time the screen returns to the front.
        LoginStateManager.getInstance().refresh();
    }

    public final void setupQqButton() {
        Analytics.track("NI-LOGINED_SNS_ACCOUNT-START");
        // For the fb id the Facebook button is clicked, so its own listener runs. Every other id
        // goes to startLogin.
        if (this.platformButtonId != -1) {
            if (this.platformButtonId == R.id.fb) {
                facebookButton.performClick();
            } else {
                startLogin(this.platformButtonId);
            }
        } else {
            setupFacebookButton();
        }
    }

    public final void setupWeiboButton() {
        startLogin(R.id.fb);
    }

    public final void setupWechatButton() {
        String platform = AppUtils.getPreference("login_platform");
        new StringBuilder("platform:").append(platform);
        // A weixin account with no WeChat app installed cannot log in here, so the screen is left
        // at once.
        if (platform.equals("weixin") && !LoginChecker.isWeixinInstalled()) {
            setupFacebookButton();
        } else {
            String name = AppUtils.getPreference("reload_user_name");
            String avatar = AppUtils.getPreference("reload_user_avatar");
            if (!TextUtils.isEmpty(avatar)) {
                avatarView.setUri(Uri.parse(avatar));
            }

            String buttonText = "";
            if (!TextUtils.isEmpty(name)) {
                nameView.setText(name);
            }
            // For example, platform tencent gives the QQ text and the qq id. An unmatched platform
            // leaves the text empty and the id at -1, so a tap on the button leaves the screen.
            switch (platform) {
                case "mobile":
                    buttonText = getString(R.string.string_login_with_mobile);
                    this.platformButtonId = R.id.mobile;
                    break;
                case "weixin":
                    buttonText = getString(R.string.string_login_with_wechat);
                    this.platformButtonId = R.id.wechat;
                    break;
                case "tencent":
                    buttonText = getString(R.string.string_login_with_qq);
                    this.platformButtonId = R.id.qq;
                    break;
                case "sina":
                    buttonText = getString(R.string.string_login_with_sina_weibo);
                    this.platformButtonId = R.id.weibo;
                    break;
                case "facebook":
                    buttonText = getString(R.string.string_login_with_facebook);
                    this.platformButtonId = R.id.fb;
                    break;

            }
            actionButton.setText(buttonText);
        }
    }

    @Override
    public void onBackPressed() {
        setupFacebookButton();
    }

    public void setupFacebookButton() {
        Router.handleUrl(Router.getCurrent(), new ContextRouteHandler(this));
        finish();
    }
}
