/*
 * Inflates a login layout, stores its views in fields and wires them up in initViews. The wiring
 * covers a logo chosen by the app language, a looping auto-scrolling image pager bound to a circle
 * indicator, and two click targets that forward to the host LoginWithVisitorActivity. onCreateView
 * fills the fields before calling initViews, which dereferences each of them. Auto-scroll stops in
 * onPause and restarts in onResume. trackPageView stores this class's simple name as the previous
 * page before the base tracking runs.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.analytics.activities.AbsActivity;
import com.quaronia.main.R;
import com.quaronia.main.login.activities.LoginWithVisitorActivity;
import com.quaronia.ui.viewpagerindicator.CirclePageIndicator;
import com.quaronia.common.views.autoscrollviewpager.AutoScrollViewPager;

import unnamed.AppUtils;
import com.quaronia.main.fragments.BaseFragment;
import unnamed.ImagePagerAdapter;
import login.LoginChecker;
import unnamed.LoginPageChangeListener;

public class LoginFragmentV4 extends BaseFragment implements View.OnClickListener {
    private static final String TAG = LoginFragmentV4.class.getSimpleName();
    /**
     * Public, and null until onCreateView runs, which is why onResume checks it before restarting
     * auto-scroll.
     */
    public AutoScrollViewPager viewPager;
    private View rootView;
    private Button wechatButton;
    private ImageView languageImage;
    private CirclePageIndicator indicator;
    private TextView registerText;

    @Override
    public void onClick(View view) {
        // Ids match the views found in onCreateView: bottom_overlay is registerText and
        // wechat_button_2 is wechatButton. Any other id does nothing.
        switch (view.getId()) {
            // The host must be a LoginWithVisitorActivity, because any other host makes this cast
            // throw ClassCastException.
            case R.id.bottom_overlay:
                ((LoginWithVisitorActivity) getActivity()).onRegisterClick();
                break;
            case R.id.wechat_button_2:
                // The wechat action runs only when LoginChecker.canLogin allows it; otherwise the
                // tap is ignored.
                if (LoginChecker.canLogin(getActivity())) {
                    ((LoginWithVisitorActivity) getActivity()).onWechatClick();
                }
                break;
            default:
        }
    }

    // Sets up the language image, click listeners and the auto-scrolling intro pager.
    void initViews() {
        int i;
        ImageView imageView = this.languageImage;
        // Only an exact "en" picks the first drawable, and every other language value picks the
        // second.
        if (AppUtils.getLanguage().equals("en")) {
            i = R.drawable.login_with_visitor_fragment;
        } else {
            i = R.drawable.login_with_visitor_fragment_2;
        }
        imageView.setImageResource(i);
        this.registerText.setOnClickListener(this);
        this.wechatButton.setOnClickListener(this);
        // infiniteLoop is set on the adapter before it is attached to the pager.
        ImagePagerAdapter adapter = new ImagePagerAdapter(getActivity(), null);
        adapter.infiniteLoop = true;
        this.viewPager.setAdapter(adapter);
        this.viewPager.setInterval(2000);
        this.viewPager.startAutoScroll();
        // The indicator is bound after the adapter is set, and its page-change listener receives
        // this fragment.
        this.indicator.setViewPager(this.viewPager);
        this.indicator.setOnPageChangeListener(new LoginPageChangeListener(this));
        // Later calls override earlier ones. The interval ends at 3000 ms, border animation ends
        // enabled, and scrolling restarts from item 0.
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

    public static LoginFragmentV4 newInstance(Bundle args) {
        LoginFragmentV4 fragment = new LoginFragmentV4();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPause() {
        // Unlike onResume, this has no null check, so it relies on onCreateView having set
        // viewPager.
        this.viewPager.stopAutoScroll();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.viewPager != null) {
            this.viewPager.startAutoScroll();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are looked up before initViews because it dereferences each of these fields.
        this.rootView = inflater.inflate(R.layout.fill_verify_code_fragment_root_view, container, false);
        this.languageImage = (ImageView) this.rootView.findViewById(R.id.logo_view);
        this.viewPager = (AutoScrollViewPager) this.rootView.findViewById(R.id.view_pager);
        this.indicator = (CirclePageIndicator) this.rootView.findViewById(R.id.tab_indicator);
        this.wechatButton = (Button) this.rootView.findViewById(R.id.wechat_button_2);
        this.registerText = (TextView) this.rootView.findViewById(R.id.bottom_overlay);
        initViews();
        return this.rootView;
    }

    @Override
    public final void trackPageView() {
        ((AbsActivity) getActivity()).setPreviousPage(TAG, false);
        super.trackPageView();
    }
}
