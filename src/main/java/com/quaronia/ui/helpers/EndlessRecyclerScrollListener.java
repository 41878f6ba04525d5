/*
 * Watches a RecyclerView's scroll events and passes positions to hooks that subclasses can
 * override. Each onScrolled reads counts and visible positions from a LinearLayoutManager or
 * StaggeredGridLayoutManager. It then tests whether the visible range is within visibleThreshold
 * items of the end, or of the start in reverse layout, and calls onLoadMore while enabled is
 * false. It also records whether the last item is visible, and onScrollStateChanged passes that to
 * onScrollIdle once scrolling stops.
 */
package com.quaronia.ui.helpers;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class EndlessRecyclerScrollListener extends RecyclerView.OnScrollListener {
	private static final String TAG = EndlessRecyclerScrollListener.class.getSimpleName();
	private int visibleThreshold = 8;
	private int currentPage = 0;
	private int previousTotalItemCount = 0;
	/**
	 * Rewritten on every onScrolled with the threshold test result. Nothing but that test reads
	 * it.
	 */
	private boolean loading;
    /**
     * While false, which is the default, every scroll event inside the threshold calls onLoadMore.
     * setEnabled(true) stops those calls.
     */
    private boolean enabled = false;
	private int startingPage = 0;
	private boolean reverseLayout = false;
    /**
     * Set by onScrolled and read by onScrollStateChanged. It reflects the most recent scroll
     * event, not the state at the moment the scroll goes idle.
     */
    private boolean reachedEnd;

    /**
	 * Sets the visible threshold
	 */
	public EndlessRecyclerScrollListener(int visibleThreshold) {
		this.visibleThreshold = visibleThreshold;
	}

	public EndlessRecyclerScrollListener(int visibleThreshold, int startPage) {
		this.visibleThreshold = visibleThreshold;
		this.startingPage = startPage;
		this.currentPage = startPage;
	}
	public EndlessRecyclerScrollListener() {
		this(false);
	}

	/**
	 * Support different layout
	 *
	 * @param reverseLayout whether loading is triggered near the top instead of the bottom
	 */
	public EndlessRecyclerScrollListener(boolean reverseLayout) {
		this.reverseLayout = reverseLayout;
	}

	@Override
	public void onScrolled(RecyclerView view, int dx, int dy) {

		RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
		// Get the total number of items in the grid
		int totalItemCount = 0, lastVisibleItem = 0, firstVisibleItem = 0, lastVisiblePosition = -1;

		// GridLayoutManager extends LinearLayoutManager and takes this branch. Any other layout
		// manager leaves every value at its default, so both threshold tests come out true.
		if (layoutManager instanceof LinearLayoutManager) {
			LinearLayoutManager linearLayout = ((LinearLayoutManager) layoutManager);
			// getChildCount is the number of attached child views, not a position. Adding it to
			// the first visible position gives roughly the index just past the last attached
			// child.
			lastVisibleItem = linearLayout.getChildCount();
			totalItemCount = linearLayout.getItemCount();
			firstVisibleItem = linearLayout.findFirstVisibleItemPosition();
			lastVisiblePosition = linearLayout.findLastVisibleItemPosition();
		} else {
			if (layoutManager instanceof StaggeredGridLayoutManager) {
				StaggeredGridLayoutManager staggeredLayout = ((StaggeredGridLayoutManager) layoutManager);
				lastVisibleItem = staggeredLayout.getChildCount();
				totalItemCount = staggeredLayout.getItemCount();
				int[] firstVisibleItems = staggeredLayout.findFirstVisibleItemPositions(null);
				// Only the first span's entry is used as the first visible position. The last
				// position, in contrast, is the largest over all spans.
				firstVisibleItem = firstVisibleItems[0];
				for (int position : staggeredLayout.findLastVisibleItemPositions(null)) {
					lastVisiblePosition = Math.max(lastVisiblePosition, position);
				}
			}
		}

		if (this.reverseLayout) {
			loading = totalItemCount >= 0 && firstVisibleItem <= this.visibleThreshold;
		} else {
			// Example: with the first visible item at 40, 10 children, 55 items and a threshold of
			// 8, the test is 50 >= 47, so it is true.
			loading = totalItemCount >= 0 && (lastVisibleItem + firstVisibleItem) >= (totalItemCount - this.visibleThreshold);
		}

        if(!enabled && loading) {
            // Both arguments are always 0 here, so onLoadMore gets no page or item count from this
            // class.
            onLoadMore(0, 0);
        }

        // False for an empty list, and false when nothing is visible because lastVisiblePosition
        // then stays -1.
        reachedEnd = totalItemCount > 0 && lastVisiblePosition == (totalItemCount - 1);
        onFirstVisibleItem(firstVisibleItem);
        onPositionScrolled(firstVisibleItem, dx, dy);
	}

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
       // Only the idle state is reported. Dragging and settling states are ignored.
       if(newState == RecyclerView.SCROLL_STATE_IDLE) {
           onScrollIdle(reachedEnd);
       }
    }

    // Defines the process for actually loading more data based on page
	public abstract void onLoadMore(int page, int totalItemsCount);

    protected void onPositionScrolled(int firstVisibleItem, int dx, int dy){}

    public void onFirstVisibleItem(int firstVisibleItem){}

    public void onScrollIdle(boolean atLast){}

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
