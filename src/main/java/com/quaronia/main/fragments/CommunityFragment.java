/*
 * Hosts the community home screen: a ViewPager of channel pages with a matching tab strip, plus
 * search and publish buttons. initViews registers for EventBus events and builds the channel list
 * from two fixed channels and any stored channel JSON. It then creates the pager and finally the
 * tabs, which read that list by index. Selecting the follow channel is gated on login and snaps
 * back to the last accepted page on failure. Publishing passes through a login check that reads
 * the method's CheckLogin annotation before doPublish runs. The same channel list drives reload,
 * the follow tip badge and the search hint.
 */
package com.quaronia.main.fragments;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ConvertUtils;
import com.bluelinelabs.logansquare.LoganSquare;
import com.google.android.material.tabs.TabLayout;
import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.common.views.horizontal.OnFeedCommentListener;
import com.quaronia.main.R;
import com.quaronia.main.data.adapters.HomePageAdapter;
import com.quaronia.main.discovery.data.DiscoverChannelData;
import com.quaronia.main.helpers.events.ExposeEvent;
import com.quaronia.main.helpers.events.BackEvent;
import com.quaronia.main.helpers.utils.UserLimitHelper;
import com.quaronia.main.helpers.utils.MainActivityLogHelper;
import com.quaronia.main.live.utils.LiveHelper;
import com.quaronia.main.login.visitor.AspectJCheckIsLogin;
import com.quaronia.main.login.visitor.CheckLogin;
import com.quaronia.main.login.visitor.VisitorUtils;
import com.quaronia.main.newsearch.DiscoverSearchActivity_;
import com.quaronia.main.privacy.utils.PrivacyUtils;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.HomeTabItemView;
import com.quaronia.main.views.HomeTabItemView_;
import com.quaronia.main.views.NoNetworkTipView;
import com.quaronia.main.views.ScrollableTabLayout;
import com.quaronia.ui.ScrollableViewPager;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.storage.LocalDataPrvdr;
import com.quaronia.utils.storage.SharedPrefHelper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import login.LoginChecker;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

@EFragment(R.layout.fragment_community)
public class CommunityFragment extends BaseFragment implements Reloadable, FragmentStateListener {

    public static final String TAG = "CommunityFragment";

    public static final String CHANNEL_FOLLOW = "follow";
    public static final String CHANNEL_MARKET = "market";
    public static final String CHANNEL_DISCOVER = "discover";
    public static final String CHANNEL_HOT = "hot";
    @ViewById(R.id.root_view)
    RelativeLayout rootView;
    @ViewById(R.id.tab_layout)
    protected ScrollableTabLayout tabLayout;
    @ViewById(R.id.iv_search)
    protected ImageView searchButton;
    @ViewById(R.id.iv_publish_btn)
    protected ImageView publishButton;
    @ViewById(R.id.view_pager)
    protected ScrollableViewPager viewPager;

    private HomePageAdapter pageAdapter;

    private NoNetworkTipView noNetworkTipView;

    /**
     * Handed to the page adapter in setupViewPager, so it only reaches the pages if set before the
     * views are initialised.
     */
    private OnFeedCommentListener feedCommentListener;

    // follow|市场|discover|热门
    private final String followLabel = "关注";

    private final String discoverLabel ="发现";

    /**
     * Ordered channels; the code treats position i here as page i and tab i. Rebuilt by
     * loadChannels.
     */
    private final List<DiscoverChannelData.DiscoverChannel> channels = new ArrayList<>();

    /**
     * The last page that onPageSelected accepted. It is used to jump back when the login check on
     * the follow page fails.
     */
    private int currentPage = 0;

    /**
     * Clears scene tracking and pushes this fragment's page id, so the scene record starts from
     * this page.
     */
    private void resetScenePage() {
        SceneModuleConfig.clear();
        SceneModuleConfig.pushPage(this.getPageId());
    }

    /**
     * Linear search by type returning the first match or -1; for channels market, follow,
     * discover, follow gives 1. TextUtils.equals also matches two nulls.
     */
    private int indexOfChannel(String channelType) {
        for (int i = 0; i < channels.size(); i++) {
            if (TextUtils.equals(channels.get(i).type, channelType)) {
                return i;
            }
        }
        return -1;
    }

    private View createTabView(int index) {
        // 16dp side padding for up to three tabs and 10dp from four on. For example, follow and
        // discover plus one stored tab keep 16dp, while two stored tabs drop it to 10dp.
        int paddingLeft = ConvertUtils.dp2px(16);
        if (channels.size() > 3) {
            paddingLeft = ConvertUtils.dp2px(10);
        }
        HomeTabItemView tabItemView = HomeTabItemView_.create(getContext());
        tabItemView.setTitle(channels.get(index).text, paddingLeft);
        tabItemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return tabItemView;
    }

    /**
     * Builds the list as stored channel entries first, then follow and discover, then stored tabs
     * entries. For example, stored channel [market] and tabs [hot] give [market, follow, discover,
     * hot]. Without stored JSON, or if parsing throws, follow and discover remain because they are
     * added before the parse.
     */
    private void loadChannels() {
        try {
            // Cleared first so calling this again does not duplicate channels.
            channels.clear();
            DiscoverChannelData.DiscoverChannel followChannel = new DiscoverChannelData.DiscoverChannel();
            followChannel.type = CommunityFragment.CHANNEL_FOLLOW;
            followChannel.text = followLabel;
            channels.add(followChannel);

            DiscoverChannelData.DiscoverChannel recommendChannel = new DiscoverChannelData.DiscoverChannel();
            recommendChannel.type = CommunityFragment.CHANNEL_DISCOVER;
            recommendChannel.text = discoverLabel;
            channels.add(recommendChannel);

            String json = LocalDataPrvdr.get("KEY_HOME_CHANNEL");
            if (!TextUtils.isEmpty(json)) {
                DiscoverChannelData discoverChannelData = LoganSquare.parse(json, DiscoverChannelData.class);
                List<DiscoverChannelData.DiscoverChannel> channels1 = discoverChannelData.channel;
                if (channels1 != null && !channels1.isEmpty()) {
                    channels.addAll(0, discoverChannelData.channel);
                }

                List<DiscoverChannelData.DiscoverChannel> tabs = discoverChannelData.tabs;
                if (tabs != null && !tabs.isEmpty()) {
                    channels.addAll(discoverChannelData.tabs);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupTabs() {
        // Tabs are created from the pager's adapter, so this must follow setupViewPager. The loop
        // below then reads channels by tab index, so the tab count must not exceed the channel
        // count.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the already-selected tab reloads its page.
                CommunityFragment.this.reload();
            }
        });
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                View view = createTabView(i);
                tab.setCustomView(view);
            }
        }

        // The stored value is a channel type looked up with indexOfChannel, not a position.
        String defaultIndex = LocalDataPrvdr.get("KEY_HOME_DEFAULT_INDEX", "");
        // 如果是market 强制设置为市场
        if (TextUtils.equals(channels.get(0).type, CommunityFragment.CHANNEL_MARKET)) {
            defaultIndex = CommunityFragment.CHANNEL_MARKET;
        }
        // 默认走首页
        int index = indexOfChannel(defaultIndex);
        // Unknown types fall back to the first page: a type no channel has gives -1, which becomes
        // 0.
        if (index < 0) {
            index = 0;
        }
        viewPager.setCurrentItem(index);
        // Removed after use so a stored default applies to one setup only.
        LocalDataPrvdr.remove("KEY_HOME_DEFAULT_INDEX");
    }

    private void setupViewPager() {
        pageAdapter = new HomePageAdapter(getChildFragmentManager());
        pageAdapter.setOnFeedCommentListener(this.feedCommentListener);
        viewPager.setAdapter(pageAdapter);
        // A limit equal to the channel count keeps every page alive while switching.
        viewPager.setOffscreenPageLimit(channels.size());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The login gate applies to the follow channel, wherever it sits in the list.
                if (position == indexOfChannel(CHANNEL_FOLLOW)) {
                    // 跳转到关注在，判断是否需要登录
                    if (!VisitorUtils.checkAndToLogin()) {
                        // Neither check updates currentPage, so after 500 ms the pager jumps back,
                        // without animation, to the last accepted page. For example, moving from
                        // discover at 2 to follow at 1 while logged out returns to 2. That jump
                        // fires onPageSelected again, which accepts the old page.
                        viewPager.postDelayed(this::restoreCurrentPage, 500);
                        return;
                    }

                    // A second gate on LoginChecker, applied the same way when the VisitorUtils
                    // check lets the page through.
                    if (!LoginChecker.isLogin()) {
                        viewPager.postDelayed(this::restoreCurrentPage, 500);
                        return;
                    }
                }
                // Only pages that passed the gate become the jump-back target.
                currentPage = position;
            }

            private void restoreCurrentPage() {
                try {
                    // Exceptions from the jump are logged rather than thrown from the posted
                    // callback.
                    viewPager.setCurrentItem(currentPage, false);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        pageAdapter.setChannels(channels);
    }

    @Override
    public void onDestroy() {
        // Unregistered only if registered, matching the guarded register in initViews.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(ExposeEvent exposeEvent) {
        // The sticky event is removed as soon as it is handled, so it switches the page only once.
        EventBus.getDefault().removeStickyEvent(exposeEvent);
        int followIndex = indexOfChannel(CHANNEL_FOLLOW);
        if (viewPager != null && followIndex >= 0) {
            // Switching to follow goes through onPageSelected, so the login gate still applies.
            viewPager.setCurrentItem(followIndex);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Scene tracking is reset only when becoming visible; BackEvent is posted on every hide
        // and show.
        if (!hidden) {
            resetScenePage();
        }
        EventBus.getDefault().post(new BackEvent());
    }

    @AfterViews
    protected void initViews() {
        // initViews runs each time the view is bound, so registration is guarded against happening
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Top padding equals the status bar height so the content sits below it.
        rootView.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, ScreenUtils.dp2px(4));
        this.searchButton.setOnClickListener(this::onSearchClick);
        this.publishButton.setOnClickListener(this::onPublishClick);

        // Order matters: the pager needs the channel list, and the tabs need the pager's adapter.
        loadChannels();

        setupViewPager();

        setupTabs();
    }

    @Override
    public void reload() {
        // No-op before the adapter exists or when there is no context.
        if (getContext() == null || pageAdapter == null) {
            return;
        }

        // The selected tab position must be a valid adapter page; only added fragments that
        // implement Reloadable are reloaded.
        if (tabLayout != null && tabLayout.getSelectedTabPosition() >= 0 && tabLayout.getSelectedTabPosition() < pageAdapter.getCount()) {
            int currentItem = tabLayout.getSelectedTabPosition();
            Fragment currentFragment = pageAdapter.getFragment(currentItem);
            if (currentFragment != null && currentFragment.isAdded()) {
                if (currentFragment instanceof Reloadable) {
                    ((Reloadable) pageAdapter.getFragment(currentItem)).reload();
                }
            }
        }
    }

    public void setFollowTipCount(int tipCount) {
        // No-op until tabs exist or when there is no follow channel; the badge is set on the
        // HomeTabItemView that createTabView made.
        if (tabLayout != null && tabLayout.getTabCount() > 0) {
            int followIndex = indexOfChannel(CHANNEL_FOLLOW);
            if (followIndex < 0) {
                return;
            }
            TabLayout.Tab tab = tabLayout.getTabAt(followIndex);
            if (tab == null) {
                return;
            }
            if (tab.getCustomView() instanceof HomeTabItemView) {
                ((HomeTabItemView) tab.getCustomView()).setTipCount(tipCount);
            }
        }
    }

    protected void showNoNetworkTip() {
        // Created and added at the top of rootView once; later calls only refresh the text and
        // show it.
        if (noNetworkTipView == null) {
            noNetworkTipView = new NoNetworkTipView(getContext(), null);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            rootView.addView(noNetworkTipView, lp);
        }
        noNetworkTipView.updateText();
        noNetworkTipView.setVisibility(View.VISIBLE);
    }

    @UiThread
    protected void hideNoNetworkTip() {
        if (noNetworkTipView != null) {
            noNetworkTipView.setVisibility(View.GONE);
        }
    }

    /* -------------- onClickPublish ------------*/
    private static JoinPoint.StaticPart pointcutStaticPart;

    static {
        // Builds the static join-point part once, when the class loads, so it exists before any
        // publish click.
        initJoinPoints();
    }

    /**
     * Publish click entry: instead of running a body, it wraps itself in a join point and hands it
     * to checkLoginAround, which decides whether doPublish runs.
     */
    @CheckLogin(desc = "CommunityFragment.onClickPublish")
    private void onClickPublish() {
        JoinPoint joinPoint = Factory.makeJP(pointcutStaticPart, this, this);
        checkLoginAround(this, joinPoint, AspectJCheckIsLogin.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Describes onClickPublish (name, declaring class and void return) for the join point;
     * checkLoginAround later reads the method from this signature to find its CheckLogin
     * annotation.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("CommunityFragment.java",
                CommunityFragment.class);
        pointcutStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "onClickPublish", "com.quaronia.main.fragments.CommunityFragment",
                        "", "", "", "void"), 106);
    }

    /**
     * Called only after checkLoginAround saw a login, yet it stops early if a privacy dialog was
     * shown or LoginChecker reports no login. Otherwise it logs the taps, then shows the limit
     * dialog for limited users or routes to the publish URI. The enterMode preference is written
     * in both of those cases.
     */
    private static final void doPublish(CommunityFragment communityFragment, JoinPoint joinPoint) {
        if (PrivacyUtils.showPublishInfoDialogIfNeeded()) {
            return;
        }

        if (!LoginChecker.isLogin()) {
            return;
        }

        LiveHelper.logEnterTapped(communityFragment.getContext(), "home_enter");
        MainActivityLogHelper.logVipButtonTapped(communityFragment.contextRef.get(), "icon_camera");
        if (UserLimitHelper.isUserLimited()) {
            UserLimitHelper.showUserLimitDialog(communityFragment.contextRef.get());
        } else {
            Router.handleUrlWithContext(Router.publishMainTabUri(), communityFragment.contextRef.get());
        }
        SharedPrefHelper.getInstance().putString("enterMode", "shortPress");
    }

    private static final Object checkLoginAround(CommunityFragment communityFragment, JoinPoint jointPoint, AspectJCheckIsLogin aspectJCheckIsLogin, ProceedingJoinPoint waveProceedingJoinPoint) {
        // Login state is read once; the annotation check below may send the user to log in, but
        // whether doPublish runs depends only on this value.
        boolean result = VisitorUtils.isLogin();
        Log.i("AspectJCheckIsLogin", "---- checkLogin waveJoinPoint start ---");
        try {
            MethodSignature methodSignature = (MethodSignature) waveProceedingJoinPoint.getSignature();
            Class clazz = methodSignature.getDeclaringType();
            Method method = methodSignature.getMethod();
            Log.i("AspectJCheckIsLogin", "method=" + method);
            CheckLogin checkLogin = method.getAnnotation(CheckLogin.class);
            // A missing annotation or a reflection failure skips the login prompt; either way the
            // decision below still uses result.
            if (checkLogin != null) {
                Log.i("AspectJCheckIsLogin", "className:" + (clazz != null ? clazz.getName() : "") + ",CheckLogin(" + checkLogin.desc() + ", " + checkLogin.needToLogin() + ") ");
                if (!result && checkLogin.needToLogin()) {
                    VisitorUtils.toLogin();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (result) {
            try {
                doPublish(communityFragment, waveProceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        Log.i("AspectJCheckIsLogin", "---- checkLogin waveJoinPoint end ---");

        // Returns null because onClickPublish is void.
        return null;
    }
    /* -------------- onClickPublish complete -------*/

    private void openSearch() {
        // activityRef comes from BaseFragment; with no activity there is no search.
        Activity activity = this.activityRef.get();
        if (activity == null) {
            return;
        }
        String text = "";
        boolean allowSearch = false;
        try {
            // The hint and allowSearch come from the current page's channel. If that lookup
            // throws, for example because the current item is past the channel list, search still
            // opens with an empty hint and allowSearch false.
            DiscoverChannelData.DiscoverChannel channel = channels.get(viewPager.getCurrentItem());
            // A channel without hotSearch uses the default hint string.
            if (TextUtils.isEmpty(channel.hotSearch)) {
                text = this.getString(R.string.discover_search_hint_text);
            } else {
                text = channel.hotSearch;
            }
            allowSearch = channel.allowSearch;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        activity.startActivity(DiscoverSearchActivity_.intent(activity).setDefaultHint(text).setHintSearchable(allowSearch).get());
    }

    private void onSearchClick(View view) {
        openSearch();
    }

    @Override
    public void onShow() {
        // Showing the fragment hides the no-network tip; onHide below shows it.
        hideNoNetworkTip();
    }

    @Override
    public void onHide() {
        showNoNetworkTip();
    }

    @Override
    public void onDataReady() {

    }

    @Override
    public boolean isBusy() {
        return false;
    }

    private void onPublishClick(View view) {
        onClickPublish();
    }

    public void setOnFeedCommentListener(final OnFeedCommentListener feedCommentListener) {
        this.feedCommentListener = feedCommentListener;
    }
}
