/*
 * Shows the good-price list: a dismissible tips row, the user's stock and a paged list of bid
 * suggestions, with pull to refresh, load more and a search entry. Loading happens in two steps.
 * First, reload fetches the sale list, and its handler rebuilds listItems and starts the
 * suggestion request. Second, the suggestion handler pushes listItems to the adapter and appends
 * later pages. nextPageKey carries paging state across calls and is reset to empty for a fresh
 * first page. EventBus events trigger a reload, remove the tips row, or rerun the suggestion query
 * with a keyword.
 */
package com.quaronia.main.shop.buy;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.fragments.TitledFragment;
import com.quaronia.main.shop.enumerable.MyBidSuggestListData;
import com.quaronia.main.shop.enumerable.SaleListData;
import com.quaronia.main.shop.provider.SneakerBidRequests;
import com.quaronia.utils.Log;
import com.quaronia.utils.storage.LocalDataPrvdr;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import events.ReloadListEvent;
import app.events.RefreshTipEvent;
import app.events.NameHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

@EFragment(R.layout.fragment_good_price_buy)
public class GoodPriceBuyListFragment extends TitledFragment {

    public static final String TAG = "GoodPriceBuyListFragment";
    public GoodPriceBuyListAdapter adapter;
    SaleListData saleData;
    MyBidSuggestListData suggestData;
    @ViewById(R.id.search_layout)
    RelativeLayout searchLayout;
    @ViewById(R.id.search_txt)
    protected TextView searchText;

    @ViewById(R.id.root_view)
    protected LinearLayout rootView;

    @ViewById(R.id.refreshLayout)
    protected SmartRefreshLayout refreshLayout;
    @ViewById(R.id.recyclerView)
    protected RecyclerView recyclerView;

    private String nextPageKey;
    private String keyword;
    private boolean keywordSearched = false;
    /**
     * Rows staged for the first page; the sale-list handler fills them, and they are shown only
     * when suggestions arrive.
     */
    ArrayList<IndexedItem> listItems = new ArrayList<>();

    private void onSuggestDataLoaded(MyBidSuggestListData suggestData) {
        this.suggestData = suggestData;
        // Without suggestions, the staged tips and stock rows are still shown and the refresh
        // indicator is stopped.
        boolean isEmpty = suggestData == null || suggestData.list == null;
        if (isEmpty) {
            adapter.update(listItems);
            finishRefresh();
            return;
        }
        List<IndexedItem> newItems = new ArrayList<>();
        // An empty page key means this response is the first page.
        if (TextUtils.isEmpty(nextPageKey)) { // first load
            if (!keywordSearched || isRefreshing()) { // not search or refresh
                listItems.add(GoodPriceBuyListAdapter.getHeaderSuggestItemDataList(suggestData));
                listItems.addAll(GoodPriceBuyListAdapter.getSuggestItemDataList(suggestData.list));
                adapter.update(listItems);
            } else { // handle keyword search
                // Removes earlier suggestion rows from the adapter. After each removal the count
                // is re-read and i is stepped back, so the row that moved into slot i is checked
                // too. For example, rows tips, header, item, item lose index 1 three times.
                int count = adapter.getItemCount();
                if (count > 0) {
                    for (int i = 0; i < count; i++) {
                        if (GoodPriceBuyListAdapter.TYPE_GOOD_PRICR_SUGGEST_HEADER == adapter.getItem(i).getPosition()
                                || GoodPriceBuyListAdapter.TYPE_GOOD_PRICR_SUGGEST_LIST == adapter.getItem(i).getPosition()) {
                            adapter.remove(i);
                            count = adapter.getItemCount();
                            i--;
                        }
                    }
                }
                listItems.add(GoodPriceBuyListAdapter.getHeaderSuggestItemDataList(suggestData));
                listItems.addAll(GoodPriceBuyListAdapter.getSuggestItemDataList(suggestData.list));
                adapter.update(listItems); // 放在末尾
            }
        } else { // 分页数据填充
            // Later pages add only suggestion rows, without a header.
            newItems.addAll(GoodPriceBuyListAdapter.getSuggestItemDataList(suggestData.list));
            adapter.append(newItems);
        }
        // Stores the next page key; when it is empty, the layout is marked as having no more data.
        this.setLoadMoreEnabled(TextUtils.isEmpty(nextPageKey = suggestData.next));
        finishRefresh();
    }

    private void onSaleListLoaded(SaleListData saleList) {
        this.saleData = saleList;
        // Starts the suggestion request before listItems is rebuilt below; the rows are displayed
        // only in the suggestion handler.
        this.loadSuggestData(keyword);
        // header
        listItems.clear();
        // A null sale list leaves listItems empty, so only suggestions appear.
        if (saleList == null) {
            return;
        }

        if (!TextUtils.isEmpty(saleList.navTitle) && getActivity() instanceof GoodPriceBuyListActivity) {
            ((GoodPriceBuyListActivity) getActivity()).setTitleText(saleList.navTitle);
        }
        if (!TextUtils.isEmpty(saleList.searchPlacehold)) {
            searchText.setText(saleList.searchPlacehold);
        }

        // tips
        if (LocalDataPrvdr.getBoolean("KEY_GOOD_PRICE_LIST_TOP_TIPS_CAN_SHOW", true)) {
            // Tips show unless the stored flag was set to false; the flag defaults to true.
            listItems.add(GoodPriceBuyListAdapter.getGoodPriceTips(saleList));
        }

        // 我的闲置
        if (saleList.list == null || saleList.list.isEmpty()) {
            // With no stock, neither the stock header nor the stock row is added.
            return;
        }
        listItems.add(GoodPriceBuyListAdapter.getHeaderStockItemDataList(saleList));
        listItems.add(GoodPriceBuyListAdapter.getStockItemDataList(saleList.list));
    }

    private void finishRefresh() {
        // Stops both indicators, so it ends either a refresh or a load more.
        if (this.refreshLayout != null) {
            this.refreshLayout.finishRefresh();
            this.refreshLayout.finishLoadMore();
        }
    }

    private void initRecyclerView() {
        this.adapter = new GoodPriceBuyListAdapter();
        recyclerView.setItemAnimator(null); // 禁止item动画
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    private void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity())
                .setColorSchemeColors(getResources().getColor(R.color.pull_to_refresh_color)));;
        // Loads more automatically on reaching the end, even when the rows do not fill the screen.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            this.onRefresh(refreshLayout);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            this.onLoadMore(refreshLayout);
        });
    }

    private boolean isRefreshing() {
        // Both state checks report false when the layout is not bound.
        return this.refreshLayout == null ? false : this.refreshLayout.getState() == RefreshState.Refreshing;
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        this.reload();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        this.loadMore();
    }

    @AfterViews
    void initViews() {
        // Registration is repeated here because onDestroyView unregisters, while onCreate does not
        // run again when the view is recreated; the check avoids registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Order matters: the adapter must exist before initData, whose handlers update it.
        this.initSearchLayout();
        this.initRefreshLayout();
        this.initRecyclerView();
        this.initSearchClick();
        this.initData();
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
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * With no thread mode set, this event is delivered on the posting thread, unlike the handlers
     * marked MAIN.
     */
    @Subscribe
    public void onEvent(NameHolder nameHolder) {
        if (!TextUtils.isEmpty(nameHolder.name)) {
            this.keyword = nameHolder.name;
            this.keywordSearched = true;
            // An empty name is ignored; while load more runs, the keyword is stored but no request
            // is made.
            if (this.isLoading()) {
                return;
            }
            // Resets paging so the response is handled as a first page; keywordSearched then sends
            // it to the branch that replaces existing suggestion rows, unless a refresh is
            // running.
            this.nextPageKey = "";
            this.loadSuggestData(keyword);
        }
    }

    public boolean isLoading() {
        return this.refreshLayout == null ? false : this.refreshLayout.getState() == RefreshState.Loading;
    }

    /**
     * 删除tips
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshTipEvent(RefreshTipEvent event) {
        // Removes only the first tips row found.
        int count = adapter.getItemCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                if (GoodPriceBuyListAdapter.TYPE_GOOD_PRICR_TIPS == adapter.getItem(i).getPosition()) {
                    adapter.remove(i);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReloadListEvent reloadListEvent) {
        this.reload();
    }

    private void initData() {
        this.reload();
    }

    private void initSearchClick() {
        searchLayout.setOnClickListener(view -> {
            openSearch(view);
        });
    }

    private void initSearchLayout() {
        searchLayout.setVisibility(View.VISIBLE);
    }

    private void openSearch(View view) {
        Intent intent = new Intent(getActivity(), MySuggestListSearchActivity_.class);
        if (saleData != null) {
            if (!TextUtils.isEmpty(saleData.navTitle)) {
                intent.putExtra("title", saleData.navTitle);
            }
            if (!TextUtils.isEmpty(saleData.searchPlacehold)) {
                intent.putExtra("searchHintText", saleData.searchPlacehold);
            }
        }
        startActivity(intent);
    }

    private void loadSaleList() {
        addDisposable(SneakerBidRequests.getSaleList()
                .subscribe(saleList -> {
                    this.onSaleListLoaded(saleList);
                }, throwable -> {
                    this.onLoadError(throwable);
                }));
    }

    private void onLoadError(Throwable throwable) {
        Log.e(TAG, "加载数据失败:" + throwable.toString());
        this.finishRefresh();
    }

    private void loadMore() {
        // Load more is refused during a refresh, or when the last response gave no next page key.
        boolean loadable = !this.isRefreshing() && !TextUtils.isEmpty(this.nextPageKey);
        if (!loadable) {
            this.finishRefresh();
            return;
        }
        this.loadSuggestData(keyword);
    }

    private void loadSuggestData(String keyword) {
        // Requests the page named by nextPageKey, so that key must be set (empty for the first
        // page) before calling; results are handled on the main thread.
        addDisposable(SneakerBidRequests.getBidSuggestList(this.nextPageKey, "", keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(suggestData -> {
                    this.onSuggestDataLoaded(suggestData);
                }, throwable -> {
                    this.onLoadError(throwable);
                }));
    }

    private void reload() {
        // A reload during load more is dropped and the indicators are stopped, leaving paging
        // state as it is.
        if (this.isLoading()) {
            this.finishRefresh();
            return;
        }

        // Clearing the key makes the coming suggestion response rebuild the first page.
        this.nextPageKey = "";
        this.loadSaleList();
    }

    private void setLoadMoreEnabled(boolean enabled) {
        if (this.refreshLayout != null) {
            // Note that true here means no more data: it is passed when the next page key is
            // empty.
            this.refreshLayout.setNoMoreData(enabled);
        }
    }
}
