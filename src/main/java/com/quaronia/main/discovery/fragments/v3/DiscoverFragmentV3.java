/*
 * Shows live-discovery channels as a tab header over a view pager of DiscoverLiveDetailFragment
 * pages. initViews takes its channel list from the first available source: a sticky hot-live event
 * caught before the views existed, the singleChannel argument, or cached channel JSON parsed on a
 * background thread and posted back to the UI thread. buildChannelTabs creates the pages and links
 * the tabs and the pager in both directions. currentPage is shared by the pager listener, tab
 * clicks and reload. EventBus registration spans onCreate to onDestroy, and scroll events show or
 * hide the tab header.
 */
package com.quaronia.main.discovery.fragments.v3;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.DiscoverTabHeaderView;
import com.quaronia.main.discovery.views.InnerScrollableViewPager;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.fragments.MainFragmentFragment;
import com.quaronia.main.fragments.ReloadableFragment;
import com.quaronia.main.live.discover.LiveDiscoverChannelItem;
import com.quaronia.main.live.discover.LiveDiscoverChannelPojo;
import com.quaronia.main.live.event.DiscoverHotLiveDetail;
import com.quaronia.main.live.event.DiscoverHotLiveDetailEvent;
import com.quaronia.main.live.fragments.DiscoverLiveDetailFragment;
import com.quaronia.main.live.fragments.DiscoverLiveDetailFragment_;
import com.quaronia.main.views.NoNetworkTipView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AnimationHelper;
import com.quaronia.main.helpers.db.CommonConfigStore;
import unnamed.ErrorLogger;
import org.greenrobot.eventbus.EventBus;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import unnamed.LiveEvent;
import unnamed.RxBus;
import unnamed.ThreadUtils;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

@EFragment
public class DiscoverFragmentV3 extends BaseFragment
        implements MainFragmentFragment, ReloadableFragment {
    @ViewById
    protected DiscoverTabHeaderView tabHeader;
    @ViewById
    protected InnerScrollableViewPager viewPager;
    @ViewById
    protected NoNetworkTipView noNetworkTip;
    @FragmentArg
    public LiveDiscoverChannelItem singleChannel;

    /**
     * Channel list currently shown, replaced by whichever source initViews uses.
     */
    protected List<LiveDiscoverChannelItem> channels;

    @FragmentArg
    protected String pageId;

    @FragmentArg
    protected String title;
    @FragmentArg
    protected String pageType;
    private static String logTag = DiscoverFragmentV3.class.getSimpleName();
    private List<DiscoverLiveDetailFragment> fragments;
    private DetailPagerAdapter pagerAdapter;
    private DiscoverHotLiveDetail hotLiveDetail;
    /**
     * Empty string means no page-start call is waiting for a matching page end.
     */
    private String pendingTag = "";
    private Disposable liveEventDisposable;
    private int currentPage;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registers before super.onCreate because EventBus delivers sticky events on registration,
        // so hotLiveDetail is already set when initViews runs later. The check avoids registering
        // the same instance twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflateLayout(R.layout.fragment_discover_live_v3, inflater, container, savedInstanceState);
    }

    @AfterViews
    protected void initViews() {
        //预加载第一个
        if (hotLiveDetail != null && hotLiveDetail.channelItems != null && hotLiveDetail.channelItems.size() != 0) {
            // Hot-detail path: the first page gets the detail directly so it does not fetch it
            // again.
            this.channels = hotLiveDetail.channelItems;
            showChannels(channels);
            fragments.get(0).setHotLiveDetail(hotLiveDetail);
        } else if (singleChannel != null) {
            // A single channel is wrapped in a one-item list; buildChannelTabs then hides the tabs
            // for it.
            this.channels = new ArrayList<>();
            this.channels.add(singleChannel);
            showChannels(channels);
        } else {
            // 从缓存的配置里载入频道
            ThreadUtils.runInBackground(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The cached JSON is parsed twice, once into the pojo and once raw to copy
                        // each "channel" entry's "param" string onto the pojo item at the same
                        // index. A mismatch between the two or a missing key throws, gets logged
                        // below and leaves the pager empty.
                        final String oldJson = CommonConfigStore.getValue("live_discover_channel");
                        final LiveDiscoverChannelPojo pojo = LoganSquare.parse(oldJson, LiveDiscoverChannelPojo.class);
                        if (pojo == null || pojo.channels == null) {
                            return;
                        }
                        JSONObject json = new JSONObject(oldJson);
                        JSONArray json_channel = json.getJSONArray("channel");
                        for (int i = 0; i < json_channel.length(); i++) {
                            JSONObject object = json_channel.getJSONObject(i);
                            pojo.channels.get(i).paramSerializable = object.getString("param");
                        }

                        // Views may only be touched on the UI thread, so the result is posted
                        // there.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                channels = pojo.channels;
                                showChannels(channels);
                            }
                        });
                    } catch (Exception ex) {
                        ErrorLogger.log(ex);
                    }
                }
            });
        }
        // Disposes any earlier subscription so repeated initViews calls do not stack
        // subscriptions.
        if (liveEventDisposable != null) {
            liveEventDisposable.dispose();
        }
        liveEventDisposable = RxBus.observe().subscribe(new Consumer<LiveEvent>() {
            @Override
            public void accept(LiveEvent liveEvent) throws Exception {

            }
        });
    }

    @Subscribe(sticky = true)
    public void onEvent(DiscoverHotLiveDetailEvent event) {
        // Removing the sticky event means it is consumed once and not replayed to a later
        // instance.
        EventBus.getDefault().removeStickyEvent(event);
        if (event != null) {
            this.hotLiveDetail = event.detail;
        }
    }


    @Subscribe(sticky = true)
    public void onEvent(RVScrollEvent event) {
        // Idle while hidden shows the header, and dragging while visible hides it. Other states,
        // such as settling, leave it as it is.
        if (event.scrollState == RecyclerView.SCROLL_STATE_IDLE
                && tabHeader.getVisibility() == View.GONE) {
            showTitleBarAnimation();
        } else if (event.scrollState == RecyclerView.SCROLL_STATE_DRAGGING
                && tabHeader.getVisibility() == View.VISIBLE) {
            hideTitleBarAnimation();
        }
    }

    private void showChannels(List<LiveDiscoverChannelItem> channels) {
        // Catching here keeps a bad channel list from crashing the screen; the failure is only
        // logged.
        try {
            buildChannelTabs(channels);
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
    }


    private void buildChannelTabs(List<LiveDiscoverChannelItem> channels) {
        // On an empty list it returns early, keeping any earlier pages and adapter.
        if (channels == null || channels.size() == 0) {
            return;
        }
        // Tab labels, kept in the same order as the pages so a tab index equals a pager index.
        List<String> channelIds = new ArrayList<>();
        fragments = new ArrayList<>();
        String source;
        // For example, pageType "feed" gives source "feed_to_hot"; null, empty or any other value
        // gives "discover".
        if (!TextUtils.isEmpty(pageType) && pageType.equals("feed")) {
            source = "feed_to_hot";
        } else {
            source = "discover";
        }
        //预取第一个
        if (singleChannel != null) {
            // In single-channel mode channelIds stays empty, so setTabs below receives no labels.
            tabHeader.hideTabs();

            fragments.add(DiscoverLiveDetailFragment_.builder()
                    .setDiscoverChannel(singleChannel)
                    .source(source)
                    .showTitle(false)
                    .preload(true)
                    .build());
        } else {
            tabHeader.showTabs();
            int size = channels.size();

            // At most two pages are built. With channels A, B and C, only A and B get pages and
            // tabs, and only A preloads.
            if (size >= 1) {
                channelIds.add(channels.get(0).text);
                fragments.add(DiscoverLiveDetailFragment_.builder()
                        .setDiscoverChannel(channels.get(0))
                        .source(source)
                        .showTitle(false)
                        .preload(true)
                        .build());
            }

            if (size >= 2) {
                channelIds.add(channels.get(1).text);
                fragments.add(DiscoverLiveDetailFragment_.builder()
                        .setDiscoverChannel(channels.get(1))
                        .source(source)
                        .showTitle(false)
                        .build());
            }
        }

        // Child fragment manager, so the pages belong to this fragment's lifecycle.
        pagerAdapter = new DetailPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // A new listener is added on each build; onDestroy clears all of them.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                // Keeps currentPage in step with swipes so reload targets the visible page.
                currentPage = i;
                tabHeader.selectTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

        });

        tabHeader.setTabs(channelIds, tabClickListener);
        // Starts on the first page each time the tabs are rebuilt.
        viewPager.setCurrentItem(0);
    }

    private DiscoverTabHeaderView.TabSelectionListener tabClickListener = new DiscoverTabHeaderView.TabSelectionListener() {
        @Override
        public void onTabSelected(int index) {
            // Tapping a tab scrolls that page to the top before switching, and the size check
            // guards the index.
            if (fragments != null && fragments.size() > index) {
                fragments.get(index).scrollToTop();
            }

            currentPage = index;
            viewPager.setCurrentItem(index);
        }
    };

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs the onPageStart from onFragmentRestart with one onPageEnd, then clears the tag so
        // another pause does not end it again.
        if (!TextUtils.isEmpty(pendingTag)) {
            onPageEnd(pendingTag, false);
            pendingTag = "";
        }
    }

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy so page listeners added in buildChannelTabs are dropped.
        viewPager.clearOnPageChangeListeners();
        if (liveEventDisposable != null) {
            liveEventDisposable.dispose();
            liveEventDisposable = null;
        }
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onShowNoNetworkTips() {
        showNoNetworkView();
    }

    @Override
    public void onHideNoNetworkTips() {
        hideNoNetworkView();
    }

    @Override
    public void onFragmentRestart() {
        // Records the tag so onPause can close this page session.
        pendingTag = "DiscoverFragmentV3";
        onPageStart(pendingTag, false);
    }

    @Override
    public boolean onHandleBackPressed() {
        return false;
    }

    protected void showNoNetworkView() {
        // Resets the tip only when it becomes visible, not while it is already shown.
        if (noNetworkTip.getVisibility() != View.VISIBLE) {
            noNetworkTip.reset();
            noNetworkTip.setVisibility(View.VISIBLE);
        }
    }

    protected void hideNoNetworkView() {
        if (noNetworkTip.getVisibility() == View.VISIBLE) {
            noNetworkTip.setVisibility(View.GONE);
        }
    }

    public void showTitleBarAnimation() {
        // Shows and hides use the same animation values, so both move the header by the same
        // amount.
        AnimationHelper.showWithAnimation(contextRef.get(), tabHeader, 50.5F, 300);
    }

    /**
     * 隐藏顶部topTab
     */
    public void hideTitleBarAnimation() {
        AnimationHelper.hideWithAnimation(contextRef.get(), tabHeader, 50.5F, 300);
    }

    static class DetailPagerAdapter extends FragmentPagerAdapter {
        /**
         * Holds the list it was given, so page order matches the tab order built with it.
         */
        private List<DiscoverLiveDetailFragment> fragments;

        public DetailPagerAdapter(FragmentManager fm, List<DiscoverLiveDetailFragment> fragmentList) {
            super(fm);
            this.fragments = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Page title is the channel text, the same value used for the tab labels.
            return fragments.get(position).discoverChannel.text;
        }
    }

    @Override
    public void reload() {
        // Before the tabs are built fragments is null and nothing reloads; otherwise only the
        // current page reloads.
        if (fragments != null && currentPage < fragments.size()) {
            fragments.get(currentPage).reload();
        }
    }

}
