/*
 * Abstract base for feed lists shown in a NiceRecyclerView inside a DragRefreshLayout.
 * onCreateView inflates the feed layout and calls onPrepareData before any view is bound.
 * onViewCreated installs the spacing layout manager, the animator from createItemDecoration, the
 * mark-last-read listener, scroll-conflict resolution and the refresh listener. Subclasses must
 * implement onCenterPositionChanged, and resetCenterPosition restarts center tracking from 0.
 * setRefreshing and onAdapterSet depend on refreshLayout from onViewCreated.
 */
package com.quaronia.main.fragments;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quaronia.main.R;
import com.quaronia.main.views.horizontal.nicerecyclerview.NiceRecyclerView;
import com.quaronia.main.views.horizontal.refresh.DragRefreshLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import unnamed.DisplayUtils;
import unnamed.FeedMarkReadListener;
import unnamed.FeedRefreshListener;
import unnamed.MarkLastReadListener;
import unnamed.RefreshableView;
import unnamed.SpacingLayoutManager;

/**
 * Feed列表的fragment
 * 基于自定义的 {@link NiceRecyclerView} 控件（继承至RecyclerView），配合自定义的LayoutManager
 * 和ItemDecoration，实现列表的样式和间距
 */
public abstract class DragToRefreshFeedRecyclerFragment extends AdapterNiceRecyclerFragment implements RefreshableView {

    static final String TAG = DragToRefreshFeedRecyclerFragment.class.getSimpleName();

    private FeedSpacingLayoutManager spacingManager;

    /**
     * Created with this fragment and handed to the recycler view in onViewCreated.
     */
    private MarkLastReadListener markReadListener = new FeedMarkReadListener(this);
    private DragRefreshLayout refreshLayout;

    /**
     * Public and reset to 0 by resetCenterPosition.
     */
    public int centerPosition = 0;

    public DragToRefreshFeedRecyclerFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = this.inflateLayout(R.layout.fragment_feed_recycler_view, inflater, container, null);
        // Runs before the views are bound in onViewCreated, so it cannot use recyclerView or
        // refreshLayout.
        onPrepareData();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewGroup rootView = (ViewGroup) view;
        // A failure anywhere in this block stops the remaining setup and is only logged, leaving
        // later fields null.
        try {
            recyclerView = (NiceRecyclerView) rootView.findViewById(android.R.id.list);
            rootLayout = (RelativeLayout) rootView.findViewById(R.id.root);

            // recyclerView must already be assigned, because createLayoutManager passes it to the
            // layout manager.
            recyclerView.setLayoutManager(createLayoutManager());
            // Unlike the final methods around it, createItemDecoration can be overridden, so
            // subclasses may supply their own animator.
            recyclerView.setItemAnimator(createItemDecoration());
            recyclerView.setHasFixedSize(true);
            recyclerView.setLongClickable(false);
            recyclerView.setFlingPercentage(0.55d);
            recyclerView.setOnMarkLastReadListener(markReadListener);
            recyclerView.setResolveScrollConflict(true);
            recyclerView.a(recyclerScrollListener);
            recyclerView.addOnLayoutChangeListener(layoutChangeListener);
            recyclerView.a(getScrollListener());

         /*
          下拉刷新
          */
            refreshLayout = (DragRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
            refreshLayout.setColorSchemeResources(R.color.pull_refresh_loader);
            refreshLayout.setOnRefreshListener(new FeedRefreshListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected final void onAdapterSet() {
        setRefreshing(true);
        // The entry auto-refresh fires only on the first adapter set after adapterAttached becomes
        // true, because the flag is cleared right away.
        if (adapterAttached) {
            refreshLayout.setEntryAutoRefresh();
            adapterAttached = false;
        }
    }

    @Override
    public final void setRefreshing(boolean b) {
        // Throws if onViewCreated has not yet found the layout.
        refreshLayout.setRefreshing(b);
    }

    @Override
    public final void setupContent() {
        // Needs an attached activity for both the toast context and getResources.
        Toast.makeText(getActivity(), getResources().getString(R.string.drag_to_refresh_feed_recycler_fragment_string), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (recyclerView != null) {
            recyclerView.b();
        }
    }

    @Override
    protected final RecyclerView.LayoutManager createLayoutManager() {
        // Uses activityRef from the base class, and the manager is also kept in spacingManager.
        spacingManager = new FeedSpacingLayoutManager(activityRef.get(), recyclerView);
        return spacingManager;
    }

    @Override
    public RecyclerView.ItemAnimator createItemDecoration() {
        return new DefaultItemAnimator();
    }

    public abstract void onCenterPositionChanged(int center);

    /**
     * 重置中间位置
     */
    public final void resetCenterPosition() {
        // Before onViewCreated binds recyclerView, this does nothing and centerPosition keeps its
        // value.
        if (recyclerView != null) {
            centerPosition = 0;
            recyclerView.setIsObservingCenterPosition(true);
        }
    }

    /**
     * 列表间距控制器
     */
    final static class FeedSpacingLayoutManager extends SpacingLayoutManager {

        public FeedSpacingLayoutManager(Context c, RecyclerView r) {
            super(c, r, 0, false);
        }

        /**
         * Shared by all instances through static fields, with -1 meaning not computed. The values
         * computed for the first child stay in use for the rest of the process.
         */
        private static int cachedStartSpace = -1;
        private static int cachedEndSpace = -1;
        private static int cachedSpacingX = -1;
        private static int cachedSpacingY = -1;

        @Override
        public int getSpacingX(View child) {
            if (cachedSpacingX == -1) {
                // 1.5dp, converted with the first child's context and then reused for every child.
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
                // Asks the superclass only once; every later child gets the cached value.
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
    public final static class FeedZeroSpaceDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every offset is set to 0, so the decoration leaves items flush.
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = 0;
        }
    }
}
