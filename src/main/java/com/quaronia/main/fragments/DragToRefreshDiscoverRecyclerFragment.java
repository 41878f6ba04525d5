/*
 * Abstract base for discover-page lists. It inflates a layout with a top bar (title, back and
 * search buttons), a bottom bar, a NiceRecyclerView and a NiceSwipeRefreshLayout. onCreateView
 * calls onPrepareData before any view is bound. onViewCreated then binds the views and installs
 * the spacing layout manager, animator, scroll and layout listeners and the refresh listener.
 * onAdapterSet shows the spinner and, once per adapterAttached flag, starts the layout's entry
 * auto-refresh. onBackClicked is a no-op hook for subclasses.
 */
package com.quaronia.main.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralviria.media.player.R;
import com.quaronia.main.activities.MainActivity;
import com.quaronia.main.search.activities.SearchActivity_;
import com.quaronia.common.views.horizontal.nicerecyclerview.NiceRecyclerView;
import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import unnamed.DiscoverRefreshListener;
import unnamed.DisplayUtils;
import unnamed.RefreshableView;
import unnamed.SpacingLayoutManager;

/**
 * 发现页列表的fragment
 * 基于自定义的 {@link NiceRecyclerView} 控件（继承至RecyclerView），配合自定义的LayoutManager
 * 和ItemDecoration，实现列表的样式和间距
 */
public abstract class DragToRefreshDiscoverRecyclerFragment extends AdapterNiceRecyclerFragment implements View.OnClickListener, RefreshableView {

    private final static String TAG = DragToRefreshDiscoverRecyclerFragment.class.getSimpleName();

    /**
     * Public so subclasses and outside code can reach the inflated root and bars. These fields are
     * null until onCreateView and onViewCreated have run.
     */
    public ViewGroup rootView;
    public RelativeLayout topBar;
    public RelativeLayout bottomBar;
    public TextView titleView;
    private ImageButton searchButton;
    private ImageButton backButton;
    private NiceSwipeRefreshLayout refreshLayout;

    private DiscoverSpacingLayoutManager spacingManager;


    public DragToRefreshDiscoverRecyclerFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = this.inflateLayout(R.layout.fragment_discover_recycler_view, inflater, container, null);
        this.rootView = (ViewGroup) rootView;
        // Runs before onViewCreated, so it must not rely on recyclerView, the bars or
        // refreshLayout.
        onPrepareData();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewGroup rootView = (ViewGroup) view;
        // Any failed lookup or cast skips the rest of setup and is only logged. Later fields then
        // stay null, and setRefreshing would throw.
        try {
            recyclerView = (NiceRecyclerView) rootView.findViewById(android.R.id.list);
            rootLayout = (RelativeLayout) rootView.findViewById(R.id.root);
            topBar = (RelativeLayout) rootView.findViewById(R.id.layout_action);
            bottomBar = (RelativeLayout) rootView.findViewById(R.id.bottombar);
            titleView = (TextView) rootView.findViewById(R.id.title);
            searchButton = (ImageButton) rootView.findViewById(R.id.btn_2);
            backButton = (ImageButton) rootView.findViewById(R.id.btn_1);

            searchButton.setOnClickListener(this);
            backButton.setOnClickListener(this);

            // Must come after recyclerView is assigned, because createLayoutManager passes that
            // field to the layout manager.
            recyclerView.setLayoutManager(createLayoutManager());
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setHasFixedSize(true);
            recyclerView.setLongClickable(false);
            recyclerView.setFlingPercentage(0.55d);
            // Two scroll listeners are registered: the base class's recyclerScrollListener and the
            // one the subclass supplies through getScrollListener.
            recyclerView.addOnScrollListener(recyclerScrollListener);
            recyclerView.addOnLayoutChangeListener(layoutChangeListener);
            recyclerView.addOnScrollListener(getScrollListener());

            /*
          下拉刷新
          */
            refreshLayout = (NiceSwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
            refreshLayout.setColorSchemeResources(R.color.pull_refresh_loader);
            refreshLayout.setOnRefreshListener(new DiscoverRefreshListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_1:
                onBackClicked();
                break;
            case R.id.btn_2:
                openSearch();
                break;
        }

    }

    public void openSearch() {
        // Only works when hosted by MainActivity; any other host makes this cast throw.
        MainActivity activity = (MainActivity) (getActivity());
        Intent searchIntent = SearchActivity_.intent((Context) activity).get();
        activity.startActivity(searchIntent);
    }

    public void onBackClicked() {
        // do nothing
    }

    @Override
    protected final void onAdapterSet() {
        new StringBuilder(" onLayoutRefresh  isRefreshing=").append(refreshLayout.isRefreshing()).append(";\tisNeedAutoRefresh=").append(adapterAttached);
        setRefreshing(true);
        // adapterAttached is consumed here. The first call after attaching triggers the entry
        // auto-refresh, and later calls only set the spinner.
        if (adapterAttached) {
            refreshLayout.setEntryAutoRefresh();
            adapterAttached = false;
        }
    }

    @Override
    public final void setRefreshing(boolean b) {
        new StringBuilder("setRefreshing ==>").append(b).append(";\tisRefreshing=").append(refreshLayout.isRefreshing());
        // Needs refreshLayout from onViewCreated; before that, this throws.
        refreshLayout.setRefreshing(b);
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
    protected final RecyclerView.LayoutManager createLayoutManager() {
        // Uses activityRef from the base class, so the activity must still be reachable. The
        // manager is also kept in spacingManager.
        spacingManager = new DiscoverSpacingLayoutManager(activityRef.get(), recyclerView);
        return spacingManager;
    }

    @Override
    final public void setupContent() {
    }

    @Override
    public final RecyclerView.ItemAnimator createItemDecoration() {
        return new DefaultItemAnimator();
    }

    /**
     * 列表间距控制器
     */
    final static class DiscoverSpacingLayoutManager extends SpacingLayoutManager {

        public DiscoverSpacingLayoutManager(Context c, RecyclerView r) {
            super(c, r, 0, false);
        }

        /**
         * Static, so every instance shares the values for the life of the process. -1 means not
         * yet computed. The first child's context fixes the pixel values, and a later density
         * change keeps them.
         */
        private static int cachedStartSpace = -1;
        private static int cachedEndSpace = -1;
        private static int cachedSpacingX = -1;
        private static int cachedSpacingY = -1;

        @Override
        public int getSpacingX(View child) {
            if (cachedSpacingX == -1) {
                // 1.5dp, converted once for the first child asked and reused for every child
                // after.
                cachedSpacingX = DisplayUtils.dpToPx(child.getContext(), 1.5f);
            }
            return cachedSpacingX;
        }

        @Override
        public int getSpacingY(View child) {
            if (cachedSpacingY == -1) {
                cachedSpacingY = DisplayUtils.dpToPx(child.getContext(), 1.5f);
            }
            return cachedSpacingY;
        }


        @Override
        public int getStartSpace(View child) {
            if (cachedStartSpace == -1) {
                // Taken from the superclass for the first child asked, then returned unchanged for
                // all others.
                cachedStartSpace = super.getStartSpace(child);
            }
            return cachedStartSpace;
        }

        @Override
        public int getEndSpace(View child) {
            if (cachedEndSpace == -1) {
                cachedEndSpace = super.getEndSpace(child);
            }
            return cachedEndSpace;
        }
    }

    /**
     * 此是间距0的ItemDecoration，如果不在Item布局上控制间距为0，可通过此修改
     */
    public final static class DiscoverZeroSpaceDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // All four offsets are forced to 0, so this decoration adds no space around any item.
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = 0;
        }
    }

}
