/*
 * Shows a pull-to-refresh, cursor-paged list of bid suggestions fetched from an api given as
 * fragment arguments. Each request sends the current nextCursor; an empty cursor marks the first
 * page. A first-page response sets the host title, search hint, top tip and bottom button and
 * replaces the adapter contents, while later pages are appended. The response's next value becomes
 * the new cursor and decides whether load-more stays enabled. The last response is kept in
 * suggestData for the search and batch-sale clicks, and a RefreshListEvent reloads from the first
 * page.
 */
package com.quaronia.main.shop.buy;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.fragments.TitledFragment;
import com.quaronia.main.shop.buy.views.DirectBidListBatchSaleTipDialog;
import com.quaronia.main.shop.enumerable.MyBidSuggestListData;
import com.quaronia.main.shop.provider.SneakerBidRequests;
import com.quaronia.utils.Log;
import com.quaronia.utils.storage.LocalDataPrvdr;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import app.events.RefreshListEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import login.LoginChecker;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EFragment(R.layout.fragment_direct_bid_list)
public class DirectBidListFragment extends TitledFragment {

    public static final String TAG = "DirectBidListFragment";
    @ViewById(R.id.refreshLayout)
    protected SmartRefreshLayout refreshLayout;
    @ViewById(R.id.recyclerView)
    protected RecyclerView recyclerView;
    @ViewById(R.id.search_txt)
    protected TextView searchText;
    @ViewById(R.id.rl_tips_container)
    protected RelativeLayout tipsContainer;
    @ViewById(R.id.tv_top_tips)
    protected TextView topTipsText;
    @ViewById(R.id.iv_close_top_tips)
    protected ImageView closeTipsIcon;
    @ViewById(R.id.root_view)
    protected LinearLayout rootLayout;


    @ViewById(R.id.search_layout)
    RelativeLayout searchLayout;
    @FragmentArg
    public String api;
    @FragmentArg
    public String params;
    @FragmentArg
    public String source;

    /**
     * Created in setupRecyclerView and null until then, which is why onHiddenChanged checks it.
     */
    public GoodPriceBuyListAdapter adapter;
    /**
     * Paging cursor. Empty or null means the next request fetches the first page; refreshData
     * resets it and each response replaces it with its next value.
     */
    private String nextCursor;
    /**
     * Most recent response. It is overwritten even when null or without a list, so the search and
     * batch-sale handlers read whatever arrived last.
     */
    MyBidSuggestListData suggestData;


    @ViewById(R.id.fl_bottom)
    public FrameLayout bottomLayout;
    @ViewById(R.id.tv_batch_sale)
    public TextView batchSaleView;

    @AfterViews
    void init() {
        // Registration is repeated here because onDestroyView unregisters, so a recreated view
        // registers again. The isRegistered check prevents a double registration after onCreate.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.initTitleBarLayout();
        this.setupRefreshLayout();
        this.setupRecyclerView();
        this.bindClickListeners();

        // Runs last so the refresh layout and adapter exist before any response arrives.
        this.loadInitialData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering together with the view means a RefreshListEvent no longer starts a reload
        // while there are no views to fill.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (adapter != null) {
            // Passes true to the adapter when the fragment becomes visible and false when it is
            // hidden.
            adapter.logForHiddenChange(!hidden);
        }
    }

    private void loadInitialData() {
        refreshData();
    }

    /**
     * 初始化标题bar
     */
    private void initTitleBarLayout() {
        searchLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 处理批量出售点击事件
     * @param view view
     */
    private void onBatchSaleClick(View view) {
        this.showBatchSaleTip();
    }

    /**
     * 处理刷新事件
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        this.refreshData();
    }

    /**
     * 处理加载更多事件
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        this.loadMoreIfAvailable();
    }

    /**
     * 是否在刷新
     * @return 是/否
     */
    private boolean isRefreshing() {
        if (refreshLayout == null) {
            return false;
        }
        return refreshLayout.getState() == RefreshState.Refreshing;
    }

    /**
     * 是否在加载更多
     * @return 是/否
     */
    public boolean isLoadingMore() {
        if (refreshLayout == null) {
            return false;
        }
        return refreshLayout.getState() == RefreshState.Loading;
    }

    /**
     * 收到事件后刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshListEvent event) {
        this.refreshData();
    }

    /**
     * 请求列表第一页
     */
    private void requestFirstPage() {
        this.requestSuggestList();
    }

    /**
     * 网络请求获取suggest列表
     */
    private void requestSuggestList() {

        // The request runs on the io scheduler and its result is observed on the main thread,
        // where onDataLoaded updates views. The subscription is handed to addDisposable.
        Disposable disposable = SneakerBidRequests.getBidDirectDeliveryList(this.api, this.params, this.nextCursor,"", this.source)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onDataLoaded,
                        this::onLoadError
                );
        this.addDisposable(disposable);
    }

    /**
     * 拉取数据成功
     * @param result listData
     */
    private void onDataLoaded(MyBidSuggestListData result) {
        this.suggestData = result;
        // A null result or list only stops the spinners and leaves the cursor, adapter and
        // no-more-data flag alone, so the next load-more repeats the same cursor.
        if (result == null || result.list == null) {
            this.finishRefreshing();
            return;
        }

        // An empty cursor means this response is the first page, so page-level headers and the
        // whole item list are rebuilt; otherwise only suggestion rows are appended.
        if (TextUtils.isEmpty(this.nextCursor)) {
            if (!TextUtils.isEmpty(result.title) && getActivity() instanceof DirectBidListActivity) {
                ((DirectBidListActivity) getActivity()).setActivityTitle(result.title);
            }

            if (!TextUtils.isEmpty(result.searchPlacehold)) {
                this.searchText.setText(result.searchPlacehold);
            }

            if (!TextUtils.isEmpty(result.tip)) {
                this.topTipsText.setText(result.tip);
                this.showTopTips();
            } else {
                this.tipsContainer.setVisibility(View.GONE);
            }

            if (result.bottomButton != null && !TextUtils.isEmpty(result.bottomButton.text)) {
                this.bottomLayout.setVisibility(View.VISIBLE);
                this.batchSaleView.setText(result.bottomButton.text);
            } else {
                this.bottomLayout.setVisibility(View.GONE);
            }

            List<IndexedItem> items = new ArrayList<>();
            // The stock section is added only when it has rows: its header, the stock rows as a
            // single item, then the suggestion header. Without it the list starts straight with
            // suggestions.
            if (result.selfStockItem != null && !result.selfStockItem.list.isEmpty()) {
                items.add(GoodPriceBuyListAdapter.getHeaderStockItemDataList(result.selfStockItem));
                items.add(GoodPriceBuyListAdapter.getStockItemDataList(result.selfStockItem.list));
                items.add(GoodPriceBuyListAdapter.getHeaderSuggestItemDataList(result));
            }

            if (result.list != null) {
                items.addAll(GoodPriceBuyListAdapter.getSuggestItemDataList(result.list));
            }
            this.adapter.update(items);
            this.adapter.resumeLog();
        } else {
            this.adapter.append(GoodPriceBuyListAdapter.getSuggestItemDataList(result.list));
        }
        // Example: a next of "c2" keeps load-more on and the following request sends "c2". An
        // empty next turns load-more off and leaves the cursor empty, so a later load-more just
        // finishes.
        this.setNoMoreData(TextUtils.isEmpty(result.next));
        this.nextCursor = result.next;

        this.finishRefreshing();
    }

    private void showTopTips() {
        // Defaults to true, so the tip shows until the close icon stores false under the same key.
        boolean topTipsCanShow = LocalDataPrvdr.getBoolean("KEY_DIRECT_BID_LIST_TOP_TIPS_CAN_SHOW", true);
        if (topTipsCanShow) {
            this.tipsContainer.setVisibility(View.VISIBLE);
        } else {
            this.tipsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 展示批量出售弹窗
     */
    private void showBatchSaleTip() {
        // Nothing is shown when the login check fails. The popup also needs a loaded response with
        // a bottom button that carries a popup.
        if(!LoginChecker.check()){
            return;
        }

        if (this.suggestData != null && this.suggestData.bottomButton != null && this.suggestData.bottomButton.popup != null) {
            DirectBidListBatchSaleTipDialog.Companion.show(getChildFragmentManager(), this.suggestData.bottomButton.popup);
        }
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // A refresh requested during load-more is dropped and both spinners are stopped, rather
        // than resetting the cursor under the pending append.
        if(isLoadingMore()){
            this.finishRefreshing();
            return;
        }
        // Clearing the cursor is what makes onDataLoaded treat the response as a first page.
        this.nextCursor = "";
        this.requestFirstPage();
    }

    /**
     * 加载数据失败
     * @param throwable throwable
     */
    private void onLoadError(Throwable throwable) {
        // Failures are only logged. The cursor and list stay as they were, so pulling again
        // retries the same request.
        Log.e(TAG, "加载数据失败:" + throwable.toString());
        this.finishRefreshing();
    }

    /**
     * 如果有更多数据，则加载更多
     */
    private void loadMoreIfAvailable() {
        // Load-more is skipped while a refresh runs or when no cursor is left; in that case
        // finishing still stops the footer spinner.
        if (!this.isRefreshing() && !TextUtils.isEmpty(this.nextCursor)) {
            this.requestSuggestList();
        } else {
            this.finishRefreshing();
        }
    }

    /**
     * 结束刷新动画
     */
    private void finishRefreshing() {
        if (this.refreshLayout != null) {
            // Both spinners are stopped whichever one started, since every completion path in this
            // class ends here.
            this.refreshLayout.finishRefresh();
            this.refreshLayout.finishLoadMore();
        }
    }

    /**
     * 通知refreshLayout是否已没有更多数据
     * @param noMoreData 是/否
     */
    private void setNoMoreData(boolean noMoreData) {
        if (this.refreshLayout != null) {
            this.refreshLayout.setNoMoreData(noMoreData);
        }
    }

    /**
     * 绑定动画刷新监听
     */
    private void setupRefreshLayout() {
        MaterialHeader materialHeader = new MaterialHeader(this.getActivity());
        this.refreshLayout.setRefreshHeader(materialHeader.setColorSchemeColors(getResources().getColor(R.color.pull_to_refresh_color)));
        // Auto load-more together with load-more on short content lets a first page that does not
        // fill the screen trigger the next page request straight away.
        this.refreshLayout.setEnableAutoLoadMore(true);
        this.refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        this.refreshLayout.setOnRefreshListener(refreshLayout -> this.onRefresh(refreshLayout));
        this.refreshLayout.setOnLoadMoreListener(refreshLayout -> this.onLoadMore(refreshLayout));
    }

    /**
     * 绑定recyclerView
     */
    private void setupRecyclerView() {
        this.adapter = new GoodPriceBuyListAdapter();
        this.adapter.setGridStockList(false);
        // Item animations are off, so update and append redraw rows without animating.
        this.recyclerView.setItemAnimator(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.openLog(this);
    }

    /**
     * 绑定点击事件
     */
    private void bindClickListeners() {
        this.closeTipsIcon.setOnClickListener(this::onCloseTipsClick);

        this.searchLayout.setOnClickListener(this::onSearchClick);

        this.batchSaleView.setOnClickListener(this::onBatchSaleClick);
    }

    /**
     * 关闭顶部tips
     * @param view view
     */
    private void onCloseTipsClick(View view) {
        this.tipsContainer.setVisibility(View.GONE);
        // The choice is persisted, so the tip stays hidden on later visits even when a response
        // carries one.
        LocalDataPrvdr.set("KEY_DIRECT_BID_LIST_TOP_TIPS_CAN_SHOW", false);
    }

    /**
     * 跳转到搜索页面
     * @param view view
     */
    private void onSearchClick(View view) {
        // Empty strings are sent when no response has loaded yet or its fields are empty, so the
        // search screen receives no null title or hint.
        String title = "";
        String placeholder = "";

        if (this.suggestData != null) {
            if (!TextUtils.isEmpty(this.suggestData.title)) {
                title = this.suggestData.title;
            }

            if (!TextUtils.isEmpty(this.suggestData.searchPlacehold)) {
                placeholder = this.suggestData.searchPlacehold;
            }
        }

        DirectBidSearchListActivity_.newBuilder(this.getContext())
                .withTitle(title)
                .withSearchHintText(placeholder)
                .withApi(this.api)
                .withParams(this.params)
                .start();
    }
}
