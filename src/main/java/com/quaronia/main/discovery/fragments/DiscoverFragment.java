/*
 * Builds the discover screen in code: a coordinator layout with a collapsible tab strip over a
 * ViewPager whose pages come from the channel list in ChannelRepository. onCreateView builds the
 * views, then initViews loads the channels, attaches the adapter, creates styled tabs and restores
 * the saved channel, in that order. Visibility changes from tab switches, hide/show and
 * pause/resume are forwarded to the current page fragment. That page also receives reloads and
 * ZanShowDetailEvent updates from EventBus. A no-network tip is laid over the screen when onHide
 * is called and hidden again on onShow.
 */
package com.quaronia.main.discovery.fragments;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.common.events.ZanShowDetailEvent;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.discovery.adapter.DiscoverAdapter;
import com.quaronia.main.discovery.data.DiscoverChannelData.DiscoverChannel;
import com.quaronia.main.discovery.views.DiscoverCoordinateLayout;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.fragments.MainFragment;
import com.quaronia.main.fragments.Reloadable;
import com.quaronia.main.fragments.FragmentStateListener;
import com.quaronia.main.views.NoNetworkTipView;
import com.quaronia.main.views.ScrollableTabLayout;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.storage.LocalDataPrvdr;

import io.reactivex.Flowable;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import channel.ChannelRepository;

public final class DiscoverFragment extends BaseFragment implements Reloadable, FragmentStateListener {
    public static final String TAG = "DiscoverFragment";
    /**
     * Static, so it outlives this instance; it is set on each tab selection and stays null until
     * the first one.
     */
    public static DiscoverChannel selectedChannel;

    private RelativeLayout rootLayout;
    private DiscoverCoordinateLayout coordinateLayout;
    private AppBarLayout appBarLayout;
    private ScrollableTabLayout tabLayout;
    private ViewPager viewPager;
    private NoNetworkTipView noNetworkTipView;

    private DiscoverAdapter adapter;
    /**
     * Loaded by loadChannels; tab positions and pager page indexes both index into it.
     */
    private List<DiscoverChannel> channels;
    /**
     * Last value passed to onHiddenChanged; onResume reads it to decide page tracking and the
     * visibility it reports.
     */
    private boolean hidden;
    private String layoutDirection;
    /**
     * These three values are computed in setupTabs and read by createTabView, so setupTabs must
     * set them before any tab view is created.
     */
    private int firstPadding;
    private int tabPadding;
    private boolean tabsOverflow;

    /**
     * Keeps tab text style and page visibility in step with the selection: the newly selected page
     * is told it became visible and the previous one that it is hidden. Only DiscoverItemFragment
     * and DiscoverRecommendFragment pages are notified.
     */
    private final TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Tab positions match channel indexes because the tabs are built from the same adapter
            // that setChannels filled.
            selectedChannel = channels.get(tab.getPosition());
            updateTabColor(tab, true);

            Fragment fragment = adapter.getFragment(tab.getPosition());
            if (fragment instanceof DiscoverItemFragment) {
                ((DiscoverItemFragment) fragment).onVisibilityChanged(true);
            } else if (fragment instanceof DiscoverRecommendFragment) {
                ((DiscoverRecommendFragment) fragment).onVisibilityChanged(true);
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            updateTabColor(tab, false);

            Fragment fragment = adapter.getFragment(tab.getPosition());
            if (fragment instanceof DiscoverItemFragment) {
                ((DiscoverItemFragment) fragment).onVisibilityChanged(false);
            } else if (fragment instanceof DiscoverRecommendFragment) {
                ((DiscoverRecommendFragment) fragment).onVisibilityChanged(false);
            }
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * Clears SceneModuleConfig before pushing this page's id, so the id is pushed onto fresh state
     * each time the fragment reports itself visible.
     */
    private void initSceneConfig() {
        SceneModuleConfig.clear();
        SceneModuleConfig.pushPage(this.getPageId());
    }

    /**
     * With no channels it returns before the adapter exists, leaving the pager empty and
     * getCurrentFragment returning null. Tab 0 is selected before the saved channel is applied, so
     * with no saved type the first channel stays current. Any exception is printed and the screen
     * is left as far as it got.
     */
    private void initViews() {
        try {
            loadChannels();
            if (channels == null || channels.size() == 0) return;

            // The adapter must be set before setupTabs, because setupWithViewPager builds one tab
            // per adapter page.
            setupAdapter();
            setupTabs();
            tabLayout.getTabAt(0).select();
            selectSavedChannel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the hierarchy: root RelativeLayout, coordinator, app bar holding the 32dp tab strip,
     * and the pager. ScrollingViewBehavior places the pager below the app bar and lets its
     * scrolling collapse the bar.
     */
    private void buildLayout(Context context) {
        rootLayout = new RelativeLayout(context);
        rootLayout.setId(R.id.main_view);

        coordinateLayout = new DiscoverCoordinateLayout(context);
        RelativeLayout.LayoutParams contentLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rootLayout.addView(coordinateLayout, contentLayoutParams);

        appBarLayout = new AppBarLayout(context);
        appBarLayout.setBackgroundResource(R.color.white);
        appBarLayout.setOrientation(LinearLayout.VERTICAL);
        // With elevation 0, the app bar has zero elevation in every state.
        applyElevation(appBarLayout, 0);
        coordinateLayout.addView(appBarLayout, new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT));

        // The inflated layout's root must be a ScrollableTabLayout or this cast throws.
        tabLayout = (ScrollableTabLayout) View.inflate(getContext(), R.layout.view_discover_tab_layout, null);
        AppBarLayout.LayoutParams tabLayoutParam = new AppBarLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(32));
        tabLayoutParam.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED);
        appBarLayout.addView(tabLayout, tabLayoutParam);

        viewPager = new ViewPager(context);
        viewPager.setId(R.id.view_pager);
        CoordinatorLayout.LayoutParams viewPagerLayoutParam = new CoordinatorLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        viewPagerLayoutParam.setBehavior(new AppBarLayout.ScrollingViewBehavior());
        coordinateLayout.addView(viewPager, viewPagerLayoutParam);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A fresh layout is built on each call, so the view fields point at the hierarchy most
        // recently returned.
        buildLayout(getContext());

        initViews();
        return rootLayout;
    }

    /**
     * Styles a tab label the same way updateTabColor does: selected tabs use the main color and
     * fake bold. With fewer than five tabs, each gets 16dp on both sides. Otherwise only left
     * padding is set: firstPadding for the first tab, or for every tab when they overflow, and
     * tabPadding for the rest.
     */
    private TextView createTabView(int position, boolean isSelected, int tabCount) {
        TextView tab = new NiceEmojiTextView(getContext());
        tab.setTextColor(ContextCompat.getColor(getContext(), isSelected ? R.color.main_color : R.color.secondary_color_01));
        tab.setTextSize(14);
        tab.getPaint().setFakeBoldText(isSelected);
        tab.setText(channels.get(position).text);
        tab.setMaxLines(1);
        tab.setGravity(Gravity.CENTER);
        tab.setIncludeFontPadding(false);
        tab.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (tabCount < 5) {
            tab.setPadding(ScreenUtils.dp2px(16), 0, ScreenUtils.dp2px(16), 0);
        } else if (tabsOverflow || position == 0) {
            tab.setPadding(firstPadding, 0, 0, 0);
        } else {
            tab.setPadding(tabPadding, 0, 0, 0);
        }
        return tab;
    }

    @UiThread
    private void hideNoNetworkTip() {
        if (noNetworkTipView != null && noNetworkTipView.getVisibility() == View.VISIBLE) {
            noNetworkTipView.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the tab alignment and the channel list from ChannelRepository. When the current user's
     * isXinjiangUser flag is set, the first channel whose type is "live" is removed from that
     * list; any later live channels stay.
     */
    private void loadChannels() {
        layoutDirection = ChannelRepository.getInstance().getTabAlignment();
        channels = ChannelRepository.getInstance().getChannels();

        if (Me.getCurrentUser().isXinjiangUser && channels != null && !channels.isEmpty()) {
            DiscoverChannel discoverChannel = Flowable.fromIterable(channels)
                    .filter(DiscoverFragment::isLiveChannel)
                    .blockingFirst(null);
            if (discoverChannel != null) {
                channels.remove(discoverChannel);
            }
        }
    }

    /**
     * Declared to throw Exception so it fits RxJava's Predicate as a method reference; it treats a
     * null channel as not live.
     */
    private static boolean isLiveChannel(DiscoverChannel channel) throws Exception {
        return channel != null && TextUtils.equals(channel.type, "live");
    }

    /**
     * Moves the pager to the first channel whose type equals the stored KEY_DISCOVER_DEFAULT_TYPE
     * value; nothing changes when the value is missing or no channel matches.
     */
    private void selectSavedChannel() {
        if (viewPager == null || tabLayout == null) return;

        String type = LocalDataPrvdr.get("KEY_DISCOVER_DEFAULT_TYPE", "");
        if (TextUtils.isEmpty(type) || channels == null || channels.isEmpty()) return;

        for (int i = 0; i < channels.size(); i++) {
            DiscoverChannel channel = channels.get(i);
            if (channel != null && type.equals(channel.type)) {
                viewPager.setCurrentItem(i);
                break;
            }
        }
    }

    /**
     * Measures a fixed two-character label at 14sp bold as the nominal tab width. Tabs overflow
     * when count × (width + firstPadding) + firstPadding exceeds the screen width. Example: on a
     * 1080px screen with tabWidth 84 and firstPadding 60, six tabs need 6 × 144 + 60 = 924, so
     * they fit, and tabPadding becomes (1080 − 120 − 84) / 5 − 84 = 175 − 84 = 91.
     */
    private void setupTabs() {
        int screenWidth = ScreenUtils.getScreenWidthPx();
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(ScreenUtils.sp2px(14));
        textPaint.setFakeBoldText(true);
        int tabWidth = (int) textPaint.measureText("推荐");
        firstPadding = ScreenUtils.dp2px(20);
        tabsOverflow = channels.size() * (tabWidth + firstPadding) + firstPadding > screenWidth;
        int paddingCount = channels.size() - 1;
        int totalPading = screenWidth - (firstPadding * 2) - tabWidth;
        tabPadding = paddingCount > 0 ? totalPading / paddingCount - tabWidth : 0;
        tabLayout.setScrollable(tabsOverflow);
        // Clearing first keeps a repeated setup from stacking this listener a second time.
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        tabLayout.setupWithViewPager(viewPager);

        // Custom views are applied only after setupWithViewPager, since that call recreates the
        // tabs from the adapter.
        int tabCount = tabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null) continue;

            tab.setCustomView(createTabView(i, i == 0, tabCount));
            // Each tab view wraps its content, so tabs take their text's width and the padding
            // from createTabView spaces them.
            tab.view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // The tab strip is the TabLayout's first child. Fewer than five tabs are centered; with
        // more, they start at the left only when the alignment is "left".
        LinearLayout tabsParent = (LinearLayout) tabLayout.getChildAt(0);
        if (tabCount < 5) {
            tabsParent.setGravity(Gravity.CENTER);
        } else if (TextUtils.equals("left", layoutDirection)) {
            tabsParent.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        } else {
            tabsParent.setGravity(Gravity.CENTER);
        }
    }

    private void setupAdapter() {
        // Built on the child fragment manager, so the page fragments belong to this fragment.
        adapter = new DiscoverAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(0);
        adapter.setChannels(channels);
    }

    /**
     * Tells only the current page about the change; other pages are updated by the tab listener
     * when the selection moves. Becoming visible also resets the scene config first.
     */
    private void dispatchVisibility(boolean isVisible) {
        try {
            if (isVisible) {
                initSceneConfig();
            }

            Fragment fragment = getCurrentFragment();
            if (fragment instanceof DiscoverItemFragment) {
                ((DiscoverItemFragment) fragment).onVisibilityChanged(isVisible);
            } else if (fragment instanceof DiscoverRecommendFragment) {
                ((DiscoverRecommendFragment) fragment).onVisibilityChanged(isVisible);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Installs a StateListAnimator in which the first matching state wins. Enabled and collapsed
     * gives 0, enabled otherwise gives tabElevation, and any other state snaps to 0 with no
     * animation. The animation length comes from the app_bar_elevation_anim_duration integer
     * resource.
     */
    public static void applyElevation(View tabLayout, float tabElevation) {
        long duration = tabLayout.getResources().getInteger(R.integer.app_bar_elevation_anim_duration);
        final StateListAnimator stateListAnimator = new StateListAnimator();
        stateListAnimator.addState(new int[]{android.R.attr.enabled, R.attr.state_collapsible,
                R.attr.state_collapsed}, ObjectAnimator.ofFloat(tabLayout, "elevation", 0f).setDuration(duration));
        stateListAnimator.addState(new int[]{android.R.attr.enabled},
                ObjectAnimator.ofFloat(tabLayout, "elevation", tabElevation).setDuration(duration));
        stateListAnimator.addState(new int[]{}, ObjectAnimator.ofFloat(tabLayout, "elevation", 0f)
                .setDuration(0));
        tabLayout.setStateListAnimator(stateListAnimator);
    }

    /**
     * 展示无网络连接的下的提示语
     */
    private void showNoNetworkTip() {
        try {
            // The tip view is created and added to rootLayout on first use and reused afterwards.
            // Because it is added after the coordinator, it is drawn above the content.
            if (noNetworkTipView == null) {
                noNetworkTipView = new NoNetworkTipView(getContext(), null);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                noNetworkTipView.setLayoutParams(layoutParams);
                rootLayout.addView(noNetworkTipView);
            }

            if (noNetworkTipView != null) {
                noNetworkTipView.updateText();
                noNetworkTipView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void updateTabColor(TabLayout.Tab tab, boolean isSelected) {
        // Returns early when the fragment has no context or the tab has no TextView custom view.
        if (getContext() == null || tab == null || tab.getCustomView() == null || !(tab.getCustomView() instanceof TextView))
            return;

        TextView tabTextView = (TextView) tab.getCustomView();
        tabTextView.setTextColor(getContext().getResources().getColor(isSelected ? R.color.main_color : R.color.secondary_color_01));
        tabTextView.getPaint().setFakeBoldText(isSelected);
    }

    /**
     * Returns null before the views and adapter exist, and on any exception from the adapter
     * lookup, so callers only need an instanceof check.
     */
    public Fragment getCurrentFragment() {
        try {
            return viewPager == null || adapter == null ? null :
                    adapter.getFragment(viewPager.getCurrentItem());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onDataReady() {

    }

    @Override
    public boolean isBusy() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered checks keep EventBus from rejecting a second registration, and from
        // unregistering an object it does not hold.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Passes the event's showid and newZanStatus to the current page through updateZanState, but
     * only when that page is a DiscoverItemFragment.
     */
    @Subscribe
    public void onEvent(ZanShowDetailEvent event) {
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof DiscoverItemFragment) {
            ((DiscoverItemFragment) fragment).updateZanState(event.showid, event.newZanStatus);
        }
    }

    /**
     * Records the hidden state for onResume, marks this page as current or previous by TAG, and
     * tells the current page whether it became visible or hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (hidden) {
            setPreviousPageAndFlag(TAG, false);
        } else {
            setCurrentPageAndFlag(TAG, false);
        }
        dispatchVisibility(!hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing reports the current page as hidden, whatever the hidden flag holds.
        dispatchVisibility(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page show is tracked only when MainFragment.currentTabIndex is 1 and this fragment is not
        // hidden. The visibility dispatch below runs either way.
        if (!hidden && MainFragment.currentTabIndex == 1) {
            trackPageShow();
        }
        dispatchVisibility(!hidden);
    }

    /**
     * Reload is delegated to the current page; other page types and a null page do nothing.
     */
    @Override
    public void reload() {
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof DiscoverItemFragment) {
            ((DiscoverItemFragment) fragment).reload();
        } else if (fragment instanceof DiscoverRecommendFragment) {
            ((DiscoverRecommendFragment) fragment).reload();
        }
    }

    /**
     * Called through FragmentStateListener; this removes the no-network tip if it is showing.
     */
    @Override
    public void onShow() {
        hideNoNetworkTip();
    }

    /**
     * Called through FragmentStateListener; this creates the no-network tip if needed, refreshes
     * its text and shows it.
     */
    @Override
    public void onHide() {
        showNoNetworkTip();
    }
}
