/*
 * Adds pull-to-refresh to an adapter RecyclerView fragment by moving the root view's children into
 * a new NiceSwipeRefreshLayout, which fills the root and is stored as the container. A pull calls
 * onViewClick with that container. It also controls what emptyViewHolder shows: showHeaderView
 * puts in the view returned by createHeaderView, and hideHeaderView clears and hides the holder.
 * setRefreshing does nothing until both an adapter and the layout exist.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.main.R;
import com.quaronia.main.helpers.listeners.ViewClickListener;

public abstract class PullToRefreshRecyclerFragment<T extends RecyclerView.Adapter<?>> extends AdapterRecyclerFragment<T> implements ViewClickListener, Reloadable {
    private static final String TAG = "PullToRefreshRecyclerFr";


    protected NiceSwipeRefreshLayout refreshLayout;
    protected ViewGroup container;
    protected SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            PullToRefreshRecyclerFragment.this.onViewClick(container);
        }
    };


    /**
     * Takes child 0 again and again so the original order is kept, then adds the refresh layout as
     * the only child, filling the container.
     */
    public static void wrapWithRefreshLayout(ViewGroup container, NiceSwipeRefreshLayout refresh) {
        View next;
        for (; (next = container.getChildAt(0)) != null; ) {
            container.removeViewAt(0);
            refresh.addView(next);
        }
        container.addView(refresh, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        ViewGroup container = (ViewGroup) view;

        // Stored so that the refresh listener passes the root to onViewClick.
        this.container = container;


        refreshLayout = new NiceSwipeRefreshLayout(container.getContext());
        refreshLayout.setColorSchemeResources(R.color.pull_to_refresh_color);
        refreshLayout.setOnRefreshListener(refreshListener);
        // The RecyclerView is passed as the layout's start depend view.
        refreshLayout.setStartDependView(getRecyclerView());

        wrapWithRefreshLayout(container, refreshLayout);
    }

    @Override
    protected void setRefreshing(boolean refreshing) {
        if (adapter != null && refreshLayout != null) {
            refreshLayout.setRefreshing(refreshing);
        }
    }


    protected void hideHeaderView() {
        try {
            emptyViewHolder.removeAllViews();
            emptyViewHolder.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void showHeaderView() {
        try {
            emptyViewHolder.removeAllViews();
            // Subclasses supply the view by overriding createHeaderView. With the default null,
            // the next line throws, the catch swallows it, and the holder stays empty with its
            // previous visibility.
            View headerView = createHeaderView();
            headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            emptyViewHolder.addView(headerView);
            emptyViewHolder.setVisibility(View.VISIBLE);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    protected View createHeaderView() {
        return null;
    }

    @Override
    protected void onEmptyAdapter() {
        // Needs the refreshLayout created in onViewCreated.
        refreshLayout.setEntryAutoRefresh();
    }

}
