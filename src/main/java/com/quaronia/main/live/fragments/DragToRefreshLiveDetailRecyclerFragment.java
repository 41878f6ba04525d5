/*
 * Base class for a pull-to-refresh live list page. It inflates a shared layout and sets up a
 * vertical RecyclerView with two scroll listeners, a swipe refresh layout and an optional floating
 * button. Subclasses decide whether the button shows by setting fabVisible before onViewCreated
 * runs; when shown, the button opens the live publishing screen. The parent's loading state is
 * mirrored on the refresh spinner through startRefreshing and onLoadingChanged.
 */
package com.quaronia.main.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.main.R;
import com.quaronia.main.fragments.AdapterNiceVerticalRecyclerFragment;
import com.quaronia.main.fragments.Reloadable;
import com.quaronia.main.helpers.listeners.ViewClickListener;
import com.quaronia.main.live.utils.LiveHelper;
import com.quaronia.main.router.routers.RouteStartPublish;
import com.quaronia.utils.Log;
import com.quaronia.utils.storage.LocalDataPrvdr;

import java.util.HashMap;

public abstract class DragToRefreshLiveDetailRecyclerFragment extends AdapterNiceVerticalRecyclerFragment implements ViewClickListener, Reloadable {
    private static final String TAG = DragToRefreshLiveDetailRecyclerFragment.class.getSimpleName();

    protected NiceSwipeRefreshLayout swipeRefreshLayout;
    protected ViewGroup rootView;
    protected FloatingActionButton fab;
    /**
     * Read only in onViewCreated, so a change after the view exists has no effect.
     */
    protected boolean fabVisible = false;

    //跳转到开播页面
    protected void startLivePublish() {
        // The stored access status, or "no" when absent, is attached to the tap event.
        String status = LocalDataPrvdr.get("live_access", "no");
        HashMap<String, String> map = new HashMap<>();
        map.put("status", status);
        NiceLogAgent.onActionDelayEventByWorker(getActivity(), "live_icon_tapped", map);

        LiveHelper.logEnterTapped(getContext(), "discover_enter");
        startActivity(RouteStartPublish.onStartPublishOnlyLive(getActivity(), "discover"));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ViewGroup contentView = (ViewGroup) inflateLayout(R.layout.fragment_discovery_live_detail_recycler_base, inflater, container,
                savedInstanceState);
        // Kept for subclasses that need the inflated root.
        rootView = contentView;
        //加载第一页数据
        onRefresh();
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (recyclerView != null) {
            // Removes both scroll listeners added in onViewCreated.
            recyclerView.clearOnScrollListeners();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewGroup root = (ViewGroup) view;
        // Any failure in this block, such as a missing view id, is logged and skips the rest of
        // the setup, so later steps like the refresh listener stay unset.
        try {
            RecyclerView mRecyclerView = root.findViewById(android.R.id.list);
            recyclerView = mRecyclerView;
            fab = root.findViewById(R.id.fab);

            mRecyclerView.setLayoutManager(createLayoutManager());
            mRecyclerView.setItemAnimator(createItemAnimator());
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLongClickable(false);
            mRecyclerView.addOnScrollListener(scrollListener);
            // Both the fragment's scrollListener and the listener from getEndlessScrollListener
            // receive scroll events.
            mRecyclerView.addOnScrollListener(getEndlessScrollListener());
            swipeRefreshLayout = root.findViewById(R.id.refreshLayout);
            swipeRefreshLayout.setColorSchemeResources(R.color.pull_to_refresh_color);

            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A pull gesture reloads everything through refreshAll.
                    refreshAll();
                }
            });
            if (fabVisible) {
                fab.setVisibility(View.VISIBLE);
                fab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        startLivePublish();
                    }
                });
            } else {
                ((CoordinatorLayout.LayoutParams) fab.getLayoutParams()).setBehavior(null);
                // Requests a new layout once the button's CoordinatorLayout behavior is cleared,
                // so the change applies before the button is hidden.
                fab.requestLayout();
                fab.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void startRefreshing() {
        Log.i(TAG, " onLayoutRefresh " +
                " isRefreshing=" + swipeRefreshLayout.isRefreshing()
                + ";\tisNeedAutoRefresh=" + adapterAttached);
        onLoadingChanged(true);
        // adapterAttached is consumed once. The first refresh after it is set triggers the
        // layout's entry auto-refresh and clears the flag; later refreshes only show the spinner.
        if (adapterAttached) {
            swipeRefreshLayout.setEntryAutoRefresh();
            adapterAttached = false;
        }
    }

    @Override
    protected void onLoadingChanged(boolean isLoading) {
        Log.i(TAG, "setRefreshing ==>" + isLoading + ";\tisRefreshing"
                + "=" + swipeRefreshLayout.isRefreshing());
        // Needs swipeRefreshLayout to have been found in onViewCreated, while setSwipeEnabled
        // below checks it for null instead.
        swipeRefreshLayout.setRefreshing(isLoading);
    }

    //设置下拉刷新滑动是否可用
    protected void setSwipeEnabled(boolean enabled) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(enabled);
        }
    }

    /**
     * 生成Item动画创建器
     */
    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        return new DefaultItemAnimator();
    }

    /**
     * 生成布局管理器
     */
    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // A vertical list in normal order, built from the stored context.
        return new LinearLayoutManager(contextRef.get(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    protected StaggeredGridLayoutManager createStaggeredLayoutManager() {
        // One span, laid out horizontally.
        return new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
    }
}
