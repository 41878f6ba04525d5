/*
 * Paged list of statuses for one goods id and status type, shown in a pull-to-refresh recycler.
 * loadMore asks CommentRequestParams for the page after nextKey, guarded by the loading flag.
 * onDataLoaded either replaces or appends the items, advances nextKey or marks the end, and clears
 * the flags. onRefresh resets the paging cursor so the next load starts from the beginning.
 */
package com.quaronia.main.fragments;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.StatusListAdapter;
import unnamed.CommentRequestParams;
import unnamed.UserStatusCallback;
import unnamed.StatusAdapter;

public class TrendGoodsUserStatusFragment extends PullToRefreshRecyclerFragment {
    static {
        TrendGoodsUserStatusFragment.class.getSimpleName();
    }

    /**
     * Set from the start of a request until onDataLoaded; while it is set, loadMore does nothing,
     * so at most one request is in flight.
     */
    private boolean loading;
    private CommentRequestParams dataLoader;

    protected String statusType;
    protected long gid;

    /**
     * Paging cursor, where the empty string means the first page.
     */
    private String nextKey = "";
    private boolean noMoreData = false;

    public static final class DividerItemDecoration extends RecyclerView.ItemDecoration {

        public DividerItemDecoration() {
        }

        @Override
        public final void getItemOffsets(Rect outRect, View v, RecyclerView parent, RecyclerView.State state) {
            outRect.left = 0;
            outRect.right = 0;
            // Offsets are in pixels: one above and one below each item, so adjacent rows end up
            // two pixels apart.
            outRect.bottom = 1;
            outRect.top = 1;
        }
    }

    public static String getNextKey(TrendGoodsUserStatusFragment fragment) {
        return fragment.nextKey;
    }

    @Override
    protected final void onRefresh() {
        // Clearing the cursor and the end flag lets hasMore report true again and makes the next
        // loadMore fetch from the start.
        nextKey = "";
        noMoreData = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new StatusAdapter();
        dataLoader = new CommentRequestParams();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        new WeakReference<>(activity);
    }

    public final void setupDecoration() {
        // Index -1 appends the divider after any decorations already added.
        recyclerView.addItemDecoration(new DividerItemDecoration(), -1);
    }

    @Override
    protected final boolean hasMore() {
        return !noMoreData;
    }

    @Override
    protected final void loadMore() {
        if (!loading) {
            loading = true;
            dataLoader.fetchStatuses(statusType, gid, nextKey, new UserStatusCallback(this));
        }
    }

    @Override
    protected final RecyclerView.ItemAnimator createItemAnimator() {
        // Returning null turns off item change animations.
        return null;
    }

    @Override
    protected final RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(contextRef.get());
    }

    /**
     * Expects a non-null statuses list. An empty page with an empty date changes only the flags.
     * An empty date replaces the list and a non-empty date appends to it. Example: a refresh
     * returning ten items with date "" and nextKey "k2" replaces the list and stores "k2". A later
     * page with an empty nextKey appends its items and sets noMoreData.
     */
    public final void onDataLoaded(List statuses, String nextKey, String date) {
        if (statuses.size() != 0 || !TextUtils.isEmpty(date)) {

            if (TextUtils.isEmpty(date)) {
                ((StatusListAdapter) adapter).setItems(statuses);
            } else {
                ((StatusListAdapter) adapter).appendItems(statuses);
            }

            if (!TextUtils.isEmpty(nextKey)) {
                this.nextKey = nextKey;
            } else {
                noMoreData = true;
            }
        }
        // Runs for every response, so a blank response still ends the refresh indicator and
        // unblocks loadMore.
        setRefreshing(false);
        loading = false;
    }
}
