/*
 * Abstract base for a feed screen: it inflates fragment_feed, wires a ListView to an
 * endless-scroll listener and a swipe refresh layout, and leaves fetching to subclasses through
 * onRefresh, loadMore and canLoadMore. A pull gesture, a view click and reload() all end in
 * startRefresh, which calls onRefresh and then loadMore. Reaching the end of the list goes through
 * tryLoadMore, which uses the loading flag (copied into the scroll listener) so that loads do not
 * overlap. The lifecycle order matters: onCreateView inflates and calls onRefresh, onViewCreated
 * finds the views and calls initViews, and onActivityCreated attaches the adapter and starts the
 * first refresh when the adapter is empty. It also shows crouton tips, a no-network banner and
 * restores the scroll position.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.main.R;
import com.quaronia.main.helpers.listeners.ViewClickListener;
import com.quaronia.main.views.CommonCroutonContainer;
import com.quaronia.main.views.NoNetworkTipView;
import com.quaronia.main.views.listview.NiceListView;
import com.quaronia.ui.helpers.EndlessListViewScrollListener;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

public abstract class PullToRefreshFeedFragment<T extends BaseAdapter>
        extends BaseFragment
        implements ViewClickListener, Reloadable {

    private static final String TAG = PullToRefreshFeedFragment.class.getSimpleName();
    /**
     * True while a loadMore is in progress; always change it through setLoading so the scroll
     * listener keeps the same value.
     */
    protected boolean loading;
    /**
     * Chooses the entry refresh mode and the refresh offset used in startInitialRefresh.
     */
    protected boolean entryAutoRefresh;
    protected boolean pullEnabled;
    protected T adapter;
    protected View blankView;
    protected FrameLayout multiImgContainer;
    protected FrameLayout shareContainer;
    protected View headerView;
    protected FeedScrollListener scrollListener;
    private NoNetworkTipView noNetworkTip;
    /**
     * Once set, hideHeaderOnScroll stops checking; nothing in this class sets it back to false.
     */
    private boolean headerHidden;
    private NiceSwipeRefreshLayout refreshLayout;
    private ViewStub croutonStub;
    private CommonCroutonContainer croutonContainer;
    private ListView listView;
    private ViewGroup feedRootView;
    /**
     * Starts at -1 so that the first setBlankHeight call with any other height is applied; a first
     * call with -1 counts as unchanged and is skipped.
     */
    private int layoutHeight = -1;
    /**
     * Passes each scroll event along in this order: the base endless logic, the subclass hook,
     * header hiding, then the optional outside listener. Load-more requests go through tryLoadMore
     * and its checks.
     */
    protected EndlessListViewScrollListener listScrollListener = new EndlessListViewScrollListener() {
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            PullToRefreshFeedFragment.this.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            hideHeaderOnScroll(view, firstVisibleItem);
            if (scrollListener != null) {
                scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            super.onScrollStateChanged(view, scrollState);
            PullToRefreshFeedFragment.this.onScrollStateChanged(view, scrollState);
        }

        @Override
        public void onLoadMore(int page, int totalItemsCount) {
            PullToRefreshFeedFragment.this.tryLoadMore();
        }
    };
    /**
     * A pull is handled the same way as a view click, which leads to startRefresh.
     */
    private final SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            PullToRefreshFeedFragment.this.onViewClick(listView);
        }
    };

    /**
     * 显示新的推荐流消息
     */
    private void showNewFeedsTip() {
        // Sets "key_show_feed_unread_count" back to "no" so checkUnreadFeeds stays silent until
        // that key is "yes" again. A stored count such as "3" is put into the value_new_feeds
        // text. A value that is not a number makes Integer.valueOf throw; the catch then skips
        // both the tip and the reset of the count to "0".
        try {
            if (activityRef == null) {
                return;
            }
            LocalDataPrvdr.set("key_show_feed_unread_count", "no");// 重置标志
            int count = Integer.valueOf(LocalDataPrvdr.get("feed_refresh_unread_num", "0"));
            StringBuilder tipsText = new StringBuilder();
            if (count > 0) {
                tipsText.append(String.format(getString(R.string.value_new_feeds), count));
            }
            // The text is only non-empty when count > 0, so a count of 0 shows nothing.
            if (!TextUtils.isEmpty(tipsText.toString())) {
                this.ensureCroutonContainer();
                this.croutonContainer.showInfo(tipsText.toString());
            }
            // 重置未读记录
            LocalDataPrvdr.set("feed_refresh_unread_num", "0");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void ensureCroutonContainer() {
        if (this.croutonContainer == null) {
            // A ViewStub can be inflated only once, so the inflated container is cached and
            // reused.
            this.croutonContainer = (CommonCroutonContainer) this.croutonStub.inflate();
        }
    }

    private void hideHeaderOnScroll(AbsListView view, int firstVisibleItem) {
        View child1 = view.getChildAt(0);
        if (!headerHidden) {
            if (child1 != null) {
                // Only checked while row 0 is the first visible row and the header is showing. A
                // row top of -15 gives an offset of 15, which is more than 10, so the header is
                // hidden for good.
                if (firstVisibleItem == 0 && this.headerView != null && headerView.getVisibility() == View.VISIBLE) {
                    // Distance the first row has scrolled up: a top of -15 gives 15.
                    int yOffset = -child1.getTop();
                    if (yOffset > 10) {
                        this.headerView.setVisibility(View.GONE);
                        headerHidden = true;
                    }
                }
            }
        }
    }

    private void scrollToTopAndNotify() {
        try {
            if (scrollListener != null) {
                // The outside listener is told before the jump happens.
                scrollListener.onScrollToTop();
            }
            getListView().setSelectionFromTop(0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void scrollToTop() {
        try {
            getListView().setSelectionFromTop(0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示提示
     */
    private void showTips() {
        this.ensureCroutonContainer();
        if (this.croutonContainer != null && getActivity() != null) {
            this.croutonContainer.showInfoWithDuration(getString(R.string.avatar_pub_tips), 5000);
        }
    }

    protected abstract void onRefresh();

    protected abstract void loadMore();

    protected abstract boolean canLoadMore();

    protected abstract void initViews();

    public void onFeedReset() {
    }

    protected abstract void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);

    protected abstract void onScrollStateChanged(AbsListView view, int scrollState);


    private void tryLoadMore() {
        // Skips the load while one is already running, when the subclass reports nothing more, or
        // when the list is empty. In those cases onLoadEnd clears the flag and hides the footer,
        // so the endless listener is not left waiting.
        if (!isLoading() && canLoadMore() && adapter != null && adapter.getCount() > 0) {
            setLoading(true);
            this.loadMore();
        } else {
            this.onLoadEnd();
        }
    }

    /**
     * Clearing loading first and calling loadMore directly bypasses tryLoadMore's checks, so a
     * refresh always fetches. This relies on refreshLayout having been set in onViewCreated.
     */
    private void startRefresh() {
        this.setSwipeRefreshing(true);
        this.setLoading(false);
        this.onRefresh();
        this.loadMore();
    }

    /**
     * 设置空白占位 view 的高度
     */
    protected void setBlankHeight(final int height) {
        try {
            // A repeated height returns early, so the same layout params are not set again.
            if (layoutHeight == height) {
                return;
            }
            layoutHeight = height;
            if (blankView != null) {
                RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
                blankView.setLayoutParams(param);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置加载状态
     */
    protected void setLoading(boolean loading) {
        this.loading = loading;
        // Keeping the listener's copy in step stops it from asking for more pages during a load.
        this.listScrollListener.setLoading(loading);
    }

    private void setSwipeRefreshing(boolean refreshing) {
        this.refreshLayout.setRefreshing(refreshing);
    }

    protected void setRefreshing(boolean refreshing) {
        if (refreshLayout != null) {
            this.refreshLayout.setRefreshing(refreshing);
        }
        // When refreshing stops on a NiceListView, the list is also told that its load-more has
        // finished.
        if (!refreshing && getListView() != null && getListView() instanceof NiceListView) {
            ((NiceListView) getListView()).onLoadMoreFinished();
        }
    }

    private boolean isLoading() {
        return loading;
    }

    /**
     * 延迟显示提示
     */
    protected void showTipsDelayed() {
        try {
            // Shows the tip on the main thread after 1800 ms; showTips then keeps avatar_pub_tips
            // visible for 5000 ms.
            Worker.postMain(new Runnable() {
                @Override
                public void run() {
                    showTips();
                }
            }, 1800);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * 显示无网络提示
     */
    protected void showNoNetworkTip() {
        // Created once and added to feedRootView below view_blank; later calls only update its
        // text and show it.
        if (noNetworkTip == null) {
            noNetworkTip = new NoNetworkTipView(getContext(), null);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.BELOW, R.id.view_blank);
            feedRootView.addView(noNetworkTip, params);
        }
        if (noNetworkTip != null) {
            noNetworkTip.updateText();
            noNetworkTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 检查是否有新的推荐更新
     */
    protected void checkUnreadFeeds() {
        // 如果不要显示新信息提示，抛弃
        if (!LocalDataPrvdr.get("key_show_feed_unread_count", "no").equals("yes"))
            return;
        // The tip appears once for each last feed time stamp. For example, a last stamp of "100"
        // against a stored alert of "90" saves "100" and shows the tip; the next call finds them
        // equal and does nothing.
        String lastTime = LocalDataPrvdr.get("key_feed_last_time_stamp", "0");
        String timeAlert = LocalDataPrvdr.get("feed_refresh_counts_alert", "0");
        if (!timeAlert.equals(lastTime)) {// 未提示过，添加一条提示
            LocalDataPrvdr.set("feed_refresh_counts_alert", lastTime);
            showNewFeedsTip();
        }
    }

    /**
     * 隐藏无网络提示
     */
    @UiThread
    protected void hideNoNetworkTip() {
        if (noNetworkTip != null) {
            noNetworkTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        // The adapter is expected to be assigned during initViews. The first refresh starts only
        // when the adapter is empty, so an adapter that still holds rows after the view is
        // recreated keeps its content.
        if (listView != null && adapter != null) {
            listView.setAdapter(adapter);
            if (adapter.getCount() == 0) {
                startInitialRefresh();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onRefresh runs here, before onViewCreated has found listView and refreshLayout, so
        // subclass code in onRefresh cannot rely on those views yet.
        feedRootView = (ViewGroup) inflateLayout(R.layout.fragment_feed, inflater, container, savedInstanceState);
        this.onRefresh();
        return feedRootView;
    }

    /**
     * 加载结束
     */
    protected void onLoadEnd() {
        setLoading(false);
        if (getListView() instanceof NiceListView) {
            ((NiceListView) getListView()).setFooterViewShow(false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            if (getListView() != null) {
                // Stores the first visible position and the pixel top of its row (negative when
                // the row is partly scrolled off) for onViewStateRestored.
                int index = getListView().getFirstVisiblePosition();
                View v = getListView().getChildAt(0);
                int top = 0;
                if (v != null) {
                    top = v.getTop();
                }
                outState.putInt("index", index);
                outState.putInt("top", top);
                Log.d(TAG, "onSaveInstanceState " + index + " " + top);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewGroup v = (ViewGroup) view;
        // Any exception, such as a missing view, is caught, which also means the remaining lookups
        // and initViews are skipped.
        try {
            this.headerView = v.findViewById(R.id.header);
            this.listView = v.findViewById(android.R.id.list);
            this.listView.setOnScrollListener(this.listScrollListener);
            this.blankView = v.findViewById(R.id.view_blank);
            this.multiImgContainer = v.findViewById(R.id.multi_img_container);// 多图浏览
            this.shareContainer = v.findViewById(R.id.share_container);// 分享浏览
            this.refreshLayout = v.findViewById(R.id.refreshLayout);
            this.refreshLayout.setOnRefreshListener(this.refreshListener);
            this.refreshLayout.setColorSchemeResources(R.color.pull_to_refresh_color);
            this.croutonStub = v.findViewById(R.id.viewstub_crouton_container);
            this.initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            try {
                // Runs before super; a missing key reads as 0, so position 0 with top 0 brings the
                // list back to the very top.
                int pos = savedInstanceState.getInt("index");
                int top = savedInstanceState.getInt("top");
                Log.d(TAG, "onViewStateRestored " + pos + " " + top);
                getListView().setSelectionFromTop(pos, top);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * 初始化加载数据
     */
    protected void startInitialRefresh() {
        // The indicator is only shown when the layout exists, but the loads below start either
        // way.
        if (refreshLayout != null) {
            if (entryAutoRefresh) {
                this.refreshLayout.setEntryAutoRefresh();
            } else {
                this.refreshLayout.setEntryAutoRefreshForFeed();
            }
            this.refreshLayout.setRefreshing(true);
        }
        this.setLoading(false);
        this.onRefresh();
        this.loadMore();
        int refreshOffset = 0;
        // The offset is 0 with entryAutoRefresh and dp2px(48) pixels otherwise, and it is applied
        // to the layout 2000 ms later on the main thread.
        if (!entryAutoRefresh) {
            refreshOffset = ScreenUtils.dp2px(48.0f);
        }
        final int finalOffset = refreshOffset;
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                PullToRefreshFeedFragment.this.setRefreshOffset(finalOffset);
            }
        }, 2000);
    }

    /**
     * 刷新入口
     *
     * @param scroll true: 先滚到顶，然后再刷新
     */
    public void refresh(boolean scroll) {
        try {
            if (scroll) {
                // The scroll is posted to the list's queue, so it runs later, while startRefresh
                // begins at once.
                this.getListView().post(new Runnable() {
                    @Override
                    public void run() {
                        scrollToTopAndNotify();
                    }
                });
            }
            this.startRefresh();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    private void setRefreshOffset(int offset) {
        refreshLayout.setRefresh(offset);
    }

    protected void scrollToTopPost() {
        this.getListView().post(new Runnable() {
            @Override
            public void run() {
                scrollToTop();
            }
        });
    }

    public void setScrollListener(FeedScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * 移动到顶部，发出通知
     */
    public interface FeedScrollListener {
        void onScrollToTop();

        void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }

    public void onChildFragmentAttached(Fragment fragment) {
    }

    public ListView getListView() {
        return listView;
    }

    /**
     * Pull, click and reload() all arrive here.
     */
    @Override
    public void onViewClick(View view) {
        this.startRefresh();
    }

    @Override
    public void reload() {
        this.refresh(true);
    }
}
