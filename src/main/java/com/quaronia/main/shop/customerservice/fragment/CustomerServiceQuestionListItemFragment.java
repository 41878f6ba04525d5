/*
 * Shows one paged list of questions for a tab type and category id, using a cursor to fetch
 * further pages. initViews configures the refresh container with pull-to-refresh off and automatic
 * load-more on, sets up the list, then requests the first page with an empty cursor. Each response
 * goes to onListLoaded, which replaces or appends rows depending on the cursor in use and then
 * stores the next cursor. finishLoading then stops the indicators and allows load-more only while
 * a cursor remains. A failed request only logs and finishes loading, so the cursor is unchanged
 * and the next load-more repeats the same page.
 */
package com.quaronia.main.shop.customerservice.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.CustomerServiceQuestionListBean;
import com.quaronia.main.data.enumerable.CustomerServiceQuestionListItemBean;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.customerservice.CustomerServiceRequests;
import com.quaronia.main.shop.customerservice.adapter.CustomerServiceQuestionListAdapter;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * 客服问题列表中单个分类的页面
 */
@EFragment(R.layout.fragment_customer_service_question_list_item)
public class CustomerServiceQuestionListItemFragment extends BaseFragment {

    /**
     * Log tag used for both debug and error output of failed requests.
     */
    public static final String TAG = "CustomerServiceQuestionListItemFragment";
    /**
     * 当前的tab type
     */
    @FragmentArg
    public String tabType = "";
    /**
     * 当前tab的分类id
     */
    @FragmentArg
    public String categoryId = "";

    @ViewById(R.id.rv_question)
    RecyclerView recyclerView;
    @ViewById(R.id.tv_empty)
    TextView emptyView;
    @ViewById(R.id.smart_refresh)
    SmartRefreshLayout refreshLayout;
    /**
     * 下一页的游标cursor。如果为空字符串就代表没有下一页
     */
    private String nextCursor = "";
    private CustomerServiceQuestionListAdapter adapter;


    /**
     * Tests the cursor before overwriting it. For example, a first request with cursor "" replaces
     * the rows, and a reply with next "c2" stores "c2"; the next load-more sends "c2" and appends.
     * A null response leaves both the rows and the cursor as they were.
     */
    private void onListLoaded(CustomerServiceQuestionListBean listBean) {
        if (listBean != null) {
            if (TextUtils.isEmpty(nextCursor)) {
                if (listBean.list != null) {
                    this.adapter.update(listBean.list);
                }
            } else {
                this.adapter.append(listBean.list);
            }
            // A null or empty next value makes finishLoading disable load-more, which marks the
            // end of the list.
            nextCursor = listBean.next;
        }
        finishLoading();
    }

    /**
     * Runs after finishLoading's own load-more setting, so an empty list switches load-more off
     * even when a cursor remains.
     */
    private void updateEmptyView() {
        if (emptyView != null) {
            boolean isEmpty = adapter == null || adapter.getItemCount() <= 0;
            if (isEmpty && refreshLayout != null) {
                refreshLayout.setEnableLoadMore(false);
            }
            emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        }
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CustomerServiceQuestionListAdapter();
        recyclerView.setAdapter(adapter);
        // Row taps are routed to onItemClick with the row's data.
        adapter.setOnItemClickListener((v, data, position) -> onItemClick(v, data, position));
    }

    private void initRefreshLayout() {
        // Pull-to-refresh is disabled, so isRefreshing only reports true if the state is set to
        // refreshing elsewhere.
        this.refreshLayout.setEnableRefresh(false);
        this.refreshLayout.setRefreshHeader(new MaterialHeader(getContext()).setColorSchemeColors(getResources().getColor(R.color.pull_to_refresh_color)));
        this.refreshLayout.setEnableAutoLoadMore(true);
        // Lets load-more fire even when the first page does not fill the screen, so short pages
        // still fetch the rest.
        this.refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        this.refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        this.refreshLayout.setOnLoadMoreListener(this::onLoadMoreListener);
    }

    private boolean isRefreshing() {
        if (this.refreshLayout == null) {
            return false;
        } else {
            return this.refreshLayout.getState() == RefreshState.Refreshing;
        }
    }

    /**
     * Sends the current cursor; results go to onListLoaded and failures to handleError, and the
     * subscription is handed to addDisposable.
     */
    private void loadData() {
        this.addDisposable(CustomerServiceRequests.loadQuestionList(tabType, this.categoryId, nextCursor)
                .subscribe(this::onListLoaded, this::handleError));
    }

    /**
     * Stops the indicators without touching the cursor or the rows.
     */
    private void handleError(Throwable throwable) {
        DebugUtils.log(TAG + "," + throwable.toString());
        Log.e(TAG, throwable.toString());
        this.finishLoading();
    }

    /**
     * Rows without data are ignored; otherwise the row's link is passed to Router with this
     * fragment's context.
     */
    private void onItemClick(View v, CustomerServiceQuestionListItemBean data, int position) {
        if (data != null) {
            Router.openUrl(data.link, this.getContext());
        }

    }

    /**
     * 上拉加载更多
     */
    private void onLoadMoreListener(RefreshLayout refreshLayout) {
        // Load-more simply requests the page at the stored cursor.
        onRefresh();
    }

    /**
     * 加载下一页，刷新中时跳过
     */
    private void onRefresh() {
        // Skips the request while the container is in its refreshing state.
        if (isRefreshing()) {
            return;
        }
        loadData();
    }

    /**
     * 加载第一页
     */
    private void loadFirstPage() {
        // Skips while a load-more is running, so that a cursor reset cannot race with a page
        // request still in flight.
        if (isLoadingMore()) {
            return;
        }
        this.refreshLayout.setEnableLoadMore(true);
        // An empty cursor makes onListLoaded replace the rows instead of appending.
        nextCursor = "";
        loadData();
    }

    /**
     * The refresh container and list must exist before the first load, because its callbacks use
     * both.
     */
    @AfterViews
    void initViews() {
        initRefreshLayout();
        initRecyclerView();
        loadInitialData();
    }

    /**
     * Called after both success and failure. All calls are null-checked for the refresh container,
     * so it also works before the view is bound.
     */
    public void finishLoading() {
        if (this.refreshLayout != null) {
            this.refreshLayout.finishRefresh();
            this.refreshLayout.finishLoadMore();
            // Enables further pages only while a next cursor is stored.
            this.refreshLayout.setEnableLoadMore(!TextUtils.isEmpty(nextCursor));
        }
        updateEmptyView();
    }

    /**
     * True only while the container reports a load-more in progress.
     */
    public boolean isLoadingMore() {
        if (this.refreshLayout == null) {
            return false;
        }
        return this.refreshLayout.getState() == RefreshState.Loading;
    }

    private void loadInitialData() {
        loadFirstPage();
    }
}
