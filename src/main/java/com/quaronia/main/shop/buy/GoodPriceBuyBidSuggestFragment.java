/*
 * Bid suggestion list in two modes picked by listType: list_search shows a search field and pages
 * getBidSuggestList with the typed text as query, and any other type loads getMySaleList filtered
 * by the stock tab's type. buildRequest picks the call, loadSuggest subscribes suggestConsumer and
 * errorConsumer to it, and suggestConsumer turns each page into adapter items, replacing rows when
 * nextCursor is empty and appending otherwise. loadMore pages until a response has an empty next
 * cursor, which also adds an end-of-list row. Field edits and RefreshListEvent posts both call
 * reload.
 */
package com.quaronia.main.shop.buy;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.shop.enumerable.MyBidSuggestListData;
import com.quaronia.main.shop.enumerable.MySaleListConfig;
import com.quaronia.main.shop.provider.SneakerBidRequests;
import com.quaronia.main.shop.views.SimpleNoResultView_;
import com.quaronia.ui.keyboard.util.KeyboardUtils2;
import com.quaronia.utils.SysUtilsNew;

import phone.SimpleTextWatcher;

import app.events.RefreshListEvent;

import io.reactivex.disposables.Disposable;
import io.reactivex.Single;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 出价建议列表，分为列表搜索和库存两种模式
 */
@EFragment
public class GoodPriceBuyBidSuggestFragment extends PullToRefreshRecyclerFragment<GoodPriceBuyBidSuggestAdater> {

    public static final String TAG = "GoodPriceBuyBidSuggestFragment";

    /**
     * initViews configures list_search and stock; buildRequest sends every value except
     * list_search to the stock request.
     */
    public static final String TYPE_LIST = "list";
    public static final String TYPE_STOCK = "stock";
    public static final String TYPE_LIST_SEARCH = "list_search";

    @FragmentArg
    protected String listType = "";

    /**
     * Its type filters the stock request and its name is passed to the adapter as the tab.
     */
    @FragmentArg
    protected MySaleListConfig.StockTabBean stockTab;

    /**
     * Sent as the search text; syncSearchText overwrites it with the field's content on every
     * edit.
     */
    @FragmentArg
    protected String query = "";

    @FragmentArg
    protected String hintText = "";

    @ViewById(R.id.titlebar_center_title)
    protected NiceEmojiTextView titleText;

    @ViewById(R.id.titlebar_return)
    protected LinearLayout returnButton;

    @ViewById(R.id.search_txt)
    protected NiceEmojiEditText searchText;

    @ViewById(R.id.search_layout)
    RelativeLayout searchLayout;

    @ViewById(R.id.search_cancel)
    ImageView cancelIcon;

    /**
     * noMoreData ends paging through hasMore; firstLoad stays true until the first successful
     * response, and loadMore checks it in search mode.
     */
    private boolean noMoreData;
    private boolean firstLoad = true;
    private String keyword = "";

    private String stockKeyword = "";

    /**
     * Null until onRefresh sets it to empty; TextUtils.isEmpty treats both alike, so either way
     * the next response replaces the rows.
     */
    private String nextCursor;

    /**
     * Blocks overlapping loadMore calls; cleared on each response, on errors and in onRefresh.
     */
    private boolean loadingMore;

    MyBidSuggestListData suggestData;

    /**
     * Does nothing when the keyboard is not showing, so focus is cleared only if it was open.
     */
    private void hideKeyboard() {
        if (SysUtilsNew.isKeyboardShowed(searchText)) {
            SysUtilsNew.hideSoftInput(getContext(), searchText);
            searchText.clearFocus();
        }
    }

    private Single<MyBidSuggestListData> buildRequest() {
        // doOnSuccess runs before suggestConsumer, so noMoreData is already set when the page is
        // applied.
        if (TYPE_LIST_SEARCH.equals(listType)) {
            return SneakerBidRequests.getBidSuggestList(
                    nextCursor,
                    query,
                    keyword
            ).doOnSuccess((MyBidSuggestListData data) -> onSearchLoaded(data));
        } else {
            if (stockTab != null && !TextUtils.isEmpty(stockTab.type)) {
                stockKeyword = stockTab.type;
            }
            return SneakerBidRequests.getMySaleList(nextCursor, stockKeyword).
                    doOnSuccess((MyBidSuggestListData data) -> onStockLoaded(data));
        }
    }

    /**
     * afterTextChanged fires for every edit, including programmatic clearing; each copies the text
     * into query and calls reload, with no debounce.
     */
    private TextWatcher searchWatcher = new SimpleTextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            String searchKeyword = syncSearchText();
            boolean emptyText = TextUtils.isEmpty(searchKeyword);
            cancelIcon.setVisibility(emptyText ? View.GONE : View.VISIBLE);
            reload();
        }
    };

    /**
     * Any editor action just hides the keyboard and is consumed; loading is already driven by the
     * text watcher.
     */
    private TextView.OnEditorActionListener editorActionListener = (TextView v, int actionId, KeyEvent event) ->
            onEditorAction(v, actionId, event);

    private void setupSearch() {
        searchText.addTextChangedListener(searchWatcher);
        searchText.setOnEditorActionListener(editorActionListener);
        if (!TextUtils.isEmpty(hintText)) {
            searchText.setHint(hintText);
        }
    }

    /**
     * Same last-page check as onStockLoaded; suggestConsumer repeats it after updating the rows.
     */
    private void onSearchLoaded(MyBidSuggestListData data) throws Exception {
        // 检查是否最后一页
        if (TextUtils.isEmpty(data.next)) {
            noMoreData = true;
        }
    }

    private void onStockLoaded(MyBidSuggestListData data) throws Exception {
        // 检查是否最后一页
        if (TextUtils.isEmpty(data.next)) {
            noMoreData = true;
        }
    }

    /**
     * Clears loadingMore so loadMore can run again; the cursor is untouched, so the retry asks for
     * the same page.
     */
    private Consumer<Throwable> errorConsumer = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable e) {
            try {
                loadingMore = false;
                setRefreshing(false);
            } catch (Exception e1) {
                e1.printStackTrace();
            }

        }
    };


    protected Consumer<MyBidSuggestListData> suggestConsumer = new Consumer<MyBidSuggestListData>() {
        @Override
        public void accept(MyBidSuggestListData data) {

            if (data == null) {
                return;
            }

            try {
                suggestData = data;
                List<IndexedItem> dataList = new ArrayList<>();
                if (suggestData.list != null && !suggestData.list.isEmpty()) {
                    // Each GoodsList becomes a suggestion-type IndexedItem; blockingGet returns at
                    // once because the source is an in-memory list.
                    dataList = Flowable.fromIterable(suggestData.list).map(list -> mapItem(list)).toList().blockingGet();
                }
                if (TextUtils.isEmpty(nextCursor)) {
                    adapter.update(dataList);
                } else {
                    adapter.append(dataList);
                }
                nextCursor = suggestData.next;

                // On the last page an empty adapter shows the no-result header; otherwise an end
                // row with the no-more tip is appended, so three rows plus an empty next leave
                // four adapter items.
                if (TextUtils.isEmpty(nextCursor)) {
                    noMoreData = true;
                    if(adapter.getItemCount() == 0) {
                        showHeaderView();
                    }else {
                        hideHeaderView();
                        adapter.append(new IndexedItem(GoodPriceBuyBidSuggestAdater.TYPE_SUGGEST_ITEM_END
                                , getString(R.string.tip_no_more)));
                    }
                }else {
                    hideHeaderView();
                }
                if (firstLoad) {
                    firstLoad = false;
                }
                // Cleared on success and in the catch alike, so a bad page does not block later
                // loads.
                loadingMore = false;
                setRefreshing(false);
            } catch (Exception e) {
                e.printStackTrace();
                loadingMore = false;
                setRefreshing(false);
            }

        }

        private IndexedItem mapItem(final MyBidSuggestListData.GoodsList list) throws Exception {
            return new IndexedItem<>(GoodPriceBuyBidSuggestAdater.TYPE_SUGGEST_ITEM, list);
        }

    };

    private void loadSuggest() {
        Disposable dispose = buildRequest().subscribe(suggestConsumer, errorConsumer);
        addDisposable(dispose);
    }

    @Click(R.id.search_cancel)
    protected void onClearClicked() {
        // Setting empty text fires the watcher, which empties query and reloads.
        searchText.setText("");
        hideKeyboard();
    }

    @AfterViews
    public void initViews() {
        adapter = new GoodPriceBuyBidSuggestAdater();
        // Search mode opens with the field focused and the keyboard up; stock mode hides the field
        // and labels rows with the tab name. Other types leave the layout as inflated and the
        // adapter status null.
        if (TYPE_LIST_SEARCH.equals(listType)) {
            searchLayout.setVisibility(View.VISIBLE);
            searchText.requestFocus();
            KeyboardUtils2.showKeyboard(searchText);
            adapter.setStatus(TYPE_LIST_SEARCH);
        } else if (TYPE_STOCK.equals(listType)) {
            adapter.setStatus(TYPE_STOCK);
            if (stockTab != null && !TextUtils.isEmpty(stockTab.name)) {
                adapter.setTab(stockTab.name);
            }
            searchLayout.setVisibility(View.GONE);
        }
        setupItemClick();
        setupSearch();
    }

    @Override
    protected void loadMore() {
        // loadingMore is set before the noMoreData check, so after the last page it stays true
        // until onRefresh clears both.
        if (loadingMore) {
            return;
        }
        loadingMore = true;
        if (!noMoreData) {
            if (!TYPE_LIST_SEARCH.equals(listType)) {
                loadSuggest();
            } else {
                // In search mode an empty query before any successful response skips the request,
                // so the page stays empty until text is typed.
                if (TextUtils.isEmpty(query) && firstLoad) {
                    loadingMore = false;
                    setRefreshing(false);
                } else {
                    loadSuggest();
                }
            }
        }
    }

    @Override
    protected View createHeaderView() {
        return SimpleNoResultView_.build(getContext(), getContext().getResources().getString(R.string.empty_list_notify));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registration lasts from onAttach to onDestroy; the isRegistered check guards the
        // unregister call.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = this.inflateLayout(R.layout.fragment_good_price_buy_bid_suggest, inflater, container, savedInstanceState);
        onRefresh();
        return view;
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onRefresh() {
        nextCursor = "";
        loadingMore = false;
        noMoreData = false;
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
        return !noMoreData;
    }

    private String syncSearchText() {
        query = searchText.getText().toString();
        return query;
    }

    private void setupItemClick() {
        adapter.setOnItemClickListener(GoodPriceBuyBidSuggestFragment::onItemClicked);
    }

    private static void onItemClicked(View v, IndexedItem data, int position) {

    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        SysUtilsNew.hideSoftInput(getActivity(), searchText);
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshListEvent event) {
        reload();
    }
}
