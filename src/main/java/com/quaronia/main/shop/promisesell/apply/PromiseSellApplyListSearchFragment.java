/*
 * Search screen over the same apply items. Each edit in the text field goes through a query
 * subject debounced by 400 ms, and the IME search action searches right away; both paths end in
 * search, which resets paging, stores the keyword and calls requestData. requestData skips its
 * first call, ignores calls while loading, disposes the previous request and fetches the page at
 * cursor; onDataLoaded merges results as the list screen does. Hiding the fragment clears the
 * keyword, list and text, and showing it again refocuses the field and opens the keyboard.
 * Pull-to-refresh is disabled, and cancel asks the host activity to show the list fragment.
 */
package com.quaronia.main.shop.promisesell.apply;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.PromiseSellApplyListData;
import com.quaronia.main.shop.promisesell.adapter.PromiseSellApplyListAdapter;
import com.quaronia.main.shop.provider.PromiseSellRequests;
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

@EFragment
public class PromiseSellApplyListSearchFragment extends PullToRefreshRecyclerFragment<PromiseSellApplyListAdapter> {

    public static final String TAG = "PromiseSellApplyListSearchFragment";

    @ViewById(R.id.cancel_btn)
    Button cancelButton;

    @ViewById(R.id.search_txt)
    NiceEmojiEditText searchEditText;

    @ViewById(R.id.search_cancel_btn)
    ImageButton clearButton;

    /**
     * Replaced by every search; defaults to empty.
     */
    @FragmentArg
    public String searchKey = "";

    /**
     * Set while a request is outstanding; requestData returns early while it is set, and search
     * clears it through onRefresh.
     */
    private boolean loading;
    /**
     * Set once a page returns an empty next cursor; reset by onRefresh.
     */
    private boolean noMore;
    /**
     * Holds only the latest search request. It is disposed before a new request, on hiding and in
     * onDestroyView.
     */
    private Disposable searchDisposable;

    // the first load request is skipped; results only come from an actual search
    private boolean initialLoad = true;
    /**
     * Empty means the next response is a first page and replaces the list.
     */
    private String cursor = "";

    /**
     * Carries raw query text from the watcher to the debounced subscription set up in initViews.
     */
    private PublishSubject<String> querySubject = PublishSubject.create();

    private Consumer<PromiseSellApplyListData> successConsumer = this::onDataLoaded;
    private Consumer<Throwable> errorConsumer = this::onLoadError;

    /**
     * Only a PromiseSellApplyListActivity host is asked to switch; any other host is left as it
     * is.
     */
    private void openSearch() {
        if (this.getActivity() instanceof PromiseSellApplyListActivity) {
            ((PromiseSellApplyListActivity) this.getActivity()).showListFragment();
        }
    }

    /**
     * Runs when the fragment is hidden. The watcher is removed while the text is emptied, so
     * clearing does not push an empty query into the subject and start a search; it is added back
     * afterwards.
     */
    private void clearSearch() {
        this.cancelRequest();
        this.searchKey = "";
        if (this.adapter != null) {
            this.adapter.clear();
        }

        // text
        if (this.searchEditText != null) {
            KeyboardUtils2.hideKeyboard(this.searchEditText);
            this.searchEditText.removeTextChangedListener(this.textWatcher);
            this.searchEditText.setText("");
            this.clearButton.setVisibility(View.GONE);
            this.searchEditText.addTextChangedListener(this.textWatcher);
        }
    }

    private void onCancelClick(View view) {
        this.openSearch();
    }

    /**
     * Unlike clearSearch, this keeps the watcher attached, so the empty text hides the clear
     * button and, after the debounce, runs a search with an empty keyword.
     */
    private void onClearClick(View view) {
        this.clearInput();
    }

    private void clearInput() {
        if (this.searchEditText != null) {
            this.searchEditText.setText("");
        }
    }

    /**
     * The field is not nulled after disposing; the isDisposed check makes repeated calls harmless.
     */
    private void cancelRequest() {
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }
    }

    /**
     * Shared by the success and error paths, so both end loading and stop the refresh indicator; a
     * failing setRefreshing is only logged.
     */
    private void finishLoading() {
        try {
            this.loading = false;
            this.setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindListeners() {
        this.cancelButton.setOnClickListener(this::onCancelClick);
        this.clearButton.setOnClickListener(this::onClearClick);
        this.searchEditText.addTextChangedListener(textWatcher);
        // Needs the adapter, so initViews creates it before calling this.
        this.adapter.setOnItemClickListener(this::onItemClick);
    }

    private void onItemClick(View view, PromiseSellApplyListData.PromiseSellApplyItemData itemData, int position) {
        if (!TextUtils.isEmpty(itemData.link)) {
            Router.handleUrlWithContext(Uri.parse(itemData.link), this.getContext());
        }
    }

    /**
     * Only the search action is consumed by returning true; other actions return false so the
     * field's default handling runs. Searching here does not wait for the debounce.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            this.search(this.getSearchText());
            KeyboardUtils.hideSoftInput(this.getActivity());
            return true;
        }
        return false;
    }

    /**
     * Returns empty, never null, when the field is unbound or its text is null.
     */
    private String getSearchText() {
        if (this.searchEditText == null || this.searchEditText.getText() == null) {
            return "";
        }

        return this.searchEditText.getText().toString();
    }

    /**
     * Same paging merge as the list screen but without header binding: an empty cursor replaces or
     * clears the items, otherwise items are appended, and an empty or null next sets noMore.
     */
    private void onDataLoaded(PromiseSellApplyListData listData) throws Exception {
        try {
            this.hideHeaderView();

            if (TextUtils.isEmpty(this.cursor)) {
                if (listData.items != null && !listData.items.isEmpty()) {
                    this.adapter.update(listData.items);
                } else {
                    this.adapter.clear();
                }
            } else {
                if (listData.items != null && !listData.items.isEmpty()) {
                    this.adapter.append(listData.items);
                }
            }

            if (TextUtils.isEmpty(this.cursor) && this.adapter.getItemCount() == 0) {
                this.showHeaderView();
            }

            this.cursor = listData.next;
            this.loading = false;

            if (TextUtils.isEmpty(this.cursor)) {
                this.noMore = true;
            }

            this.finishLoading();
        } catch (Exception e) {
            e.printStackTrace();
            this.finishLoading();
        }
    }

    /**
     * The cursor is kept, so a later loadMore asks for the same page again.
     */
    private void onLoadError(Throwable throwable) throws Exception {
        this.finishLoading();
    }

    /**
     * onRefresh runs first, so the new keyword starts at an empty cursor with loading cleared;
     * requestData then disposes any request still in flight. Example: typing "ab" while page two
     * of "a" is loading discards that page and fetches page one of "ab".
     */
    private void search(String keyword) {
        this.onRefresh();
        this.searchKey = keyword;
        this.requestData();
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
    protected View createHeaderView() {
        return SimpleNoResultView_.build(this.getContext(), "这里什么都没有");
    }

    @Override
    protected void onEmptyAdapter() {

    }

    @Override
    protected boolean hasMore() {
        return !this.noMore;
    }

    /**
     * The first call, whichever path reaches it first, only clears loading and returns without
     * sending a request.
     */
    public void requestData() {
        if (this.initialLoad) {
            this.initialLoad = false;
            this.finishLoading();
            return;
        }
        if (this.loading) {
            return;
        }
        this.loading = true;

        this.cancelRequest();
        // Disposing first keeps only one request live, so results for an older keyword cannot
        // overwrite newer ones.
        this.searchDisposable = PromiseSellRequests.searchApplyList(this.searchKey, this.cursor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this.successConsumer, this.errorConsumer);
    }

    // each text change is pushed to the query subject, which is debounced before searching
    private TextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            String query = getSearchText();
            if (TextUtils.isEmpty(query)) {
                clearButton.setVisibility(View.GONE);
            } else {
                clearButton.setVisibility(View.VISIBLE);
            }
            // Example: typing "a", "ab", "abc" within 400 ms pushes three values, but the debounce
            // emits only "abc", 400 ms after the last change.
            querySubject.onNext(query);
        }
    };

    @Override
    protected void loadMore() {
        // The next page uses the keyword and cursor of the last search.
        this.requestData();
    }

    /**
     * Order matters: the adapter exists before bindListeners sets its item listener, and the query
     * subscription is in place before the watcher can push text.
     */
    @AfterViews
    void initViews() {
        this.adapter = new PromiseSellApplyListAdapter();
        this.searchEditText.setHint("搜索商品名或称号");
        this.searchEditText.setOnEditorActionListener(this::onEditorAction);
        // debounce emits on RxJava's computation scheduler, so values are moved to the main thread
        // before search touches the views and the adapter.
        this.addDisposable(this.querySubject
                .debounce(400L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::search));
        this.bindListeners();
        this.showKeyboard();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = this.inflateLayout(R.layout.fragment_promise_sell_apply_list_search, inflater, container, savedInstanceState);
        // This only resets paging and touches no views, so it can run before the view fields are
        // bound.
        this.onRefresh();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Disposed before the views go away, so a late response cannot update them.
        this.cancelRequest();
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            this.clearSearch();
        } else {
            this.showKeyboard();
        }

        super.onHiddenChanged(hidden);
    }

    /**
     * Focus is requested before the soft input is shown; nothing happens when the field is
     * unbound.
     */
    private void showKeyboard() {
        if (this.searchEditText != null) {
            this.searchEditText.requestFocus();
            SysUtilsNew.showSoftInput(this.getContext(), this.searchEditText);
        }
    }

    @Override
    protected void onRefresh() {
        this.cursor = "";
        this.loading = false;
        this.noMore = false;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Results come only from searches, never from a pull gesture.
        this.refreshLayout.setEnabled(false);
    }
}
