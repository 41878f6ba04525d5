/*
 * Shows the brands of one appraisal category in a three-column grid and sends a tapped brand
 * either to the series screen or straight to publishing. Loading goes through the pull-to-refresh
 * base. loadMore fetches the category's brands off the main thread, onBrandsLoaded puts them into
 * the adapter, and finishLoading clears the loading flag and stops the spinner. keyword is only
 * ever null or empty here, so every load replaces the list and marks the end as reached, which
 * makes the list a single page. category and checkNeedPay come in as fragment arguments and are
 * passed on unchanged to the next screen.
 */
package com.quaronia.main.shop.appraisal.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.helpers.SpaceItemDecoration;
import com.quaronia.main.data.enumerable.AppraisalBrandBean;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.shop.appraisal.AppraisalPublishActivity;
import com.quaronia.main.shop.appraisal.AppraisalSeriesActivity;
import com.quaronia.main.shop.appraisal.adapter.AppraisalBrandAdapter;
import com.quaronia.main.shop.provider.AppraisalProvider;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;

/**
 * 鉴定品牌Fragment
 */
@EFragment
public class AppraisalBrandFragment extends PullToRefreshRecyclerFragment<AppraisalBrandAdapter> {

    public final static String TAG = "AppraisalBrandFragment";

    @FragmentArg
    protected String category;

    @FragmentArg
    protected String checkNeedPay;

    /**
     * The brand tapped most recently. openPublish and openSeries read it and do nothing while it
     * is null.
     */
    private AppraisalBrandBean.BrandItemBean selectedBrand;

    /**
     * Starts null and onRefresh sets it to empty. TextUtils.isEmpty treats both as empty, so the
     * replace-and-finish branches are always the ones taken.
     */
    private String keyword;

    /**
     * Blocks overlapping requests in loadMore. It is set before subscribing and cleared only in
     * finishLoading or onRefresh.
     */
    private boolean loading = false;

    /**
     * hasMore reports the negation of this flag. finishLoading sets it whenever keyword is empty,
     * which is true after every load here.
     */
    private boolean endReached = false;

    /**
     * Column count passed to GridLayoutManager in createLayoutManager.
     */
    public static final int SPAN_COUNT = 3;

    @AfterViews
    void initViews() {
        // The adapter is assigned once views exist. onBrandsLoaded writes results into this
        // instance.
        adapter = new AppraisalBrandAdapter();

        // Padding is converted from dp, so the 16dp sides and 10dp bottom scale with screen
        // density. The top stays 0.
        int sidePadding = ScreenUtils.dp2px(16);
        int bottomPadding = ScreenUtils.dp2px(10);
        getRecyclerView().setPadding(sidePadding, 0, sidePadding, bottomPadding);

        getRecyclerView().addItemDecoration(new SpaceItemDecoration(35, 18, 0));

        adapter.setOnItemClickListener(this::onItemClick);
    }

    @Override
    protected void loadMore() {
        // A second call while a request is still running is dropped, not queued.
        if (loading) {
            return;
        }

        loading = true;
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // because the callbacks change the adapter and the refresh indicator. The subscription is
        // handed to addDisposable.
        this.addDisposable(AppraisalProvider.getBrandList(category)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onBrandsLoaded,
                        this::onLoadError
                )
        );
    }

    @Override
    protected void onRefresh() {
        // Only resets state and makes no request. Clearing loading here also lets loadMore start
        // again even if an earlier request has not returned.
        keyword = "";
        loading = false;
        endReached = false;
    }

    @Override
    protected boolean hasMore() {
        return !endReached;
    }

    private void onItemClick(View view, AppraisalBrandBean.BrandItemBean item, int position) {
        this.onBrandSelected(item);
    }

    /**
     * Errors still go through finishLoading, so the spinner stops and loading is cleared. Because
     * keyword is empty, a failed load also marks the end as reached.
     */
    private void onLoadError(Throwable e) {
        e.printStackTrace();
        Log.e(TAG, "加载鉴定品牌列表失败");
        this.finishLoading();
    }

    private void onBrandSelected(AppraisalBrandBean.BrandItemBean brand) {
        this.selectedBrand = brand;

        // hasSeries chooses the route: a brand with series opens the series list, and one without
        // goes straight to publishing with no series chosen.
        if (brand.hasSeries) {
            this.openSeries();
        } else {
            this.openPublish();
        }
    }

    private void openPublish() {
        if (selectedBrand == null) {
            return;
        }

        AppraisalPublishActivity.startWithoutSeries(getActivity(), category, selectedBrand.brandId, checkNeedPay);
    }

    private void openSeries() {
        if (selectedBrand == null) {
            return;
        }

        AppraisalSeriesActivity.launch(getActivity(), category, selectedBrand.brandId, checkNeedPay);
    }

    private void onBrandsLoaded(AppraisalBrandBean bean) {
        // A null response ends loading and leaves the list as it was.
        if (bean == null) {
            this.finishLoading();

            return;
        }

        // An empty or null keyword replaces the list. The append branch runs only for a non-empty
        // keyword.
        if (TextUtils.isEmpty(keyword)) {
            adapter.update(bean.list);
        } else {
            adapter.append(bean.list);
        }

        this.finishLoading();
    }

    private void finishLoading() {
        if (TextUtils.isEmpty(keyword)) {
            endReached = true;
        }

        loading = false;
        // Stops the pull-to-refresh indicator in every outcome: success, null response and error.
        setRefreshing(false);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(getContext(), SPAN_COUNT);
    }

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        return new DefaultItemAnimator();
    }

}
