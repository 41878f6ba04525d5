/*
 * Adds pull-to-refresh to an adapter list fragment by moving every child of a container into a new
 * NiceSwipeRefreshLayout, which then becomes the container's only child. The container is the one
 * given to setContainer if that was called before onViewCreated, and otherwise the root view. A
 * pull calls onViewClick with that container. setRefreshing and prepareEmptyState use the layout
 * created in onViewCreated, and setRefreshing changes nothing while the adapter is null.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.main.R;
import com.quaronia.main.views.listview.NiceListView;

public abstract class PullToRefreshListFragment<T extends BaseAdapter> extends AdapterListFragment<T>  implements Reloadable {
    private static final String TAG = "PullToRefreshListFragment";


    private NiceSwipeRefreshLayout refreshLayout;
    protected ViewGroup container;
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            PullToRefreshListFragment.this.onViewClick(container);
        }
    };

    /**
     * Keeps taking child 0 until none is left, so the order stays the same. For example, a
     * container holding A and B ends with the refresh layout holding A then B, and the container
     * holding only the refresh layout at full size.
     */
    private static void wrapWithRefreshLayout(ViewGroup container, NiceSwipeRefreshLayout refresh) {
        View next;
        for (; (next = container.getChildAt(0)) != null; ) {
            container.removeViewAt(0);
            refresh.addView(next);
        }
        container.addView(refresh, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // To wrap something other than the root, setContainer must be called before this runs.
        ViewGroup container = this.container != null ? this.container : (ViewGroup) view;

        refreshLayout = new NiceSwipeRefreshLayout(container.getContext());
        refreshLayout.setColorSchemeResources(R.color.pull_to_refresh_color);
        refreshLayout.setOnRefreshListener(refreshListener);
        // The list view is passed as the layout's start depend view.
        refreshLayout.setStartDependView(getListView());

        wrapWithRefreshLayout(container, refreshLayout);
    }

    @Override
    protected void setRefreshing(boolean refreshing) {
        // With no adapter the indicator is not changed in either direction.
        if (adapter != null) {

            if (refreshing) {
                refreshLayout.setRefreshing(refreshing);
            } else {

                // When stopping, the NiceListView is also told its load-more finished; any
                // exception from either call is caught.
                try {
                    refreshLayout.setRefreshing(refreshing);
                    if (getListView() != null && getListView() instanceof NiceListView) {
                        ((NiceListView) getListView()).onLoadMoreFinished();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }


    protected void setStartDependView(View startDependView) {
        if (refreshLayout != null) {
            refreshLayout.setStartDependView(startDependView);
        }
    }

    @Override
    protected void prepareEmptyState() {
        // Needs the refreshLayout created in onViewCreated.
        refreshLayout.setEntryAutoRefresh();
    }


    protected void setContainer(ViewGroup container) {
        this.container = container;
    }
}
