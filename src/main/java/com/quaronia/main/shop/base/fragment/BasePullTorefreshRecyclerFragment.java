/*
 * Fragment counterpart of the pull-to-refresh list screen, with the views looked up from the
 * fragment's own view in onViewCreated. Subclasses supply the layout and view ids, the layout
 * manager and the animator. A pull runs onRefreshData, and reaching the list end or stopping a
 * scroll runs loadMore. The volatile loading and loadFinished flags allow only one load-more at a
 * time and keep a refresh from overlapping it. Subclasses report back through finishLoading,
 * markNoMoreData and stopRefreshing.
 */
package com.quaronia.main.shop.base.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ListViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.main.R;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.shop.snkrsregister.views.EndlessRecyclerScrollListener2;

public abstract class BasePullTorefreshRecyclerFragment extends BaseFragment {
    private static final String TAG = "BasePullTorefresh";
    public NiceSwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    /**
     * Once loadFinished is set, no further load-more starts until a refresh clears it.
     * loading allows one load at a time.
     */
    private volatile boolean loadFinished;
    /**
     * Set by the scroll listener just before loadMore and cleared only by finishLoading or
     * markNoMoreData.
     */
    private volatile boolean loading;
    private boolean loadMoreEnabled = true;
    private boolean refreshEnabled = true;

    public void setRefreshEnabled(boolean enabled) {
        // If this runs before onViewCreated, only the flag is kept, and onRefresh still honours it
        // on each pull.
        this.refreshEnabled = enabled;
        if (this.refreshLayout != null) {
            this.refreshLayout.setEnabled(enabled);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int refreshLayoutId = getRefreshLayoutId();
        int recyclerViewId = getRecyclerViewId();

        // Lookups go through the created view, so either field stays null when its id is missing
        // from this layout, and its setup is then skipped.
        this.refreshLayout = view.findViewById(refreshLayoutId);
        this.recyclerView = view.findViewById(recyclerViewId);
        if (refreshLayout != null) {
            this.refreshLayout.setColorSchemeResources(R.color.pull_to_refresh_color);
            this.refreshLayout.setOnRefreshListener(refreshListener);
            this.refreshLayout.setStartDependView(recyclerView);
            this.refreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
                @Override
                public boolean canChildScrollUp(@NonNull SwipeRefreshLayout parent, @Nullable View child) {
                    // Claiming the child can scroll up stops the layout from starting a pull, so
                    // turning off load-more also turns off the pull gesture.
                    if (!loadMoreEnabled) {
                        return true;
                    }
                    // Direction -1 checks scrolling toward the top; a pull can start only once the
                    // list is already at its top.
                    if (child instanceof ListView) {
                        return ListViewCompat.canScrollList(((ListView) child), -1);
                    }
                    return child.canScrollVertically(-1);
                }
            });
        }
        if (recyclerView != null) {
            recyclerView.setLayoutManager(getLayoutManager());
            recyclerView.setItemAnimator(getItemAnimator());
            // Added rather than set, so other scroll listeners on this RecyclerView keep working.
            recyclerView.addOnScrollListener(this.scrollListener);
        }
    }

    /**
     * 标记无更多数据
     */
    public void markNoMoreData() {
        // Stops further load-more until a pull refresh clears loadFinished, and also releases the
        // current load.
        loadFinished = true;
        loading = false;
    }

    abstract public RecyclerView.LayoutManager getLayoutManager();

    abstract public RecyclerView.ItemAnimator getItemAnimator();

    abstract public int getRefreshLayoutId();

    abstract public int getRecyclerViewId();

    public boolean isLoading() {
        return loading;
    }

    public void finishLoading() {
        // Must follow each page load, successful or failed; without it loading stays true and both
        // load-more and refresh are refused.
        this.loading = false;
    }

    public void stopRefreshing() {
        // Does nothing when the layout is absent or not currently refreshing.
        if (refreshLayout != null
                && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    protected SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // While a page is loading or refresh is disabled, the pull is dropped and only the
            // spinner is hidden.
            if (refreshEnabled && !loading) {
                // A fresh list may have more pages again, so the no-more-data mark from
                // markNoMoreData is cleared.
                loadFinished = false;
                onRefreshData();
            } else {
                refreshLayout.setRefreshing(false);
            }
        }
    };

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    /**
     * The end-of-list callback and the idle-state callback share one guard, so only the first of
     * them starts a load.
     */
    protected EndlessRecyclerScrollListener2 scrollListener = new EndlessRecyclerScrollListener2() {
        @Override
        public void onLoadMore(int page, int totalItemsCount) {
            if (loadMoreEnabled) {
                // A showing refresh spinner blocks load-more; a null layout counts as not
                // refreshing.
                if (refreshLayout == null || !refreshLayout.isRefreshing()) {
                    if (!loading && !loadFinished) {
                        // Set before the call so that a callback firing during loadMore sees a
                        // load already running.
                        loading = true;
                        loadMore();
                    }
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Runs on every change to idle, regardless of scroll position, so stopping a scroll
            // requests the next page whenever none is loading and more remain.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && loadMoreEnabled) {
                if (refreshLayout == null || !refreshLayout.isRefreshing()) {
                    if (!loading && !loadFinished) {
                        loading = true;
                        loadMore();
                    }
                }
            }
        }

        @Override
        public void onFirstVisibleItemChanged(int firstVisibleItem) {

        }

    };

    /**
     * Runs on a pull when refresh is enabled and no load is in progress; it should end with
     * stopRefreshing.
     */
    abstract public void onRefreshData();

    /**
     * Runs with loading already true; it should end with finishLoading or markNoMoreData.
     */
    abstract public void loadMore();
}
