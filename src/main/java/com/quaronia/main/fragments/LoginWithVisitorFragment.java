/*
 * Visitor login screen showing a language-dependent logo, an auto-scrolling image pager with a
 * circle indicator, and a Facebook login button. It also handles taps from the register popup
 * views passed in through bindPopupViews. Each handled tap dismisses the popup, starts a
 * platform-specific path and logs analytics: most paths delegate to
 * LoginWithVisitorActivity.onClick, while mobile launches RegisterActivity_ and finishes the host.
 * Every tap then reports the time since the last onResume. The fragment registers with the default
 * EventBus in onCreateView and unregisters in onDestroy. Sticky NotificationCenter events can
 * start the register flow or click the Facebook button.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.quaronia.common.events.NotificationCenter;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.activities.LoginWithVisitorActivity;
import com.quaronia.main.activities.RegisterActivity_;
import com.quaronia.ui.viewpagerindicator.CirclePageIndicator;
import com.quaronia.main.views.FacebookLoginButton;
import com.quaronia.common.views.autoscrollviewpager.AutoScrollViewPager;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ActionEventTracker;
import unnamed.ApiRequest;
import unnamed.Analytics;
import unnamed.AppUtils;
import com.quaronia.main.fragments.BaseFragment;
import unnamed.ImagePagerAdapter;
import unnamed.PopupClickListener;
import unnamed.PopupViewsCallback;
import flow.RegisterFlow;
import unnamed.VisitorPageChangeListener;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginWithVisitorFragment extends BaseFragment implements View.OnClickListener, PopupViewsCallback {
    private static final String TAG = LoginWithVisitorFragment.class.getSimpleName();
    public AutoScrollViewPager viewPager;
    private View rootView;
    private ImageView languageImage;
    private CirclePageIndicator indicator;
    private FacebookLoginButton facebookButton;
    private PopupWindow popupWindow;
    /**
     * Wall-clock millis captured on each onResume; onClick subtracts it to get Time Spent, and it
     * is 0 before the first resume.
     */
    private long openTime;

    /**
     * Static accessor for the private button, which is null before onCreateView.
     */
    public static FacebookLoginButton getFacebookButton(LoginWithVisitorFragment fragment) {
        return fragment.facebookButton;
    }

    // Handles register popup requests posted on the event bus.
    @Subscribe(sticky = true)
    public void onEvent(NotificationCenter notificationCenter) {
        // Maps the event's string type to 0 or 1. Any other type keeps -1, reaches the default
        // case and leaves the sticky event in place.
        int type = -1;
        switch (notificationCenter.getType()) {
            case "type_show_register_popup_window":
                type = 0;
                break;
            case "type_show_facebook_register_popup_window":
                type = 1;
                break;
        }
        switch (type) {
            case 0:
                // Closes any visible popup, then removes the sticky event so subscribers
                // registering later do not receive it again.
                dismissPopupWindow();
                EventBus.getDefault().removeStickyEvent(notificationCenter);
                Analytics.track("NI-REGISTER_OTHER-START");
                // RegisterFlow is attached to this fragment and reset before start. Any exception
                // from start is caught and printed, so the event handler returns normally.
                RegisterFlow.attach(this);
                RegisterFlow.reset();
                getActivity();
                AppUtils.logEvent(80043L, "reg", null, true);
                try {
                    RegisterFlow.start(getActivity(), true, true, NiceApplication.isOverseas(), false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                // initViews made this fragment the button's click listener, so this click runs
                // onClick's facebook_login_view branch; the sticky event is removed only
                // afterwards.
                this.facebookButton.performClick();
                EventBus.getDefault().removeStickyEvent(notificationCenter);
                break;
            default:
        }
    }

    /**
     * Dismisses only when a popup has been bound and is showing. Any exception is swallowed, so
     * every click branch can call this first.
     */
    private void dismissPopupWindow() {
        try {
            if (this.popupWindow != null && this.popupWindow.isShowing()) {
                this.popupWindow.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sends a Login_Tapped event carrying the given Version and Function_Tapped plus a fixed From
     * of Register.
     */
    private void trackRegisterTap(String version, String functionTapped) {
        Map<String, String> properties = new HashMap();
        properties.put("Version", version);
        properties.put("Function_Tapped", functionTapped);
        properties.put("From", "Register");
        ActionEventTracker.track(getActivity(), "Login_Tapped", properties);
    }

    /**
     * Logs a reg activity event whose JSON body holds only the sns name, for example
     * {"sns":"weixin"}. Failures are printed and otherwise ignored.
     */
    private void trackRegister(long event, String sns) {
        try {
            JSONObject jn = new JSONObject();
            jn.put("sns", sns);
            AppUtils.logActivityEvent(getActivity(), event, "reg", jn);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        if (this.viewPager != null) {
            this.viewPager.startAutoScroll();
        }
        // Resets the clock on every return to the foreground, so Time Spent measures only the
        // current visible stretch.
        this.openTime = Calendar.getInstance().getTimeInMillis();
        super.onResume();
    }

    @Override
    public void onPause() {
        if (this.viewPager != null) {
            this.viewPager.stopAutoScroll();
        }
        super.onPause();
    }

    // Sets up the language image, Facebook button and the auto-scrolling intro pager.
    void initViews() {
        int i = R.drawable.login_with_visitor_fragment;
        this.rootView.findViewById(R.id.id_login_with_visitor_fragment);
        ImageView imageView = this.languageImage;
        if (!AppUtils.getLanguage().equals("en")) {
            i = R.drawable.login_with_visitor_fragment_2;
        }
        imageView.setImageResource(i);
        // Read permissions are set before this fragment becomes the click listener, which routes
        // taps to onClick's facebook_login_view branch.
        this.facebookButton.setReadPermissions(Arrays.asList(new String[]{"public_profile", "user_friends", "user_photos"}));
        this.facebookButton.setOnClickListener(this);
        ImagePagerAdapter adapter = new ImagePagerAdapter(getActivity(), null);
        adapter.infiniteLoop = true;
        this.viewPager.setAdapter(adapter);
        // Later calls override earlier ones. The pager ends with a 3000 ms interval, border
        // animation on and item 0 current before auto-scroll starts again.
        this.viewPager.setInterval(2000);
        this.viewPager.startAutoScroll();
        this.indicator.setViewPager(this.viewPager);
        // The page-change listener receives this fragment, whose viewPager field is public.
        this.indicator.setOnPageChangeListener(new VisitorPageChangeListener(this));
        this.viewPager.setInterval(3000);
        this.viewPager.setDirection(1);
        this.viewPager.setCycle(true);
        this.viewPager.setSlideBorderMode(2);
        this.viewPager.setBorderAnimation(false);
        this.viewPager.setAutoScrollDurationFactor(3.0d);
        this.viewPager.setBorderAnimation(true);
        this.viewPager.setCurrentItem(0);
        this.viewPager.startAutoScroll();
    }

    public static LoginWithVisitorFragment newInstance(Bundle args) {
        LoginWithVisitorFragment fragment = new LoginWithVisitorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.login_with_visitor_fragment_root_view, container, false);
        this.languageImage = (ImageView) this.rootView.findViewById(R.id.logo_view);
        this.viewPager = (AutoScrollViewPager) this.rootView.findViewById(R.id.view_pager);
        this.indicator = (CirclePageIndicator) this.rootView.findViewById(R.id.tab_indicator);
        this.facebookButton = (FacebookLoginButton) this.rootView.findViewById(R.id.facebook_login_view);
        initViews();
        // onCreateView can run again on the same instance before onDestroy unregisters it.
        // EventBus rejects a second registration of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return this.rootView;
    }

    @Override
    public void onClick(View view) {
        // Taps after detaching are ignored, since every branch uses getActivity().
        if (getActivity() != null) {
            new StringBuilder("onClick:").append(view.getId());
            Map<String, String> paramMap = new HashMap();
            // keyDict collects the properties sent through AppUtils.trackEvent at the end of this
            // method.
            Map<String, String> keyDict = new HashMap();
            // facebook_login_view is facebookButton; the other ids come from the popup views bound
            // in bindPopupViews.
            switch (view.getId()) {
                // The Facebook, Weibo and WeChat branches pass the view to the host activity's
                // onClick, so the host must be LoginWithVisitorActivity. Only Weibo, WeChat and
                // Mobile also send Login_Tapped.
                case R.id.facebook_login_view:
                    dismissPopupWindow();
                    paramMap.put("platform", "FACEBOOK");
                    Analytics.track("NI-REGISTER_FACEBOOK-START");
                    ((LoginWithVisitorActivity) getActivity()).onClick(view);
                    trackRegister(80016, "facebook");
                    keyDict.put("Registration Platform", "facebook");
                    keyDict.put("Registration Cancel", "Not Cancelled");
                    break;
                case R.id.weibo_button_2:
                    dismissPopupWindow();
                    paramMap.put("platform", "WEIBO");
                    Analytics.track("NI-REGISTER_WEIBO-START");
                    ((LoginWithVisitorActivity) getActivity()).onClick(view);
                    trackRegister(80016, "sina");
                    keyDict.put("Registration Platform", "sina");
                    keyDict.put("Registration Cancel", "Not Cancelled");
                    // Version is read from the key_account_register_config setting and falls back
                    // to V1 when absent.
                    trackRegisterTap(AppUtils.getConfig("key_account_register_config", "V1"), "Weibo");
                    break;
                case R.id.wechat_button_2:
                    dismissPopupWindow();
                    paramMap.put("platform", "WECHAT");
                    Analytics.track("NI-REGISTER_WECHAT-START");
                    ((LoginWithVisitorActivity) getActivity()).onClick(view);
                    trackRegister(80016, "weixin");
                    keyDict.put("Registration Platform", "weixin");
                    keyDict.put("Registration Cancel", "Not Cancelled");
                    trackRegisterTap(AppUtils.getConfig("key_account_register_config", "V1"), "Weixin");
                    break;
                // Mobile registration clears the stored user name and avatar, uploads the saved
                // latitude and longitude, and records mobile as login_platform. It then opens
                // RegisterActivity_ and finishes the host.
                case R.id.mobile_button:
                    paramMap.put("platform", "MOBILE");
                    Analytics.track("NI-REGISTER_CELL-START");
                    dismissPopupWindow();
                    AppUtils.putPreference("reload_user_name", "");
                    AppUtils.putPreference("reload_user_avatar", "");
                    Analytics.track("START_REGISTER_CLICKED");
                    new ApiRequest().uploadLocation(AppUtils.getPreference("latitude"), AppUtils.getPreference("longitude"));
                    AppUtils.putPreference("login_platform", "mobile");
                    startActivity(RegisterActivity_.intentBuilder(this).platform("mobile").build());
                    // The tracking calls below still run in this same call after finish is
                    // requested.
                    getActivity().finish();
                    trackRegister(80016, "mobile");
                    keyDict.put("Registration Platform", "mobile");
                    keyDict.put("Registration Cancel", "Not Cancelled");
                    trackRegisterTap(AppUtils.getConfig("key_account_register_config", "V1"), "Mobile");
                    break;
                // up_button counts as a cancelled registration and records no platform.
                case R.id.up_button:
                    dismissPopupWindow();
                    keyDict.put("Registration Cancel", "Cancelled");
                    break;
                default:
            }
            // Runs for every tap, matched or not. For example, resuming at 10000 ms and tapping at
            // 13500 ms reports Time Spent 3500.
            long howMuch = Calendar.getInstance().getTimeInMillis() - this.openTime;
            keyDict.put("Time Spent", String.valueOf(howMuch));
            AppUtils.trackEvent(keyDict);
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Unregisters only when registered and prints any exception, so super.onDestroy always
            // runs.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public final void bindPopupViews(View view1, View view2, View view3, View view4, View view5, PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
        view1.setOnClickListener(this);
        view2.setOnClickListener(this);
        view3.setOnClickListener(this);
        view4.setOnClickListener(new PopupClickListener(this));
        view5.setOnClickListener(this);
    }
}
