/*
 * Drives a search screen that shows hot-key, hot-tag and hot-topic recommendations plus a
 * local-history block while the input is empty, and paged suggestions once text is typed. Every
 * text change runs reload, which drops the cached recommendData before delegating to the inherited
 * reload. onRefresh resets the paging cursor and loadMore fetches the next page. loadMore picks a
 * source from the current keyword and subscribes the shared subscriber, which routes each result
 * by its type to showRecommend, showSuggest or handleListResult, and these write into the adapter.
 * Row clicks reach itemOperationListener and are either opened through Router or forwarded to the
 * host's SearchListener.
 */
package com.quaronia.main.newsearch.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.SearchRecommendData;
import com.quaronia.main.data.enumerable.SearchSuggestData;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.newsearch.DiscoverSearchActivity;
import com.quaronia.main.newsearch.adapters.SearchAdapter;
import com.quaronia.main.router.Router;
import com.quaronia.main.search.data.providable.SearchApi;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import history.LogAgent;

import search.model.SearchItem;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.EditorAction;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * 发现页，搜索联想
 */
@EFragment
public class DiscoverSearchFragment extends PullToRefreshRecyclerFragment<SearchAdapter> {

    /**
     * Used as the input hint when non-empty, otherwise a string resource is shown; with
     * hintSearchable true it is also submitted when search is pressed on an empty box.
     */
    @FragmentArg
    public String defaultHint;

    @FragmentArg
    public boolean hintSearchable;

    @ViewById(R.id.layout_search)
    protected ViewGroup layoutSearch;

    @ViewById(R.id.search_cancel_btn)
    protected ImageButton searchCancelBtn;

    @ViewById(R.id.search_txt)
    protected NiceEmojiEditText searchTxt;

    @ViewById(R.id.view_dependent)
    protected View viewDependent;

    /**
     * Last value given to setKeyword, stored as "" for null or empty input; onHiddenChanged writes
     * it back into the box each time the fragment is shown again.
     */
    private String lastKeyword;

    /**
     * Paging cursor taken from the last response and sent with the next request; empty means the
     * next load is a first page, so loadMore scrolls to the top and showSuggest replaces rather
     * than appends.
     */
    private String nextKey = "";
    /**
     * Set when a response's next cursor is empty; hasMore returns its negation.
     */
    private boolean reachedEnd;
    /**
     * Makes loadMore return while a request is pending; cleared by stopLoading and also by
     * onRefresh, so a refresh can start a new load over a pending one.
     */
    private boolean loading;

    private RecyclerView.OnScrollListener hideKeyboardScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Only vertical movement hides the keyboard, so dragging the list closes the input
            // while a horizontal-only scroll leaves it open.
            if (dy != 0) {
                SysUtilsNew.hideSoftInput(getActivity(), searchTxt);
            }
        }
    };

    /**
     * Handed to the adapter in onCreate; the callbacks that submit a search do nothing when
     * searchListener is null.
     */
    private OnItemOperationListener itemOperationListener = new OnItemOperationAdapter() {
        @Override
        public void onClearHistory() {
            // The clear runs on a worker thread, and reload is posted to the main thread only
            // after it returns, so the reload sees the emptied history.
            Worker.postWorker(() -> {
                clearLocalHistory();
                Worker.postMain(() -> reloadFragment());
            });
        }

        private void reloadFragment() {
            reload();
        }

        private void clearLocalHistory() {
            // Passes the same category, 4, that fetchLocalHistory reads, here as the string "4".
            LogAgent.getInstance().clearHistory(String.valueOf(4));
        }

        @Override
        public void onHotKeyClick(SearchRecommendData.HotKeyItem item) {
            if (item == null) {
                return;
            }

            // A hot key with a URL is opened through Router; only one without a URL is submitted
            // as a search with its content, which is not checked for emptiness here.
            if (!TextUtils.isEmpty(item.url)) {
                Router.handleUrlWithContext(Uri.parse(item.url), getActivity());
            } else {
                if (searchListener != null) {
                    searchListener.onSearchSubmit(item.content);
                }
            }
        }

        @Override
        public void onHotTagClick(SearchRecommendData.HotTagItem item) {
            // Hot tags without a URL are ignored.
            if (item == null || TextUtils.isEmpty(item.url)) {
                return;
            }

            Router.handleUrlWithContext(Uri.parse(item.url), getActivity());
        }

        @Override
        public void onSuggestItemClick(SearchSuggestData.SuggestItem item) {
            if (searchListener == null || item == null || TextUtils.isEmpty(item.content)) {
                return;
            }

            searchListener.onSearchSubmit(item.content);
        }

        @Override
        public void onSuggestFillClick(SearchSuggestData.SuggestItem item) {
            if (searchListener == null || item == null || TextUtils.isEmpty(item.content)) {
                return;
            }

            // Unlike onSuggestItemClick, this hands the text to onSearchInput instead of
            // submitting it.
            searchListener.onSearchInput(item.content);
        }

        @Override
        public void onKeywordClick(String keyword) {
            if (searchListener != null) {
                searchListener.onSearchSubmit(keyword);
            }
        }
    };

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                // Shows the clear button only for non-blank trimmed text, then reloads so the list
                // switches between recommendations and suggestions; programmatic setText calls
                // trigger this too, and any exception is printed and swallowed.
                searchCancelBtn.setVisibility(TextUtils.isEmpty(getKeyword()) ? View.GONE : View.VISIBLE);
                reload();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Set by the host through setSearchListener and may be null.
     */
    private DiscoverSearchActivity.SearchListener searchListener;
    /**
     * Cache of the last recommend response; createSearchObservable replays it instead of calling
     * the API until reload clears it.
     */
    private SearchRecommendData recommendData;

    @Click(R.id.btn_search)
    public void onSearchClick() {
        try {
            String keyword = getKeyword();
            // Example: empty box, defaultHint "cats" and hintSearchable true submits "cats"; with
            // hintSearchable false nothing is submitted.
            if (TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(defaultHint) && hintSearchable) {
                keyword = defaultHint;
            }
            if (!TextUtils.isEmpty(keyword)) {
                if (searchListener != null) {
                    searchListener.onSearchSubmit(keyword);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Emits the history list once and completes; a failure goes to onError, which ends the merged
     * stream in loadMore and lets the subscriber stop loading.
     */
    private static void fetchLocalHistory(ObservableEmitter emitter) throws Exception {
        try {
            emitter.onNext(LogAgent.getInstance().getHistory(4));
            emitter.onComplete();
        } catch (Throwable ex) {
            ex.printStackTrace();
            emitter.onError(ex);
        }
    }

    /**
     * 设置关键词
     */
    public void setKeyword(String keyword) {
        // Normalising to "" keeps setSelection(keyword.length()) from reading a null.
        if (TextUtils.isEmpty(keyword)) {
            keyword = "";
        }
        this.lastKeyword = keyword;
        // Before views are bound searchTxt is null, so only lastKeyword is kept and applied the
        // next time onHiddenChanged shows the fragment.
        if (searchTxt != null) {
            searchTxt.setText(keyword);
            searchTxt.setSelection(keyword.length());
            searchTxt.requestFocus();
        }
    }

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        // A null animator turns off item change animations for the list.
        return null;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @AfterViews
    protected void initViews() {
        refreshLayout.setStartDependView(viewDependent);
        searchTxt.setHint(TextUtils.isEmpty(defaultHint) ? getString(R.string.discover_search_hint_text) : defaultHint);
        // Attached after the hint is set, so every later change, including setText from
        // setKeyword, onClearClick and onHiddenChanged, reloads the list.
        searchTxt.addTextChangedListener(textWatcher);
    }

    @Override
    public void onViewClick(View v) {
        this.reload();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so the adapter already exists when onCreateView and onHiddenChanged use it.
        adapter = new SearchAdapter();
        adapter.setOnItemOperationListener(itemOperationListener);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflateLayout(R.layout.fragment_discover_search,
                inflater, container, savedInstanceState);

        // Resets the cursor and flags before the view is returned.
        this.onRefresh();

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Sets up the inherited container, emptyViewHolder, recyclerView and refreshLayout
        // directly, without calling super.onViewCreated; an exception is printed and the remaining
        // setup steps are skipped.
        ViewGroup root = (ViewGroup) view;
        try {
            container = root;
            emptyViewHolder = view.findViewById(R.id.empty_view_holder);
            RecyclerView recyclerView = root.findViewById(android.R.id.list);
            this.recyclerView = recyclerView;
            recyclerView.setLayoutManager(createLayoutManager());
            recyclerView.setItemAnimator(createItemAnimator());
            // Both the inherited scrollListener and hideKeyboardScrollListener are
            // attached.
            recyclerView.addOnScrollListener(scrollListener);
            recyclerView.addOnScrollListener(hideKeyboardScrollListener);
            recyclerView.setPadding(0, 0, 0, 0);
            refreshLayout = root.findViewById(R.id.refresh_layout);

            refreshLayout.setColorSchemeResources(R.color.pull_to_refresh_color);

            refreshLayout.setOnRefreshListener(refreshListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Click(R.id.iv_back)
    public void onBackClick(View view) {
        getActivity().onBackPressed();
    }

    /**
     * 清空按钮点击事件
     */
    @Click(R.id.search_cancel_btn)
    public void onClearClick(View view) {
        // The text watcher then hides the clear button and reloads the empty-query view.
        searchTxt.setText("");
    }

    @EditorAction(R.id.search_txt)
    protected boolean onSearchEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        onSearchClick();
        return true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On show, the list is emptied, lastKeyword is restored (which fires the watcher), the
        // keyboard is raised, and super.reload runs, skipping this class's cache clearing.
        if (!hidden) {
            adapter.clear();
            searchTxt.setText(this.lastKeyword);
            searchTxt.setSelection(searchTxt.getText().length());
            SysUtilsNew.showSoftInput(getActivity(), searchTxt);
            super.reload();
        } else {
            SysUtilsNew.hideSoftInput(getActivity(), searchTxt);
        }
    }

    @Override
    public void reload() {
        // Dropping the cache makes the next empty-query load call searchRecommend again.
        this.recommendData = null;
        super.reload();
    }

    /**
     * 获取当前输入关键词
     */
    private String getKeyword() {
        return searchTxt.getText().toString().trim();
    }

    @Override
    protected boolean hasMore() {
        return !reachedEnd;
    }

    @Override
    protected void onRefresh() {
        // Resets the cursor, end flag and guard so the next loadMore starts from the first page
        // even if an earlier request has not finished.
        this.nextKey = "";
        this.reachedEnd = false;
        this.loading = false;
    }

    @Override
    protected void loadMore() {
        if (loading) {
            return;
        }
        loading = true;
        // An empty cursor means a first page, so the list returns to the top before new results
        // arrive.
        if (TextUtils.isEmpty(nextKey)) {
            scrollToTop();
        }

        Observable<Object> queriedObservable;
        // Example: first load with an empty box merges recommendations (cached or fetched with
        // cursor "") with local history, so the subscriber can get two results of different types;
        // with text typed only suggestions are requested.
        if (TextUtils.isEmpty(getKeyword())) {
            queriedObservable = createSearchObservable().mergeWith(createHistoryObservable());
        } else {
            queriedObservable = createSuggestObservable();
        }
        // Work is subscribed on the io scheduler and results are delivered on the main thread,
        // where the adapter is changed.
        queriedObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }

    public void setSearchListener(DiscoverSearchActivity.SearchListener listener) {
        this.searchListener = listener;
    }

    /**
     * 返回键按钮点击事件
     */
    public boolean onBackPressed() {
        // Returns false after hiding the keyboard when the box is empty, leaving back handling to
        // the caller; otherwise clearing the text consumes the press.
        if (TextUtils.isEmpty(getKeyword())) {
            SysUtilsNew.hideSoftInput(getContext(), searchTxt);
            return false;
        } else {
            searchTxt.setText("");
            return true;
        }
    }

    private Observable createSearchObservable() {
        // With a cached response, emitRecommend replays it without a network call; it calls onNext
        // only.
        return (recommendData != null) ? Observable.create(emitter -> emitRecommend(emitter)) :
                SearchApi.searchRecommend(nextKey).toObservable();
    }

    private void emitRecommend(ObservableEmitter emitter) throws Exception {
        emitter.onNext(recommendData);
    }

    private Observable createHistoryObservable() {
        return Observable.create(emitter -> fetchLocalHistory(emitter));
    }

    private Observable createSuggestObservable() {
        return SearchApi.searchSuggest(nextKey, getKeyword(), "discover")
                .toObservable();
    }

    private void scrollToTop() {
        // The cast holds because createLayoutManager supplies a LinearLayoutManager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) getRecyclerView().getLayoutManager();
        layoutManager.scrollToPositionWithOffset(0, 0);
    }

    /**
     * One observer reused for every load; it keeps no Disposable, and onNext dispatches by type,
     * with a plain List treated as history and other types ignored.
     */
    private final Observer subscriber = new Observer() {
        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(Object result) {
            if (result == null) {
                return;
            }
            if (result instanceof SearchRecommendData) {
                showRecommend((SearchRecommendData) result);
            } else if (result instanceof SearchSuggestData) {
                showSuggest((SearchSuggestData) result);
            } else if (result instanceof List) {
                handleListResult((List<SearchItem>) result);
            }
        }

        @Override
        public void onError(Throwable throwable) {
            throwable.printStackTrace();
            // Both errors and completion clear the loading guard and the spinner.
            stopLoading();
        }

        @Override
        public void onComplete() {
            stopLoading();
        }
    };

    /**
     * The history block is the adapter item whose position is 0 and is kept at index 0: a
     * non-empty list updates it there or inserts it at the front, and an empty or null list
     * removes it only if it is present.
     */
    private void handleListResult(List<SearchItem> historyList) {
        if (historyList != null && !historyList.isEmpty()) {
            if (adapter.getItemCount() > 0 && adapter.getItem(0).getPosition() == 0) {
                adapter.update(0, new IndexedItem(0, historyList));
            } else {
                adapter.append(0, new IndexedItem(0, historyList));
            }
        } else {
            if (adapter.getItemCount() > 0 && adapter.getItem(0).getPosition() == 0) {
                adapter.remove(0);
            }
        }
    }

    private void showRecommend(SearchRecommendData recommendData) {
        // Cached for createSearchObservable to replay until the next reload.
        this.recommendData = recommendData;

        if (recommendData != null) {
            // 添加热词、热话题数据
            List<IndexedItem> items = new ArrayList<>();

            // Items are built in the order hot keys (1), hot tags (2), hot topics (1), each only
            // if its show flag holds; example: with hot keys and topics shown and tags hidden, two
            // items with position 1 are added.
            if (recommendData.showHotKey()) {
                items.add(new IndexedItem(1, recommendData.hotKeyInfo));
            }

            if (recommendData.showHotTag()) {
                items.add(new IndexedItem(2, recommendData.hotTagInfo));
            }

            // 话题入口
            if (recommendData.showHotTopic()) {
                items.add(new IndexedItem(1, recommendData.hotTopicInfo));
            }

            // When the history block sits at index 0, update is called with start index 1;
            // otherwise the whole list is replaced with the recommendation items.
            if (adapter.getItemCount() > 0 && adapter.getItem(0).getPosition() == 0) {
                adapter.update(1, items);
            } else {
                adapter.update(items);
            }
        } else {
            adapter.clear();
        }

        nextKey = recommendData.next;
        reachedEnd = TextUtils.isEmpty(nextKey);
        stopLoading();
    }

    private void showSuggest(SearchSuggestData lang) {
        List<IndexedItem> items;
        if (lang != null) {
            items = new ArrayList<>();
            if (lang.itemList != null && !lang.itemList.isEmpty()) {
                // Drops null or empty-content entries and wraps each remaining one as an
                // IndexedItem with position 6; blockingGet works on an in-memory list, so it
                // completes right here.
                items = Observable.fromIterable(lang.itemList)
                        .filter(item -> isValidSuggest(item))
                        .map(item -> toSuggestItem(item))
                        .toList()
                        .blockingGet();
            }
            // Checked before nextKey is overwritten below; example: the first response with next
            // "p2" replaces the list and sets nextKey to "p2", and a following response with next
            // "" is appended and sets reachedEnd.
            if (TextUtils.isEmpty(nextKey)) {
                adapter.update(items);
            } else {
                adapter.append(items);
            }
        } else {
            adapter.clear();
        }

        nextKey = lang.next;
        reachedEnd = TextUtils.isEmpty(nextKey);
        stopLoading();
    }

    private static boolean isValidSuggest(SearchSuggestData.SuggestItem item) throws Exception {
        return item != null && !TextUtils.isEmpty(item.content);
    }

    private static IndexedItem toSuggestItem(SearchSuggestData.SuggestItem item) throws Exception {
        return new IndexedItem(6, item);
    }

    /**
     * Called from showRecommend, showSuggest and the subscriber's terminal events.
     */
    private void stopLoading() {
        loading = false;
        setRefreshing(false);
    }

    /**
     * Callbacks SearchAdapter fires for row actions.
     */
    public interface OnItemOperationListener {
        void onSuggestItemClick(SearchSuggestData.SuggestItem item);

        void onClearHistory();

        void onHotTagClick(SearchRecommendData.HotTagItem item);

        void onSuggestFillClick(SearchSuggestData.SuggestItem item);

        void onHotKeyClick(SearchRecommendData.HotKeyItem item);

        void onKeywordClick(String keyword);
    }

    /**
     * Empty implementations so a listener overrides only the callbacks it needs.
     */
    public static abstract class OnItemOperationAdapter implements OnItemOperationListener {

        @Override
        public void onSuggestItemClick(SearchSuggestData.SuggestItem item) {
        }

        @Override
        public void onClearHistory() {
        }

        @Override
        public void onHotTagClick(SearchRecommendData.HotTagItem item) {
        }

        @Override
        public void onSuggestFillClick(SearchSuggestData.SuggestItem item) {
        }

        @Override
        public void onHotKeyClick(SearchRecommendData.HotKeyItem item) {
        }

        @Override
        public void onKeywordClick(String keyword) {
        }
    }
}
