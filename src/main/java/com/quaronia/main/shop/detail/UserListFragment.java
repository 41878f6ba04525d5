/*
 * Loads a cursor-paged list of users for one item and ownership type from ShopSkuApi and feeds it
 * into a UserListAdapter. An empty nextCursor marks the first page, whose results replace the
 * adapter contents; later pages are appended. Each response's nextKey becomes the cursor for the
 * following call. The loading flag keeps one request in flight at a time. reachedEnd is set once a
 * response comes back without a nextKey, and from then on hasMore reports false.
 */
package com.quaronia.main.shop.detail;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.helpers.CustomRecyclerViewItemDecoration;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;

import io.reactivex.functions.Consumer;
import unnamed.DisplayUtils;
import com.quaronia.main.data.jsonmodels.ListPage;
import com.quaronia.main.shop.provider.ShopSkuApi;
import io.reactivex.Single;
import unnamed.ToastUtils2;
import com.quaronia.main.shop.enumerable.OwnershipType;

public class UserListFragment extends PullToRefreshRecyclerFragment<UserListAdapter> {

    public long id;
    public OwnershipType type;

    private String nextCursor;
    private boolean loading;
    private boolean reachedEnd;
    private Consumer<ListPage<User>> successConsumer = result -> onDataLoaded(result);
    private Consumer<Throwable> errorConsumer = error -> onLoadError(error);

    /**
     * The branch runs before nextCursor is overwritten, so it still tells whether this response
     * answers the first request. Any exception thrown while binding is caught, so loading and the
     * refresh spinner are still reset.
     */
    private void onDataLoaded(ListPage<User> result) {
        try {
            if (TextUtils.isEmpty(nextCursor)) {
                if (result != null && result.items != null && result.items.size() != 0) {
                    this.showContentView();
                } else {
                    this.showEmptyView();
                }

                this.adapter.update(result.items);
            } else {
                this.adapter.append(result.items);
            }

            this.nextCursor = result.nextKey;
            this.loading = false;
            setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
            loading = false;
            setRefreshing(false);
        }
    }

    private void onLoadError(Throwable error) {
        try {
            loading = false;
            setRefreshing(false);
            ToastUtils2.makeText(this.getContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Called by the subclass once the view exists, so recyclerView is already set when this runs.
     */
    protected void setupRecyclerView() {
        this.adapter = new UserListAdapter();
        this.recyclerView.addItemDecoration(new CustomRecyclerViewItemDecoration(contextRef.get(),
                R.color.eee, 1, DisplayUtils.dp2px(16.0F)));
        this.recyclerView.setHasFixedSize(true);
    }

    @Override
    public void onRefresh() {
        nextCursor = "";
        reachedEnd = false;
        loading = false;
    }

    @Override
    public boolean hasMore() {
        return !reachedEnd;
    }

    @Override
    public void loadMore() {
        if (loading) {
            return;
        }

        loading = true;


        try {
            this.requestUserList().subscribe(successConsumer, errorConsumer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Single<ListPage<User>> requestUserList() {
        // doOnSuccess runs before the subscriber's success callback, so reachedEnd is already
        // updated when onDataLoaded binds the page. Example: cursor "" returns nextKey "p2", so
        // the next call sends "p2" and appends. A reply with an empty nextKey ends paging.
        return ShopSkuApi.getWantOwnUserList(type, id, nextCursor).doOnSuccess(result -> updateEndFlag(result));
    }

    private void updateEndFlag(ListPage<User> result) {
        if (TextUtils.isEmpty(result.nextKey)) {
            reachedEnd = true;
        }
    }

    private void showContentView() {

    }

    private void showEmptyView() {

    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public RecyclerView.ItemAnimator createItemAnimator() {
        // Returning null turns off item change animations.
        return null;
    }
}
