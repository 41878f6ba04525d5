/*
 * Base activity that ties a pull-to-refresh layout and a RecyclerView into one refresh and
 * load-more cycle. In initTitleBar it finds both views by ids the subclass supplies, installs the
 * subclass's layout manager and animator, and hooks up the refresh and scroll listeners. A pull
 * calls onRefreshData, and the end of the list or an idle scroll calls loadMore. Two volatile
 * flags, loading and loadFinished, keep a load-more from overlapping another load-more or a
 * refresh. Subclasses report results back through resetLoading, markLoadComplete and
 * stopRefreshing.
 */
package com.quaronia.main.shop.base.fragment;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ListViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.shop.snkrsregister.views.EndlessRecyclerScrollListener2;

public abstract class BasePullTorefershActivity extends TitledActivity {
    private static final String TAG = "BasePullTorefresh";
    public NiceSwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    /**
     * Once this is set, no further load-more starts until the next refresh clears it.
     */
    private volatile boolean loadFinished;

    /**
     * True from the moment a load-more starts until resetLoading or markLoadComplete clears it; a
     * refresh never sets it.
     */
    public boolean isLoading() {
        return loading;
    }

    /**
     * Call when a page load ends, whether it worked or failed, or loading stays true and every
     * later load-more and pull refresh is refused.
     */
    public void resetLoading() {
        this.loading = false;
    }

    /**
     * Set only by the scroll listener just before loadMore; while it is true, onRefresh drops the
     * pull and hides the spinner.
     */
    private volatile boolean loading;
    private boolean loadMoreEnabled = true;
    private boolean refreshEnabled = true;

    public void setRefreshEnabled(boolean enabled) {
        this.refreshEnabled = enabled;
        // Before initTitleBar the layout is still null, so only the flag is stored; onRefresh
        // checks that flag on every pull.
        if (this.swipeRefreshLayout != null) {
            this.swipeRefreshLayout.setEnabled(enabled);
        }
    }

    /**
     * 标记加载完毕
     */
    public void markLoadComplete() {
        // Ends the current page load and blocks further ones until a pull refresh clears
        // loadFinished.
        loadFinished = true;
        loading = false;
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        int refreshLayoutId = getRefreshLayoutId();
        int recyclerViewId = getRecyclerViewId();

        // Either view may be absent, and each setup block below is skipped for a null view.
        this.swipeRefreshLayout = findViewById(refreshLayoutId);
        this.recyclerView = findViewById(recyclerViewId);
        if (swipeRefreshLayout != null) {
            this.swipeRefreshLayout.setColorSchemeResources(R.color.pull_to_refresh_color);
            this.swipeRefreshLayout.setOnRefreshListener(refreshListener);
            this.swipeRefreshLayout.setStartDependView(recyclerView);
            this.swipeRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
                @Override
                public boolean canChildScrollUp(@NonNull SwipeRefreshLayout parent, @Nullable View child) {
                    // Reporting the child as scrollable stops the layout from starting a pull, so
                    // disabling load-more also disables the pull gesture.
                    if (!loadMoreEnabled) {
                        return true;
                    }
                    // -1 asks whether the list can still scroll toward its top; a pull may only
                    // begin once it cannot.
                    if (child instanceof ListView) {
                        return ListViewCompat.canScrollList(((ListView) child), -1);
                    }
                    return child.canScrollVertically(-1);
                }
            });
        }
        if (recyclerView != null) {
            // The scroll listener is added rather than set, so it runs alongside any other scroll
            // listeners.
            recyclerView.setLayoutManager(getLayoutManager());
            recyclerView.setItemAnimator(getItemAnimator());
            recyclerView.addOnScrollListener(this.scrollListener);
        }
    }

    public abstract RecyclerView.LayoutManager getLayoutManager();

    public abstract RecyclerView.ItemAnimator getItemAnimator();

    public abstract int getRefreshLayoutId();

    public abstract int getRecyclerViewId();

    public void stopRefreshing() {
        // Does nothing when the layout is absent or not currently refreshing.
        if (swipeRefreshLayout != null
                && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    protected SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // A pull while a page is loading, or while refresh is disabled, only hides the
            // spinner, so a refresh and a load-more never run together.
            if (refreshEnabled && !loading) {
                // Clearing loadFinished lets load-more start again after markLoadComplete, since
                // the refreshed list begins anew.
                loadFinished = false;
                onRefreshData();
            } else {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    };

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    /**
     * Both callbacks run the same guarded check, so whichever fires first starts the load and the
     * other then sees loading as true.
     */
    protected EndlessRecyclerScrollListener2 scrollListener = new EndlessRecyclerScrollListener2() {
        @Override
        public void onLoadMore(int page, int totalItemsCount) {
            if (loadMoreEnabled) {
                // No load-more starts while the refresh spinner is showing; a null layout counts
                // as not refreshing.
                if (swipeRefreshLayout == null || !swipeRefreshLayout.isRefreshing()) {
                    if (!loading && !loadFinished) {
                        // Set before loadMore runs, so a callback that fires during the call
                        // cannot start a second load.
                        loading = true;
                        loadMore();
                    }
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Fires on every change to idle, wherever the list is positioned, so any finished
            // scroll asks for the next page if none is loading and more remain.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && loadMoreEnabled) {
                if (swipeRefreshLayout == null || !swipeRefreshLayout.isRefreshing()) {
                    if (!loading && !loadFinished) {
                        loading = true;
                        loadMore();
                    }
                }
            }
        }

        @Override
        public void onFirstVisibleItemChanged(int firstVisibleItem) {

        }

    };

    /**
     * Runs on a pull when refresh is enabled and no load is in progress; it should end with
     * stopRefreshing.
     */
    public abstract void onRefreshData();

    /**
     * Runs with loading already true; it should end with resetLoading or markLoadComplete.
     */
    public abstract void loadMore();
}
