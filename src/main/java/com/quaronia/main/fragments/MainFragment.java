/*
 * Hosts the app's bottom-tab home screen. A RelativeLayout built in code holds a FrameLayout pager
 * for child fragments, a bottom tab bar, a login reminder strip and, when needed, a full-screen
 * image viewer. Tab clicks go through onTabClicked and selectTab to showTab, which hides each
 * cached child fragment, shows or adds the one for the chosen index from getOrCreateFragment, and
 * records the index in the static currentTabIndex and in selectedTabIndex. Launch-ad dialogs are
 * fetched per page, queued in pendingLaunchAds and shown one at a time. adShownByTab marks tabs
 * whose first visit triggers a fresh ad request. EventBus events, registered once the view exists
 * and unregistered in onDestroy, drive tab visibility, notice badges, the image viewer and
 * external scheme jumps.
 */
package com.quaronia.main.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.quaronia.common.analytics.utils.PageIdConfig;
import com.quaronia.common.data.enumerable.NoticeNum;
import com.quaronia.common.http.observer.BaseObserver;
import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.common.views.horizontal.OnFeedCommentListener;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.activities.MainActivity;
import com.quaronia.main.data.enumerable.ServicePushData;
import com.quaronia.main.data.managers.GuideManager;
import com.quaronia.main.discovery.fragments.DiscoverFragment;
import com.quaronia.main.helpers.events.BooleanEvent;
import com.quaronia.main.helpers.events.HideDetailEvent;
import com.quaronia.main.helpers.events.ImageChangeEvent;
import com.quaronia.main.helpers.events.NoticeUpdateEvent;
import com.quaronia.main.helpers.events.PauseEvent;
import com.quaronia.main.helpers.events.PokaConfigEvent;
import com.quaronia.main.helpers.events.RefreshAllEvent;
import com.quaronia.main.helpers.events.ShowIdsEvent;
import com.quaronia.main.helpers.events.TextEvent;
import com.quaronia.main.login.visitor.VisitorUtils;
import com.quaronia.main.login.visitor.views.RemindLoginFloatView;
import com.quaronia.main.main.fragment.CardTabFragment;
import com.quaronia.main.main.fragment.TradingTabFragment;
import com.quaronia.main.main.fragment.TrendTabFragment;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.discover.SkuChannelDetailActivity;
import com.quaronia.main.shop.discover.SkuDiscoverFragmentV2;
import com.quaronia.main.shop.enumerable.LaunchDialogData;
import com.quaronia.main.shop.enumerable.SkuDiscoverChannel;
import com.quaronia.main.shop.provider.ShopRepository;
import com.quaronia.main.shop.views.dialog.LaunchAdDialog;
import com.quaronia.main.utils.StatusBarUtil;
import com.quaronia.main.views.MainTabView;
import com.quaronia.main.views.SingleClickListener;
import com.quaronia.main.views.feedview.MultiImgDetailView;
import com.quaronia.utils.Log;
import com.quaronia.utils.NetworkUtils;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import com.quaronia.main.helpers.events.BtnPublishClickEvent;
import app.events.StatusCode;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import events.LoginSuccessEvent;

/**
 * As a BackPressHandler it decides whether a back press is consumed. As an OnFeedCommentListener
 * it passes callbacks from the community tab fragment on to commentListener.
 */
public class MainFragment extends BaseFragment implements BackPressHandler, OnFeedCommentListener {

    private static final String TAG = "MainFragment";

    /**
     * Written by newInstance and read in onCreate into pendingTabIndex.
     */
    static final String KEY_TAB_INDEX = "tab_index";

    /**
     * main view pager
     */
    private FrameLayout tabPager;

    private static final String TAB_SKU = "sku";
    private static final String TAB_FASHION_ART_LIST = "fashion_art_list";
    private static final String TAB_FASHION_POKA = "fashion_poka";
    private static final String TAB_TRADING = "fragment_trading";
    private static final String TAB_CARD = "card";
    private static final String TAB_COMMUNITY = "community";
    private static final String TAB_PROFILE = "profile";

    /**
     * The order of this array defines every tab index, from 0 for sku to 6 for profile. It matches
     * the order of tabViews in initBottomTabs, so index i selects both tabViews.get(i) and the
     * fragment for TAB_NAMES[i]. Each name is also the fragment's tag and its fragmentCache key.
     */
    private static final String[] TAB_NAMES = new String[]{TAB_SKU, TAB_FASHION_ART_LIST, TAB_FASHION_POKA, TAB_TRADING, TAB_CARD, TAB_COMMUNITY, TAB_PROFILE};

    /**
     * image detail view
     */
    private MultiImgDetailView imageDetailView;

    private LaunchAdDialog launchAdDialog;

    /**
     * -1 means no tab was requested. It is filled from the arguments in onCreate and used only
     * once, in setupAfterViewCreated.
     */
    private int pendingTabIndex = -1;
    /**
     * The index last committed by showTab. It stays -1 until then, which makes
     * getCurrentMainFragment return null. onTabClicked compares against it to tell a repeat click
     * from a switch.
     */
    private int selectedTabIndex = -1;

    private RelativeLayout rootLayout;

    private FrameLayout bottomContainer;

    /**
     * Static, so the static channel helpers can read it without an instance. The value is
     * therefore shared by every MainFragment instance, and showTab overwrites it on each switch.
     */
    public static int currentTabIndex = 0;

    /**
     * True between a TextEvent and its delayed scheme jump. While it is set, tryShowLaunchAds does
     * nothing.
     */
    private boolean adSuppressed = false;

    /**
     * Resolved once, when the class loads, from the application resources. It is both the height
     * of the tab bar and the bottom margin of the pager, so that tab content ends above the bar.
     */
    private static final int tabBarHeight = NiceApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.main_tab_height);
    /**
     * A first-in, first-out queue. Each non-empty launch-ad response replaces it completely, and
     * showNextLaunchAd takes items from the front.
     */
    private final List<LaunchDialogData.LaunchItemData> pendingLaunchAds = new ArrayList<>();
    /**
     * Keyed by tab index. True means the tab's next visit sends a "default" ad request, after
     * which the value becomes false. A missing key counts as false and never requests. Each
     * non-empty ad response clears the whole map, and an empty map lets tryShowLaunchAds show
     * queued ads directly.
     */
    private final Map<Integer, Boolean> adShownByTab = new HashMap<>(5);


    /**
     * Returns the type of SkuChannelDetailActivity.currentChannel, but only while the sku tab is
     * current. On any other tab, or when that channel is null, it returns an empty string.
     */
    public static String getCurrentChannelId() {
        if (currentTabIndex != getSkuTabIndex()) {
            return "";
        }
        SkuDiscoverChannel.Channel currentChannel = MainFragment.getCurrentSkuChannel();
        if (currentChannel == null) {
            return "";
        }
        return currentChannel.type;
    }


    /**
     * Looks in fragmentCache first. If the tag has no entry, it asks the child FragmentManager by
     * tag and caches a weak reference to what it finds; the tags are the tab names given when
     * showTab adds a fragment. An entry whose referent was already collected returns null without
     * that fallback. An empty tag, a null cache or an empty cache also return null.
     */
    private Fragment getFragmentByTag(String tag) {
        if (!TextUtils.isEmpty(tag) && fragmentCache != null && !fragmentCache.isEmpty()) {
            Reference<Fragment> wrf = fragmentCache.get(tag);
            if (wrf == null) {
                Log.d(TAG, "getFragment null");
                Fragment current = getChildFragmentManager().findFragmentByTag(tag);
                if (current != null) {
                    fragmentCache.put(tag, new WeakReference<>(current));
                }
                return current;
            } else {
                return wrf.get();
            }
        }
        return null;
    }

    /**
     * An out-of-range index falls back to tab 0, so getTabName(7) and getTabName(-1) both return
     * "sku".
     */
    private String getTabName(int index) {
        if (TAB_NAMES.length == 0) {
            return "";
        }
        if (index >= TAB_NAMES.length || index < 0) {
            index = 0;
        }
        return TAB_NAMES[index];
    }

    public static int getSkuTabIndex() {
        return indexOfTab(TAB_SKU);
    }

    public static int getCardTabIndex() {
        return indexOfTab(TAB_CARD);
    }

    public static int getCommunityTabIndex() {
        return indexOfTab(TAB_COMMUNITY);
    }

    public static int getFashionArtTabIndex() {
        return indexOfTab(TAB_FASHION_ART_LIST);
    }

    private static int indexOfTab(String tabName) {
        // An unknown name maps to 0 rather than -1, so indexOfTab("x") returns the same index as
        // the sku tab.
        return Math.max(0, Arrays.asList(TAB_NAMES).indexOf(tabName));
    }

    /**
     * The index is only stored here. The tab is shown once the view is set up, in
     * setupAfterViewCreated.
     */
    public static MainFragment newInstance(int tabIndex) {
        Bundle b = new Bundle();
        b.putInt(KEY_TAB_INDEX, tabIndex);
        MainFragment mainFragment = new MainFragment();
        mainFragment.setArguments(b);
        return mainFragment;
    }

    public static String getProfileVersion() {
        // Defaults to "v2" when nothing is stored, so isProfileV2 is true in that case.
        return LocalDataPrvdr.get("KEY_PROFILE_OUTSIDE_VERSION", "v2");
    }

    public static boolean isProfileV2() {
        return "v2".equals(getProfileVersion());
    }

    /**
     * Walks only the TAB_NAMES keys. It skips cleared references and fragments not yet added, so
     * only attached fragments are hidden in the given transaction. An exception is logged, and the
     * caller goes on to use the transaction.
     */
    private void hideOtherFragments(FragmentTransaction fragmentTransaction) {
        //根据map缓存hide其他fragment
        if (fragmentCache != null && !fragmentCache.isEmpty()) {
            try {
                for (String TAB_NAME : TAB_NAMES) {
                    WeakReference<Fragment> wrf = fragmentCache.get(TAB_NAME);
                    if (wrf == null) {
                        continue;
                    }

                    Fragment fragment = wrf.get();
                    if (fragment != null && fragment.isAdded()) {
                        fragmentTransaction.hide(fragment);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Tells the fragment at selectedTabIndex that its data is ready. Nothing happens before the
     * first tab is shown, or when that fragment is not a FragmentStateListener.
     */
    private void refreshCurrentFragment() {
        FragmentStateListener currentFragment = getCurrentMainFragment();
        if (currentFragment != null) {
            currentFragment.onDataReady();
        }
    }

    /**
     * Created lazily on the first ShowIdsEvent. It is added as the last child of rootLayout, so it
     * draws above the pager and the tab bar, fills the screen and starts hidden.
     */
    private void createImageDetailView() {
        imageDetailView = new MultiImgDetailView(getActivity(), null);
        imageDetailView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        imageDetailView.setVisibility(View.GONE);
        rootLayout.addView(imageDetailView);
    }

    private MainTabView homeTab,
            fashionArtTab,
            pokaTab,
            tradingTab,
            discoverTab,
            communityTab,
            profileTab;
    /**
     * Kept in the same order as TAB_NAMES, so a position in this list equals a tab index.
     */
    private List<View> tabViews;

    /**
     * 底部tab按钮
     */
    private void initBottomTabs() {
        // The inflated bar sits at the bottom of bottomContainer with the fixed height
        // tabBarHeight.
        LinearLayout layoutTab = (LinearLayout) View.inflate(getContext(), R.layout.view_main_tabs, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tabBarHeight);
        layoutParams.gravity = Gravity.BOTTOM;
        layoutTab.setLayoutParams(layoutParams);
        bottomContainer.addView(layoutTab);

        this.homeTab = layoutTab.findViewById(R.id.btnTabHome);
        this.fashionArtTab = layoutTab.findViewById(R.id.btnFashionArt);
        this.pokaTab = layoutTab.findViewById(R.id.btnTabPoka);
        this.tradingTab = layoutTab.findViewById(R.id.btnTabTrading);
        this.discoverTab = layoutTab.findViewById(R.id.btnTabDiscover);
        this.communityTab = layoutTab.findViewById(R.id.btnTabCommunity);
        this.profileTab = layoutTab.findViewById(R.id.btnTabProfile);

        // Runs before tabViews is assigned, so showTab skips its selection loop. It still adds the
        // sku fragment, because createContentView has already made fragmentCache. The last line of
        // this method then marks tab 0 as selected.
        this.selectTab(0);

        // add to views
        tabViews = new ArrayList<>();
        tabViews.add(homeTab);
        tabViews.add(fashionArtTab);
        tabViews.add(pokaTab);
        tabViews.add(tradingTab);
        tabViews.add(discoverTab);
        tabViews.add(communityTab);
        tabViews.add(profileTab);
        // 根据本地配置控制 tab 显示
        updateTabVisibility();

        for (int i = 0, len = tabViews.size(); i < len; i++) {
            // Copied into an effectively final local so that each listener captures its own list
            // position as the tab index.
            int tabIndex = i;
            tabViews.get(i).setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(@NonNull View v) {
                    onTabClicked(tabIndex);
                }
            });
        }
        tabViews.get(0).setSelected(true);
    }

    /**
     * Poka only counts as shown when its flag is set and both a name and a type are stored. In
     * that case the discover tab is hidden. Type "fa_fa" shows pokaTab with a fixed title,
     * "trading" shows tradingTab titled with the stored name, and any other type leaves both as
     * they were. Without poka, "nice_card_show" decides the discover tab, and both pokaTab and
     * tradingTab are hidden.
     */
    private void updateTabVisibility() {
        boolean pokaShow = LocalDataPrvdr.getBoolean("key_art_poka_show", false);
        String tabName = LocalDataPrvdr.get("key_art_poka_name");
        String tabType = LocalDataPrvdr.get("key_art_poka_type");
        if (TextUtils.isEmpty(tabName) || TextUtils.isEmpty(tabType)) {
            pokaShow = false;
        }

        if (pokaShow) {
            discoverTab.setVisibility(View.GONE);
            Log.i(TAG, "Poka display : " + pokaShow + ", tabName : " + tabName + ", tabType : " + tabType);
            if (TextUtils.equals("fa_fa", tabType)) {
                pokaTab.setTitle("提货卡");
                pokaTab.setVisibility(View.VISIBLE);
                tradingTab.setTitle(tabName);
                tradingTab.setVisibility(View.GONE);
            } else if (TextUtils.equals("trading", tabType)) {
                pokaTab.setTitle(tabName);
                pokaTab.setVisibility(View.GONE);
                tradingTab.setTitle(tabName);
                tradingTab.setVisibility(View.VISIBLE);
            }
        } else {
            boolean cardShow = LocalDataPrvdr.getBoolean("nice_card_show", false);
            Log.i(TAG, "card display : " + cardShow);
            discoverTab.setVisibility(cardShow ? View.VISIBLE : View.GONE);
            pokaTab.setVisibility(View.GONE);
            tradingTab.setVisibility(View.GONE);
        }
    }

    /**
     * Runs from onViewCreated. It applies the status bar, sets badges from the application's
     * noticeNum, shows the pending tab, registers with EventBus, checks the video tips and
     * requests "app_start" launch ads. A failure while reading noticeNum is caught so that the
     * later steps still run.
     */
    private void setupAfterViewCreated() {
        adjustStatusBar();
        try {
            NoticeNum noticeNum = NiceApplication.getApplication().noticeNum;
            updateCommunityNotice(noticeNum.feedNum);
            updateProfileTip(noticeNum);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With -1 (no argument given), showTab returns at once and the tab chosen in
        // initBottomTabs stays.
        this.selectTab(pendingTabIndex);

        Log.i(TAG, "onResume : " + pendingTabIndex);

        if (pendingTabIndex != -1) {
            currentTabIndex = pendingTabIndex;
        }
        // Reset so that the requested tab is applied only once.
        pendingTabIndex = -1;

        // The view can be created again while onCreateView reuses rootLayout. This check avoids
        // registering twice; the only unregistration is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        // 检测视频新手指引
        checkVideoTips();
        // check launch dialog
        requestLaunchAds("app_start");
    }

    /**
     * Checks connectivity inside a Single bound to this fragment's lifecycle.
     * onNetworkStateChanged then calls onShow or onHide on the current tab fragment. It runs on
     * resume, after each tab switch and on a PauseEvent.
     */
    public void refreshNetworkState() {
        Single.create(MainFragment::checkNetwork)
                .compose(RxHelper.singleTransformer())
                .as(RxHelper.bindLifecycle(this))
                .subscribe(this::onNetworkStateChanged);
    }

    private static void checkNetwork(SingleEmitter<Boolean> emitter) throws Exception {
        boolean networkAvailable = NetworkUtils.isNetworkAvailable(NiceApplication.getApplication());
        emitter.onSuccess(networkAvailable);
    }

    /**
     * Does nothing until a tab has been shown, or when the shown fragment is not a
     * FragmentStateListener. Exceptions are logged, not rethrown.
     */
    private void onNetworkStateChanged(Boolean networkAvailable) throws Exception {
        try {
            FragmentStateListener currentFragment = getCurrentMainFragment();
            if (currentFragment == null) {
                return;
            }

            if (networkAvailable) {
                currentFragment.onShow();
            } else {
                currentFragment.onHide();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Besides setting light status-bar mode, it re-applies the tabBarHeight bottom margin to the
     * pager, as createContentView does.
     */
    private void adjustStatusBar() {
        StatusBarUtil.setLightMode(getActivity(), true);
        ((RelativeLayout.LayoutParams) tabPager.getLayoutParams()).setMargins(0, 0, 0, tabBarHeight);
    }

    /**
     * The core tab switch; -1 is ignored. Choosing sku clears its badges. It updates the selected
     * state of the tab views, then, in one transaction, hides every cached fragment and shows or
     * adds the target under its tab name. After the commit it records selectedTabIndex, posts a
     * network check and may request "default" ads for a first visit.
     */
    private void showTab(int tabIndex) {
        if (tabIndex == -1) {
            return;
        }
        currentTabIndex = tabIndex;
        String tabName = getTabName(tabIndex);
        if (TAB_SKU.equals(tabName)) {
            homeTab.hideNewNotice();
            homeTab.hideTip();
        }

        adjustStatusBar();

        if (tabViews != null) {
            for (View tabView : tabViews) {
                tabView.setSelected(false);
            }
            Log.e(TAG, "setTabSelected " + tabIndex);
            // Here tabIndex is used as a list position, so it must be from 0 to 6. An out-of-range
            // value throws before any transaction, and the catch in selectTab absorbs it.
            tabViews.get(tabIndex).setSelected(true);
        }

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        // Runs transactions that were committed earlier but not yet executed. This makes isAdded()
        // below reflect earlier commits, so a fragment is not added a second time.
        getChildFragmentManager().executePendingTransactions();

        hideOtherFragments(transaction);

        Fragment fragment = getOrCreateFragment(tabIndex);

        // Null comes back when fragmentCache does not exist yet or the tab name has no case. The
        // tab selection has already changed at that point, but nothing is committed and
        // selectedTabIndex keeps its old value.
        if (fragment == null) {
            return;
        }

        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            // The tag is the tab name, which the FragmentManager fallback in getFragmentByTag
            // depends on.
            transaction.add(R.id.tab_pager, fragment, tabName);
        }
        transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
        transaction.addToBackStack(null);
        // Every switch pushes a back-stack entry. commitAllowingStateLoss lets the switch proceed
        // even after the state has been saved, in which case that state may be lost.
        transaction.commitAllowingStateLoss();


        selectedTabIndex = tabIndex;


        Worker.postWorker(this::refreshNetworkState);

        checkDefaultLaunchAds();
    }
    /**
     * Shows at most one dialog at a time: it returns when the queue is empty or a dialog is still
     * showing, and otherwise takes the head of the queue. On dismissal it reports the ad's type,
     * id and policy through markAdClicked, bound to the view lifecycle, and clears launchAdDialog.
     * Dismissal does not show the next queued ad; that waits for the next tryShowLaunchAds or a
     * successful request.
     */
    private void showNextLaunchAd() {
        if (pendingLaunchAds.isEmpty()) {
            return;
        }
        if (launchAdDialog != null && launchAdDialog.isShowing()) {
            return;
        }

        LaunchDialogData.LaunchItemData ad = pendingLaunchAds.remove(0);

        launchAdDialog = LaunchAdDialog.newInstance(ad);
        launchAdDialog.setOnDismissListener((type, adId, adPolicy) -> {
            ShopRepository.getInstance()
              .markAdClicked(type, adId, adPolicy)
              .compose(RxHelper.observableTransformer())
              .as(RxHelper.bindLifecycle(getViewLifecycleOwner()))
              .subscribe();
            launchAdDialog = null;
        });
        launchAdDialog.showDialog(getChildFragmentManager());
    }

    /**
     * Skipped while offline. It asks for the ads of the current page id with the given reqType
     * ("app_start", "app_background" or "default"). A non-empty response replaces the queue and
     * clears the per-tab marks; a null or empty response leaves both unchanged. The ad is shown at
     * once only while the fragment is resumed; otherwise onResume picks up the queue.
     */
    private void requestLaunchAds(@NonNull String reqType) {
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            return;
        }
        String reqPage = getCurrentPageId();
        Log.i(TAG, "adAlertList reqPage : " + reqPage);
        ShopRepository.getInstance().getLaunchDialog(reqPage, reqType, "")
          .compose(RxHelper.observableTransformer())
          .as(RxHelper.bindLifecycle(this))
          .subscribe(new BaseObserver<LaunchDialogData>() {
              @Override
              public void onSuccess(@Nullable LaunchDialogData data) {
                  if (data == null || data.items == null || data.items.isEmpty()) {
                      return;
                  }
                  pendingLaunchAds.clear();
                  pendingLaunchAds.addAll(data.items);
                  // 重置 Tab 显示状态
                  adShownByTab.clear();

                  // 只有在当前页面就绪时才立即触发展示，否则等待生命周期恢复
                  if (isResumed()) {
                      showNextLaunchAd();
                  }
              }
          });
    }

    /**
     * Called from onResume. When there are no per-tab marks, which is the case after any non-empty
     * response, it shows the next queued ad. When marks exist, for example after a login, and the
     * current tab is marked true, it flips the mark to false and requests "default" ads. If that
     * request succeeds with items, the ad is shown as long as the fragment is resumed.
     */
    private void tryShowLaunchAds() {
        if (adSuppressed) {
            return;
        }

        // 如果没有针对 Tab 细分（key 不存在），尝试展示队列中的下一个
        if (adShownByTab.isEmpty()) {
            showNextLaunchAd();

            return;
        }

        // 检查当前 Tab 是否是“未曾展示过”的新 Tab
        boolean isFirstVisit = Boolean.TRUE.equals(adShownByTab.get(currentTabIndex));

        if (isFirstVisit) {
            // 首次进入此 Tab：立即置为已访问，防止重复触发
            adShownByTab.put(currentTabIndex, false);

            // 向服务器请求（reqType="default"）
            requestLaunchAds("default");
        }
    }

    /**
     * The same first-visit check, run on every showTab. Example: after a login the map is {0..4:
     * true}, and switching to tab 3 sets 3 to false and sends one request. A non-empty answer
     * clears the whole map, so later switches request nothing. An empty answer keeps the map, so a
     * later visit to tab 1 sends another request.
     */
    private void checkDefaultLaunchAds() {
        if (adShownByTab.isEmpty()) {
            return;
        }
        // 如果首次进入，则请求 default 广告
        boolean isFirstVisit = Boolean.TRUE.equals(adShownByTab.get(currentTabIndex));
        if (isFirstVisit) {
            // 置为已访问
            adShownByTab.put(currentTabIndex, false);
            // 向服务器请求（reqType = "default"）
            requestLaunchAds("default");
        }
    }

    /**
     * True while the profile tab is the current one, so a new notice count reloads it.
     */
    public static boolean shouldRefreshProfile() {
        return currentTabIndex == indexOfTab(TAB_PROFILE);
    }

    /**
     * Re-reads the tab switches (poka, card) that the launch config has just stored.
     */
    public void refreshTabs() {
        // The tab views exist only after createContentView has run.
        if (tabViews != null) {
            updateTabVisibility();
        }
    }

    public void updateHomeTab() {
        // homeTab is null until the view has been built.
        if (homeTab != null) {
            homeTab.requestConfig();
        }
    }

    public void updateResaleTip(ServicePushData.UserResaleIconInfo info) {
        // A null info or empty text hides the tip.
        if (info != null && !TextUtils.isEmpty(info.text)) {
            fashionArtTab.setTipText(info.text);
        } else {
            fashionArtTab.hideTip();
        }
    }

    /**
     * The public entry to showTab. Any exception from the switch is logged and swallowed.
     */
    public void selectTab(int tabIndex) {
        try {
            showTab(tabIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static SkuDiscoverChannel.Channel getCurrentSkuChannel() {
        // Reads a static field of another activity, which may be null; callers here check for
        // that.
        return SkuChannelDetailActivity.currentChannel;
    }

    private static String getCurrentDiscoverChannelId() {
        if (currentTabIndex != getCommunityTabIndex()) {
            return "";
        }
        if (DiscoverFragment.selectedChannel == null) {
            return "";
        }
        return DiscoverFragment.selectedChannel.type;
    }

    /**
     * Dispatches on the current tab: on sku it returns the sku channel type, on community the type
     * of DiscoverFragment.selectedChannel, and otherwise an empty string.
     */
    public static String getCurrentChannelKey() {
        if (currentTabIndex == getSkuTabIndex()) {
            return getCurrentChannelId();
        } else if (currentTabIndex == getCommunityTabIndex()) {
            return getCurrentDiscoverChannelId();
        }
        return "";
    }

    /**
     * Clears the clicked tab's badge first. Clicking the tab that is already selected reloads its
     * fragment, if that fragment is Reloadable, instead of switching. Any other index goes through
     * selectTab. All exceptions are logged.
     */
    protected void onTabClicked(Integer tabIndex) {
        try {
            int lastIndex = selectedTabIndex;
            String tabName = getTabName(tabIndex);

            switch (tabName) {
                case TAB_SKU:
                    homeTab.hideNewNotice();
                    homeTab.hideTip();
                    break;
                case TAB_FASHION_ART_LIST:
                case TAB_FASHION_POKA:
                    fashionArtTab.hideTip();
                    break;
                default:
                    break;
            }

            if (lastIndex == tabIndex) {
                Log.i(TAG, "handleTabClick : " + tabIndex);
                Fragment fragment;
                try {
                    fragment = getFragmentByTag(tabName);
                    if (fragment instanceof Reloadable) {
                        ((Reloadable) fragment).reload();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                this.selectTab(tabIndex);
                Log.i(TAG, "handleTabClick : " + tabIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private RemindLoginFloatView remindLoginFloatView;

    private Map<String, WeakReference<Fragment>> fragmentCache;

    /**
     * Returns the cached fragment while its weak reference is alive; otherwise it builds one for
     * the tab name and caches a weak reference to it. It returns null for an out-of-range index,
     * or before createContentView has created fragmentCache. The cache itself does not keep
     * fragments alive; once added, the child FragmentManager holds them.
     */
    public Fragment getOrCreateFragment(int tabIndex) {
        if (tabIndex < 0 || tabIndex >= TAB_NAMES.length || fragmentCache == null) {
            return null;
        }

        String tabName = getTabName(tabIndex);

        Reference<Fragment> wrf = fragmentCache.get(tabName);
        Fragment fragment = null;
        if (wrf != null && (fragment = wrf.get()) != null) {
            Log.e(TAG, "getFragment not null");
            return fragment;
        }

        try {
            char c = '\uffff';
            switch (tabName) {
                case TAB_FASHION_ART_LIST:
                    c = 1;
                    break;
                case TAB_FASHION_POKA:
                    c = 2;
                    break;
                case TAB_CARD:
                    c = 4;
                    break;
                case TAB_PROFILE:
                    c = 6;
                    break;
                case TAB_TRADING:
                    c = 3;
                    break;
                case TAB_SKU:
                    c = 0;
                    break;
                case TAB_COMMUNITY:
                    c = 5;
                    break;
                default:
                    break;
            }

            switch (c) {
                case 0:
                    fragment = SkuDiscoverFragmentV2.getInstance();
                    break;
                case 1:
                    // The fashion art list tab and the poka tab both use TrendTabFragment,
                    // differing only in this flag.
                    fragment = TrendTabFragment.newInstance(false);
                    break;
                case 2:
                    fragment = TrendTabFragment.newInstance(true);
                    break;
                case 3:
                    fragment = TradingTabFragment.newInstance();
                    break;
                case 4:
                    fragment = CardTabFragment.newInstance();
                   break;
                case 5:
                    fragment = CommunityFragment_.builder().build();
                    ((CommunityFragment) fragment).setOnFeedCommentListener(this);
                    break;
                case 6:
                    fragment = MyProfileV2Fragment.getInstance();
                    break;
                default:
                    break;
            }

            if (fragment != null) {
                fragmentCache.put(tabName, new WeakReference<>(fragment));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return fragment;
    }

    /**
     * Uses the static currentTabIndex and creates the fragment if it is missing.
     * getCurrentMainFragment, by contrast, only looks up selectedTabIndex.
     */
    public Fragment getCurrentFragment() {
        return getOrCreateFragment(this.currentTabIndex);
    }

    public FragmentStateListener getCurrentMainFragment() {
        if (selectedTabIndex == -1) {
            Log.e(TAG, " getCurrentMainActivityFragment ERROR_INDEX -1");
            return null;
        }

        try {

            Fragment fragment = getFragmentByTag(TAB_NAMES[selectedTabIndex]);
            return fragment instanceof FragmentStateListener ? (FragmentStateListener) fragment : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public int getCurrentTabIndex() {
        return this.currentTabIndex;
    }

    @NonNull
    public String getCurrentPageId() {
        String fragmentName = PageIdConfig.getClazzName(getCurrentFragment().getClass());
        return PageIdConfig.parsePageToId(fragmentName);
    }

    /**
     * An open image viewer takes the back press first. On a tab other than sku, back returns to
     * sku and is consumed. On sku, back is consumed only while the fragment isBusy; otherwise the
     * host handles it.
     */
    @Override
    public boolean onBackPressed() {
        if (isImageDetailShowing()) {
            getImageDetailView().showCurrent();
            return true;
        }

        if (getCurrentFragment() == null) {
            return false;
        }

        if (getCurrentTabIndex() != getSkuTabIndex()) {
            // Index 2 is TAB_FASHION_POKA in TAB_NAMES. On that tab, the switch to sku waits until
            // its fragment is not busy, but the back press is still consumed.
            if (getCurrentTabIndex() == 2) {
                if (!((FragmentStateListener) getCurrentFragment()).isBusy()) {
                    onTabClicked(getSkuTabIndex());
                }
            } else {
                onTabClicked(getSkuTabIndex());
            }
            return true;
        } else {
            return ((FragmentStateListener) getCurrentFragment()).isBusy();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copies the requested tab into pendingTabIndex, which is applied after the view is
        // created.
        Bundle arguments = getArguments();
        if (arguments != null && !arguments.isEmpty()) {
            if (arguments.containsKey(KEY_TAB_INDEX)) {
                pendingTabIndex = arguments.getInt(KEY_TAB_INDEX);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The root is built once per instance, and later calls return the same view. fragmentCache
        // and the tab views therefore survive a recreation of the view.
        if (this.rootLayout == null) {
            this.rootLayout = createContentView();
        }
        return this.rootLayout;
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "===========onDestroy===========");
        // Pairs with the guarded registration in setupAfterViewCreated.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public MultiImgDetailView getImageDetailView() {
        return this.imageDetailView;
    }

    public boolean isImageDetailShowing() {
        return this.imageDetailView != null && this.imageDetailView.getVisibility() == View.VISIBLE;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImageChangeEvent event) {
        // Records a swipe direction only while the viewer is visible.
        if (this.imageDetailView != null && this.imageDetailView.getVisibility() == View.VISIBLE) {
            this.imageDetailView.pendingDirection = event.direction;
        }
    }

    @Override
    public void onHideInputContainer() {
        // Forwards to commentListener when one is set, and drops the call otherwise.
        if (commentListener != null) {
            commentListener.onHideInputContainer();
        }
    }

    @Override
    public void onResume() {
        // Each resume rechecks the network for the current tab, shows or hides the login reminder,
        // and tries the launch-ad queue.
        super.onResume();
        // 每次回到前台或切回此Fragment时，重新检测网络状态
        refreshNetworkState();
        updateLoginFloat();

        // 尝试展示待展示的广告弹窗
        tryShowLaunchAds();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start notifies the current tab, through scheduleDataLoad, that its data is ready.
        scheduleDataLoad();
    }

    @Override
    public void onTouchScroll() {
        if (commentListener != null) {
            commentListener.onTouchScroll();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupAfterViewCreated();
    }

    private void refreshCurrentFragmentSafely() {
        try {
            refreshCurrentFragment();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 延迟 10ms 通知当前 tab 数据就绪
    private void scheduleDataLoad() {
        // refreshCurrentFragmentSafely only logs a failure, so a posted call made before a tab is
        // shown is harmless.
        Worker.postMain(this::refreshCurrentFragmentSafely, 10);
    }

    /**
     * The build order matters. fragmentCache must exist before initBottomTabs, because
     * selectTab(0) there creates the sku fragment. The pager's id R.id.tab_pager is the container
     * that showTab adds into. The bottom container's id anchors the login strip's ABOVE rule.
     */
    private RelativeLayout createContentView() {
        Context context = this.contextRef.get();

        this.fragmentCache = new ArrayMap();
        this.rootLayout = new RelativeLayout(context);

        tabPager = new FrameLayout(context);
        tabPager.setId(R.id.tab_pager);
        tabPager.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        ((RelativeLayout.LayoutParams) tabPager.getLayoutParams()).setMargins(0, 0, 0, tabBarHeight);
        rootLayout.addView(tabPager);

        bottomContainer = new FrameLayout(context);
        bottomContainer.setId(R.id.main_bottom_container);
        bottomContainer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        ((RelativeLayout.LayoutParams) bottomContainer.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rootLayout.addView(bottomContainer);
        initBottomTabs();

        remindLoginFloatView = new RemindLoginFloatView(context);
        remindLoginFloatView.setVisibility(View.GONE);
        remindLoginFloatView.setId(R.id.main_remind_login_float_view);

        RelativeLayout.LayoutParams loginFloatLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        loginFloatLayoutParams.addRule(RelativeLayout.ABOVE, R.id.main_bottom_container);
        rootLayout.addView(remindLoginFloatView, loginFloatLayoutParams);

        return this.rootLayout;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HideDetailEvent event) {
        // Hides the viewer without unbinding its data; the next ShowIdsEvent rebinds it.
        if (this.imageDetailView != null && this.imageDetailView.getVisibility() == View.VISIBLE) {
            this.imageDetailView.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoticeUpdateEvent event) {
        // Badges are refreshed from the application's shared NoticeNum; a null value skips the
        // update.
        NoticeNum noticeNum = NiceApplication.getApplication().noticeNum;
        if (noticeNum == null) {
            return;
        }

        updateCommunityNotice(noticeNum.feedNum);
        updateProfileTip(noticeNum);
    }

    /**
     * Affects only a community fragment that already exists; it is not created here.
     */
    private void updateCommunityNotice(int feedNotice) {
        try {
            Fragment fragment = getFragmentByTag(TAB_COMMUNITY);
            if (fragment instanceof CommunityFragment) {
                ((CommunityFragment) fragment).setFollowTipCount(feedNotice);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Priority order: an unread count is shown as a number; otherwise order notices show the
     * new-notice dot with the number 0; otherwise both are cleared.
     */
    private void updateProfileTip(NoticeNum noticeNum) {
        try {
            if (MyProfileV2Fragment.hasUnreadNotices()) {
                profileTab.setTipNumber(MyProfileV2Fragment.getUnreadCount());
                profileTab.hideNewNotice();
            } else if (MyProfileV2Fragment.hasOrderNotices()) {
                profileTab.setTipNumber(0);
                profileTab.showNewNotice();
            } else {
                profileTab.hideNewNotice();
                profileTab.setTipNumber(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowIdsEvent event) {
        if (imageDetailView == null) {
            createImageDetailView();
        }
        imageDetailView.setVisibility(View.VISIBLE);
        imageDetailView.bindDataAtIndex(new ArrayList<>(event.show.images), event.show, event.ids, event.position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BooleanEvent event) {
        boolean isEnableImited = event.getEnabled();
        if (isEnableImited) {
            discoverTab.setVisibility(View.VISIBLE);
            pokaTab.setVisibility(View.GONE);
            tradingTab.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PokaConfigEvent event) {
        boolean view = event.isShow();
        if (TextUtils.isEmpty(event.getTitle()) || TextUtils.isEmpty(event.getType())) {
            view = false;
        }

        if (view) {
            discoverTab.setVisibility(View.GONE);
            if (TextUtils.equals("fa_fa", event.getType())) {
                pokaTab.setTitle("提货卡");
                pokaTab.setVisibility(View.VISIBLE);
                tradingTab.setTitle(event.getTitle());
                tradingTab.setVisibility(View.GONE);
            } else if (TextUtils.equals("trading", event.getType())) {
                pokaTab.setTitle(event.getTitle());
                pokaTab.setVisibility(View.GONE);
                tradingTab.setTitle(event.getTitle());
                tradingTab.setVisibility(View.VISIBLE);
            }
        } else {
            pokaTab.setVisibility(View.GONE);
            tradingTab.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PauseEvent event) {
        refreshNetworkState();
    }

    /**
     * 处理发帖
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BtnPublishClickEvent event) {
        // Switches to the sku tab, with the same effects as any other tab switch.
        selectTab(getSkuTabIndex());
        Log.i(TAG, "BtnPublishClickEvent : " + getSkuTabIndex());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StatusCode event) {
        NoticeNum noticeNum = NiceApplication.getApplication().noticeNum;
        if (noticeNum == null) {
            return;
        }


        updateProfileTip(noticeNum);
    }

    /**
     * The reminder strip is visible only to users who are not logged in, and it is rechecked on
     * every resume.
     */
    private void updateLoginFloat() {
        if (VisitorUtils.isLogin()) {
            remindLoginFloatView.setVisibility(View.GONE);
        } else {
            remindLoginFloatView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * After a login, tabs 0 to 4 are marked so that the first visit to each can request "default"
     * ads through checkDefaultLaunchAds or tryShowLaunchAds. Tabs 5 and 6 have no key, so they
     * never request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEvent event) {
        // 清空之前的待发列表
        pendingLaunchAds.clear();

        // 重置 Tab 的展示标记，这些 Tab 下次切换时会触发一次 default 请求
        adShownByTab.clear();
        adShownByTab.put(0, true);
        adShownByTab.put(1, true);
        adShownByTab.put(2, true);
        adShownByTab.put(3, true);
        adShownByTab.put(4, true);
    }

    /**
     * Stores "no" unless the loaded value is already "no"; an empty value is stored as "no" as
     * well.
     */
    private static void resetVideoTips(String val) {
        if (TextUtils.isEmpty(val) || !"no".equals(val)) {
            GuideManager.saveValueAsync("local_video_tips", "no");
        }
    }

    /**
     * 本地保存视频tips值是否为no
     */
    private void checkVideoTips() {
        if (!(NiceApplication.getApplication().getCurrentActivity() instanceof MainActivity)) {
            return;
        }
        String version = LocalDataPrvdr.get("local_video_tips", "no");
        if (!TextUtils.isEmpty(version) && "yes".equals(version)) {
            GuideManager.getInstance().loadValue("local_video_tips", MainFragment::resetVideoTips);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshAllEvent event) {
        requestLaunchAds("app_background");
    }

    /**
     * 处理外部 Scheme 跳转
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(TextEvent event) {
        // 消费掉粘性事件，防止后续重复处理
        EventBus.getDefault().removeStickyEvent(event);
        // 暂停广告展示
        adSuppressed = true;
        pendingLaunchAds.clear();
        adShownByTab.clear();
        // 延迟 500ms 后执行跳转
        Worker.postMain(() -> handleSchemeJump(event), 500);
    }

    /**
     * 执行 Scheme 路由跳转逻辑
     */
    private void handleSchemeJump(TextEvent event) {
        // 恢复广告展示
        adSuppressed = false;
        Uri uri = Uri.parse(event.text);
        Router.handleUrlWithContext(uri, contextRef.get());
    }

    /**
     * Receives the community fragment's comment callbacks through this fragment. While it is null,
     * those callbacks are dropped.
     */
    protected OnFeedCommentListener commentListener;

    public void setOnFeedCommentListener(OnFeedCommentListener commentListener) {
        this.commentListener = commentListener;
    }
}
