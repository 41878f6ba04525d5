/*
 * Shows one progress list, chosen by the type argument, with cursor-based paging on a
 * pull-to-refresh list. loadMore requests the page named by nextPage. onDataLoaded replaces the
 * list for the first page or appends for later ones, then stores the next cursor; an empty cursor
 * sets noMoreData, which hasMore reports. An empty first page shows a header built from the
 * server's empty tips, and onRefresh resets the cursor and both flags.
 */
package com.quaronia.main.shop.customerservice.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.data.enumerable.ProgressCenterListData;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.shop.customerservice.CustomerServiceRequests;
import com.quaronia.main.shop.customerservice.adapter.ProgressCenterListAdapter;
import com.quaronia.main.shop.views.SimpleNoResultView_;
import com.quaronia.utils.Log;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;

@EFragment
public class ProgressCenterListFragment extends PullToRefreshRecyclerFragment<ProgressCenterListAdapter> {

    public static final String TAG = "ProgressCenterListFragment";

    @FragmentArg
    public String type = "";

    private String nextPage = "";
    /**
     * Set once the server returns no next cursor; cleared by onRefresh.
     */
    private boolean noMoreData;
    /**
     * Stops loadMore from starting overlapping requests; finishLoading clears it on success and on
     * error.
     */
    private boolean loading;
    private String emptyTips;

    @AfterViews
    void initAdapter() {
        adapter = new ProgressCenterListAdapter();
    }

    @Override
    protected void loadMore() {
        if (loading) {
            return;
        }

        loading = true;
        addDisposable(CustomerServiceRequests.loadProgressList(type, nextPage)
                .subscribe(data -> onDataLoaded(data), e -> onLoadError(e)));
    }

    private void onLoadError(Throwable e) {
        finishLoading();
        Log.e(TAG, "loadDataError:" + e.toString());
    }

    private void onDataLoaded(ProgressCenterListData data) {
        // Hides any earlier empty-state header before the new data decides whether one is needed.
        hideHeaderView();
        if (data != null) {
            if (TextUtils.isEmpty(nextPage)) {
                // Saved before showHeaderView below, because createHeaderView reads it.
                emptyTips = data.emptyTips;
                if (null != data.list && !data.list.isEmpty()) {
                    adapter.update(data.list);
                } else {
                    adapter.clear();
                }
            } else if (null != data.list && !data.list.isEmpty()) {
                adapter.append(data.list);
            }

            // The empty header is shown only when the first page leaves the adapter empty.
            if (TextUtils.isEmpty(nextPage)) {
                if (adapter.getItemCount() == 0) {
                    showHeaderView();
                }
            }

            // For example, next "p2" makes the following loadMore fetch page "p2" and append it.
            // An empty next sets noMoreData, so hasMore returns false.
            nextPage = data.next;
            if (TextUtils.isEmpty(nextPage)) {
                noMoreData = true;
            }
        }
        finishLoading();
    }

    private void finishLoading() {
        try {
            // loading is cleared before setRefreshing, so an exception there cannot block later
            // loads.
            this.loading = false;
            setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRefresh() {
        nextPage = "";
        loading = false;
        noMoreData = false;
    }

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        return null;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected boolean hasMore() {
        return !noMoreData;
    }

    @Override
    protected View createHeaderView() {
        // Falls back to a fixed default text when the server sent no tips.
        return SimpleNoResultView_.build(getContext(), TextUtils.isEmpty(emptyTips) ? "这里什么都没有" : emptyTips);
    }
}
