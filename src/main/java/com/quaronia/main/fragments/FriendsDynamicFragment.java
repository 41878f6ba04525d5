/*
 * Shows a paged, pull-to-refresh list of friends' dynamic items, which are loaded through a
 * UserInfoProvider whose callback fills the adapter. Paging state lives in three fields:
 * nextCursor names the next page to fetch, reachedEnd feeds hasMore, and loading stops a second
 * request while one is in flight. onRefresh resets all three, and every callback ends in
 * finishLoading. emptyViewHolder shows either an empty-list view or a network-error view in place
 * of the list.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.callback.UserCallback;

import com.quaronia.common.helpers.CustomRecyclerViewItemDecoration;
import com.quaronia.main.R;
import com.quaronia.main.data.adapters.FriendsDynamicAdapter;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.utils.ScreenUtils;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

@EFragment
public class FriendsDynamicFragment extends PullToRefreshRecyclerFragment<FriendsDynamicAdapter> {
    private static final String TAG = "FriendsDynamicFragment";
    private UserInfoProvider dataProvider;
    /**
     * An empty cursor means the first page is being loaded. onError relies on this to show the
     * network-error view only when the first page fails.
     */
    private String nextCursor = "";
    private boolean reachedEnd = false;
    /**
     * Set by loadMore, and cleared by finishLoading on every callback and by onRefresh.
     */
    private boolean loading = false;

    private void clearEmptyView() {
        try {
            emptyViewHolder.removeAllViews();
            emptyViewHolder.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void finishLoading() {
        this.loading = false;
        this.setRefreshing(false);
    }

    private void showEmptyView() {
        try {
            emptyViewHolder.removeAllViews();
            // The layout is inflated with no parent, so it gets no layout params from the holder.
            // They are set explicitly below so the view fills the holder.
            View emptyView = LayoutInflater.from(this.activityRef.get()).inflate(R.layout.no_friends_dynamic_layout, null);
            emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            emptyViewHolder.addView(emptyView);
            emptyViewHolder.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showNetworkErrorView() {
        try {
            emptyViewHolder.removeAllViews();
            View emptyView = LayoutInflater.from(this.activityRef.get()).inflate(R.layout.no_data_tip_layout, null);
            ((TextView) emptyView.findViewById(R.id.tv_no_data_tip)).setText(getString(R.string.no_network_tip_msg));
            emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            emptyViewHolder.addView(emptyView);
            emptyViewHolder.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @AfterViews
    protected void initViews() {
        recyclerView.setPadding(0, 0, 0, 0);
        // Adds an item decoration built with a 16 dp size and removes the list's own padding.
        recyclerView.addItemDecoration(new CustomRecyclerViewItemDecoration(contextRef.get(), 1, ScreenUtils.dp2px(16.0F)));
    }

    @Override
    protected void loadMore() {
        // Drops a call while a request is in flight, so one cursor is never requested twice at
        // once.
        if (this.loading) return;
        this.loading = true;
        this.dataProvider.loadFriendsDynamic(this.nextCursor);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.adapter = new FriendsDynamicAdapter(activityRef.get());
        this.dataProvider = new UserInfoProvider();
        // The listener is attached here, before any loadMore can run, so no reply arrives without
        // a handler.
        this.dataProvider.setListener(dataListener);
    }

    @Override
    protected void onRefresh() {
        // Only resets the paging state: the next loadMore starts again from the first page, and
        // nothing is requested here.
        this.nextCursor = "";
        this.reachedEnd = false;
        this.loading = false;
    }

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        return new DefaultItemAnimator();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(activityRef.get());
    }

    @Override
    protected boolean hasMore() {
        return !reachedEnd;
    }

    private UserCallback dataListener = new UserCallback() {

        @Override
        public void onError(Throwable e) {
            finishLoading();
            if (TextUtils.isEmpty(nextCursor)) {
                showNetworkErrorView();
            }
        }

        @Override
        public void onItemsLoaded(List<IndexedItem> items, String filters, String nextCursor) {
            // An empty first page shows the empty view; later pages only advance the cursor
            if (items != null && items.size() != 0 || !TextUtils.isEmpty(filters)) {
                // Because && binds tighter than ||, this branch runs when items is non-empty or
                // filters is non-empty. For example, an empty list with non-empty filters clears
                // the empty view, adds nothing, and still applies the cursor rule below.
                clearEmptyView();
                if (items != null && items.size() > 0) {
                    // Empty filters replace the adapter's contents, while non-empty filters append
                    // to them.
                    if (TextUtils.isEmpty(filters)) {
                        adapter.update(items);
                    } else {
                        adapter.append(items);
                    }
                }

                if (!TextUtils.isEmpty(nextCursor)) {
                    // The parameter shadows the field, so the field is named through the outer
                    // instance.
                    FriendsDynamicFragment.this.nextCursor = nextCursor;
                } else {
                    // An empty next cursor ends paging, and hasMore returns false from then on.
                    reachedEnd = true;
                }
            } else {
                showEmptyView();
            }
            // Runs on every path, so loading is cleared and the refresh spinner stops whatever the
            // reply contains.
            finishLoading();
        }
    };
}
