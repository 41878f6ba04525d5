package com.quaronia.main.shop.servicehelp;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.Toaster;
import com.quaronia.main.R;
import com.quaronia.main.activities.PullToRefreshRecyclerActivity;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.shop.servicehelp.adapter.ProblemAdapter;
import com.quaronia.main.shop.servicehelp.data.ProblemListData;

import io.reactivex.Observable;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

/**
 * 问题跳转界面
 */
@EActivity
public class ProblemActivity extends PullToRefreshRecyclerActivity<ProblemAdapter> {
    /**
     * 页面标题
     */
    @Extra
    public String title;
    /**
     * 问题分类id
     */
    @Extra
    public String id;
    /**
     * 分页next key
     */
    private String nextKey = "";
    /**
     * 没有更多数据了
     */
    private boolean noMoreData = false;
    /**
     * 是否正在加载
     */
    private boolean loading = false;
    /**
     * 请求批次，刷新时递增，旧批次的响应被忽略
     */
    private int requestGeneration = 0;

    @Override
    protected ProblemAdapter createAdapter() {
        return new ProblemAdapter();
    }

    @AfterViews
    protected void onViewsReady() {
        this.setCenterTitle(title);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected void loadData() {
        // A second loadData call is dropped while a request is in flight. The flag is cleared on
        // success, on a failed list conversion and on network error, so paging cannot stall.
        if (this.loading) {
            return;
        }

        this.loading = true;
        requestProblems();
    }

    @Override
    protected void onRefresh() {
        // Clearing nextKey makes the next response replace the list instead of appending to it.
        // The loading reset lets the refresh request pass the guard in loadData.
        // Bumping the generation makes responses of requests started before the refresh ignored.
        this.requestGeneration++;
        this.nextKey = "";
        this.noMoreData = false;
        this.loading = false;
    }

    @Override
    protected boolean canLoadMore() {
        // Set to true only after the server returns an empty next key, so no further pages are
        // requested.
        return !this.noMoreData;
    }

    private void requestProblems() {
        final int generation = this.requestGeneration;
        this.addDisposable(ServiceHelpApi.getProblems(this.nextKey, this.id)
            .doOnSuccess(problemListData -> {
                if (generation == this.requestGeneration) {
                    checkNoMoreData(problemListData);
                }
            }).subscribe(problemListData -> {
                if (generation == this.requestGeneration) {
                    onProblemsLoaded(problemListData);
                }
            }, throwable -> {
                if (generation == this.requestGeneration) {
                    onLoadError(throwable);
                }
            }));
    }

    /**
     * Runs through doOnSuccess before onProblemsLoaded, so the end flag is already set when the
     * last page reaches the adapter.
     */
    private void checkNoMoreData(ProblemListData problems) throws Exception {
        if (TextUtils.isEmpty(problems.getNextKey())) {
            ProblemActivity.this.noMoreData = true;
        }
    }

    private void onProblemsLoaded(ProblemListData problems) throws Exception {
        try { 
            List<IndexedItem<ProblemListData.ListBean>> indexedItems = 
                    Observable.fromIterable(problems.getList())
                    .map(ProblemActivity::wrapProblem)
                    .toList()
                    .blockingGet();
            // An empty page leaves the adapter untouched, except on the first page where it clears the list.
            // nextKey still holds the key this request was made with; it is overwritten only
            // below. An empty key means first page, so the list is replaced.
            if (TextUtils.isEmpty(nextKey)) {
                adapter.update((List) indexedItems);
            } else if (indexedItems != null && indexedItems.size() > 0) {
                adapter.append((List) indexedItems);
            }
            this.loading = false;
            this.nextKey = problems.getNextKey();
            this.setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
            this.loading = false;
            this.setRefreshing(false);
        }
    }   

    private static IndexedItem<ProblemListData.ListBean> wrapProblem(ProblemListData.ListBean problem) throws Exception {
        // Every item gets index 0.
        return new IndexedItem<>(0, problem);
    }

    /**
     * Only the flags are reset and nextKey is kept, so the next loadData retries the same page.
     */
    private void onLoadError(Throwable e) throws Exception {
        try {
            this.loading = false;
            this.setRefreshing(false);
            Toaster.show(R.string.network_error);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
