/*
 * Abstract base for pull-to-refresh vertical lists inside a CoordinatorLayout that also holds a
 * scroll-to-top button. When the view is created it clears the subclass's query state. It then
 * wires the recycler with a vertical LinearLayoutManager, two scroll listeners and a swipe-refresh
 * listener. The button is shown or removed according to showFab, which subclasses set before the
 * view exists. The refresh spinner is driven through setRefreshing, and onLayoutRefresh also
 * starts the entry auto-refresh the first time it runs.
 */
package com.quaronia.main.live.fragment;

import android.os.Bundle;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.main.R;
import com.quaronia.main.fragments.AdapterNiceVerticalRecyclerFragment;

import unnamed.FabClickListener;
import com.quaronia.main.fragments.Reloadable;
import unnamed.SwipeRefreshListener;

public abstract class DragToRefreshLiveDetailRecyclerFragment extends
		AdapterNiceVerticalRecyclerFragment implements View.OnClickListener,
		Reloadable {

	private static final String TAG = DragToRefreshLiveDetailRecyclerFragment.class
			.getSimpleName();

	/**
	 * Read only in onViewCreated, so a subclass must set it earlier, as PubLiveListFragment does
	 * in onCreate.
	 */
	protected boolean showFab = false;

	private NiceSwipeRefreshLayout refreshLayout;

	private FloatingActionButton fab;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = this.inflateLayout(R.layout.drag_to_refresh_live_detail_recycler_fragment_view, inflater, container, savedInstanceState);
		// Runs on every new view, so paging restarts from the first page; PubLiveListFragment
		// clears its nextKey here.
		resetLastQuery();
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewGroup rootView = (ViewGroup) view;
		// A failed lookup or cast is printed, and the fields after it may stay null; setRefreshing
		// would then throw on refreshLayout.
		try {
			this.recyclerView = (RecyclerView) rootView.findViewById(android.R.id.list);
			this.fab = (FloatingActionButton) rootView
					.findViewById(R.id.scroll_to_top);

			this.recyclerView.setLayoutManager(createLayoutManager());
			this.recyclerView.setItemAnimator(new DefaultItemAnimator());
			this.recyclerView.setHasFixedSize(true);
			this.recyclerView.setLongClickable(false);
			// Two listeners are attached, the inherited scrollListener and the subclass's
			// getScrollListener(); onDestroy removes both.
			this.recyclerView.addOnScrollListener(scrollListener);
			this.recyclerView.addOnScrollListener(getScrollListener());
			this.refreshLayout = (NiceSwipeRefreshLayout) rootView
					.findViewById(R.id.layout_swipe);
			this.refreshLayout
					.setColorSchemeResources(R.color.nice_group_chat_activity_color_scheme_resources);
			this.refreshLayout.setOnRefreshListener(new SwipeRefreshListener(this));

			if (showFab) {
				this.fab.setVisibility(View.VISIBLE);
				this.fab.setOnClickListener(new FabClickListener(this));
			} else {
				// 设置参数
				CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) fab
						.getLayoutParams();
				layoutParams.setBehavior(null);
				fab.requestLayout();
				fab.setVisibility(View.GONE);
			}

		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected final void onLayoutRefresh() {
		new StringBuilder(" onLayoutRefresh  isRefreshing=").append(refreshLayout.isRefreshing())
				.append(";\tisNeedAutoRefresh=").append(this.needAutoRefresh);
		// Always shows the spinner; needAutoRefresh is cleared after the first entry auto-refresh,
		// so later calls only show the spinner.
		this.setRefreshing(true);
		if (this.needAutoRefresh) {
			this.refreshLayout.setEntryAutoRefresh();
			this.needAutoRefresh = false;
		}
	}

	@Override
	public final void setRefreshing(boolean isrefresh) {
		new StringBuilder("setRefreshing ==>").append(isrefresh).append(";\tisRefreshing=")
				.append(refreshLayout.isRefreshing());
		// refreshLayout is assigned in onViewCreated, so calling this earlier throws a
		// NullPointerException.
		this.refreshLayout.setRefreshing(isrefresh);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// recyclerView stays null if no view was ever created, hence the check.
		if (this.recyclerView != null) {
			this.recyclerView.clearOnScrollListeners();
		}
	}

	public final void setRefreshEnabled(boolean enable) {
		// Does nothing when the view has not been created yet.
		if (this.refreshLayout != null) {
			this.refreshLayout.setEnabled(enable);
		}
	}

	@Override
	protected RecyclerView.LayoutManager createLayoutManager() {
		// Items are not reversed.
		return new LinearLayoutManager(this.activityRef.get(), LinearLayoutManager.VERTICAL, false);
	}

	@Override
	protected final void afterRefresh() {
	}

	/**
	 * Static way to trigger the inherited refresh() from outside the class hierarchy.
	 */
	public static void reload(DragToRefreshLiveDetailRecyclerFragment f) {
		f.refresh();
	}
}
