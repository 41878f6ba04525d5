/*
 * Landing screen that offers social and mobile sign-up. setupLoginButtons inflates one of three
 * stubs, depending on simpleLayout and WeChat availability. It records which options the secondary
 * popup should offer and creates the SnsHelper that onResume starts and onPause stops. onClick
 * dispatches on the clicked view's id. Weibo and WeChat start login, the mobile button opens
 * registration and finishes, and the other-options view builds a bottom popup whose buttons are
 * bound back to this activity through bindPopupOptions. A static weak reference exposes the newest
 * instance.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.data.enumerable.ShareRequest;
import com.quaronia.main.R;
import com.quaronia.main.views.FacebookLoginButton;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONObject;

import unnamed.Analytics;
import unnamed.AppUtils;
import login.LoginChecker;
import com.quaronia.ui.popupview.PopupDismissListener;
import com.quaronia.ui.popups.PopupManager;
import unnamed.PopupOptionsListener;
import com.quaronia.common.share.enumerable.ShareChannelType;
import unnamed.SnsHelper;
import unnamed.SnsHelperCallback;

/**
 * 登陆/注册界面
 */
public class LoginOrRegisterActivity extends BaseLoginActivity implements
        PopupOptionsListener {
    public int registerState;

    /**
     * These three flags decide which rows the popup shows. setupLoginButtons sets them, and the
     * other-options click reads them when building the popup.
     */
    private boolean showMobileOption;

    private boolean showWeiboOption;

    private boolean showWechatOption;

    /**
     * Stays null until setupLoginButtons runs, which is why onResume and onPause check it first.
     */
    private SnsHelper snsHelper;

    protected RelativeLayout rootLayout;

    protected ImageView logoView;

    /**
     * Held weakly so the static field does not keep a destroyed activity reachable. onCreate
     * points it at each new instance.
     */
    public static WeakReference<Activity> activityRef;

    public static int resetRegisterState(LoginOrRegisterActivity _this,
                                         int newState) {
        return _this.registerState = 0;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // PopupManager is resumed every time the screen returns to the foreground.
        PopupManager.getInstance().resume();
        if (snsHelper != null) {
            snsHelper.start(this, false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start. Over 2000 ms the logo's alpha reaches 1 in the first of three even
        // segments and then holds. Its scale goes from 0.3 to 1.05, dips to 0.9 and settles at 1.
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(logoView, "alpha", 0.f, 1.f, 1.f, 1.f),
                ObjectAnimator.ofFloat(logoView, "scaleX", 0.3f, 1.05f, 0.9f, 1f),
                ObjectAnimator.ofFloat(logoView, "scaleY", 0.3f, 1.05f, 0.9f, 1f));
        set.setDuration(2000).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityRef = new WeakReference<Activity>(this);
        // The base class flag is false here, while LoginActivity sets it true.
        bindMode = false;
    }

    /**
     * Call at most once, after the layout holding the three stubs is set. An inflated stub leaves
     * the view hierarchy, so a second call would find null stubs.
     */
    protected final void setupLoginButtons() {

        ViewStub vsFull = (ViewStub) findViewById(R.id.vs_full);
        ViewStub vsSingle1 = (ViewStub) findViewById(R.id.vs_single1);
        ViewStub vsSimple = (ViewStub) findViewById(R.id.vs_simple);
        // Full layout: the WeChat stub is used when WeChat is available, and the popup then offers
        // mobile. Otherwise the single stub with a direct mobile button is used, and the popup
        // hides mobile. In both cases the popup offers Weibo but not WeChat.
        if (!simpleLayout) {
            showWechatOption = false;
            showWeiboOption = true;
            if (LoginChecker.isWechatAvailable()) {
                vsFull.inflate();
                showMobileOption = true;
                findViewById(R.id.wechat_button_2).setOnClickListener(this);
                findViewById(R.id.id_login_or_register_activity).setOnClickListener(this);
            } else {
                vsSingle1.inflate();
                showMobileOption = false;
                findViewById(R.id.mobile_button).setOnClickListener(this);
                findViewById(R.id.id_login_or_register_activity).setOnClickListener(this);
            }

        } else {
            // Simple layout: the popup offers mobile and Weibo, and WeChat only when it is
            // available. The Facebook button requests the three read permissions listed.
            vsSimple.inflate();
            showMobileOption = true;
            showWechatOption = LoginChecker.isWechatAvailable();
            showWeiboOption = true;
            FacebookLoginButton facebookLoginView = (FacebookLoginButton) findViewById(R.id.facebook_login_view);
            facebookLoginView.setReadPermissions(Arrays.asList("public_profile", "user_friends",
                    "user_photos"));
            facebookLoginView.setOnClickListener(this);
            findViewById(R.id.id_login_or_register_activity).setOnClickListener(this);
        }
        // SnsHelper is created here, so onResume and onPause act on it only once this method has
        // run.
        snsHelper = new SnsHelper(new SnsHelperCallback(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (snsHelper != null) {
            snsHelper.stop();
        }
    }

    @Override
    public final void bindPopupOptions(View mobileView, View weiboView, View wechatView,
                                       View cancelView, PopupWindow popupWindow) {
        // Keeps the popup so dismissPopup can close it. The four option views all send their
        // clicks to onClick.
        this.popupWindow = popupWindow;
        mobileView.setOnClickListener(this);
        weiboView.setOnClickListener(this);
        wechatView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    /**
     * Reports a "reg" event whose params carry the source under "sns". Any exception while
     * building or sending it is printed and swallowed.
     */
    private void reportSnsRegister(long value, String source) {
        try {
            JSONObject params = new JSONObject();
            params.put("sns", source);
            AppUtils.reportEvent(this, 80016L, "reg", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private PopupWindow popupWindow;

    /**
     * Every handled id dismisses an open popup. Facebook only logs and reports here, while Weibo
     * and WeChat also call startLogin with the clicked view's id.
     */
    public void onClick(View v) {
        HashMap<String, String> eventProperties = new HashMap<String, String>();
        int id = v.getId();
        switch (id) {
            case R.id.facebook_login_view: // fb登陆
                dismissPopup();
                eventProperties.put("platform", "FACEBOOK");
                Analytics.logEvent("NI-REGISTER_FACEBOOK-START");
                reportSnsRegister(80016L, "facebook");
                break;
            case R.id.weibo_button_2: // 微博登陆
                dismissPopup();
                eventProperties.put("platform", "WEIBO");
                Analytics.logEvent("NI-REGISTER_WEIBO-START");
                startLogin(v.getId());
                reportSnsRegister(80016L, "sina");
                break;
            case R.id.wechat_button_2: // 微信登陆
                dismissPopup();
                eventProperties.put("platform", "WECHAT");
                Analytics.logEvent("NI-REGISTER_WECHAT-START");
                startLogin(v.getId());
                reportSnsRegister(80016L, "weixin");
                break;
            // Clears the reloaded user name and avatar and stores "mobile" as the login platform,
            // then opens registration and finishes. finish only schedules the close, so the report
            // after it still runs.
            case R.id.mobile_button:// 手机注册
                eventProperties.put("platform", "MOBILE");
                Analytics.logEvent("NI-REGISTER_CELL-START");
                dismissPopup();
                AppUtils.putPreference("reload_user_name", "");
                AppUtils.putPreference("reload_user_avatar", "");
                Analytics.logEvent("START_REGISTER_CLICKED");
                reportLocation();
                AppUtils.putPreference("login_platform", "mobile");
                startActivity(RegisterActivity_.intentBuilder(this)
                        .setPlatform("mobile").get());
                finish();
                reportSnsRegister(80016L, "mobile");
                break;
            case R.id.id_login_or_register_activity: // 其他登陆方式
                dismissPopup();
                Analytics.logEvent("NI-REGISTER_OTHER-START");
                // Points the shared references on CollapsingToolbarLayout.a at this activity
                // before building. Below, Q's referent receives the option bindings and P's
                // referent supplies the context for the icons.
                CollapsingToolbarLayout.a.Q = new WeakReference<>(this);
                try {
                    boolean showMobile = showMobileOption;
                    boolean showWeibo = showWeiboOption;
                    boolean showWechat = showWechatOption;

                    CollapsingToolbarLayout.a.P = new WeakReference<>(this);
                    new StringBuilder("isPopupWindowShow is: ").append(CollapsingToolbarLayout.a.O);
                    // The popup is built only while O is false, and O is set true immediately.
                    // Repeated taps therefore do nothing until O is cleared again.
                    if (!CollapsingToolbarLayout.a.O) {
                        CollapsingToolbarLayout.a.O = true;
                        View contentView = getLayoutInflater().inflate(
                                R.layout.login_or_register_activity_content_view, null);
                        CollapsingToolbarLayout.a.N = new PopupWindow(
                                contentView,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT, true);
                        CollapsingToolbarLayout.a.N
                                .setTouchable(true);
                        CollapsingToolbarLayout.a.N
                                .setOutsideTouchable(true);
                        // A background drawable, even one wrapping a null bitmap, is set together
                        // with outside touch so that taps outside the popup can dismiss it.
                        CollapsingToolbarLayout.a.N
                                .setBackgroundDrawable(new BitmapDrawable(
                                        getResources(), (Bitmap) null));

                        CollapsingToolbarLayout.a.N.getContentView()
                                .setFocusableInTouchMode(true);
                        CollapsingToolbarLayout.a.N.getContentView()
                                .setFocusable(true);
                        CollapsingToolbarLayout.a.N
                                .setOnDismissListener(new PopupDismissListener(
                                        this));
                        LinearLayout mobileButton = (LinearLayout) contentView
                                .findViewById(R.id.mobile_button);
                        LinearLayout weiboButton = (LinearLayout) contentView
                                .findViewById(R.id.weibo_button_2);
                        LinearLayout wechatButton = (LinearLayout) contentView
                                .findViewById(R.id.wechat_button_2);

                        ImageView weiboImageView = (ImageView) contentView
                                .findViewById(R.id.down_alt_button);
                        ImageView wechatImageView = (ImageView) contentView
                                .findViewById(R.id.wechat_image_view);
                        // Each icon is tinted with its own parsed color. The context for both
                        // icons comes from P's referent.
                        int iconColor = Color.parseColor("#E02020");
                        Drawable weiboDrawable = ShareRequest
                                .getPlatformIcon(
                                        CollapsingToolbarLayout.a.P.get(),
                                        ShareChannelType.WEIBO,
                                        iconColor);
                        weiboImageView.setImageDrawable(weiboDrawable);

                        iconColor = Color.parseColor("#71c448");
                        Drawable wechatDrawable = ShareRequest
                                .getPlatformIcon(
                                        CollapsingToolbarLayout.a.P.get()
                                        , ShareChannelType.WECHAT_CONTACTS,
                                        iconColor);
                        wechatImageView.setImageDrawable(wechatDrawable);
                        TextView cancelText = (TextView) contentView
                                .findViewById(R.id.up_button);

                        // Rows are only ever made visible here. A row whose flag is false keeps
                        // whatever visibility the inflated layout gives it.
                        if (showMobile) {
                            mobileButton.setVisibility(View.VISIBLE);
                        }
                        if (showWeibo) {
                            weiboButton.setVisibility(View.VISIBLE);
                        }
                        if (showWechat) {
                            wechatButton.setVisibility(View.VISIBLE);
                        }

                        // Q's referent was set to this activity above, so the option views and the
                        // popup end up in this instance's bindPopupOptions and popupWindow.
                        CollapsingToolbarLayout.a.Q.get().bindPopupOptions(
                                mobileButton, weiboButton, wechatButton,
                                cancelText, CollapsingToolbarLayout.a.N);
                        CollapsingToolbarLayout.a.N
                                .setAnimationStyle(R.style.trend_goods_pic_show_fragment_v2_animation_style);

                        try {
                            // Shown at the bottom centre of item_container. Exceptions from
                            // showing are printed, and the code still reaches onPopupShown.
                            CollapsingToolbarLayout.a.N.showAtLocation(findViewById(R.id.item_container),
                                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                                    0, 0);
                            CollapsingToolbarLayout.a.N.showAsDropDown(contentView);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        AppUtils.onPopupShown(this);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                break;
            case R.id.up_button:
                dismissPopup();
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing when no popup was bound or it is no longer showing. Any exception from dismiss
     * is ignored.
     */
    private void dismissPopup() {
        try {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 64206 reaches the base class whatever the result. Other codes reach it only with
        // RESULT_OK.
        if (requestCode == 64206) {
            super.onActivityResult(requestCode, resultCode, data);
        } else if (resultCode == RESULT_OK) {
            new StringBuilder("requestCode is: ").append(requestCode);
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
