package com.quaronia.ui.helpers;

import android.widget.AbsListView;

/**
 * Implementation of the EndlessScrollListener.
 */
public abstract class EndlessListViewScrollListener implements AbsListView.OnScrollListener {
	private static final String TAG      = "EndlessScrollListener";
	private              int    visibleThreshold         = 8; // threshold is 8.
	private              int    currentPage              = 0;
	private              int    visibleItemCount         = 0;
	private              int    startingPage             = 0;
	volatile             boolean loading                  = false;  // true suppresses further load callbacks
	private              boolean reverseLayout            = false;
	private              int     previousFirstVisibleItem = 0;
	private              int     previousItemCount        = 0;
	private              boolean reachedThreshold;

	/**
	 * Sets the visible threshold
	 *
	 * @param visibleThreshold the load callback fires when the visible items come within this many of the end.
	 */
	public EndlessListViewScrollListener(int visibleThreshold) {
		this.visibleThreshold = visibleThreshold;
	}

	/**
	 * Sets the starting page index
	 *
	 * @param visibleThreshold the load callback fires when the visible items come within this many of the end.
	 * @param startPage        the starting page
	 */
	public EndlessListViewScrollListener(int visibleThreshold, int startPage) {
		this.visibleThreshold = visibleThreshold;
		this.startingPage = startPage;
		this.currentPage = startPage;
	}

	public EndlessListViewScrollListener() {
		this(false);
	}

	/**
	 * Support different layout
	 *
	 * @param reverseLayout set the reverse layout
	 */
	public EndlessListViewScrollListener(boolean reverseLayout) {
		this.reverseLayout = reverseLayout;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {


		if (this.reverseLayout) {
			// Reverse mode fires while the first visible row is within the threshold of the top.
			reachedThreshold = totalItemCount > 0 && firstVisibleItem <= this.visibleThreshold;
		} else {
			// With 10 visible, first 85, total 100 and threshold 8, the check is 95 >= 92, so it
			// fires.
			reachedThreshold = totalItemCount > 0 && (visibleItemCount + firstVisibleItem) >= (totalItemCount - this.visibleThreshold);
		}
		// This repeats on every scroll event past the threshold until setLoading(true). Callers
		// must reset it with setLoading(false) once data arrives.
		if (!this.loading && reachedThreshold) {
			if (totalItemCount != previousItemCount) {
				currentPage++;
				previousItemCount = totalItemCount;
			}
			onLoadMore(currentPage, totalItemCount);
		}
		// scrollIdle starts false, so direction is tracked before the first state change.
		if (!this.scrollIdle) {
			if (firstVisibleItem != previousFirstVisibleItem) {
				// Leaving the top by one or two rows reports not-down and keeps the baseline at 0.
				if (previousFirstVisibleItem == 0 && (firstVisibleItem == 1 || firstVisibleItem == 2)){
					scrollingDown = false;
				}else{
					scrollingDown = firstVisibleItem > previousFirstVisibleItem;
					previousFirstVisibleItem = firstVisibleItem;
				}
				this.onScrollDirectionChanged(scrollingDown);
			}
			// This is called on every scroll event while not idle, even when the direction is
			// unchanged.
			this.onScrollingChanged(scrollingDown);
		}
	}

	private boolean scrollingDown;
	private boolean scrollIdle;

	public void onScrollDirectionChanged(boolean down) {
	}

	public void onScrollingChanged(boolean scrollingDown) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE) {
			scrollIdle = true;
			// Going idle always reports not scrolling down.
			onScrollingChanged(false);
		} else {
			scrollIdle = false;
		}

	}

	public void setLoading(boolean val) {
		loading = val;
	}

	// Defines the process for actually loading more data based on page
	public abstract void onLoadMore(int page, int totalItemsCount);
}
