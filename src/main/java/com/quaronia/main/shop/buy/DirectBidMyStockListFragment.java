/*
 * Paged list of direct-bid stock items in which a SmartRefreshLayout drives refresh and load-more
 * over a RecyclerView backed by GoodPriceBuyListAdapter. Requests go through SneakerBidRequests on
 * an io thread and land in onSuggestLoaded on the main thread. The nextCursor field is the shared
 * state that separates a first page (empty cursor: replace the items, update the title and tip)
 * from a later page (append). The initial load after views are bound, pull-to-refresh and any
 * ListRefreshEvent all go through reload, which clears the cursor; load-more proceeds only while a
 * cursor remains.
 */
package com.quaronia.main.shop.buy;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.fragments.TitledFragment;
import com.quaronia.main.shop.enumerable.MyBidSuggestListData;
import com.quaronia.main.shop.provider.SneakerBidRequests;
import com.quaronia.utils.Log;
import com.quaronia.utils.storage.LocalDataPrvdr;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import events.ListRefreshEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

@EFragment(R.layout.fragment_direct_bid_my_stock_list)
public class DirectBidMyStockListFragment extends TitledFragment {

    public static final String TAG = "DirectBidMyStockListFragment";

    @ViewById(R.id.rl_tips_container)
    protected RelativeLayout tipsContainer;
    @ViewById(R.id.tv_top_tips)
    protected TextView topTipsText;
    @ViewById(R.id.iv_close_top_tips)
    protected ImageView closeTipsButton;
    @ViewById(R.id.root_view)
    protected LinearLayout rootView;
    @ViewById(R.id.refreshLayout)
    protected SmartRefreshLayout refreshLayout;
    @ViewById(R.id.recyclerView)
    protected RecyclerView recyclerView;
    /**
     * Created in setupRecyclerView, so it is null until views are bound.
     */
    public GoodPriceBuyListAdapter adapter;
    @FragmentArg
    public String api;
    @FragmentArg
    public String params;
    @FragmentArg
    public String source;
    /**
     * The last response received, stored even when it is null or has no list.
     */
    MyBidSuggestListData suggestData;
    /**
     * 上拉下一页的cursor
     */
    private String nextCursor;

    /**
     * Example trace: reload sets the cursor to "", so the response replaces the adapter items. If
     * its next is "c2", load-more stays available and the following request sends "c2", whose
     * items are appended. A reply with an empty next makes setLoadMoreEnabled pass true to
     * setNoMoreData, which ends paging.
     */
    private void onSuggestLoaded(MyBidSuggestListData suggestListData) {
        this.suggestData = suggestListData;
        // A missing list leaves the cursor and the shown items unchanged and only stops the
        // indicators.
        if (suggestListData == null || suggestListData.list == null) {
            this.finishRefresh();
            return;
        }
        if (TextUtils.isEmpty(this.nextCursor)) {
            // The title is pushed only when the host is DirectBidMyStockListActivity; any other
            // host keeps its own title.
            if (!TextUtils.isEmpty(suggestListData.title) && getActivity() instanceof DirectBidMyStockListActivity) {
                ((DirectBidMyStockListActivity) getActivity()).updateTitle(suggestListData.title);
            }
            if (!TextUtils.isEmpty(suggestListData.tip)) {
                this.topTipsText.setText(suggestListData.tip);
                showTopTips();
            } else {
                this.tipsContainer.setVisibility(View.GONE);
            }

            adapter.update(GoodPriceBuyListAdapter.getSuggestItemDataList(suggestListData.list));
            adapter.resumeLog();
        } else {
            adapter.append(GoodPriceBuyListAdapter.getSuggestItemDataList(suggestListData.list));
        }
        this.nextCursor = suggestListData.next;
        // The argument is true when no cursor is left, and it is passed straight to setNoMoreData.
        this.setLoadMoreEnabled(TextUtils.isEmpty(this.nextCursor));
        this.finishRefresh();
    }

    private void showTopTips() {
        // Defaults to true, so the tip shows until the user closes it; dismissTopTips stores
        // false, which keeps it hidden on every later first page.
        if (LocalDataPrvdr.getBoolean("KEY_DIRECT_BID_MY_STOCK_LIST_TOP_TIPS_CAN_SHOW", true)) {
            this.tipsContainer.setVisibility(View.VISIBLE);
        } else {
            this.tipsContainer.setVisibility(View.GONE);
        }
    }

    private void finishRefresh() {
        // Stops both the refresh and load-more indicators, whichever one is active; does nothing
        // while the layout is not bound.
        if (this.refreshLayout != null) {
            this.refreshLayout.finishRefresh();
            this.refreshLayout.finishLoadMore();
        }
    }

    private void setupRecyclerView() {
        this.adapter = new GoodPriceBuyListAdapter();
        this.adapter.setStatus("stock");
        // With no item animator, replacing the whole list on refresh does not animate each row
        // change.
        this.recyclerView.setItemAnimator(null);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.openLog(this);
    }

    private void setupRefreshLayout() {
        this.refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setColorSchemeColors(this.getResources().getColor(R.color.pull_to_refresh_color)));
        this.refreshLayout.setEnableAutoLoadMore(true);
        // Lets load-more fire even when a short first page does not fill the screen; with auto
        // load-more this can start right after the first page if a cursor was returned.
        this.refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        this.refreshLayout.setOnRefreshListener(this::onRefresh);
        this.refreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    private boolean isRefreshing() {
        if (this.refreshLayout == null) {
            return false;
        }
        return this.refreshLayout.getState() == RefreshState.Refreshing;
    }

    private void dismissTopTips(View view) {
        this.tipsContainer.setVisibility(View.GONE);
        LocalDataPrvdr.set("KEY_DIRECT_BID_MY_STOCK_LIST_TOP_TIPS_CAN_SHOW", false);
    }

    private void onLoadError(Throwable t) {
        Log.e(TAG, "加载数据失败:" + t.toString());
        this.finishRefresh();
    }

    private void loadMore() {
        // Skips while a refresh is running, so a stale cursor is not requested alongside a
        // first-page reload, and also when no cursor remains.
        if (isRefreshing() || TextUtils.isEmpty(this.nextCursor)) {
            this.finishRefresh();
            return;
        }
        this.requestData();
    }

    private void requestData() {
        String tmpApi = api;
        if (TextUtils.isEmpty(tmpApi)) {
            // Fallback endpoint used when no api argument was given.
            tmpApi = "Sneakerbid/bidDirectDeliverySelfStock";
        }
        // The fourth argument is always an empty string, and the subscription is handed to the
        // base class's addDisposable.
        this.addDisposable(SneakerBidRequests.getBidDirectDeliveryList(tmpApi, this.params, this.nextCursor, "", source)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSuggestLoaded, this::onLoadError));
    }

    private void reload() {
        // A load-more in progress blocks reload, so the cursor it is using is not reset
        // mid-request.
        if (this.isLoading()) {
            this.finishRefresh();
            return;
        }
        this.nextCursor = "";
        this.fetchData();
    }

    private void setLoadMoreEnabled(boolean enabled) {
        if (this.refreshLayout != null) {
            this.refreshLayout.setNoMoreData(enabled);
        }
    }

    @AfterViews
    void initViews() {
        this.setupRefreshLayout();
        this.setupRecyclerView();
        this.bindClickListeners();
        this.loadFirstPage();
    }

    public boolean isLoading() {
        if (this.refreshLayout == null) {
            return false;
        }
        return this.refreshLayout.getState() == RefreshState.Loading;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered guard keeps a repeat call from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        // Mirrors the guard in onCreate, so unregistering only happens when a registration exists.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    private void loadFirstPage() {
        this.reload();
    }

    private void bindClickListeners() {
        this.closeTipsButton.setOnClickListener(this::dismissTopTips);
    }

    private void onRefresh(RefreshLayout refreshLayoutApi) {
        this.reload();
    }

    private void onLoadMore(RefreshLayout refreshLayoutApi) {
        this.loadMore();
    }

    private void fetchData() {
        this.requestData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ListRefreshEvent event) {
        this.reload();

    }
}
