/*
 * Shows a three-column, paged grid of appraisal series for one category and brand, optionally
 * narrowed by a filter string. A page token in next drives paging: an empty token marks a
 * first-page load, which replaces the list and may show series tabs in the host activity, while a
 * non-empty token marks an append. finishLoading ends each request and sets noMore once the token
 * comes back empty, which hasMore reports to the pull-to-refresh parent. Tapping a series opens
 * the publish screen with the category, brand, series and pay flag.
 */
package com.quaronia.main.shop.appraisal.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.helpers.SpaceItemDecoration;
import com.quaronia.main.data.enumerable.AppraisalSeriesBean;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.shop.appraisal.AppraisalPublishActivity;
import com.quaronia.main.shop.appraisal.AppraisalSeriesActivity;
import com.quaronia.main.shop.appraisal.adapter.AppraisalSeriesAdapter;
import com.quaronia.main.shop.provider.AppraisalProvider;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;

@EFragment
public class AppraisalSeriesFragment extends PullToRefreshRecyclerFragment<AppraisalSeriesAdapter> {
    public static final String TAG = "AppraisalSeriesFragment";

    // 鉴定系列列表 3 列展示
    public static final int SPAN_COUNT = 3;

    @FragmentArg
    protected String categoryKey;

    @FragmentArg
    protected String checkNeedPayKey;

    @FragmentArg
    protected String brandId;

    protected String seriesFilter = "";

    /**
     * 服务端通过 next 字段控制是否还有更多数据
     */
    private String next;

    private boolean isLoadingMore;

    // 是否已没有更多数据
    private boolean noMore;

    @AfterViews
    void initViews() {
        this.adapter = new AppraisalSeriesAdapter();
        // Converts dp to pixels so the 24dp side padding and 10dp bottom padding look the same
        // across screen densities.
        int spacing24dp = ScreenUtils.dp2px(24.0F);
        int spacing10dp = ScreenUtils.dp2px(10.0F);
        getRecyclerView().setPadding(spacing24dp, 0, spacing24dp, spacing10dp);
        getRecyclerView().addItemDecoration(new SpaceItemDecoration(48, 16, 0));

        adapter.setOnItemClickListener(this::onItemClick);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(getContext(), SPAN_COUNT);
    }

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        return new DefaultItemAnimator();
    }

    @Override
    protected boolean hasMore() {
        // Becomes false once a load finishes with an empty token, which includes an empty or
        // failed first page.
        return !noMore;
    }

    @Override
    protected void onRefresh() {
        // Clearing the token makes the next success count as a first page, so the adapter's data
        // is replaced instead of appended.
        this.next = "";
        this.isLoadingMore = false;
        this.noMore = false;
    }

    @Override
    protected void loadMore() {
        // 正在加载时不重复请求
        if (isLoadingMore) {
            // Drops a call while a request is in flight, so repeated loadMore triggers cannot
            // fetch or append the same page twice.
            return;
        }

        this.isLoadingMore = true;
        // The request runs on an io thread and its result is handled on the main thread, where
        // adapter updates are allowed.
        addDisposable(AppraisalProvider.getSeriesList(categoryKey, brandId, seriesFilter, next)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::handleLoadSuccess,
                        this::handleLoadError
                ));
    }

    private void handleLoadSuccess(AppraisalSeriesBean result) {
        if (result == null) {
            finishLoading();
            return;
        }

        // The token is checked before it is overwritten below. For example, with next empty, a
        // result carrying next "p2" replaces the list, and the following request sent with "p2"
        // appends.
        if (TextUtils.isEmpty(this.next)) {
            if (result.tabList != null && getActivity() instanceof AppraisalSeriesActivity) {
                ((AppraisalSeriesActivity) getActivity()).showSeriesTabs(result.tabList);
            }
            // 首次加载，替换列表数据
            adapter.update(result.list);
        } else {
            // 翻页加载，追加列表数据
            adapter.append(result.list);
        }
        // 记录下一页的标识
        this.next = result.next;

        finishLoading();
    }

    private void handleLoadError(Throwable throwable) {
        throwable.printStackTrace();
        Log.e(TAG, "加载鉴定系列列表失败");
        finishLoading();
    }

    private void finishLoading() {
        // A failure on a later page leaves the non-empty token in place and noMore false, so the
        // same page is asked for again. A failure or null result on the first page, where the
        // token is still empty or null, ends paging.
        if (TextUtils.isEmpty(this.next)) {
            this.noMore = true;
        }
        this.isLoadingMore = false;
        setRefreshing(false);
    }

    public void setSeriesFilter(String filterText) {
        // Stores the filter that loadMore sends with each request, then calls reload.
        this.seriesFilter = filterText;
        reload();
    }

    private void onItemClick(View view, AppraisalSeriesBean.SeriesItemBean item, int position) {
        navigateToPublish(item);
    }

    private void navigateToPublish(AppraisalSeriesBean.SeriesItemBean item) {
        // Null items are ignored, so no publish screen opens for them.
        if (item == null) {
            return;
        }
        AppraisalPublishActivity.launch(getActivity(), categoryKey, brandId, item.seriesId, checkNeedPayKey);
    }
}
