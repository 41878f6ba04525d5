/*
 * Loads users page by page for one user id and ownership type. ShopSkuApi returns the pages and
 * UserListAdapter shows them. The cursor is nextKey: an empty value means the next response
 * replaces the list, and any other value means the next response is appended. loadMore fires a
 * request only when no other is in flight. An empty nextKey in a response marks the end so hasMore
 * stops paging. onRefresh only resets this state and cancels the current request; it does not load
 * anything itself.
 */
package com.quaronia.main.shop.detail.fragment;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.Toaster;
import com.quaronia.common.helpers.CustomRecyclerViewItemDecoration;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.jsonmodels.ListPage;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.shop.detail.UserListAdapter;
import com.quaronia.main.shop.enumerable.OwnershipType;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.utils.ScreenUtils;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;

@EFragment
public class UserListFragment extends PullToRefreshRecyclerFragment<UserListAdapter> {

    @FragmentArg
    public long userId;

    @FragmentArg
    public OwnershipType listType;

    /**
     * The paging cursor sent with each request; empty means the first page.
     */
    private String nextKey;
    /**
     * Set while a request is running, so repeated loadMore calls do not stack requests.
     */
    private boolean loading;
    /**
     * Set when a page comes back with no next key; only onRefresh clears it.
     */
    private boolean reachedEnd;
    private Disposable request;

    /**
     * Method references are built once and reused for every subscription.
     */
    private final Consumer<ListPage<User>> successCallback
            = this::onLoadSuccess;

    private final Consumer<Throwable> errorCallback
            = this::onLoadError;

    /**
     * 更新尾部标记
     */
    private void updateEndFlag(ListPage result) throws Exception {
        // For example, a last page with nextKey "" sets reachedEnd, so hasMore returns false.
        if (TextUtils.isEmpty(result.nextKey)) {
            this.reachedEnd = true;
        }
    }

    private void onLoadSuccess(ListPage<User> result) throws Exception {
        try {
            // An empty cursor means this response is the first page: it replaces the adapter
            // contents. A page fetched with a cursor is appended instead.
            if (TextUtils.isEmpty(nextKey)) {
                if (result == null || result.items == null || result.items.size() == 0) {
                    onNoData();
                } else {
                    onHasData();
                }
                adapter.update(result.items);
            } else {
                adapter.append(result.items);
            }
            // Saves the response's key as the cursor for the next loadMore.
            nextKey = result.nextKey;
            loading = false;
            this.setRefreshing(false);
        } catch (Exception ex) {
            ex.printStackTrace();
            // Clears the loading state on failure too; otherwise loadMore would stay blocked for
            // good.
            loading = false;
            this.setRefreshing(false);
        }
    }

    private void onLoadError(Throwable error) throws Exception {
        try {
            // Clears the flag so a later loadMore can retry with the same cursor.
            loading = false;
            this.setRefreshing(false);
            Toaster.show(R.string.network_error);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private Single<ListPage<User>> buildRequest() {
        // updateEndFlag runs in doOnSuccess, before successCallback, so reachedEnd is already set
        // when the adapter is updated.
        return ShopSkuApi.getWantOwnUserList(this.listType, this.userId, this.nextKey)
                .doOnSuccess(this::updateEndFlag);
    }

    @AfterViews
    protected void initViews() {
        this.adapter = new UserListAdapter();
        // Adds a 1-unit divider in color eee with a 16dp inset value between rows.
        recyclerView.addItemDecoration(new CustomRecyclerViewItemDecoration(
                contextRef.get(),R.color.eee,1, ScreenUtils.dp2px(16))
        );
        recyclerView.setHasFixedSize(true);
    }

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        // Returning null turns item animations off.
        return null;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this.getContext());
    }

    @Override
    protected boolean hasMore() {
        return !reachedEnd;
    }

    @Override
    protected void loadMore() {
        if (loading) {
            return;
        }
        loading = true;
        try {
            // The Disposable is kept so onRefresh can cancel the request.
            request = this.buildRequest().subscribe(successCallback, errorCallback);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onRefresh() {
        // Resets paging state and drops any page request still in flight. No request is issued here.
        if (request != null) {
            request.dispose();
        }
        // With the cursor empty, the next successful load replaces the list instead of appending.
        nextKey = "";
        reachedEnd = false;
        loading = false;
    }

    private void onNoData() {

    }

    private void onHasData() {

    }

}
