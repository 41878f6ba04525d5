/*
 * Shows a paged, searchable list of goods orders, with an empty state, a top tip the user can
 * close, and a bottom button whose text and link come from the first page response. Loads go
 * through loadData, which calls TransferGoodsApi.fetchManageList with the current keyword and
 * cursor. Results go to showListData and errors to onLoadError, and both end in finishLoading,
 * which refreshes what is visible. Typed text is pushed into searchSubject, debounced and passed
 * to search, which resets paging before loading. Deleting a row or saving sizes in the size dialog
 * changes the adapter in place instead of reloading.
 */
package com.quaronia.main.shop.transfergoodstool.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.TransferGoodsManageListBean;
import com.quaronia.main.data.enumerable.TransferGoodsOrderItemBean;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.TransferGoodsInfo;
import com.quaronia.main.shop.transfergoodstool.TransferGoodsApi;
import com.quaronia.main.shop.transfergoodstool.activity.TransferGoodsManageListActivity;
import com.quaronia.main.shop.transfergoodstool.adapter.TransferGoodsOrderListAdapter;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.storage.LocalDataPrvdr;

import phone.SimpleTextWatcher;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import events.ListRefreshEvent;

@EFragment
public class TransferGoodsManageListFragment extends PullToRefreshRecyclerFragment<TransferGoodsOrderListAdapter> {
    public static final String TAG = "TransferGoodsManageListFragment";
    /**
     * Search term sent with each fetch; search sets it and onRefresh clears it.
     */
    private String keyword = "";
    /**
     * Set once a response arrives with an empty next cursor; hasMore reports the opposite.
     */
    private boolean noMoreData;
    /**
     * Cursor for the next fetch; while it is empty, the next response counts as the first page,
     * which replaces the list and reapplies the header texts.
     */
    private String nextCursor = "";
    /**
     * Handle of the running list request; cancelLoad disposes it before each new load and when the
     * view is destroyed.
     */
    private Disposable loadDisposable;
    /**
     * Guards loadData against overlapping calls; finishLoading, showListData and onRefresh clear
     * it.
     */
    private boolean isLoading;
    /**
     * Receives every edit of the search box; initSearch turns the debounced stream into search
     * calls.
     */
    private PublishSubject<String> searchSubject = PublishSubject.create();
    /**
     * True from search until the load it starts finishes, so updateListVisibility and
     * showEmptyView can tell a search with no hits from a list that is empty.
     */
    private boolean isSearching;
    /**
     * Texts taken from the first page response; showEmptyView uses this one and
     * updateListVisibility uses topTips.
     */
    private String emptyTips;
    private String topTips;

    @ViewById(R.id.et_search)
    NiceEmojiEditText searchEdit;

    @ViewById(R.id.iv_clear_search)
    ImageButton clearSearchBtn;

    @ViewById(R.id.ll_search)
    LinearLayout searchLayout;

    @ViewById(R.id.tv_bottom_btn)
    TextView bottomBtn;

    @ViewById(R.id.rl_top_tips)
    RelativeLayout topTipsLayout;

    @ViewById(R.id.tv_top_tips)
    TextView topTipsText;

    @ViewById(R.id.iv_close_top_tips)
    ImageView closeTopTipsBtn;

    @ViewById(R.id.rl_empty)
    RelativeLayout emptyLayout;

    @ViewById(R.id.tv_empty_tips)
    TextView emptyTipsText;

    @ViewById(R.id.tv_empty_add_order_btn)
    TextView emptyAddOrderBtn;

    /**
     * Every change updates the clear button and forwards the text, including the empty string left
     * after clearing, so emptying the box also runs a search with an empty keyword.
     */
    private TextWatcher searchWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String key = getSearchText();
            if (TextUtils.isEmpty(key)) {
                clearSearchBtn.setVisibility(View.GONE);
            }else{
                clearSearchBtn.setVisibility(View.VISIBLE);
            }
            searchSubject.onNext(key);
        }
    };

    /**
     * Runs once the annotated views are bound; the adapter must exist before bindListeners
     * attaches its callbacks.
     */
    @AfterViews
    public void initViews() {
        adapter = new TransferGoodsOrderListAdapter();
        initSearch();
        bindListeners();
    }

    /**
     * Skips while a load is running; otherwise disposes any older request and subscribes on the io
     * scheduler, delivering the result on the main thread.
     */
    public void loadData() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        cancelLoad();
        loadDisposable = TransferGoodsApi.fetchManageList(keyword, nextCursor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showListData, this::onLoadError);
    }

    /**
     * A null response ends loading without moving the cursor, so the next load asks for the same
     * page again.
     */
    private void showListData(TransferGoodsManageListBean api) {
        if (api == null) {
            finishLoading();
            return;
        }
        // An empty cursor marks the first page: the title, tips, button texts, click handlers and
        // search hint are applied only here, and the list is replaced rather than appended.
        if (TextUtils.isEmpty(nextCursor)) {
            if (getActivity() instanceof TransferGoodsManageListActivity) {
                ((TransferGoodsManageListActivity) getActivity()).setPageTitle(api.title);
            }
            topTips = api.topTips;

            bottomBtn.setText(api.buttonName);
            // The lambdas capture this response, so both buttons open the link from the most
            // recent first page.
            bottomBtn.setOnClickListener(v -> onBottomBtnClick(api, v));

            emptyAddOrderBtn.setText(api.buttonName);
            emptyAddOrderBtn.setOnClickListener(v -> onAddOrderClick(api, v));

            emptyTips = api.emptyTips;
            searchEdit.setHint(api.searchHint);
            // 第一页
            if (api.list != null) {
                adapter.update(api.list);
            }
        } else {
            // 非第一页
            if (api.list != null) {
                adapter.append(api.list);
            }
        }
        // An empty or null next cursor ends paging; for example, next "" sets noMoreData, so
        // hasMore returns false.
        nextCursor = api.next;
        this.isLoading = false;
        if (TextUtils.isEmpty(this.nextCursor)) {
            this.noMoreData = true;
        }
        finishLoading();
    }

    /**
     * Both this handler and onAddOrderClick open the same buttonLink from the captured response.
     */
    private void onBottomBtnClick(TransferGoodsManageListBean api, View v) {
        Router.openUrl(api.buttonLink, getContext());
    }

    private void onAddOrderClick(TransferGoodsManageListBean api, View v) {
        Router.openUrl(api.buttonLink, getContext());
    }

    /**
     * The cursor is left unchanged, so a later load requests the same page.
     */
    private void onLoadError(Throwable e) {
        Log.e(TAG, "loadDataError:" + e.toString());
        finishLoading();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        return new DefaultItemAnimator();
    }

    @Override
    protected boolean hasMore() {
        return !noMoreData;
    }

    /**
     * Resets the cursor, keyword and loading flag without starting a request; search follows it
     * with loadData, and onCreateView calls it so a new view starts from the first page.
     */
    @Override
    protected void onRefresh() {
        nextCursor = "";
        keyword = "";
        noMoreData = false;
        isLoading = false;
    }

    @Override
    protected void loadMore() {
        loadData();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateLayout(R.layout.fragment_transfer_goods_manage_list, inflater, container, savedInstanceState);
        // The isRegistered check keeps a recreated view from registering the same instance twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        onRefresh();
        return view;
    }

    @Override
    public void onDestroyView() {
        // The pending request is disposed first so a late response cannot reach the views of the
        // destroyed layout.
        cancelLoad();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Subscribe
    public void onEvent(ListRefreshEvent event) {
        Log.i(TAG, event.toString());
        reload();
    }


    private void showListLayout() {
        emptyLayout.setVisibility(View.GONE);
        bottomBtn.setVisibility(View.VISIBLE);
    }

    private void cancelLoad() {
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
    }

    /**
     * isSearching is cleared only after updateListVisibility, so the empty view drawn for this
     * result still knows it came from a search.
     */
    private void finishLoading() {
        isLoading = false;
        setRefreshing(false);
        updateListVisibility();
        isSearching = false;
    }

    private void initSearch() {
        searchEdit.setHint("搜索商品名称或货号");
        searchEdit.setOnEditorActionListener(this::onSearchEditorAction);

        // Debounce keeps only the last text typed within 200 ms, so typing three letters quickly
        // gives one search; observeOn brings it back to the main thread because debounce emits on
        // RxJava's computation scheduler.
        addDisposable(
                searchSubject
                        .debounce(200, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::search)
        );
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindListeners() {
        clearSearchBtn.setOnClickListener(this::onClearSearchClick);
        searchEdit.addTextChangedListener(searchWatcher);
        closeTopTipsBtn.setOnClickListener(this::onCloseTopTipsClick);
        getRecyclerView().setOnTouchListener(this::onListTouch);

        adapter.setOnSizeClickListener((pos, api, sizeItem) -> TransferGoodsManageListFragment.this.onSizeClick(pos, api, sizeItem));

        adapter.setOnItemChildClickListener((adapter, view, goodsOrderApi, pos) -> TransferGoodsManageListFragment.this.onItemChildClick(adapter, view, goodsOrderApi, pos));
    }

    private void onItemChildClick(View parent, View view, TransferGoodsOrderItemBean api, int pos) {
        // Only the delete view is handled; other child clicks are ignored.
        switch (view.getId()) {
            case R.id.tv_delete:
                deleteOrderItem(api);
                break;
            default:
                break;
        }
    }


    private void onSizeClick(int pos, TransferGoodsOrderItemBean api, TransferGoodsOrderItemBean.SizeItemInfo sizeItem) {
        if (sizeItem == null || api == null) {
            return;
        }
        // An expand-all cell with goods info opens the size picker and returns; an expand-all cell
        // without goods info falls through to the price dialog like an ordinary size cell.
        if (sizeItem.isExpandAllBtn) {
            //弹出设置尺码的弹窗
            if (api.goodsInfo != null) {
                TypeSelectSizeDialog.showDialog(getActivity(), String.valueOf(api.goodsInfo.id), api.id, "goodsManageList",(dd, sizeList)->{
                    saveEditSize(dd, api, sizeList);
                });
                return;
            }
        }
        // 展示价格详情弹窗
        if (getActivity() != null) {
            TransferGoodsPriceInfoDialog.show(getActivity(), api, sizeItem);
        }
    }

    private void saveEditSize(TypeSelectSizeDialog dialog, TransferGoodsOrderItemBean api, List<TransferGoodsInfo.SizeItem> sizeList) {
        if (api == null || api.goodsInfo == null) {
            return;
        }
        // No scheduler is set here; on error the failure is only logged, and the dialog and the
        // row stay as they are.
        addDisposable(
                TransferGoodsApi.saveGoodsSizes(api.id, String.valueOf(api.goodsInfo.id), sizeList)
                        .subscribe(
                                data -> onSizeSaved(api, dialog, data),
                                t -> {
                                    Log.e(TAG, "saveEditSizeError:" + t.toString());
                                    DebugUtils.log(TAG+"saveEditSizeError:" + t.toString());
                                }
                        )
        );
    }

    /**
     * The row is updated before the dialog is dismissed; a null dialog still gets the row updated.
     */
    private void onSizeSaved(TransferGoodsOrderItemBean api, TypeSelectSizeDialog dialog, TransferGoodsOrderItemBean data) throws Exception {
        updateItemInList(data, api);
        if (dialog != null) {
            dialog.dismissDialog();
        }
    }

    /**
     * Returning false lets the RecyclerView still handle the touch, so the list scrolls while the
     * keyboard is hidden and the search box loses focus.
     */
    private boolean onListTouch(View view, MotionEvent event) {
        KeyboardUtils.hideSoftInput(getActivity());
        if (searchEdit != null) {
            searchEdit.clearFocus();
        }
        return false;
    }

    /**
     * The flag stored here is read by updateListVisibility, so closed tips stay hidden on later
     * loads.
     */
    private void onCloseTopTipsClick(View view) {
        topTipsLayout.setVisibility(View.GONE);
        //不再显示提示
        LocalDataPrvdr.set("KEY_TRANSFER_GOODS_MANAGE_LIST_TOP_TIPS_CAN_SHOW", false);
    }

    private void onClearSearchClick(View view) {
        clearSearchText();
    }

    /**
     * The search key runs the search at once, without the debounce; returning true consumes the
     * action.
     */
    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search(getSearchText());
            KeyboardUtils.hideSoftInput(getActivity());
            return true;
        }
        return false;
    }


    /**
     * With no rows, the search bar stays only during a search so the query can be changed, and the
     * tips are hidden. With rows, the bar is shown, and the tips are shown unless the user closed
     * them earlier, since the flag defaults to true.
     */
    private void updateListVisibility() {
        if (adapter == null) {
            return;
        }
        if (adapter.getItemCount() <= 0) {
            if (!isSearching) {
                searchLayout.setVisibility(View.GONE);
            }
            //数据为空隐藏顶部文案
            topTipsLayout.setVisibility(View.GONE);
            showEmptyView();
        } else {
            showListLayout();
            searchLayout.setVisibility(View.VISIBLE);
            //顶部文案没有被主动关闭
            if (LocalDataPrvdr.getBoolean("KEY_TRANSFER_GOODS_MANAGE_LIST_TOP_TIPS_CAN_SHOW", true)) {
                topTipsText.setText(topTips);
                topTipsLayout.setVisibility(View.VISIBLE);
            }
        }
    }


    private void showEmptyView() {
        emptyLayout.setVisibility(View.VISIBLE);
        // The server's empty text is used when present, otherwise a built-in default; during a
        // search a no-results text replaces it, and the bottom button stays because the add button
        // inside the empty layout is hidden.
        String tips = TextUtils.isEmpty(emptyTips)?"当前没有求货单，赶快创建吧":emptyTips;
        if (isSearching) {
            emptyAddOrderBtn.setVisibility(View.GONE);
            bottomBtn.setVisibility(View.VISIBLE);
            tips = "没有搜索到结果";
        } else {
            // 列表为空显示新增求货单按钮和新增求货单的tips
            emptyAddOrderBtn.setVisibility(View.VISIBLE);
            // 隐藏底部的新增求货单按钮
            bottomBtn.setVisibility(View.GONE);
        }
        emptyTipsText.setText(tips);
    }

    private void clearSearchText() {
        if (searchEdit != null) {
            searchEdit.setText("");
        }
    }

    /**
     * onRefresh runs before the keyword is set because it clears keyword; in the reverse order
     * every search would load an unfiltered list.
     */
    private void search(String keyword) {
        isSearching = true;
        onRefresh();
        this.keyword = keyword;
        loadData();
    }

    /**
     * On success the row is removed locally without a reload; on failure the error is only logged.
     */
    private void deleteOrderItem(TransferGoodsOrderItemBean api) {
        addDisposable(
                TransferGoodsApi.deleteGoods(api.id)
                        .subscribe(() -> removeItem(api), TransferGoodsManageListFragment::logDeleteError)
        );
    }

    /**
     * The tapped row is replaced only when the response carries both goods info and a size list;
     * otherwise the row is dropped.
     */
    private void updateItemInList(TransferGoodsOrderItemBean data, TransferGoodsOrderItemBean api) {
        // 如果接口返回的data没有商品或尺码信息，则移除点击的item
        boolean hasGoodAndSize=(data != null
                && data.goodsInfo != null
                && data.sizeList != null);
        if (hasGoodAndSize) {
            adapter.replaceItem(api, data);
        } else {
            adapter.removeItemByData(api);
        }
    }

    private static void logDeleteError(Throwable t) throws Exception {
        DebugUtils.log(TAG + ",deleteOrderItem error:" + t.toString());
        t.printStackTrace();
    }

    /**
     * The cursor is set to the item count minus one, never below 0, before the row is removed; for
     * example, 21 rows give "20", the number left after removal, and 0 rows give "0".
     */
    private void removeItem(TransferGoodsOrderItemBean api) throws Exception {
        int total = adapter.getItemCount();
        nextCursor = String.valueOf(Math.max(total - 1, 0));
        adapter.removeItemByData(api);
        updateListVisibility();
    }


    /**
     * Returns "" when the view is unbound or has no text, so callers never receive null.
     */
    private String getSearchText() {
        if (searchEdit != null && searchEdit.getText() != null) {
            return searchEdit.getText().toString();
        }
        return "";
    }


}
