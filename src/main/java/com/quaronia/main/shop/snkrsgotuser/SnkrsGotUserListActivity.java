/*
 * Pages through SnkrsGotUserItem results for id from QuoteApi in a pull-to-refresh list. loadData
 * starts a request with the current cursor, and results arrive on the main thread. A result
 * replaces the list when the cursor was empty and is appended otherwise; then the returned next
 * key becomes the cursor. loading blocks overlapping requests, and a refresh that arrives
 * mid-request is deferred through refreshPending.
 */
package com.quaronia.main.shop.snkrsgotuser;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.activities.PullToRefreshRecyclerActivity;
import com.quaronia.main.shop.snkrsgotuser.bean.SnkrsGotUserData;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.PagedResult;
import unnamed.QuoteApi;
import io.reactivex.functions.Consumer;

@ActivityCenterTitleRes(value = R.string.title_snkrs_got_user)
public class SnkrsGotUserListActivity extends PullToRefreshRecyclerActivity {

    /**
     * Set from the launching intent's extras by the subclass.
     */
    public String id;

    /**
     * Empty means the next request fetches the first page.
     */
    private String cursor = "";
    private boolean noMore = false;
    private boolean loading = false;
    private boolean refreshPending = false;

    @Override
    public RecyclerView.Adapter createAdapter() {
        return this.newAdapter();
    }

    private void onLoadSuccess(PagedResult<SnkrsGotUserData.SnkrsGotUserItem> result) throws Exception {
        // A refresh was asked for during this request, so its result is dropped and the first page
        // is requested instead.
        if (restartIfRefreshPending()) {
            return;
        }
        try {
            if (TextUtils.isEmpty(cursor)) {
                ((SnkrsGotUserListAdapter) adapter).update(result.list);
            } else {
                ((SnkrsGotUserListAdapter) adapter).append(result.list);
            }
            this.cursor = result.nextKey;
            this.loading = false;
            // An empty next key ends paging, and canLoadMore then stays false until a refresh.
            this.noMore = TextUtils.isEmpty(cursor);
            this.setRefreshing(false);
        } catch (Exception ex) {
            ex.printStackTrace();
            this.loading = false;
            this.setRefreshing(false);
        }
    }

    private void onLoadError(Throwable tr) throws Exception {
        if (restartIfRefreshPending()) {
            return;
        }
        this.loading = false;
        this.setRefreshing(false);
    }

    @Override
    protected void onRefresh() {
        // Clearing the cursor now would make the in-flight result replace the list instead of
        // being appended, so the reset waits until that request finishes.
        if (loading) {
            refreshPending = true;
            return;
        }
        cursor = "";
        noMore = false;
        loading = false;
    }

    private boolean restartIfRefreshPending() {
        if (!refreshPending) {
            return false;
        }
        // loading stays true, so no other load starts while the restarted request runs.
        refreshPending = false;
        cursor = "";
        noMore = false;
        requestData();
        return true;
    }

    @Override
    public boolean canLoadMore() {
        return !loading && !noMore;
    }

    @Override
    protected void loadData() {
        if (loading) {
            return;
        }
        loading = true;
        requestData();
    }

    private void requestData() {
        QuoteApi.getSnkrsGotUsers(id, cursor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this.successCallback, this.errorCallback);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    protected SnkrsGotUserListAdapter newAdapter() {
        return new SnkrsGotUserListAdapter();
    }

    private Consumer<PagedResult<SnkrsGotUserData.SnkrsGotUserItem>> successCallback = result -> onLoadSuccess(result);
    private Consumer errorCallback =  (Consumer<Throwable>) e -> onLoadError(e);
}
