/*
 * Base grid fragment that wraps its whole content in a NiceSwipeRefreshLayout once the view
 * exists, so a pull gesture goes to PullRefreshListener. An empty data set starts the layout's
 * entry auto-refresh, and setRefreshing drives the spinner only once an adapter is set.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import unnamed.PullRefreshListener;
import unnamed.RefreshableView;

/**
 * @brief 带下拉刷新的基础Grid Fragment
 *
 */
public abstract class PullToRefreshGridFragment
    extends AdapterGridFragment implements RefreshableView {

    public ViewGroup contentGroup;
    NiceSwipeRefreshLayout refreshLayout;

    /**
     * 刷新事件监听器
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener =
            new PullRefreshListener(this);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewGroup contentGroup = (ViewGroup) view;
        this.contentGroup = contentGroup;

        refreshLayout = new NiceSwipeRefreshLayout(contentGroup.getContext());
        refreshLayout.setColorSchemeResources(R.color.holo_blue_bright);
        refreshLayout.setOnRefreshListener(refreshListener);
        // Relies on getGridView, which is why super.onViewCreated runs first.
        refreshLayout.setStartDependView(getGridView());

        // 把原有子View移入下拉刷新布局，再把刷新布局放回原容器
        ViewGroup tmp = refreshLayout;
        ViewGroup parent = contentGroup;
        // Always takes index 0 and removes it before adding, because a view can have only one
        // parent; for example, three children move across in their original order and the loop
        // ends when the container is empty.
        for (View v = parent.getChildAt(0); v != null; v = parent.getChildAt(0)) {
            parent.removeViewAt(0);
            tmp.addView(v);
        }
        // The refresh layout fills the original container.
        parent.addView(tmp, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected final void onEmptyData() {
        // An empty data set starts the layout's entry auto-refresh.
        refreshLayout.setEntryAutoRefresh();
    }

    @Override
    public final void setRefreshing(boolean loading) {
        new StringBuilder("setRefreshing ").append(loading);
        // Without an adapter the call is ignored.
        if (adapter != null) {
            refreshLayout.setRefreshing(loading);
        }
    }

}
