/*
 * Hosts a two-page ViewPager, with the feed at position 0 and discover at position 1, plus tab
 * headers, a notice badge, a discover badge and a strip of publish request views above the pages.
 * The view-binding subclass calls lazyInit once the views are bound. lazyInit builds the pager
 * adapter, registers with EventBus, starts FollowRequest loads and queues delayed tasks on
 * AppUtils.handler. The static accessors take the fragment as an argument so task and listener
 * objects built around it can read and write private state such as gridView, listView,
 * manualSwitch and fragments. Sticky EventBus events drive the notice badge and rebuild the
 * publish request strip.
 */
package com.quaronia.main.fragments;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.collection.ArrayMap;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.data.enumerable.PublishRequest;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.views.UnderlinePageIndicator;
import com.quaronia.main.views.PublishRequestView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.AppPrefs;
import unnamed.AppUtils;
import com.quaronia.main.fragments.BaseFragment;
import unnamed.CallTracer;
import unnamed.FollowRequest;
import unnamed.BusEvent;
import unnamed.NoticeCountEvent;
import unnamed.PublishRequestsEvent;
import unnamed.PublishListener;
import unnamed.DelayedRefreshTask;
import unnamed.RefreshTask;
import unnamed.ResumeTask;
import unnamed.PublishSuccessTask;
import unnamed.ShowFeedTask;
import unnamed.RequestListener;
import unnamed.BindPhoneGuideListener;
import unnamed.PublishGuideListener;
import unnamed.ListScrollListener;
import unnamed.GridScrollListener;
import unnamed.PageChangeListener;
import unnamed.SelectTabTask;
import unnamed.CreateTask;
import unnamed.TabSelectTask;
import unnamed.DelayedSelectTabTask;
import unnamed.PostTask;
import app.refresh2.Refreshable;
import unnamed.TipHelper;
import unnamed.UpdateCallback;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class IndexFragment extends BaseFragment implements Refreshable {

    public IndexFragment() {
        CallTracer.trace();
    }

    public RelativeLayout feedTab;

    public RelativeLayout discoverTab;

    protected RelativeLayout tipAnchor;

    protected ImageView noticeBadge;

    protected ImageButton searchButton;

    public ViewPager viewPager;

    private boolean initialized = false;

    private IndexPagerAdapter pagerAdapter;

    protected UnderlinePageIndicator pageIndicator;

    public ImageView discoverBadge;

    /**
     * Page fragments keyed by pager position, filled only by IndexPagerAdapter.instantiateItem. It
     * stays null until lazyInit runs, so lookups made before then throw and are caught by the
     * callers' try blocks.
     */
    private Map<Integer, Fragment> fragments;

    private GridView gridView;

    private ListView listView;

    /**
     * Mirrors the last NoticeCountEvent; while true, a tap on the feed tab also refreshes the
     * content of page 0.
     */
    private boolean hasNotice;

    /**
     * Views for the publish requests now on screen, keyed by request id; every
     * PublishRequestsEvent clears and rebuilds it, and its size before the rebuild is compared
     * with the new request count.
     */
    private Map<UUID, PublishRequestView> publishViews = new ArrayMap<UUID, PublishRequestView>();

    private PublishRequestView.Listener publishListener = new PublishListener(this);

    private AbsListView.OnScrollListener listScrollListener = new ListScrollListener(this);

    private AbsListView.OnScrollListener gridScrollListener = new GridScrollListener(this);

    public LinearLayout publishContainer;

    /**
     * Set to true by a tab tap; resetManualSwitch clears it and isManualSwitch reads it.
     */
    private boolean manualSwitch = false;

    private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);

    // 供外部任务类访问的静态方法
    public static GridView setGridView(IndexFragment fragment, GridView gridView) {
        fragment.gridView = gridView;
        return gridView;
    }

    public static ListView setListView(IndexFragment fragment, ListView listView) {
        fragment.listView = listView;
        return listView;
    }

    public static Map getPublishViews(IndexFragment fragment) {
        return fragment.publishViews;
    }

    public static void selectTab(IndexFragment fragment, int index) {
        AppUtils.handler.post(new SelectTabTask(fragment, index));
    }

    /**
     * A missing or non-numeric stored timestamp makes the parse throw, which leaves lastCheck at
     * 0, so the check then always runs.
     */
    public static void checkUpdate(IndexFragment fragment, UpdateCallback callback) {
        long lastCheck = 0L;
        long now = System.currentTimeMillis();
        try {
            lastCheck = Long.parseLong(AppPrefs.getString("last_check_update_timestamp"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        new StringBuilder("check ").append(now).append(" ").append(lastCheck).append(" ")
                .append(now - lastCheck);
        // 每天最多检查一次更新
        if (now - lastCheck >= 86400000L) {
            AppPrefs.putString("last_check_update_timestamp", String.valueOf(now));
            try {
                callback.check(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Whatever value is passed in, this always clears the flag and returns false.
     */
    public static boolean resetManualSwitch(IndexFragment fragment, boolean manualSwitch) {
        fragment.manualSwitch = false;
        return false;
    }

    public static Map getFragments(IndexFragment fragment) {
        return fragment.fragments;
    }

    public static void requestRefresh(IndexFragment fragment) {
        fragment.scheduleRefresh();
    }

    public static boolean isManualSwitch(IndexFragment fragment) {
        return fragment.manualSwitch;
    }

    public static void showPublishGuide(IndexFragment fragment) {
        FollowRequest request = new FollowRequest();
        request.listener = new PublishGuideListener(fragment);
        request.loadPublishGuide();
    }

    public static void showHotTip(IndexFragment fragment) {
        // Shows the tip only once: is_new_user must read "0" and INDEX_SHOW_HOT_TIP must still be
        // empty, and writing "yes" afterwards makes every later call skip it.
        if (AppPrefs.getString("is_new_user").equals("0") && AppPrefs.getString("INDEX_SHOW_HOT_TIP").equals("")) {
            TipHelper.showHotTip(fragment.getActivity(), fragment.tipAnchor);
            AppPrefs.putString("INDEX_SHOW_HOT_TIP", "yes");
        }
    }

    public static void showSearchTip(IndexFragment fragment) {
        // Same once-only pattern as the hot tip, with an extra gate: IS_SHOW_SEARCH_TIP must read
        // "2", and "0" is passed as its fallback.
        if (AppPrefs.getString("IS_SHOW_SEARCH_TIP", "0").equals("2") && AppPrefs.getString("is_new_user").equals("0")
                && AppPrefs.getString("INDEX_SHOW_SEARCH_TIP").equals("")) {
            TipHelper.showSearchTip(fragment.getActivity(), fragment.tipAnchor);
            AppPrefs.putString("INDEX_SHOW_SEARCH_TIP", "yes");
        }
    }

    public static GridView getGridView(IndexFragment fragment) {
        return fragment.gridView;
    }

    public static AbsListView.OnScrollListener getListScrollListener(IndexFragment fragment) {
        return fragment.listScrollListener;
    }

    public static ListView getListView(IndexFragment fragment) {
        return fragment.listView;
    }

    public static AbsListView.OnScrollListener getGridScrollListener(IndexFragment fragment) {
        return fragment.gridScrollListener;
    }

    @Override
    public void onAttach(Activity activity) {
        CallTracer.trace();
        super.onAttach(activity);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        CallTracer.trace();
        super.onCreate(savedInstanceState);
        // Posting defers CreateTask until after onCreate has returned and the current handler
        // message has finished.
        AppUtils.handler.post(new CreateTask(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CallTracer.trace();
        return this.inflateLayout(R.layout.fragment_index, inflater, container, null);
    }

    /**
     * Click handler shared by both tab headers. Any other view id falls through with p still at 0,
     * which selects the feed page.
     */
    public final void feedTab(View view) {
        int p = 0;
        switch (view.getId()) {
            case R.id.feed_tab: {
                if (this.hasNotice) {
                    // The cast or the lookup throws if page 0 is not yet instantiated or fragments
                    // is still null; the exception is caught and the tab switch still goes ahead.
                    try {
                        ((Refreshable) this.fragments.get(0)).refreshCurrent();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                p = 0;
                break;
            }
            case R.id.discover_tab: {
                p = 1;
                // Opening discover hides its badge for good.
                this.discoverBadge.setVisibility(View.GONE);
                break;
            }
        }

        // TabSelectTask runs later on the handler, while the pager page changes right away.
        AppUtils.handler.post(new TabSelectTask(this, p));
        this.viewPager.setCurrentItem(p);

        // 标记已手动切换屏幕
        this.manualSwitch = true;
    }

    public final void switchTabDelayed(int index) {
        // The tab change happens 500 ms later through DelayedSelectTabTask, not at once.
        AppUtils.handler.postDelayed(new DelayedSelectTabTask(this, index), 500);
    }

    protected final void lazyInit() {
        CallTracer.trace();
        // The initialized flag makes the whole setup run at most once per fragment instance, even
        // if onViewChanged is called again.
        if (!this.initialized) {
            this.initialized = true;
            this.fragments = new ArrayMap<Integer, Fragment>();
            this.pageIndicator.setFades(false);
            this.pageIndicator.setOffset(30);
            this.pagerAdapter = new IndexPagerAdapter(getChildFragmentManager());
            // The adapter is attached before the indicator is bound to the pager and before the
            // page change listener is set on the indicator.
            this.viewPager.setAdapter(this.pagerAdapter);
            if (Me.getCurrentUser().score > 50) {
                // Only users whose score is above 50 get PostTask, which runs after the pager's
                // pending layout work because it is posted through the view.
                this.viewPager.post(new PostTask(this));
            }
            this.pageIndicator.setViewPager(this.viewPager);
            this.pageIndicator.setOnPageChangeListener(this.pageChangeListener);
            this.feedTab.setSelected(true);

            // 显示"发现"的头标提示
            if (AppPrefs.getString("NEW_DISCOVER_TIP", "").equals("")) {
                this.discoverBadge.setVisibility(View.VISIBLE);
                AppPrefs.putString("NEW_DISCOVER_TIP", "yes");
            }

            scheduleRefresh();


            if (!EventBus.getDefault().isRegistered(this)) {
                // EventBus throws if the same subscriber is registered twice, hence the guard.
                // Registering delivers any sticky NoticeCountEvent or PublishRequestsEvent at
                // once, so the badges and publishContainer must already be bound, which
                // onViewChanged ensures.
                EventBus.getDefault().register(this);
            }

            FollowRequest request = new FollowRequest();
            request.listener = new RequestListener(this);
            request.load();

            // 显示绑定手机的引导
            if (AppPrefs.getString("is_show_bind_phone_guide").equals("")) {
                FollowRequest followRequest = new FollowRequest();
                followRequest.listener = new BindPhoneGuideListener(this);
                followRequest.loadBindPhoneGuide();
            }

            // Together with scheduleRefresh above, this queues a refresh 200 ms from now and a
            // DelayedRefreshTask at 600 ms.
            AppUtils.handler.postDelayed(new DelayedRefreshTask(this), 600);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(sticky = true)
    public void onEvent(NoticeCountEvent event) {
        // Zero or negative counts hide the badge and clear hasNotice; any positive count shows it.
        if (event.count > 0) {
            this.hasNotice = true;
            this.noticeBadge.setVisibility(View.VISIBLE);
        } else {
            this.hasNotice = false;
            this.noticeBadge.setVisibility(View.GONE);
        }
    }


    /**
     * Shared 200 ms deferred refresh, used by lazyInit, onResume and requestRefresh.
     */
    private void scheduleRefresh() {
        AppUtils.handler.postDelayed(new RefreshTask(this), 200);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        CallTracer.trace();
        super.onResume();
        scheduleRefresh();
        // Each resume queues a refresh at 200 ms and a ResumeTask at 500 ms.
        AppUtils.handler.postDelayed(new ResumeTask(this), 500);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public final void refreshCurrent() {
        try {
            ((Refreshable) this.fragments.get(this.viewPager.getCurrentItem()))
                    .refreshCurrent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(sticky = true)
    public void onEvent(PublishRequestsEvent event) {
        try {
            // Removing the sticky event means it is handled once and is not delivered again when
            // the fragment registers later.
            EventBus.getDefault().removeStickyEvent(event);
            List<PublishRequest> requests = event.requests;
            new StringBuilder("updatePublishRequests ").append(requests.size());
            this.publishContainer.removeAllViews();
            // 如果请求被删除了,或者正在上传的数量少于同页显示的数量
            // 则发起feed上层刷新
            if (requests.size() < this.publishViews.values().size()) {
                this.resetFeed();
            }

            for (PublishRequestView view : this.publishViews.values()) {
                // Detaching the listener keeps old views from calling back into this fragment
                // after they leave the strip.
                view.setListener(null);
            }
            this.publishViews.clear();
            // 上传成功的列表
            List<PublishRequest> successList = new ArrayList<PublishRequest>();
            // 上传失败的列表
            List<PublishRequest> errorList = new ArrayList<PublishRequest>();
            // 上传中的列表
            List<PublishRequest> uploadingRequests = new ArrayList<PublishRequest>();
            // 需要删除的Request
            List<PublishRequest> disposedRequests = new ArrayList<PublishRequest>();

            try {
                for (PublishRequest publishRequest : requests) {
                    new StringBuilder("publishRequest ").append(publishRequest.getStatus());

                    if (publishRequest.delayTime > 0) {
                        // A request with a positive delayTime ends the whole handler at that
                        // point: the container is already empty and publishViews cleared, and no
                        // removals are made and no views are added for any request.
                        return;
                    }
                    // Statuses are sorted into four lists: uploading covers UPLOAD_ING,
                    // PUBLISH_ING and UPLOAD_SUCCESS; errors covers UPLOAD_ERROR and
                    // PUBLISH_ERROR; PUBLISH_SUCCESS goes to the success list; IDLE and TERMINATED
                    // are removed.
                    switch (publishRequest.getStatus()) {
                        case UPLOAD_ERROR:
                            errorList.add(publishRequest);
                            break;
                        case UPLOAD_ING:
                            uploadingRequests.add(publishRequest);
                            break;
                        case PUBLISH_ERROR:
                            errorList.add(publishRequest);
                            break;
                        case PUBLISH_ING:
                            uploadingRequests.add(publishRequest);
                            break;
                        case PUBLISH_SUCCESS:
                            successList.add(publishRequest);
                            break;
                        case UPLOAD_SUCCESS:
                            uploadingRequests.add(publishRequest);
                            break;
                        case IDLE:
                            disposedRequests.add(publishRequest);
                            break;
                        case TERMINATED:
                            disposedRequests.add(publishRequest);
                            break;
                        default:
                            break;
                    }
                }

                // 如果有上传成功的就发出事件
                if (successList.size() > 0) {
                    EventBus bus = EventBus.getDefault();
                    BusEvent successEvent = new BusEvent();
                    successEvent.type = "TYPE_PUBLISH_REQUEST_SUCCESS";
                    bus.post(successEvent);
                    // The success event is posted once per batch, however many requests succeeded,
                    // and PublishSuccessTask follows 500 ms later on the pager.
                    this.viewPager.postDelayed(new PublishSuccessTask(this), 500);
                }

                // 立即删除上传成功的PublishRequest
                for (PublishRequest publishRequest : successList) {
                    ((BaseActivity) getActivity()).getPublishManager().removePublishRequest(publishRequest.id.toString());
                }

                // 删除空闲或已终止的
                for (PublishRequest publishRequest : disposedRequests) {
                    new StringBuilder("going to remove idle publishRequest ")
                            .append(publishRequest.getStatus())
                            .append(" ")
                            .append(publishRequest.uploadState);
                    // Repeats the IDLE or TERMINATED filter, so every request in disposedRequests
                    // reaches the removal call.
                    if (publishRequest.getStatus() != PublishRequest.Status.IDLE
                            && publishRequest.getStatus() != PublishRequest.Status.TERMINATED) {
                        continue;
                    }
                    ((BaseActivity) getActivity()).getPublishManager().removePublishRequest(publishRequest.id.toString());
                }

                // Uploading views are added before error views, so they sit above them in the
                // LinearLayout. Requests whose uploadState is IDLE get no view in either loop.
                for (PublishRequest publishRequest : uploadingRequests) {
                    if (publishRequest.uploadState != PublishRequest.UploadState.IDLE) {
                        this.addPublishView(publishRequest);
                    }
                }

                for (PublishRequest publishRequest : errorList) {
                    if (publishRequest.uploadState != PublishRequest.UploadState.IDLE) {
                        this.addPublishView(publishRequest);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The view is stored in publishViews even if addView throws, and it receives its request only
     * after it has been added to the container.
     */
    private void addPublishView(PublishRequest publishRequest) {
        PublishRequestView view = new PublishRequestView(getActivity(), null);
        view.setListener(this.publishListener);
        this.publishViews.put(publishRequest.id, view);
        try {
            this.publishContainer.addView(view);
        } catch (Exception e) {
        }
        view.setPublishRequest(publishRequest);
    }

    private void resetFeed() {
        // If page 0 is missing or is not a ShowFeedFragment, the exception skips both the refresh
        // and the delayed ShowFeedTask.
        try {
            ((ShowFeedFragment) this.fragments.get(0)).onRefresh();
            AppUtils.handler.postDelayed(new ShowFeedTask(this), 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Serves exactly the two pages named in getItem.
     */
    final class IndexPagerAdapter extends FragmentPagerAdapter {

        public IndexPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final Fragment getItem(int index) {
            // FragmentPagerAdapter calls getItem only when the fragment manager has no fragment
            // for that position yet, so restored pages never pass through here.
            new StringBuilder("getItem ").append(index);
            Fragment f = null;
            try {
                Bundle args = new Bundle();
                switch (index) {
                    case 0: {
                        f = ShowFeedFragment.newInstance(args);
                        break;
                    }
                    case 1:
                        f = DiscoverChannelFragment_.builder().a();
                        break;
                    default:
                        f = null;
                        break;
                }
                // Any fragment that is created gets args set on it; an exception during creation
                // makes this return null.
                if (f != null) {
                    f.setArguments(args);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return f;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container,
                    position);
            // instantiateItem runs for both newly created and restored page fragments, which is
            // why the fragments map is filled here and not in getItem.
            IndexFragment.this.fragments.put(position, fragment);
            return fragment;
        }

        @Override
        public final int getCount() {
            // Must match the cases handled in getItem; any position of 2 or more would return
            // null.
            return 2;
        }
    }


}
