/*
 * Scroll listener that asks a subclass for more items when a RecyclerView nears the end of its
 * list, or nears the start when reverseLayout is set. onScrolled reads child count, item count and
 * first visible position from a linear or staggered grid layout manager and tests them against
 * visibleThreshold. It calls onLoadMore while loading is false. It also tracks whether the last
 * item is on screen, reports that only once scrolling goes idle, and passes the first visible
 * position to two overridable hooks.
 */
package com.quaronia.main.shop.snkrsregister.views;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class EndlessRecyclerScrollListener2 extends RecyclerView.OnScrollListener {
    /**
     * How many items beyond the visible ones may remain when loading starts; 8 unless a
     * constructor sets it.
     */
    private int visibleThreshold = 8;
    private int previousTotalItemCount = 0;
    private int currentPage = 0;
    /**
     * Changes only through setLoading, so the subclass sets it true when a request starts and
     * false when it ends; otherwise every qualifying scroll step calls onLoadMore again.
     */
    private boolean loading = false;
    /**
     * Computed on every scroll step but delivered to onLastItemVisibilityChanged only when the
     * scroll state becomes idle.
     */
    private boolean lastItemVisible;
    private boolean shouldLoadMore;
    private int startPage = 0;
    /**
     * When true, loading triggers near position 0 instead of near the last item.
     */
    private boolean reverseLayout = false;

    /**
     * @param visibleThreshold    查看项目的阈值
     * @param startingPageIndex   页码最开始的值
     */
    public EndlessRecyclerScrollListener2(int visibleThreshold, int startingPageIndex) {
        this.startPage = startingPageIndex;
        previousTotalItemCount = startingPageIndex;
        this.visibleThreshold = visibleThreshold;
    }

    public EndlessRecyclerScrollListener2() {
        this(false);
    }

    public EndlessRecyclerScrollListener2(boolean reverseLayout) {
        this.reverseLayout = reverseLayout;
    }

    public EndlessRecyclerScrollListener2(int visibleThreshold) {
        this.visibleThreshold = visibleThreshold;
    }

    // 加载更多的结果翻页
    public abstract void onLoadMore(int page, int totalItemsCount);


    /**
     * 最后一条item view展示变化监听
     *
     * @param lastItemVisible
     */
    public void onLastItemVisibilityChanged(boolean lastItemVisible) {

    }

    /**
     * @param firstVisibleItemPosition 最上面展示的item的positon
     */
    public void onFirstVisibleItemChanged(int firstVisibleItemPosition) {

    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int firstVisibleItemPosition = 0;
        int visibleItemCount = 0;
        int totalItemCount = 0;

        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            visibleItemCount = linearLayoutManager.getChildCount();
            totalItemCount = linearLayoutManager.getItemCount();
            firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            visibleItemCount = staggeredGridLayoutManager.getChildCount();
            totalItemCount = staggeredGridLayoutManager.getItemCount();
            // Each span reports its own first visible position, and only the first span's entry is
            // used.
            int[] lastVisibleItemPositions = staggeredGridLayoutManager.findFirstVisibleItemPositions(null);
            firstVisibleItemPosition = lastVisibleItemPositions[0];
        }

        // 如果按照瀑布流从底部向上的方式排列数据，指定reverseLayout参数为true
        if (reverseLayout) {
            // Reverse case: due once the first visible position is within visibleThreshold of 0.
            // Otherwise, for example, 5 visible children from position 12 of 25 items with
            // threshold 8 give 17 >= 17, so loading is due.
            shouldLoadMore = (totalItemCount >= 0) && (firstVisibleItemPosition <= visibleThreshold);
        } else {
            //总是检查是否滚动分页
            shouldLoadMore = (totalItemCount >= 0) && (visibleItemCount + firstVisibleItemPosition >= totalItemCount - visibleThreshold);
        }

        // Only positive dy can trigger loading, and onLoadMore receives 0 for both page and count.
        if (dy > 0 && !loading && shouldLoadMore) {
            //根据阈值判断是否能够加载下一页
            // 使用自定义函数加载分页数据
            onLoadMore(0, 0);
        }

        // 判断最后一个item view是否可见
        lastItemVisible = totalItemCount > 0 && firstVisibleItemPosition + visibleItemCount >= totalItemCount;
        onFirstVisibleItemChanged(firstVisibleItemPosition);
        onScrolledPosition(firstVisibleItemPosition, dx, dy);
    }


    /**
     * 设置是否正在加载
     */
    public void setLoading(boolean isLoading) {
        loading = isLoading;
    }

    /**
     * @param firstVisibleItemPosition 最上面展示的item的positon
     * @param dx                       horizontally scrolled the RecyclerView.
     * @param dy                       vertically scrolled the RecyclerView.
     */
    protected void onScrolledPosition(int firstVisibleItemPosition, int dx, int dy) {

    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Reports last-item visibility once per settle rather than on each scroll frame.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            onLastItemVisibilityChanged(lastItemVisible);
        }
    }
}
