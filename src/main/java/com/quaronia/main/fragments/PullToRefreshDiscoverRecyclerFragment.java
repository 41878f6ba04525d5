/*
 * Base fragment for a pull-to-refresh list screen topped by a search bar. It inflates one fixed
 * layout, binds the list, refresh layout, search bar and tip views in onViewCreated, and leaves
 * the layout manager, item animator, initViews, clearing and loading of data to subclasses. Every
 * full refresh, whether from a pull gesture, reload() or an empty adapter in onActivityCreated,
 * goes through refreshData. Paging goes through the endless scroll listener, which checks
 * hasMoreData before loadData. A subclass must have set adapter before onActivityCreated, because
 * the adapter is attached and queried there without a null check.
 */
package com.quaronia.main.fragments;

import android.app.Activity;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.main.R;
import com.quaronia.main.search.activities.SearchActivity_;
import com.quaronia.main.views.NoNetworkTipView;

import unnamed.EndlessScrollListener;
import unnamed.ErrorLogger;
import unnamed.Logger;

public abstract class PullToRefreshDiscoverRecyclerFragment<T extends RecyclerView.Adapter<?>> extends BaseFragment implements ReloadableFragment {
    private final static String TAG = PullToRefreshDiscoverRecyclerFragment.class.getSimpleName();
    protected android.view.View baseView;
    /**
     * 列表的容器view
     */
    protected android.view.ViewGroup contentView;
    /**
     * 列表view
     */
    protected RecyclerView recyclerView;
    /**
     * 列表数据的adapter
     */
    protected T adapter;
    /**
     * 空白布局
     */
    protected android.widget.RelativeLayout emptyViewHolder;
    protected android.widget.RelativeLayout tipViewContainer;
    /**
     * 搜索标题
     */
    protected android.widget.TextView titleView;
    /**
     * Clicks on this icon, like clicks on titleView, are passed on to searchBar, so all three run
     * the same search handler.
     */
    protected android.widget.ImageView searchIcon;
    /**
     * 搜索条
     */
    protected android.widget.LinearLayout searchBar;
    /**
     * 出现no network时显示这个view
     */
    private NoNetworkTipView noNetworkTip;

    /**
     * 下拉刷新
     */
    private NiceSwipeRefreshLayout refreshLayout;
    /**
     * 是否加载更多
     */
    protected boolean loadMoreEnabled = true;

    /**
     * 滑动监听器
     */
    protected EndlessScrollListener endlessScrollListener = new EndlessScrollListener(12) {

        // When loadMoreEnabled is false, this call is skipped and the flag is set back to true.
        // Clearing the flag therefore suppresses only the next load-more trigger, not all later
        // ones.
        @Override
        public void onLoadMore(int currentPage, int totalItemCount) {
            if (loadMoreEnabled) {
                onLoadMoreInternal();
            } else {
                loadMoreEnabled = true;
            }
        }

        @Override
        public void onFirstVisibleItemChanged(int firstVisibleItem) {
            onFirstVisibleItem(firstVisibleItem);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // The super call runs EndlessScrollListener's own scroll handling before the subclass
            // hook gets the event.
            super.onScrolled(recyclerView, dx, dy);
            onListScrolled(recyclerView, dx, dy);
        }
    };

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // contentView is passed along, but onRefreshStarted in this class ignores it and
            // simply refreshes.
            PullToRefreshDiscoverRecyclerFragment.this.onRefreshStarted(contentView);
        }
    };

    protected void resetRefresh() {
        // Needs onViewCreated to have bound refreshLayout; unlike setRefreshing, it does not check
        // for null.
        refreshLayout.reset();
    }

    protected void setRefreshing(boolean isRefreshing) {
        Logger.log(TAG, "setRefreshing " + String.valueOf(isRefreshing));
        // Calls made before the adapter exists or before the views are bound do nothing.
        if (adapter != null && refreshLayout != null) {
            refreshLayout.setRefreshing(isRefreshing ? true : false);
        }
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater,
                                          android.view.ViewGroup container, Bundle savedInstanceState) {
        // initViews runs right after inflation, before onViewCreated binds recyclerView and the
        // other fields, so a subclass must not rely on them here. refreshData runs initViews again
        // on every refresh.
        baseView = inflateLayout(R.layout.fragment_discovery_recycler_base_v2, inflater, container, savedInstanceState);
        initViews();
        return baseView;
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewGroup viewGroup = (ViewGroup) view;
        // If any lookup or cast fails, the error is reported and the remaining steps are skipped.
        // contentView is assigned last, so it then stays unset.
        try {
            recyclerView = (RecyclerView) viewGroup.findViewById(android.R.id.list);
            titleView = (TextView) viewGroup.findViewById(R.id.tv_title);
            searchIcon = (ImageView) viewGroup.findViewById(R.id.img_search);
            searchBar = (LinearLayout) viewGroup.findViewById(R.id.search);
            emptyViewHolder = (RelativeLayout) viewGroup.findViewById(R.id.empty_view_holder);
            tipViewContainer = (RelativeLayout) viewGroup.findViewById(R.id.tip_view_container);
            noNetworkTip = (NoNetworkTipView) viewGroup.findViewById(R.id.view_no_network);

            recyclerView.setLayoutManager(createLayoutManager());
            recyclerView.setItemAnimator(createItemAnimator());
            recyclerView.addOnScrollListener(endlessScrollListener);

            refreshLayout = (NiceSwipeRefreshLayout) viewGroup.findViewById(R.id.refresh_layout);
            refreshLayout.setColorSchemeResources(R.color.pull_to_refresh_color);
            refreshLayout.setOnRefreshListener(refreshListener);
            refreshLayout.setStartDependView(getListView());

            /** 搜索条 **/
            searchBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSearchClick();
                    // activityRef comes from BaseFragment. If the activity is gone, the click only
                    // runs the onSearchClick hook.
                    Activity activity = activityRef.get();
                    if (null != activity) {
                        activity.startActivity(SearchActivity_.intent(activity).setBlockHotUser(false).get());
                        activity.overridePendingTransition(R.anim.fadein_50, R.anim.hold_50);
                    }
                }
            });
            searchIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchBar.performClick();
                }
            });
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchBar.performClick();
                }
            });
            // contentView is the list itself; it is the argument the refresh listener passes to
            // onRefreshStarted.
            contentView = recyclerView;
        } catch (Exception e) {
            ErrorLogger.report(e);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView.setAdapter(adapter);
        // Only an empty adapter triggers a load. An adapter that already holds items, for example
        // after the view is recreated, is kept without reloading.
        if (adapter.getItemCount() == 0) {
            //只在还没有加载过数据，加载出的数据为空的情况，
            //才重新加载数据
            resetRefresh();
            refreshData();
        }
    }

    /**
     * 子类重写该方法创建RecyclerView的LayoutManager
     *
     * @return LayoutManager
     */
    protected abstract RecyclerView.LayoutManager createLayoutManager();

    /**
     * 子类重写该方法创建RecyclerView的ItemAnimator
     */
    protected abstract RecyclerView.ItemAnimator createItemAnimator();

    protected abstract void initViews();

    /**
     * 清空数据
     */
    protected abstract void clearData();

    /**
     * 子类重写该方法，告诉本类当前是否还有更多数据
     *
     * @return true 还有 false 没了
     */
    protected abstract boolean hasMoreData();

    /**
     * 该方法用于加载更多数据
     */
    protected abstract void loadData();

    /**
     * Public and overridable; the pull gesture reaches refreshData only through this method.
     */
    public void onRefreshStarted(View view) {
        refreshData();
    }

    @Override
    public void reload() {
        reload(true);
    }

    public RecyclerView getListView() {
        return recyclerView;
    }

    /**
     * With refresh true, the scroll to the top is posted to the list's queue, so refreshData below
     * starts first and the scroll runs after the current pass. With refresh false, the data is
     * only refreshed.
     */
    public void reload(boolean refresh) {
        try {
            if (refresh) {
                getListView().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            getListView().scrollToPosition(0);
                        } catch (Exception e) {
                            ErrorLogger.report(e);
                        }
                    }
                });
            }
            refreshData();
        } catch (Exception e) {
            ErrorLogger.report(e);
        }
    }

    public EndlessScrollListener getEndlessScrollListener() {
        return endlessScrollListener;
    }

    /**
     * 加载更多
     */
    public void onLoadMoreInternal() {
        // Subclasses decide through hasMoreData whether paging stops; loadData is the same method
        // used for a full refresh.
        if (hasMoreData()) {
            loadData();
        }
    }

    /**
     * 点击搜索条的回调
     */
    protected abstract void onSearchClick();

    /**
     * 第一个可见的item的回调，子类不必重写
     */
    public void onFirstVisibleItem(int firstVisibleItem) {

    }

    /**
     * 滑动监听回调
     */
    protected void onListScrolled(RecyclerView recyclerView, int dx, int dy) {

    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Order matters: the spinner is shown first, then old data is cleared and initViews re-run
        // before loadData fetches again.
        setRefreshing(true);
        clearData();
        initViews();
        loadData();
    }

    /**
     * 显示无网络链接提示view
     */
    protected void showNoNetworkTip() {
        // The text is updated just before the tip is shown. Showing a tip that is already visible
        // does nothing, so its text is not refreshed twice.
        if (null != noNetworkTip && noNetworkTip.getVisibility() != View.VISIBLE) {
            noNetworkTip.updateText();
            noNetworkTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏无网络链接提示view
     */
    protected void hideNoNetworkTip() {
        if (null != noNetworkTip && noNetworkTip.getVisibility() == View.VISIBLE) {
            noNetworkTip.setVisibility(View.GONE);
        }
    }
}
