/*
 * Lists users matching searchKey, one page per request. loadMore fetches a page with the current
 * nextKey cursor, and userListener replaces the list when the cursor was empty or appends
 * otherwise. It then stores the returned cursor and shows the empty view once paging ends with no
 * users. Failures go to errorListener, which ends loading and shows a network-error toast.
 * onRefresh and onDestroyView dispose the in-flight request, and onRefresh also resets the cursor
 * so the next load starts over.
 */
package com.quaronia.main.newsearch.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.SearchUserData;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.newsearch.DiscoverSearchActivity;
import com.quaronia.main.newsearch.adapters.ResultUserAdapter;
import com.quaronia.main.search.data.providable.SearchApi;
import com.quaronia.main.shop.views.SimpleNoResultView_;
import com.quaronia.main.views.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.functions.Consumer;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;

@EFragment
public class ResultUserItemFragment extends PullToRefreshRecyclerFragment<ResultUserAdapter> {

    @FragmentArg
    public String searchKey;
    /**
     * Paging cursor from the last response; empty means the next response is a first page and
     * replaces the list.
     */
    private String nextKey;

    private boolean isLoading;
    private boolean isEnd;
    private Disposable disposable;

    /**
     * Results arrive on the main thread through observeOn, so the adapter can be changed directly.
     */
    private Consumer<SearchUserData> userListener = new Consumer<SearchUserData>() {
        @Override
        public void accept(SearchUserData searchUserData) throws Exception {
            if (searchUserData == null) {
                return;
            }
            hideHeaderView();
            if (searchUserData.userList == null || searchUserData.userList.isEmpty()) {
                // An empty page clears the list only when it was the first page; later empty pages
                // keep the rows already shown.
                if (TextUtils.isEmpty(nextKey)) {
                    adapter.clear();
                }
            } else {
                if (TextUtils.isEmpty(nextKey)) {
                    adapter.update(searchUserData.userList);
                } else {
                    adapter.append(searchUserData.userList);
                }
            }

            nextKey = searchUserData.next;
            isEnd = TextUtils.isEmpty(searchUserData.next);
            // Example: a first page with no users and no next clears the list, sets isEnd, finds
            // zero items and shows the empty view.
            if (isEnd && adapter.getItemCount() == 0) {
                showHeaderView();
            }
            finishLoading();
        }
    };
    private Consumer<Throwable> errorListener = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable t) throws Exception {
            onLoadError(t);
        }
    };

    private void onLoadError(Throwable t) throws Exception {
        t.printStackTrace();
        finishLoading();
        ToastUtils.show(R.string.network_error);
    }

    private void finishLoading() {
        isLoading = false;
        setRefreshing(false);
    }

    private void disposeRequest() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }
    
    @Override
    protected void loadMore() {
        // hasMore does not check isLoading, so this guard is what prevents overlapping requests.
        if (isLoading) {
            return;
        }
        isLoading = true;
        if (TextUtils.isEmpty(nextKey)) {
            scrollListToTop();
        }
        // The subscription is kept so refresh and view teardown can cancel it.
        disposable = SearchApi.searchNewUsers(nextKey, searchKey).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userListener, errorListener);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new ResultUserAdapter();
    }

    @Override
    public void onDestroyView() {
        disposeRequest();
        super.onDestroyView();
    }

    @Override
    protected void onRefresh() {
        disposeRequest();
        // An empty cursor makes the next loadMore scroll to the top and replace the list.
        nextKey = "";
        isEnd = false;
        isLoading = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Activity activity = getActivity();
        if (activity instanceof DiscoverSearchActivity) {
            if (isVisibleToUser) {
                SceneModuleConfig.setCurrentModule("composite_search_user_result");
            }
        }
    }

    private void scrollListToTop() {
        // The cast relies on createLayoutManager returning a LinearLayoutManager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) getRecyclerView().getLayoutManager();
        layoutManager.scrollToPositionWithOffset(0, 0);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        return null;
    }

    @Override
    protected boolean hasMore() {
        // Only the end of paging stops loading; overlap is handled in loadMore.
        return !isEnd;
    }

    @Override
    protected View createHeaderView() {
        return SimpleNoResultView_.build(getContext(), getContext().getResources().getString(R.string.empty_list_notify));
    }
}
