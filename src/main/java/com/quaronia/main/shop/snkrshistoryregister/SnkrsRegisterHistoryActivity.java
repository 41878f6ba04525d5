/*
 * Shows a paged list of ended registration history entries with pull-to-refresh and
 * load-on-scroll. init wires the list and refresh layout, builds one first-page request and one
 * load-more request, and starts the first load. Each successful response copies its next key into
 * the load-more request, sets noMoreData when that key is empty, and replaces or appends the list.
 * The canLoadMore flag lets only one load-more request run at a time; success and error both set
 * it again and stop the refresh spinner.
 */
package com.quaronia.main.shop.snkrshistoryregister;

import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.shop.base.BaseResponse;
import com.quaronia.main.shop.snkrshistoryregister.adapter.HistoryRegisterAdapter;
import com.quaronia.main.shop.snkrshistoryregister.bean.RegisterHistoryResponse;
import com.quaronia.main.shop.snkrshistoryregister.bean.ReigsterHistoryRequest;
import com.quaronia.main.shop.snkrsregister.views.EndlessRecyclerScrollListener2;

import java.util.List;

import unnamed.RequestLoader;
import unnamed.ResponseListener;
import io.reactivex.disposables.Disposable;

public class SnkrsRegisterHistoryActivity extends BaseActivity implements ResponseListener<BaseResponse> {

    LinearLayout titleReturnLayout;

    NiceEmojiTextView centerTitleText;

    RecyclerView recyclerView;

    NiceSwipeRefreshLayout swipeRefreshLayout;


    private LinearLayoutManager layoutManager;

    private HistoryRegisterAdapter adapter;

    /**
     * Set from each non-null response: true when its next key is null or empty, which stops
     * loadMore for good until a new response says otherwise.
     */
    private volatile boolean noMoreData;
    /**
     * Starts false, so no load-more can be sent before the first response arrives. It is cleared
     * when a load-more request is sent and set again on any success or error.
     */
    private volatile boolean canLoadMore;

    private ReigsterHistoryRequest firstRequest;
    /**
     * firstRequest keeps code 201 and an empty next key; moreRequest takes the next key from the
     * latest response.
     */
    private ReigsterHistoryRequest moreRequest;


    private RequestLoader requestLoader;
    /**
     * A pull reloads the first page, whose response replaces the whole list.
     */
    protected SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            loadFirstPage();
        }
    };
    /**
     * 滑动监听器。
     */
    protected EndlessRecyclerScrollListener2 scrollListener  = new EndlessRecyclerScrollListener2(4) {
        public void onVisibleChanged(boolean visible) {

        }

        public void onPageChanged(int current_page) {

        }

        /**
         * 监听分页底部时获取更多数据。
         */
        @Override
        public void onLoadMore(int current_page, int total_count) {
            // No load-more while the refresh spinner shows; loadMore checks this again.
            if (!swipeRefreshLayout.isRefreshing()) {
                loadMore();
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    };


    /**
     * Needs the view fields to be set first, so it is called only after they are looked up.
     */
    public void init() {
        centerTitleText.setText("已结束标签");
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(scrollListener);
        adapter = new HistoryRegisterAdapter();
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setColorSchemeResources(R.color.pull_to_refresh_color);
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        swipeRefreshLayout.setStartDependView(recyclerView);
        // Both adapter update methods call notifyDataSetChanged, which lands here. Calling
        // onScrolled with zero deltas runs the listener's check against the new item count without
        // the user scrolling.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                scrollListener.onScrolled(recyclerView, 0, 0);
            }
        });
        firstRequest = new ReigsterHistoryRequest();
        firstRequest.setReqCode(201);
        firstRequest.setNextKey("");
        moreRequest = new ReigsterHistoryRequest();
        moreRequest.setReqCode(202);
        requestLoader = new RequestLoader(this);
        // The spinner also blocks loadMore until the first response turns it off.
        swipeRefreshLayout.setRefreshing(true);
        loadFirstPage();

    }

    private void loadFirstPage() {
        // The disposable is kept by the base activity when the loader returns one.
        Disposable disposable = requestLoader.load(firstRequest);
        if (disposable != null) {
            addDisposable(disposable);
        }
    }

    private void loadMore() {
        if (!swipeRefreshLayout.isRefreshing() && !noMoreData && canLoadMore) {
            // Cleared before sending, so further scroll events cannot send a second request for
            // the same key.
            canLoadMore = false;
            Disposable disposable = requestLoader.load(moreRequest);
            if (disposable != null) {
                addDisposable(disposable);
            }
        }
    }

    public void titleReturn() {
        onBackPressed();
    }


    @Override
    public void onResponseSuccess(BaseResponse response) {
        if(response!=null){
            // The cast relies on the loader parsing into the class that ReigsterHistoryRequest
            // names as its response class.
            RegisterHistoryResponse response1 = (RegisterHistoryResponse) response;
            // Example: next key "k2" gives noMoreData false, and the next load-more sends "k2". A
            // null or "" key gives noMoreData true.
            noMoreData = TextUtils.isEmpty(response1.getNextKey());
            moreRequest.setNextKey(response1.getNextKey());
            List<RegisterHistoryResponse.HistoryItem> registerHistoryList = response1.getHistoryList();
            // The first page's code (201) replaces the list. Any other code appends to it.
            if(response1.getCode() == 201){
                adapter.upDataAndRefersh(registerHistoryList);
            }else {
                adapter.addDataAndRefersh(registerHistoryList);
            }
        }
        // Runs even for a null response, so loading is re-enabled either way.
        canLoadMore = true;
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onResponseError(Throwable e) {
        // After a failure the load-more request keeps its old next key, so the next scroll retries
        // the same page.
        canLoadMore = true;
        swipeRefreshLayout.setRefreshing(false);
    }
}
