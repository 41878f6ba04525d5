/*
 * Lets the user search customer service questions and shows the results page by page in a list
 * with a load-more footer. Each change to the text box goes into a subject. After 200 ms with no
 * further input, that subject starts a fresh search, and pressing the keyboard's search key starts
 * one at once. Every search or next-page load goes through requestSearch, which cancels the
 * previous request and passes the response to onDataLoaded. There the shared nextPage cursor
 * decides whether the page replaces or extends the list, and onLoadFinished then closes the
 * footer, enables load-more only while a cursor remains, and refreshes the empty view.
 */
package com.quaronia.main.shop.customerservice.fragment;

import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.blankj.utilcode.util.KeyboardUtils;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.CustomerServiceQuestionListItemBean;
import com.quaronia.main.data.enumerable.CustomerServiceSearchBean;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.customerservice.CustomerServiceRequests;
import com.quaronia.main.shop.customerservice.adapter.CustomerServiceSearchAdapter;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import phone.SimpleTextWatcher;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_customer_service_search)
public class CustomerServiceSearchFragment extends BaseFragment {
    public static final String TAG = "CustomerServiceSearchFragment";

    @ViewById(R.id.cancel_btn)
    Button cancelBtn;

    @ViewById(R.id.search_txt)
    NiceEmojiEditText searchTxt;

    @ViewById(R.id.search_cancel_btn)
    ImageButton searchCancelBtn;

    @ViewById(R.id.search_layout)
    RelativeLayout searchLayout;

    @ViewById(R.id.rv_question)
    RecyclerView rvQuestion;

    @ViewById(R.id.tv_empty)
    TextView emptyView;

    @ViewById(R.id.smart_refresh)
    SmartRefreshLayout refreshLayout;

    private CustomerServiceSearchAdapter adapter;
    /**
     * Holds the one in-flight search request, so a new request or onDestroyView can cancel it.
     */
    private Disposable searchDisposable;
    /**
     * Text sent with each request; set by search and reset to empty by resetAndLoad.
     */
    private String keyword = "";
    /**
     * Page cursor returned by the server. Empty before a request means the response is the first
     * page; empty after a response means there are no more pages.
     */
    private String nextPage = "";

    /**
     * Carries every text change to the debounced subscription set up in initListeners.
     */
    private PublishSubject<String> querySubject = PublishSubject.create();
    /**
     * Shows the clear button only while the box holds text, then publishes the current text even
     * when it is empty, so clearing the box also leads to a search for an empty keyword.
     */
    private TextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            String content = getKeyword();
            if (TextUtils.isEmpty(content)) {
                searchCancelBtn.setVisibility(View.GONE);
            } else {
                searchCancelBtn.setVisibility(View.VISIBLE);
            }
            querySubject.onNext(content);
        }
    };
    /**
     * Message from a first-page response, shown in the empty view when a keyword is entered and
     * nothing is listed; keeps the last non-empty value received.
     */
    private String emptyContent = "";

    @AfterViews
    void initViews() {
        // The adapter exists before loadInitialData starts the first request, whose result
        // onDataLoaded writes into it.
        initListeners();
        initRefreshLayout();
        initRecyclerView();
        loadInitialData();
    }

    @Override
    public void onDestroyView() {
        // Disposing the request first keeps a late response from updating views such as searchTxt
        // after the layout is destroyed.
        cancelRequest();
        super.onDestroyView();
    }

    private boolean isRefreshing() {
        if (refreshLayout == null) {
            return false;
        }
        return refreshLayout.getState() == RefreshState.Refreshing;
    }

    /**
     * Reacts only to the keyboard's search action: it searches the current text right away and
     * hides the keyboard. Returning false for other actions leaves them to the default handling.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        boolean isHandle = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search(getKeyword());
            KeyboardUtils.hideSoftInput(getActivity());
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * A failure is logged but still ends the loading state, so the footer stops and the empty view
     * updates.
     */
    private void onLoadError(Throwable e) {
        DebugUtils.log("CustomerServiceSearchFragment," + e.toString());
        Log.e(TAG, e.toString());
        onLoadFinished();
    }

    private void requestSearch() {
        // Cancelling first means only the newest request can deliver a response, so a page for an
        // older keyword is never applied.
        cancelRequest();
        searchDisposable = CustomerServiceRequests.searchQuestions(keyword, nextPage)
                .subscribe(bean -> onDataLoaded(bean), e -> onLoadError(e));
    }

    private void loadNextPage() {
        // Skips while the layout is refreshing; otherwise loads the page named by nextPage for the
        // current keyword.
        if (isRefreshing()) {
            return;
        }
        requestSearch();
    }

    private void resetAndLoad() {
        // Skipped while a load-more is in progress. Clearing keyword and cursor makes the first
        // request fetch the first page for an empty keyword.
        if (isLoading()) {
            return;
        }
        refreshLayout.setEnableLoadMore(true);
        keyword = "";
        nextPage = "";
        requestSearch();
    }

    private void finishLoadMore(boolean success) {
        if (refreshLayout == null) {
            return;
        }
        if (success) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    private void onDataLoaded(CustomerServiceSearchBean bean) {
        // A null response leaves the list and cursor as they are but still finishes loading.
        if (bean != null) {
            // An empty page cursor means this is the first page
            if (TextUtils.isEmpty(nextPage)) {
                if (!TextUtils.isEmpty(bean.tips)) {
                    searchTxt.setHint(bean.tips);
                }

                if (!TextUtils.isEmpty(bean.emptyContent)) {
                    emptyContent = bean.emptyContent;
                }

                List<CustomerServiceQuestionListItemBean> list = bean.list;
                if (list != null) {
                    adapter.update(list);
                }
            } else {
                // Later pages are appended. For example, a first response with next "p2" sets
                // nextPage to "p2", so the next load-more appends that page; a response with an
                // empty next leaves nextPage empty and ends paging.
                adapter.append(bean.list);
            }
            // Stored after the branch above, because that branch has to test the cursor this
            // request was made with.
            nextPage = bean.next;
        }
        onLoadFinished();
    }

    private void cancelRequest() {
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }
    }

    public boolean isLoading() {
        if (refreshLayout == null) {
            return false;
        }
        return refreshLayout.getState() == RefreshState.Loading;
    }

    /**
     * Ends both the refresh and load-more animations. Load-more stays enabled only while the
     * server returned a further cursor.
     */
    public void onLoadFinished() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableLoadMore(!TextUtils.isEmpty(nextPage));
        }
        updateEmptyView();
    }

    private void closeActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Does nothing before the view is bound.
     */
    private void updateEmptyView() {
        if (emptyView == null) {
            return;
        }
        boolean hasData = false;
        if (null != adapter && adapter.getItemCount() > 0) {
            hasData = true;
        }

        // With an empty search box the empty view shows no text; otherwise it shows the server's
        // empty message.
        if (TextUtils.isEmpty(getKeyword())) {
            emptyView.setText("");
        } else {
            emptyView.setText(emptyContent);
        }

        // With no items there is nothing to page from, so load-more is turned off even if a cursor
        // remains.
        if (!hasData) {
            refreshLayout.setEnableLoadMore(false);
        }

        emptyView.setVisibility(hasData ? View.GONE : View.VISIBLE);
    }

    private void onItemClick(View v, CustomerServiceQuestionListItemBean item, int position) {
        if (item != null) {
            Router.openUrl(item.link, getContext());
        }
    }

    private void clearSearchText() {
        if (searchTxt != null) {
            searchTxt.setText("");
        }
    }

    /**
     * Starts over from the first page for the given keyword. It also re-enables load-more, which
     * onLoadFinished or updateEmptyView may have turned off.
     */
    private void search(String keyword) {
        nextPage = "";
        this.keyword = keyword;
        refreshLayout.setEnableLoadMore(true);
        requestSearch();
    }

    private void initRecyclerView() {
        rvQuestion.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CustomerServiceSearchAdapter();
        rvQuestion.setAdapter(adapter);
        adapter.setOnItemClickListener((v, item, position) -> onItemClick(v, item, position));
    }

    private void initListeners() {
        // Default hint, which the tips from a first-page response may replace.
        searchTxt.setHint("搜索你遇到的问题");
        cancelBtn.setOnClickListener(v -> onBackClick(v));
        searchCancelBtn.setOnClickListener(v -> onClearClick(v));
        searchTxt.addTextChangedListener(textWatcher);
        searchTxt.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));
        // Search once typing has paused for 200 ms
        addDisposable(querySubject.debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(q -> search(q)));
    }

    private void initRefreshLayout() {
        // Pull-to-refresh is off, and only the footer's load-more is used. Load-more may fire on
        // its own at the end of the list and also when the content does not fill the screen.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
    }

    private void onBackClick(View v) {
        closeActivity();
    }

    private void onClearClick(View v) {
        clearSearchText();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        loadNextPage();
    }

    /**
     * Returns an empty string when the view is not bound or has no text, so callers never get
     * null.
     */
    private String getKeyword() {
        if (searchTxt == null || searchTxt.getText() == null) {
            return "";
        }
        return searchTxt.getText().toString();
    }

    private void loadInitialData() {
        resetAndLoad();
    }
}
