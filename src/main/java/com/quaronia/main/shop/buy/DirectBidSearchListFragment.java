/*
 * Bid list search screen: each edit of the search field goes into a subject that waits for 400 ms
 * of quiet before searching, while the keyboard's search key searches at once. A search resets the
 * paging state and calls requestData, which asks SneakerBidRequests for the page at nextCursor
 * with the api, params and searchKey values. The response reaches onSuggestLoaded on the main
 * thread, which replaces or appends rows and keeps the next cursor. loadMore keeps paging until a
 * response has an empty next cursor.
 */
package com.quaronia.main.shop.buy;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.shop.enumerable.MyBidSuggestListData;
import com.quaronia.main.shop.provider.SneakerBidRequests;
import com.quaronia.main.shop.views.SimpleNoResultView_;
import com.quaronia.ui.keyboard.util.KeyboardUtils2;
import com.quaronia.utils.SysUtilsNew;

import phone.SimpleTextWatcher;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.jetbrains.annotations.NotNull;

/**
 * 出价列表中的搜索页
 */
@EFragment
public class DirectBidSearchListFragment extends PullToRefreshRecyclerFragment<GoodPriceBuyListAdapter> {
    /**
     * Keyword sent with each request; a fragment argument can seed it, and searchFor replaces it
     * with the field's text.
     */
    @FragmentArg
    public String searchKey = "";
    @FragmentArg
    protected String searchHintText = "";

    @ViewById(R.id.search_txt)
    protected NiceEmojiEditText searchText;

    @ViewById(R.id.search_layout)
    RelativeLayout searchLayout;

    @ViewById(R.id.iv_clear)
    ImageView clearIcon;

    /**
     * Paging state shared by requestData and onSuggestLoaded: noMoreData ends paging through
     * hasMore, firstLoad makes the first requestData call send nothing, and an empty nextCursor
     * makes the next response replace the list.
     */
    private boolean noMoreData;
    private boolean firstLoad = true;
    private String nextCursor = "";

    @FragmentArg
    public String api;

    @FragmentArg
    public String params;

    private Disposable searchDisposable;

    private PublishSubject<String> searchSubject = PublishSubject.create();

    public static final String TAG = "PromiseSellApplyListSearchFragment";

    /**
     * Set while a request is in flight so that overlapping requestData calls are dropped;
     * finishLoading and onRefresh clear it.
     */
    private boolean loading;

    /**
     * Toggles the clear icon and feeds every edit to searchSubject; with the debounce, three quick
     * keystrokes give one search for the full text, not three.
     */
    private TextWatcher searchWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            String keyword = getSearchText();
            if (TextUtils.isEmpty(keyword)) {
                clearIcon.setVisibility(View.GONE);
            } else {
                clearIcon.setVisibility(View.VISIBLE);
            }
            searchSubject.onNext(keyword);
        }
    };

    private void clearSearch() {
        searchKey = "";
        if (adapter != null) {
            adapter.clear();
        }

        if (searchText != null) {
            KeyboardUtils2.hideKeyboard(searchText);
            // 清空前先取消文本改变监听，不然在清空时，会有回调，造成又会拉取新数据
            searchText.removeTextChangedListener(searchWatcher);
            searchText.setText("");
            clearIcon.setVisibility(View.GONE);
            searchText.addTextChangedListener(searchWatcher);
        }
    }

    /**
     * Keeps the watcher attached, so clearing here hides the icon and, after the debounce,
     * searches with an empty keyword.
     */
    private void clearText() {
        if (searchText != null) {
            searchText.setText("");
        }
    }

    private void disposeRequest() {
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }
    }

    /**
     * Ends a load on every path; an exception from setRefreshing is printed and swallowed so
     * callers carry on.
     */
    private void finishLoading() {
        try {
            loading = false;
            setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindListeners() {
        clearIcon.setOnClickListener(this::onClearClicked);
        searchText.addTextChangedListener(searchWatcher);
    }

    /**
     * Only the IME search action is handled: it searches with the current text at once, bypassing
     * the debounce, and hides the keyboard; other actions return false for default handling.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchFor(getSearchText());
            KeyboardUtils.hideSoftInput(getActivity());
            return true;
        }
        return false;
    }

    private Consumer<MyBidSuggestListData> suggestConsumer = (MyBidSuggestListData data) -> onSuggestLoaded(data);

    private void onSuggestLoaded(MyBidSuggestListData data) throws Exception {
        try {
            hideHeaderView();
            // An empty cursor marks the first page of a search, which replaces the rows and may
            // retitle a DirectBidListActivity host; later pages append.
            if (TextUtils.isEmpty(nextCursor)) {
                if (!TextUtils.isEmpty(data.title) && getActivity() instanceof DirectBidListActivity) {
                    ((DirectBidListActivity) getActivity()).setActivityTitle(data.title);
                }
                adapter.update(GoodPriceBuyListAdapter.getSuggestItemDataList(data.list));
            } else {
                adapter.append(GoodPriceBuyListAdapter.getSuggestItemDataList(data.list));
            }
            // The empty-result header appears only when a first page leaves the adapter empty;
            // hideHeaderView above removes one left by an earlier search.
            if (TextUtils.isEmpty(nextCursor) && adapter.getItemCount() == 0) {
                showHeaderView();
            }
            // An empty next value ends paging, so hasMore returns false until the next onRefresh.
            nextCursor = data.next;
            loading = false;
            if (TextUtils.isEmpty(nextCursor)) {
                noMoreData = true;
            }
            finishLoading();
        } catch (Exception e) {
            e.printStackTrace();
            finishLoading();
        }

    }

    private Consumer<Throwable> errorConsumer = (Throwable e) -> onLoadError(e);

    /**
     * A failed load only ends the loading state; the cursor is unchanged, so the next loadMore
     * asks for the same page again.
     */
    private void onLoadError(Throwable e) throws Exception {
        finishLoading();
    }

    private void searchFor(String keyword) {
        // onRefresh runs first so the cursor is empty and the response replaces the current rows
        // instead of being appended.
        onRefresh();
        searchKey = keyword;
        requestData();
    }

    private void showKeyboard() {
        if (searchText != null) {
            searchText.requestFocus();
            SysUtilsNew.showSoftInput(getContext(), searchText);
        }
    }

    @AfterViews
    void initViews() {
        adapter = new GoodPriceBuyListAdapter();
        this.searchText.setHint(TextUtils.isEmpty(searchHintText) ? "" : searchHintText);
        searchText.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        // Searches from typing start only after 400 ms without a new edit and run on the main
        // thread; the subscription is handed to addDisposable.
        Disposable subscribe = searchSubject
                .debounce(400, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((String t) -> searchFor(t));
        addDisposable(subscribe);
        bindListeners();
        showKeyboard();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateLayout(R.layout.fragment_direct_bid_search_list, inflater, container, savedInstanceState);
        onRefresh();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Disposing the pending request keeps its consumers from running after the view is gone.
        disposeRequest();
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding resets the search without triggering one; showing again only brings back the
        // keyboard.
        if (hidden) {
            clearSearch();
        } else {
            showKeyboard();
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * Resets paging only; the adapter keeps its rows until the next first-page response replaces
     * them.
     */
    @Override
    protected void onRefresh() {
        nextCursor = "";
        loading = false;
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

    @Override
    protected void loadMore() {
        requestData();
    }

    @Override
    protected View createHeaderView() {
        return SimpleNoResultView_.build(getContext(), "这里什么都没有");
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pull-to-refresh is switched off, so data changes only through searches and loadMore.
        refreshLayout.setEnabled(false);
    }

    private String getSearchText() {
        if (searchText != null && searchText.getText() != null) {
            return searchText.getText().toString();
        }
        return "";
    }

    public void requestData() {
        // The first call after creation sends nothing and only ends the loading state; requests
        // start with the second call, from a search or loadMore.
        if (firstLoad) {
            firstLoad = false;
            finishLoading();
            return;
        }

        if (loading) {
            return;
        }
        loading = true;
        disposeRequest();
        // The request runs on the io scheduler and delivers its page or error on the main thread
        // to suggestConsumer or errorConsumer.
        searchDisposable = SneakerBidRequests.getBidDirectDeliveryList(api, params, nextCursor, searchKey, "").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(suggestConsumer, errorConsumer);
    }

    private void onClearClicked(View v) {
        clearText();
    }
}
