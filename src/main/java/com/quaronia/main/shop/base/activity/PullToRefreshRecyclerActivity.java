/*
 * Abstract activity base that shows a RecyclerView under a pull-to-refresh layout. Subclasses
 * supply the layout, the adapter through initParams, the layout manager, the animator and the
 * loading logic. onCreate builds the list and moves the root view's children into a
 * NiceSwipeRefreshLayout. A pull or reload goes through startRefresh to loadData, and reaching the
 * end of the list goes through onLoadMoreInternal to loadMore when hasMore allows it.
 */
package com.quaronia.main.shop.base.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.fragments.ReloadableFragment;
import com.quaronia.ui.helpers.EndlessRecyclerScrollListener;

public abstract class PullToRefreshRecyclerActivity<T extends RecyclerView.Adapter<?>> extends BaseActivity implements ReloadableFragment {
    protected RecyclerView recyclerView;
    protected NiceSwipeRefreshLayout swipeRefreshLayout;
    protected RelativeLayout rootView;

    protected RelativeLayout emptyViewHolder;

    protected T adapter;
    /**
     * When true, every refresh also calls loadMore right after loadData, without asking hasMore.
     */
    public boolean isRefershLoadMore=false;
    public abstract int getContentViewId();

    /**
     * 初始化参数
     */
    protected abstract void initParams();

    /**
     * 创建布局管理器
     */
    protected abstract RecyclerView.LayoutManager createLayoutManager();

    /**
     * 创建Item动画
     */
    protected abstract RecyclerView.ItemAnimator createItemAnimator();

    /**
     * 加载数据
     */
    protected abstract void loadData();

    /**
     * 加载更多
     */
    protected abstract void loadMore();

    /**
     * 还有更多
     */
    protected abstract boolean hasMore();

    /**
     * Forwards scroll callbacks to the overridable hooks. onScrollStateChanged calls super first,
     * so the listener's own handling still runs.
     */
    protected EndlessRecyclerScrollListener endlessScrollListener = new EndlessRecyclerScrollListener() {
        @Override
        public void onLoadMore(int firstVisibleItem, int visibleItemCount) {
            PullToRefreshRecyclerActivity.this.onLoadMoreInternal();
        }

        @Override
        public void onFirstVisibleItem(int firstVisibleItem) {
            PullToRefreshRecyclerActivity.this.onFirstVisibleItem(firstVisibleItem);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            PullToRefreshRecyclerActivity.this.onScrollStateChanged2(recyclerView, newState);
        }
    };

    /**
     * The root view is passed along, but onRefreshStarted does not use it.
     */
    protected SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            onRefreshStarted(rootView);
        }
    };

    /**
     * Empty hook that subclasses may override to react to scroll state changes.
     */
    protected void onScrollStateChanged2(RecyclerView recyclerView, int newState) {

    }

    public void onFirstVisibleItem(int firstVisibleItem) {

    }

    /**
     * Moves the children from index 0 one at a time until none remain, which keeps their order.
     * For example, a root holding [A, B] ends with the refresh layout holding [A, B] and the root
     * holding only the refresh layout.
     */
    protected void wrapWithRefreshLayout(ViewGroup view, NiceSwipeRefreshLayout swipeRefreshLayout){
        while (true) {
            // 将这个layout内的所有子view依次放入refreshlayout中
            View child = view.getChildAt(0);
            if (child == null) {
                break;
            }
            view.removeViewAt(0);
            swipeRefreshLayout.addView(child);
        }

        // The refresh layout fills the emptied root.
        view.addView(swipeRefreshLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());

        // initParams must assign adapter here, because registerAdapterDataObserver below is called
        // on it without a null check.
        initParams();

        // The subclass layout must contain recycler_view, empty_view_holder and root_view, and
        // root_view must be a RelativeLayout.
        recyclerView = findViewById(R.id.recycler_view);
        emptyViewHolder = findViewById(R.id.empty_view_holder);

        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.setItemAnimator(createItemAnimator());
        recyclerView.addOnScrollListener(endlessScrollListener);
        recyclerView.setAdapter(adapter);

        rootView = findViewById(R.id.root_view);
        swipeRefreshLayout = new NiceSwipeRefreshLayout(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.pull_to_refresh_color);
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        swipeRefreshLayout.setStartDependView(getListView());

        // 包装一下
        wrapWithRefreshLayout(rootView, swipeRefreshLayout);

        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Re-runs the listener's scroll check with zero deltas whenever the whole data set
                // changes, so its load-more check runs without a user scroll. Item-range
                // notifications do not trigger this.
                endlessScrollListener.onScrolled(recyclerView, 0, 0);
            }
        });

        // The automatic first load runs only when the adapter starts out empty.
        if (adapter != null && adapter.getItemCount() == 0) {
            startInitialLoad();
        }
    }

    /**
     * 刷新数据
     */
    private void startRefresh() {
        // Nothing in this class ever passes false here, so subclasses must end the spinner
        // themselves once loading finishes.
        setRefreshingState(true);
        loadData();
        if(isRefershLoadMore){
            loadMore();
        }
    }

    /**
     * 下拉刷新时调用
     */
    public void onRefreshStarted(View view) {

        startRefresh();
    }

    /**
     * 第一次加载数据的时候自动下拉的效果
     */
    protected void startInitialLoad() {
        swipeRefreshLayout.autoRefresh();
    }

    /**
     * 开始取消刷新
     */
    protected void setRefreshingState(boolean refreshing) {
        // Returns silently if called before onCreate has set the adapter and the refresh layout.
        if (adapter == null || swipeRefreshLayout == null) {
            return;
        }
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    /**
     * 已废弃
     */
    @Deprecated
    @Override
    public void reload() {
        // Same as reload(true).
        reload(true);
    }

    public RecyclerView getListView() {
        return recyclerView;
    }

    public void reload(boolean scrollToTop) {
        try {
            if (scrollToTop) {
                // The scroll is posted to the view's queue, so startRefresh runs first and the
                // jump to the top happens afterwards.
                getListView().post(() -> scrollToTop());
            }
            startRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void scrollToTop() {
        try {
            getListView().scrollToPosition(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public EndlessRecyclerScrollListener getEndlessScrollListener() {
        return endlessScrollListener;
    }

    public void onLoadMoreInternal() {
        // Checks hasMore first, so the end-of-list callback cannot call loadMore when the subclass
        // says nothing is left.
        if (hasMore()) {
            loadMore();
        }
    }
}
