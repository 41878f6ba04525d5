/*
 * Login and register chooser. onStart animates the logo, and initViews inflates one of three login
 * stubs based on useFacebookLogin and whether WeChat is installed. The same choice sets the flags
 * for which rows appear in the "other" popup. onClick handles each button: SNS buttons close the
 * popup, log and start a social login, while "other" builds the popup once and keeps it in
 * PreferenceUtils.LoginPopupState static fields, binding its rows back here through
 * bindPopupViews. The mobile row clears the reload preferences, uploads location, opens
 * RegisterActivity_ and finishes. snsLoginHelper is attached in onResume and detached in onPause,
 * and onActivityResult offers results to callbackManager first.
 */
package com.quaronia.main.login.activities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.main.R;
import com.quaronia.main.register.activities.RegisterActivity_;
import com.quaronia.main.views.FacebookLoginButton;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import unnamed.AppUtils;
import unnamed.EventTracker;
import unnamed.FacebookCallbackManager;
import unnamed.FacebookLoginHelper;
import unnamed.FeatureFlags;
import unnamed.LoginSessionManager;
import com.quaronia.ui.popupview.PopupDismissListener;
import unnamed.PreferenceUtils;
import unnamed.RegisterErrorAction;
import unnamed.RegisterSuccessAction;
import com.quaronia.common.share.enumerable.ShareChannelType;
import unnamed.SnsLoginCallback;
import unnamed.SnsLoginHelper;

@EActivity
public class LoginOrRegisterActivity extends BaseLoginActivity implements FacebookCallbackManager {
    @ViewById
    protected RelativeLayout contentLayout;
    @ViewById
    protected ImageView logoImage;
    public int tapCount;
    /**
     * A static field set in onCreate; the weak reference keeps it from holding the activity alive.
     */
    public static WeakReference<Activity> activityRef;
    /**
     * The three show flags are set in initViews and later decide which rows the "other" popup
     * makes visible.
     */
    private boolean showMobileButton;
    private boolean showWeiboButton;
    private boolean showWechatButton;
    private PopupWindow popupWindow;
    private SnsLoginHelper snsLoginHelper;

    /**
     * Ignores count, sets tapCount to 0 and always returns 0.
     */
    public static int resetTapCount(LoginOrRegisterActivity activity, int count) {
        activity.tapCount = 0;
        return 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        LoginSessionManager manager = LoginSessionManager.getInstance();
        manager.refresh();
        if (this.snsLoginHelper != null) {
            // The helper is created in initViews, and the null check skips it until then.
            this.snsLoginHelper.attach(this, false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnimatorSet animatorSet = new AnimatorSet();
        // Keyframes split the 2000 ms evenly, about 667 ms each. Alpha fades in during the first
        // segment, while scale goes 0.3 to 1.05 to 0.9 to 1.0 for a small overshoot. The animation
        // replays on every onStart.
        ObjectAnimator animAlpha = ObjectAnimator.ofFloat(this.logoImage, "alpha", 0.0F, 1.0F, 1.0F, 1.0F);
        ObjectAnimator animScaleX = ObjectAnimator.ofFloat(this.logoImage, "scaleX", 0.3F, 1.05F, 0.9F, 1.0F);
        ObjectAnimator animScaleY = ObjectAnimator.ofFloat(this.logoImage, "scaleY", 0.3F, 1.05F, 0.9F, 1.0F);
        animatorSet.playTogether(animAlpha, animScaleX, animScaleY);
        animatorSet.setDuration(2000L).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityRef = new WeakReference<>(this);
        needCheckLogin = false;
    }

    @AfterViews
    protected final void initViews() {
        ViewStub weiboStub = (ViewStub) this.findViewById(R.id.weibo_login);
        ViewStub mobileFacebookStub = (ViewStub) this.findViewById(R.id.mobile_facebook_login);
        ViewStub facebookStub = (ViewStub) this.findViewById(R.id.facebook_login);
        // Without Facebook and with WeChat, the weibo stub is used and the popup offers mobile and
        // weibo. Without Facebook or WeChat, the mobile_facebook stub has its own mobile row and
        // the popup offers weibo only. With Facebook, the popup offers mobile and weibo, plus
        // WeChat when installed.
        if (!useFacebookLogin) {
            this.showWechatButton = false;
            this.showWeiboButton = true;
            if (FeatureFlags.isWechatInstalled()) {
                weiboStub.inflate();
                this.showMobileButton = true;
                this.findViewById(R.id.layout_panel_login_wechat).setOnClickListener(this);
                this.findViewById(R.id.layout_login_other).setOnClickListener(this);
            } else {
                mobileFacebookStub.inflate();
                this.showMobileButton = false;
                this.findViewById(R.id.layout_popup_login_mobile).setOnClickListener(this);
                this.findViewById(R.id.layout_login_other).setOnClickListener(this);
            }
        } else {
            facebookStub.inflate();
            this.showMobileButton = true;
            this.showWechatButton = FeatureFlags.isWechatInstalled();
            this.showWeiboButton = true;
            FacebookLoginButton fbLoginButton = (FacebookLoginButton) this.findViewById(R.id.facebook_login_btn);
            ((FacebookLoginHelper.FacebookLoginSession) null).init();
            fbLoginButton.setReadPermissions(FacebookLoginHelper.getReadPermissions());
            // Facebook button results pass through callbackManager, which onActivityResult
            // consults before anything else.
            fbLoginButton.registerCallback(this.callbackManager, this.facebookCallback);
            this.findViewById(R.id.layout_login_other).setOnClickListener(this);
        }
        // Attached in onResume and detached in onPause.
        this.snsLoginHelper = new SnsLoginHelper(new SnsLoginCallback(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.snsLoginHelper != null) {
            this.snsLoginHelper.detach();
        }
    }

    @Override
    public final void bindPopupViews(View mobile, View weibo, View wechat, View cancel, PopupWindow window) {
        this.popupWindow = window;
        mobile.setOnClickListener(this);
        weibo.setOnClickListener(this);
        wechat.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    /**
     * Logs event "80016" with the given item under "sns". Any exception is swallowed so a logging
     * failure cannot break the click.
     */
    private void logSnsEvent(long eventId, String item) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("sns", item);
            NiceLogAgent.onActionDelayEventByWorker(this, "80016", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        HashMap<String, String> data = new HashMap<>();
        switch (v.getId()) {
            case R.id.facebook_login_btn:
                this.dismissPopup();
                data.put("platform", "FACEBOOK");
                EventTracker.logEvent("NI-REGISTER_FACEBOOK-START");
                this.logSnsEvent(80016L, "facebook");
                break;
            case R.id.layout_panel_login_sina:
                this.dismissPopup();
                data.put("platform", "WEIBO");
                EventTracker.logEvent("NI-REGISTER_WEIBO-START");
                this.startSnsLogin(v.getId());
                this.logSnsEvent(80016L, "sina");
                break;
            case R.id.layout_panel_login_wechat:
                this.dismissPopup();
                data.put("platform", "WECHAT");
                EventTracker.logEvent("NI-REGISTER_WECHAT-START");
                this.startSnsLogin(v.getId());
                this.logSnsEvent(80016L, "weixin");
                break;
            case R.id.layout_login_other:
                this.dismissPopup();
                EventTracker.logEvent("NI-REGISTER_OTHER-START");
                // Both static weak references point back to this activity, so the popup code below
                // calls bindPopupViews and gets its context from here.
                PreferenceUtils.LoginPopupState.binderRef = new WeakReference<>(this);
                try {
                    boolean showMobileBtn = this.showMobileButton;
                    boolean showWeiboBtn = this.showWeiboButton;
                    boolean showWechatBtn = this.showWechatButton;
                    PreferenceUtils.LoginPopupState.contextRef = new WeakReference<>(this);
                    StringBuilder message = new StringBuilder();
                    message.append("isPopupWindowShow is: ").append(PreferenceUtils.LoginPopupState.isPopupWindowShow);
                    // While the flag is true, further "other" taps only close any popup and log;
                    // no second popup is built.
                    if (!PreferenceUtils.LoginPopupState.isPopupWindowShow) {
                        PreferenceUtils.LoginPopupState.isPopupWindowShow = true;
                        View contentView = this.getLayoutInflater().inflate(R.layout.popup_login_select, null);
                        // The last argument makes the window focusable.
                        PreferenceUtils.LoginPopupState.popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                        PreferenceUtils.LoginPopupState.popupWindow.setTouchable(true);
                        PreferenceUtils.LoginPopupState.popupWindow.setOutsideTouchable(true);
                        // A background drawable is needed for setOutsideTouchable to take effect,
                        // and the null bitmap draws nothing.
                        PreferenceUtils.LoginPopupState.popupWindow.setBackgroundDrawable(new BitmapDrawable(this.getResources(), (Bitmap) null));
                        PreferenceUtils.LoginPopupState.popupWindow.getContentView().setFocusableInTouchMode(true);
                        PreferenceUtils.LoginPopupState.popupWindow.getContentView().setFocusable(true);
                        PreferenceUtils.LoginPopupState.popupWindow.setOnDismissListener(new PopupDismissListener(this));
                        LinearLayout layoutMobile = (LinearLayout) contentView.findViewById(R.id.layout_popup_login_mobile);
                        LinearLayout layoutWeibo = (LinearLayout) contentView.findViewById(R.id.layout_panel_login_sina);
                        LinearLayout layoutWechat = (LinearLayout) contentView.findViewById(R.id.layout_panel_login_wechat);
                        ImageView imageWaiboIcon = (ImageView) contentView.findViewById(R.id.image_waiboicon);
                        Drawable drawableWeibo = ShareRequest.getPlatformIcon(PreferenceUtils.LoginPopupState.contextRef.get(), ShareChannelType.WEIBO, Color.parseColor("#E02020"));
                        imageWaiboIcon.setImageDrawable(drawableWeibo);
                        ImageView imageWechatIcon = (ImageView) contentView.findViewById(R.id.image_wechaticon_popup);
                        Drawable wechatDrawable = ShareRequest.getPlatformIcon(PreferenceUtils.LoginPopupState.contextRef.get(), ShareChannelType.WECHAT_CONTACTS, Color.parseColor("#71c448"));
                        imageWechatIcon.setImageDrawable(wechatDrawable);
                        TextView textCancel = (TextView) contentView.findViewById(R.id.txt_popup_login_cancel);
                        // Rows are only switched to visible; a false flag leaves the row as the
                        // layout defines it.
                        if (showMobileBtn) {
                            layoutMobile.setVisibility(View.VISIBLE);
                        }

                        if (showWeiboBtn) {
                            layoutWeibo.setVisibility(View.VISIBLE);
                        }

                        if (showWechatBtn) {
                            layoutWechat.setVisibility(View.VISIBLE);
                        }

                        // binderRef refers to this activity, so this sets this.popupWindow to the
                        // new window and routes the rows' clicks to onClick.
                        PreferenceUtils.LoginPopupState.binderRef.get().bindPopupViews(layoutMobile, layoutWeibo, layoutWechat, textCancel, PreferenceUtils.LoginPopupState.popupWindow);
                        PreferenceUtils.LoginPopupState.popupWindow.setAnimationStyle(R.style.style_popup_anim);
                        try {
                            // The popup is anchored at the bottom centre of panel_login. Its own
                            // try block lets onLoginPopupShown run even when showing fails.
                            PreferenceUtils.LoginPopupState.popupWindow.showAtLocation(this.findViewById(R.id.panel_login), Gravity.BOTTOM | Gravity.CENTER, 0, 0);
                            PreferenceUtils.LoginPopupState.popupWindow.showAsDropDown(contentView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        AppUtils.onLoginPopupShown(this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.layout_popup_login_mobile:
                data.put("platform", "MOBILE");
                EventTracker.logEvent("NI-REGISTER_CELL-START");
                this.dismissPopup();
                // Clearing the reload name makes LaunchActivity skip ReLoginActivity_ on later
                // launches.
                PreferenceUtils.putString("reload_user_name", "");
                PreferenceUtils.putString("reload_user_avatar", "");
                EventTracker.logEvent("START_REGISTER_CLICKED");
                String latString = PreferenceUtils.getString("latitude");
                String lonString = PreferenceUtils.getString("longitude");
                // The location upload is not awaited; its outcome goes to the two actions while
                // registration opens at once.
                AppUtils.uploadLocation(latString, lonString).subscribe(
                    new RegisterSuccessAction(this),
                    new RegisterErrorAction(this));

                PreferenceUtils.putString("login_platform", "mobile");
                this.startActivity(RegisterActivity_.intentBuilder((Context) this).platform("mobile").get());
                // finish does not end this method, so the SNS log on the next line still runs.
                this.finish();
                this.logSnsEvent(80016L, "mobile");
                break;
            case R.id.txt_popup_login_cancel:
                this.dismissPopup();
                break;
            default:
                break;
        }

    }

    /**
     * Nothing happens when no popup was bound or it is already hidden, and any exception from
     * dismissing is ignored.
     */
    private void dismissPopup() {
        try {
            if (this.popupWindow != null && this.popupWindow.isShowing()) {
                this.popupWindow.dismiss();
            }
        } catch (Exception e) {}

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When callbackManager reports it handled the result, nothing else runs. Otherwise non-OK
        // results are dropped, and only OK ones reach the parent handler.
        if (!this.callbackManager.onActivityResult(requestCode, resultCode, data)) {
            if (resultCode != Activity.RESULT_OK) {
                return;
            }

            StringBuilder sb = new StringBuilder();
            sb.append("requestCode is: ").append(requestCode);
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onStop() { super.onStop(); }
}
