/*
 * Base for vertical RecyclerView screens that refresh and load more pages; subclasses supply
 * recyclerView and adapter. Once the activity is created, the adapter is attached, and if it is
 * empty refreshAll runs startRefreshing, onRefresh and loadMore in that order; reload and clicks
 * take the same path. The endless scroll listener loads the next page when hasMoreToLoad allows. A
 * plain scroll listener reports a Live item to AdLogAgent when that item is the first fully
 * visible row.
 */
package com.quaronia.main.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.common.utils.FeedViewUtils;
import com.quaronia.main.helpers.listeners.ViewClickListener;
import com.quaronia.main.live.adapter.DiscoverLiveDetailAdapter;
import com.quaronia.main.live.data.Live;
import com.quaronia.ui.helpers.EndlessRecyclerScrollListener;
import com.quaronia.ui.helpers.RecyclerPositionHelper;

import java.lang.ref.WeakReference;

public abstract class AdapterNiceVerticalRecyclerFragment extends BaseFragment
        implements ViewClickListener, Reloadable {

    private static final String TAG = AdapterNiceVerticalRecyclerFragment.class.getSimpleName();
    private RecyclerPositionHelper scrollHelper;
    /**
     * Holds the activity weakly and is set anew on each onViewCreated.
     */
    protected WeakReference<Context> contextRef;

    protected RecyclerView recyclerView;
    protected RecyclerView.Adapter<?> adapter;
    protected boolean loading = false;
    protected boolean adapterAttached = false;
    /**
     * When true, each idle scroll event calls the onLoadMore hook.
     */
    protected boolean canLoadMore = false;
    protected EndlessRecyclerScrollListener endlessScrollListener =
            new EndlessRecyclerScrollListener() {
                @Override
                public void onScrollIdle(boolean idle) {
                    if (idle) {
                        if (canLoadMore) {
                            AdapterNiceVerticalRecyclerFragment.this.onLoadMore();
                        }
                    }
                }

                @Override
                public void onLoadMore(int page, int totalItemsCount) {
                    loadMoreIfNeeded();
                }
            };
    protected boolean pendingScroll = false;
    /**
     * Adapter position of the first fully visible item after the last scroll, or -1 when no item
     * is fully visible.
     */
    private int centerPosition = -1;

    protected RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // Recomputed on every scroll callback. Only a DiscoverLiveDetailAdapter whose item at
            // that position holds a Live is reported; other adapters and item types are ignored.
            scrollHelper = RecyclerPositionHelper.create(AdapterNiceVerticalRecyclerFragment.this.recyclerView);
            centerPosition = scrollHelper.findFirstCompletelyVisibleItemPosition();
            if (centerPosition != -1 && adapter instanceof DiscoverLiveDetailAdapter) {
                if (((DiscoverLiveDetailAdapter) adapter).getItem(centerPosition).value instanceof Live) {
                    AdLogAgent.getInstance().display(
                            (Live) ((DiscoverLiveDetailAdapter) adapter).getItem(centerPosition).value);
                }
            }
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        }
    };


    private void loadMoreIfNeeded() {
        if (hasMoreToLoad()) {
            loadMore();
        }
    }

    public int getCenterPosition() {
        // Builds a new layout manager only to read its axis. Horizontal managers use the child
        // nearest the horizontal center, and all others use the vertical center.
        return createLayoutManager().canScrollHorizontally() ? FeedViewUtils.getCenterXChildPosition(recyclerView) : FeedViewUtils
                .getCenterYChildPosition(recyclerView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The subclass must set both fields before this point. Otherwise nothing is attached and
        // no refresh runs, though onDataReady is still called. An attached adapter that is empty
        // triggers refreshAll.
        if (recyclerView != null && adapter != null) {
            adapterAttached = true;

            try {
                recyclerView.setAdapter(adapter);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // adapter is empty, then we refresh data
            if (adapter.getItemCount() == 0) {
                refreshAll();
            }
        }
        onDataReady();

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    protected void onDataReady() {

    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contextRef = new WeakReference<Context>(getActivity());
    }

    public boolean isAtTop() {
        // Returns false while a load is running or before the view exists, and true for a list
        // with no children.
        if (loading || recyclerView == null) return false;
        if (recyclerView.getChildCount() == 0) return true;

        // Requires a LinearLayoutManager; a staggered grid manager here throws ClassCastException.
        // The top counts as reached when item 0 is first and its top is not above the padding:
        // with paddingTop 16, a first child at 16 counts and one at 10 does not.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        boolean topReached = false;
        if (layoutManager.findFirstVisibleItemPosition() == 0) {
            View firstChild = recyclerView.getChildAt(0);
            if (firstChild != null) {
                if (firstChild.getTop() >= recyclerView.getPaddingTop()) {
                    topReached = true;
                }
            }
        }

        return topReached;
    }

    @Override
    public void reload() {
        reloadData(true);
    }

    protected abstract void loadMore();

    protected void refreshAll() {
        // Order matters to subclasses: refresh state starts, onRefresh resets the data, then
        // loadMore fetches the first page.
        startRefreshing();
        onRefresh();
        loadMore();
    }

    protected abstract void startRefreshing();

    protected abstract void onRefresh();

    public void reloadData(boolean top) {
        try {
            if (top) {
                // With top true and no recyclerView, this post throws and the catch skips
                // refreshAll. With top false, refreshAll still runs.
                getRecyclerView().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            getRecyclerView().scrollToPosition(0);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            }
            refreshAll();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onViewClick(View view) {
        refreshAll();
    }

    protected abstract RecyclerView.ItemAnimator createItemAnimator();

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    protected abstract boolean hasMoreToLoad();

    protected void onLoadingChanged(boolean isLoading) {
    }

    protected void onLoadMore() {}

    protected abstract StaggeredGridLayoutManager createStaggeredLayoutManager();

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public EndlessRecyclerScrollListener getEndlessScrollListener() {
        return endlessScrollListener;
    }
}
