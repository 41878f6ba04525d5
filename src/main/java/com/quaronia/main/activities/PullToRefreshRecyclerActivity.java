/*
 * Base class for list screens that support pull to refresh and load more items on scroll. onCreate
 * sets the layout, initViews wires the RecyclerView, a swipe-refresh wrapper and the subclass
 * adapter, and loadIfEmpty starts the first load. A swipe or reload goes through startRefresh,
 * which shows the spinner, calls onRefresh and then loadData. Reaching the end of the list goes
 * through tryLoadMore, which calls loadData only when canLoadMore returns true. This class only
 * ever turns the spinner on, so clearing it and toggling the empty view are left to subclasses.
 */
package com.quaronia.main.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.main.R;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.fragments.Reloadable;
import com.quaronia.ui.helpers.EndlessRecyclerScrollListener;

public abstract class PullToRefreshRecyclerActivity<T extends RecyclerView.Adapter<?>> extends TitledActivity implements Reloadable {
    private static final String TAG = "PullToRefreshAty";

    protected RelativeLayout rootView;
    protected RelativeLayout emptyViewHolder;
    protected RecyclerView recyclerView;
    protected NiceSwipeRefreshLayout refreshLayout;
    protected View emptyView;
    protected T adapter;

    /**
     * Forwards scroll state and the first visible position to overridable hooks, and turns the
     * load-more signal into tryLoadMore. The page and total-count values are ignored, so any
     * paging state must be kept by the subclass.
     */
    protected EndlessRecyclerScrollListener scrollListener = new EndlessRecyclerScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            PullToRefreshRecyclerActivity.this.onListScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onFirstVisibleItem(int firstVisibleItem) {
            PullToRefreshRecyclerActivity.this.onScrollPosition(firstVisibleItem);
        }

        @Override
        public void onLoadMore(int page, int totalItemsCount) {
            PullToRefreshRecyclerActivity.this.tryLoadMore();
        }
    };

    /**
     * A swipe gesture ends in startRefresh, the same path that reload uses.
     */
    protected SwipeRefreshLayout.OnRefreshListener refreshListener = () -> PullToRefreshRecyclerActivity.this.onRefreshAction();

    /**
     * After each full data change, this feeds the scroll listener a zero-distance scroll, so its
     * on-scroll logic runs against the new item count without the user moving the list.
     */
    protected RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            PullToRefreshRecyclerActivity.this.scrollListener.onScrolled(recyclerView, 0, 0);
        }
    };

    /**
     * Failures are only printed, so a missing or detached RecyclerView does not interrupt the
     * refresh that follows.
     */
    private void scrollToTop() {
        try {
            getRecyclerView().scrollToPosition(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void tryLoadMore() {
        if (canLoadMore()) {
            loadData();
        }
    }

    /**
     * The order matters: the spinner is shown first, then onRefresh lets the subclass reset its
     * state, and only then does loadData fetch, so the subclass sees a reset state when loading.
     */
    private void startRefresh() {
        setRefreshing(true);
        onRefresh();
        loadData();
    }

    protected void initViews() {
        rootView = findViewById(R.id.root_view);
        emptyViewHolder = findViewById(R.id.empty_view_holder);
        recyclerView = findViewById(R.id.recycler_view);

        // The layout manager and animator come from subclass hooks. A null animator, which the
        // default returns, turns item animations off.
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.setItemAnimator(createItemAnimator());

        if (createItemDecoration() != null) {
            recyclerView.addItemDecoration(createItemDecoration());
        }

        recyclerView.addOnScrollListener(scrollListener);

        // The refresh layout is built in code rather than inflated. It is tied to the RecyclerView
        // so the pull gesture can depend on that view's scroll position.
        refreshLayout = new NiceSwipeRefreshLayout(this);
        refreshLayout.setColorSchemeResources(R.color.pull_to_refresh_color);
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setStartDependView(getRecyclerView());

        // Inserts the refresh layout around the content of rootView, so rootView must exist in the
        // layout from getLayoutResId.
        PullToRefreshRecyclerFragment.wrapWithRefreshLayout(rootView, refreshLayout);

        adapter = createAdapter();
        // The observer is registered before the adapter is attached, so it sees the first data
        // change.
        adapter.registerAdapterDataObserver(adapterDataObserver);
        recyclerView.setAdapter(adapter);
        onViewsInitialized();
    }

    protected void loadIfEmpty() {
        try {
            // The first load runs only when the adapter has no items. For example, a subclass
            // whose createAdapter returns a pre-filled adapter skips it. Any exception, including
            // a null adapter, is printed and swallowed.
            if (adapter.getItemCount() == 0) {
                autoRefresh();
                startRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract T createAdapter();

    protected int getLayoutResId() {
        return R.layout.activity_recycler_base;
    }

    protected RecyclerView.ItemAnimator createItemAnimator() {
        return null;
    }

    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    protected View getEmptyView() {
        // Inflated once and then reused, so the same view instance moves between calls of
        // showEmptyView.
        if (emptyView == null) {
            emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty_list, null);
        }
        return emptyView;
    }

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    protected RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    protected void hideEmptyView() {
        emptyViewHolder.setVisibility(View.GONE);
    }

    protected abstract void loadData();

    protected abstract void onRefresh();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutResId());

        initViews();

        loadIfEmpty();
    }

    protected void autoRefresh() {
        this.refreshLayout.setEntryAutoRefresh();
    }

    /**
     * Empty hooks for subclasses. The position passed to onScrollPosition is the first visible
     * item reported by the scroll listener.
     */
    protected void onListScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    protected void onScrollPosition(int lastVisibleItem) {
    }

    protected abstract boolean canLoadMore();

    @Override
    public void reload() {
        refreshWithScroll(true);
    }

    public void refreshWithScroll(boolean scrollToTop) {
        try {
            if (scrollToTop) {
                // The scroll is posted to the view's queue, so it runs after the current pass.
                // startRefresh starts at once and does not wait for it.
                getRecyclerView().post(() -> PullToRefreshRecyclerActivity.this.scrollToTop());
            }
            this.startRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onViewsInitialized() {

    }

    protected void setRefreshing(boolean isRefreshing) {
        // The null check covers calls made before initViews has created the refresh layout.
        if (null != refreshLayout) {
            refreshLayout.setRefreshing(isRefreshing);
        }
    }

    protected void showEmptyView() {
        try {
            // Clearing the holder first keeps repeated calls from stacking copies. This matters
            // because getEmptyView returns the same view each time.
            emptyViewHolder.removeAllViews();
            View view = getEmptyView();
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            emptyViewHolder.addView(view, params);

            emptyViewHolder.setVisibility(View.VISIBLE);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void onRefreshAction() {
        this.startRefresh();
    }

}
