/*
 * Hosts two child feed fragments in one frame, a regular feed at tab 0 and a video feed at tab 1,
 * and switches between them with hide/show transactions. The static hotVideoConfig decides whether
 * the tab header is visible and which tab opens first. It arrives either as a sticky EventBus
 * event or, when the view is created, from preferences saved for the current user id. Both
 * children share one scroll callback, which lazily builds a HotVideoHelper bound to the header and
 * the current list. Share, network-tip, restart and reload calls go to whichever child is current.
 */
package com.quaronia.main.fragments;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.feed.data.FeedHotVideoConfig;
import com.quaronia.main.feed.vertical.views.FeedNiceLogoView;
import com.quaronia.main.feed.vertical.views.FeedNiceLogoView_;
import com.quaronia.main.helpers.events.FeedShareToNicerEvent;
import com.quaronia.main.helpers.events.PhotoShareEvent;
import com.quaronia.main.helpers.events.RefreshMainBtnTabNumEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ErrorLogger;
import unnamed.FeedCommentListener;
import unnamed.HotVideoHelper;
import unnamed.FeedActionListener;
import unnamed.CrashReporter;
import unnamed.PreferenceUtils;
import androidx.fragment.app.FragmentTransaction;
import org.greenrobot.eventbus.EventBus;

/**
 * 动态页的主fragment
 * 有一个tab入口和对应的fragment
 * 现有的 ShowFeedFragmentV2 是默认的第一个fragment
 */
public class ShowFeedFragmentV3 extends BaseFragment implements MainFragmentFragment, ReloadableFragment {
    /**
     * Static, so one config is shared by every instance and outlives this fragment; getTab reads
     * it without an instance.
     */
    public static FeedHotVideoConfig hotVideoConfig;
    private View rootView;
    /**
     * Stays -1 until the first showTab; the share handlers act only on 0 or 1, so before then they
     * do nothing.
     */
    private int currentTab = -1;
    private FeedNiceLogoView logoView;
    private PullToRefreshFeedFragment currentFragment;
    private ShowFeedFragmentV2 feedV2Fragment;
    private VideoFeedFragment videoFeedFragment;
    /**
     * Created lazily by the scroll callback and set to null on every tab switch, so it is rebuilt
     * against the newly current fragment's list.
     */
    private HotVideoHelper hotVideoHelper;
    /**
     * Passed to a child only when that child is first created, so it reaches the children only if
     * set before the first showTab.
     */
    private FeedCommentListener feedCommentListener;

    /**
     * Shared by both children; forwards scroll and data-update calls to the helper only while a
     * config is present and enabled, and logs any exception instead of throwing it.
     */
    private PullToRefreshFeedFragment.OnFeedScrollCallback scrollCallback =
            new PullToRefreshFeedFragment.OnFeedScrollCallback() {
                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    try {
                        if (null != hotVideoConfig && hotVideoConfig.enabled) {
                            if (hotVideoHelper == null) {
                                // Binds to whichever fragment is current at first use; logoView
                                // and currentFragment are set once onViewCreated has run showTab.
                                hotVideoHelper = new HotVideoHelper(logoView, currentFragment.getListView());
                            }
                            hotVideoHelper.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                        }
                    } catch (Exception e) {
                        ErrorLogger.log(e);
                    }
                }

                @Override
                public void onUpdateData() {
                    try {
                        if (null != hotVideoConfig && hotVideoConfig.enabled) {
                            if (hotVideoHelper == null) {
                                hotVideoHelper = new HotVideoHelper(logoView, currentFragment.getListView());
                            }
                            hotVideoHelper.onUpdateData();
                        }
                    } catch (Exception e) {
                        ErrorLogger.log(e);
                    }
                }
            };

    public static ShowFeedFragmentV3 newInstance(
            Bundle bundle
    ) {
        ShowFeedFragmentV3 instance = new ShowFeedFragmentV3();
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * 获取当前可见
     * <p>
     * 0是feed动态；1是视频动态（优质内容区）
     */
    public static int getTab() {
        //0：feed动态；1：视频动态（优质内容区）
        return hotVideoConfig != null && hotVideoConfig.enabled && !TextUtils.isEmpty(hotVideoConfig.defaultTab)
                && !TextUtils.equals(hotVideoConfig.defaultTab, "default") ? 1 : 0;
    }

    /**
     * Registration is guarded by isRegistered so a second onCreate does not register twice. A
     * sticky FeedHotVideoConfig already posted is delivered to onEvent during register, before the
     * view exists; logoView is still null then, so the header update is skipped.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        rootView = createRootView();
        return rootView;
    }

    /**
     * Builds the layout in code: a frame with id R.id.fragment that holds the child fragments, and
     * a header with id R.id.logo_header_view pinned to the top and hidden until an enabled config
     * arrives.
     */
    private View createRootView() {
        RelativeLayout rootView = new RelativeLayout(getContext());

        FrameLayout frameLayout = new FrameLayout(getContext());
        frameLayout.setId(R.id.fragment);
        frameLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        ));
        rootView.addView(frameLayout);

        FeedNiceLogoView logoView = FeedNiceLogoView_.build(getContext(), null);
        logoView.setId(R.id.logo_header_view);
        logoView.setBackgroundColor(getResources().getColor(R.color.white));
        logoView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        ));
        ((RelativeLayout.LayoutParams) logoView.getLayoutParams()).addRule(
                RelativeLayout.ALIGN_PARENT_TOP
        );
        logoView.setVisibility(View.GONE);
        rootView.addView(logoView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            // The header was created in createRootView; looking it up by id sets the field that
            // the rest of the class relies on.
            logoView = view.findViewById(R.id.logo_header_view);
            // A header tab tap switches children, logs an analytics event only for the video tab,
            // then posts RefreshMainBtnTabNumEvent.
            logoView.setListener(new FeedActionListener() {
                @Override
                public void onTabSelected(int feedIndex) {
                    showTab(feedIndex);
                    if (feedIndex == 1) {
                        logHotVideoTapped();
                    }
                    //更新tab显示
                    EventBus.getDefault().post(new RefreshMainBtnTabNumEvent());
                }
            });

            Log.i("ShowFeedFragmentV3", "onViewCreated, " + (null == hotVideoConfig ? "null" : hotVideoConfig.enabled));
            // Falls back to the cached config only when none has arrived yet and the cache was
            // saved for the same user id; with no saved uid the default -1 matches no user whose
            // uid differs from -1.
            if (hotVideoConfig == null && Me.getCurrentUser().uid == PreferenceUtils.getLong(
                    "key_feed_hot_video_config_uid", -1L)) {
                hotVideoConfig = FeedHotVideoConfig.decode(PreferenceUtils.getString(
                        "key_feed_hot_video_config", ""));
            }

            // Also runs when the config is still null; then the header stays hidden and getTab
            // gives 0, so the regular feed is shown.
            updateHotVideoLogo(hotVideoConfig);
            showTab(getTab());
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

    }

    /**
     * Fragment被 hide 和 show 的时候会走这儿的方法
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the current child is told about the change; the hidden child is not notified.
        if (currentFragment != null) {
            currentFragment.onHiddenChanged(hidden);
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate so the destroyed fragment stops receiving
        // events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * 显示指定的tab
     */
    private void showTab(int tab) {
        // Pending transactions are flushed first so isAdded reflects earlier commits; otherwise a
        // fragment from a not-yet-run transaction would look unadded and be added again.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();

        getChildFragmentManager().executePendingTransactions();
        // Both children are hidden and the target is shown or added in the same transaction, so
        // only the target stays visible after the commit.
        hideFragments(fragmentTransaction);

        PullToRefreshFeedFragment fragment = (PullToRefreshFeedFragment) getTabFragment(tab);
        if (fragment.isAdded()) {
            fragmentTransaction.show(fragment);
        } else {
            fragmentTransaction.add(R.id.fragment, fragment);
        }

        currentTab = tab;
        this.currentFragment = fragment;
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_NONE);
        fragmentTransaction.addToBackStack((String) null);

        fragmentTransaction.commit();

        // logoView is null when this runs from the sticky event before onViewCreated.
        if (this.logoView != null) {
            this.logoView.setCurrentTab(tab);
        }
    }

    private void hideFragments(FragmentTransaction fragmentTransaction) {
        try {
            if (feedV2Fragment != null && feedV2Fragment.isAdded()) {
                fragmentTransaction.hide(feedV2Fragment);
            }

            if (videoFeedFragment != null && videoFeedFragment.isAdded()) {
                fragmentTransaction.hide(videoFeedFragment);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Creates each child once and caches it; each child gets the shared scroll callback and the
     * comment listener held at creation time. The helper is cleared for either tab so the next
     * scroll rebuilds it for the new list. Any other index is reported through CrashReporter and
     * yields null.
     */
    private Fragment getTabFragment(int tab) {
        Fragment fragment = null;

        try {
            Bundle bundle = new Bundle();

            switch (tab) {
                case 0:
                    if (feedV2Fragment == null) {
                        feedV2Fragment = ShowFeedFragmentV2.newInstance(bundle);
                        feedV2Fragment.setOnFeedScrollCallback(this.scrollCallback);
                        feedV2Fragment.setOnFeedCommentListener(this.feedCommentListener);
                    }
                    hotVideoHelper = null;
                    fragment = feedV2Fragment;
                    break;
                case 1:
                    if (videoFeedFragment == null) {
                        videoFeedFragment = VideoFeedFragment.newInstance(bundle);
                        videoFeedFragment.setOnFeedScrollCallback(this.scrollCallback);
                        videoFeedFragment.setOnFeedCommentListener(this.feedCommentListener);
                    }
                    hotVideoHelper = null;
                    fragment = videoFeedFragment;
                    break;
                default:
                    CrashReporter.report(new Exception(
                            "ERROR_INDEX_TO_GET_FRAGMENT_IN_MAINFRAGMENT index=" +
                                    tab
                    ));
                    break;
            }

        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        return fragment;
    }

    /**
     * 显示无网络提示
     * <p>
     * {@link MainFragmentFragment}
     */
    @Override
    public void onShowNoNetworkTips() {
        // Forwards only when the current child also implements MainFragmentFragment; the same
        // check guards the two methods below.
        if (currentFragment != null && currentFragment instanceof MainFragmentFragment) {
            ((MainFragmentFragment) currentFragment).onShowNoNetworkTips();
        }
    }

    /**
     * 隐藏无网络提示
     * <p>
     * {@link MainFragmentFragment}
     */
    @Override
    public void onHideNoNetworkTips() {
        if (currentFragment != null && currentFragment instanceof MainFragmentFragment) {
            ((MainFragmentFragment) currentFragment).onHideNoNetworkTips();
        }
    }

    @Override
    public void onFragmentRestart() {
        if (currentFragment != null && currentFragment instanceof MainFragmentFragment) {
            ((MainFragmentFragment) currentFragment).onFragmentRestart();
        }
    }

    /**
     * Never consumes the back press, leaving it to the caller.
     */
    @Override
    public boolean onHandleBackPressed() {
        return false;
    }

    /**
     * Sticky, so a config posted before registration is still delivered; removing it at once stops
     * later registrants from receiving it again. A config that equals the stored one is ignored,
     * so repeated posts do not re-run the tab switch. Example: a new enabled config whose
     * defaultTab is neither empty nor "default" shows the header, getTab returns 1, and the video
     * feed is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(FeedHotVideoConfig config) {
        EventBus.getDefault().removeStickyEvent(config);

        if (hotVideoConfig == null || !hotVideoConfig.equals(config)) {
            hotVideoConfig = config;
            Log.i("ShowFeedFragmentV3", "onEvent, " + (null == hotVideoConfig ? "null" : hotVideoConfig.enabled));

            updateHotVideoLogo(config);
            showTab(getTab());
        }
    }

    /**
     * Passes the config to the header only when it is enabled; a null or disabled config hides the
     * header instead.
     */
    private void updateHotVideoLogo(FeedHotVideoConfig config) {
        try {
            if (logoView != null) {
                if (config != null && config.enabled) {
                    logoView.setConfig(config);
                    logoView.setVisibility(View.VISIBLE);
                } else {
                    logoView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Sends the share data to the child that matches currentTab; with -1 nothing happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedShareToNicerEvent event) {
        if (currentTab == 0) {
            feedV2Fragment.showShareDialog(event.shareData);

        } else if (currentTab == 1) {
            videoFeedFragment.showShareDialog(event.shareData);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhotoShareEvent event) {
        // Acts only on FEED shares whose contextTag equals this fragment's host context string, so
        // events tagged for other screens are dropped.
        if (PhotoShareEvent.Type.FEED == event.type && event.contextTag.equals(getContext().toString())) {
            if (currentTab == 0) {
                feedV2Fragment.onSharePhoto(event);
            } else if (currentTab == 1) {
                videoFeedFragment.onSharePhoto(event);
            }
        }
    }

    @Override
    public void reload() {
        if (currentFragment != null) {
            currentFragment.reload();
        }
    }

    public void setOnFeedCommentListener(FeedCommentListener listener) {
        this.feedCommentListener = listener;
    }

    public PullToRefreshFeedFragment getCurrentFragment() {
        return currentFragment;
    }

    public void showFollowNotice() {
        // Both notice methods do nothing before onViewCreated has set logoView.
        if (logoView != null) {
            logoView.showFollowNotice();
        }
    }

    public void hideFollowNotice() {
        if (logoView != null) {
            logoView.hideFollowNotice();
        }
    }

    /**
     * Skipped when the fragment is detached and has no context; the event is sent through a
     * delayed worker call.
     */
    private void logHotVideoTapped() {
        Context context = getContext();
        if (context != null) {
            Map<String, String> params = new HashMap<>();
            params.put("function_tapped", "video_inter");
            NiceLogAgent.onActionDelayEventByWorker(context, "feed_hotvideo_tapped", params);
        }
    }

}
