/*
 * Shows a sku's price-trend charts as pager pages under a tab indicator, with a filter row above
 * them. bindData takes the size and batch from the bound SkuDetail and requests the trend from
 * ShopSkuApi. onDataLoaded fills the tab titles, filter options and logo, then rebuilds the pager
 * with three pages, or four when resale goods exist. The loading flag allows one request at a
 * time. Detaching disposes a pending request and marks it for resending on attach, while a filter
 * change disposes it and sends a new one at once.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.detail.ShopSkuDetailListener;
import com.quaronia.main.shop.enumerable.SkuDealData;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.views.IndicatorLayout;
import com.quaronia.ui.ScrollableViewPager;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import app.flags.SwitchState;

import io.reactivex.disposables.Disposable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 价格趋势记录曲线
 */
@EViewGroup(R.layout.view_trend_record_curve)
public class TrendRecordCurveView extends BaseItemView {

    @ViewById(R.id.view_pager)
    protected ScrollableViewPager viewPager;

    @ViewById(R.id.indicator_layout)
    protected IndicatorLayout indicatorLayout;

    /**
     * 筛选器
     */
    @ViewById(R.id.view_param)
    protected DetailTrendFilterView paramView;

    @ViewById(R.id.iv_trade_bg_icon)
    protected RemoteDraweeView tradeBgIcon;

    /**
     * 价格趋势
     */
    @ViewById(R.id.rl_trend)
    protected RelativeLayout trendLayout;

    private PagerAdapter pagerAdapter;

    /**
     * 过滤器
     */
    private SkuDealData.DealFilter dealFilter;

    /**
     * Size sent with each request; it keeps its last value when a newly bound SkuDetail has no
     * selectedSize.
     */
    private String sizeName;
    /**
     * Overwritten only when the sku has a selectedBatch, so an earlier batch id otherwise stays in
     * use.
     */
    private String batchId;
    /**
     * True only when the loaded data has resale goods and the sku has a selected batch; it gates
     * the SwitchState posts on page change.
     */
    private boolean batchEnabled;

    /**
     * Handed to each chart when it is built, so a listener set after a load reaches only the
     * charts from later loads.
     */
    private ShopSkuDetailListener chartListener;

    private SkuDetail skuDetail;
    private SkuDealData dealData;

    /**
     * Sent unchanged with every trend request; nothing in this class changes it.
     */
    private int tradeType = 41;
    /**
     * -1 means no tab has been chosen through selectTab, and setupPager then picks the first chart
     * that has deals.
     */
    private int selectedTab = -1;
    private Disposable subscription;
    /**
     * True from the moment a request is sent until it succeeds with non-null data or fails;
     * requestTrend returns early while it is set.
     */
    private boolean loading;
    /**
     * Set when a detach cancels a pending request, so the next attach sends it again.
     */
    private boolean reloadOnAttach;

    public TrendRecordCurveView(Context context) {
        super(context);
    }

    /**
     * Must run after the injected views are bound, since it registers listeners on the indicator,
     * pager and filter view.
     */
    @AfterViews
    protected void initViews() {
        indicatorLayout.setOnTabClickListener(this::selectTab);
        // Swiping is off, so pages change only through tab taps and setCurrentItem calls.
        viewPager.setScrollable(false);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 3 exists only when resale goods are present; with batchEnabled, every page
                // change posts SwitchState, true for page 3 and false for the others.
                if (batchEnabled) {
                    EventBus.getDefault().post(new SwitchState(position == 3));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        paramView.setCallback(this::onFilterChanged);
    }

    /**
     * Reads the bound item, keeps its size and batch, and starts a request; exceptions from these
     * steps are printed and not rethrown.
     */
    @Override
    protected void bindData() {
        skuDetail = (SkuDetail) data.getItem();
        if (skuDetail == null) {
            return;
        }
        if (null != skuDetail.selectedSize) {
            sizeName = skuDetail.selectedSize;
        }
        try {
            updateBatchId();
            requestTrend();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With no subscription yet, nothing changes; otherwise a request still loading is disposed and
     * flagged, so a finished request is never resent.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (subscription != null) {
            subscription.dispose();
            reloadOnAttach = loading;
            loading = false;
        }
    }

    /**
     * Resends only a request that a detach cut off; the flag is cleared first, so one attach
     * triggers at most one request.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (reloadOnAttach) {
            reloadOnAttach = false;
            requestTrend();
        }
    }

    /**
     * The old request is disposed and loading is cleared before the call, because the loading
     * guard in requestTrend would otherwise drop the new filter.
     */
    private void onFilterChanged(SkuDealData.DealFilter selected) {
        dealFilter = selected;
        if (subscription != null) {
            subscription.dispose();
        }
        loading = false;
        requestTrend();
    }

    private void selectTab(int index) {
        selectedTab = index;
        viewPager.setCurrentItem(index, true);
    }


    /**
     * A null filter sends an empty filter type; the disposable is kept so detach or a filter
     * change can cancel it.
     */
    private void requestTrend() {
        if (loading) {
            return;
        }
        loading = true;
        subscription = ShopSkuApi.getPriceTrend(skuDetail.id, sizeName, batchId, tradeType, dealFilter == null ?
                "" : dealFilter.type).subscribe(this::onDataLoaded, this::onLoadError);
    }

    /**
     * Tab titles are added in stock, speed, futures, resale order, the same order as the pages
     * built in setupPager. Tabs span the screen width minus 16dp on each side. Filter options are
     * replaced only when the response has a non-empty list, so an empty list keeps the previous
     * ones. loading is cleared last, after the pager is rebuilt.
     */
    private void onDataLoaded(SkuDealData data) throws Exception {
        if (data == null) {
            return;
        }
        dealData = data;
        updateTrendLogo();
        final List<String> titles = new ArrayList<>();
        titles.add(data.stockGoodsTitle);
        titles.add(data.speedGoodsTitle);
        titles.add(data.futuresGoodsTitle);
        if (data.futuresResaleGoods != null) {
            titles.add(data.futuresResaleGoodsTitle);
        }
        indicatorLayout.setTabsWithWidth(ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(16f) * 2, titles);
        if (data.filterList != null && !data.filterList.isEmpty()) {
            paramView.setData(data.filterList);
        }

        batchEnabled = skuDetail != null && data.futuresResaleGoods != null && skuDetail.selectedBatch != null;
        setupPager();
        loading = false;
    }

    private void onLoadError(Throwable error) throws Exception {
        loading = false;
        error.printStackTrace();
    }

    /**
     * Builds new chart views on every load. A tab the user has chosen is kept; otherwise the first
     * non-empty chart is picked in stock, speed, futures, resale order. For example, counts 0, 0,
     * 5 and 2 for stock, speed, futures and resale give index 2, and all zero falls back to 0.
     */
    private void setupPager() {
        viewPager.removeAllViews();
        List<View> views = new ArrayList<View>();
        views.add(createChartView(DetailChartView.ChartType.STOCK));
        views.add(createChartView(DetailChartView.ChartType.QUICK));
        views.add(createChartView(DetailChartView.ChartType.FUTURES));
        if (dealData.futuresResaleGoods != null) {
            views.add(createChartView(DetailChartView.ChartType.RESELL));
        }
        pagerAdapter = new TrendPagerAdapter(views);
        viewPager.setAdapter(pagerAdapter);

        int index = selectedTab;
        if (selectedTab < 0) {
            int stockCount = (dealData.stockGoods == null) ? 0 : dealData.stockGoods.getDealItemCount();
            int futuresCount = (dealData.futuresGoods == null) ? 0 : dealData.futuresGoods.getDealItemCount();
            int speedCount = (dealData.speedGoods == null) ? 0 : dealData.speedGoods.getDealItemCount();
            int resellCount = (dealData.futuresResaleGoods == null) ? 0 : dealData.futuresResaleGoods.getDealItemCount();
            if (stockCount > 0) {
                index = 0;
            } else if (speedCount > 0) {
                index = 1;
            } else if (futuresCount > 0) {
                index = 2;
            } else if (resellCount > 0) {
                index = 3;
            } else {
                index = 0;
            }
        }
        indicatorLayout.clickTab(index);
        viewPager.setCurrentItem(index);
    }

    /**
     * Hides the icon when the logo or its pic is missing or empty. Server sizes are halved and
     * read as dp, so a width of 120 becomes 60dp; when either size is 0, the layout's own size
     * stays.
     */
    private void updateTrendLogo() {
        SkuDealData.TrendLogo trendLogo = dealData.trendLogo;

        String pic = "";
        int width = 0;
        int height = 0;
        if (trendLogo != null && trendLogo.pic != null) {
            pic = trendLogo.pic;
            width = trendLogo.width;
            height = trendLogo.height;
        }
        if (TextUtils.isEmpty(pic)) {
            tradeBgIcon.setVisibility(View.GONE);
        } else {
            tradeBgIcon.setVisibility(View.VISIBLE);
            tradeBgIcon.setUri(Uri.parse(pic));

            if (0 != width && 0 != height) {
                tradeBgIcon.getLayoutParams().width = ScreenUtils.dp2px(width / 2f);
                tradeBgIcon.getLayoutParams().height = ScreenUtils.dp2px(height / 2f);
            }
        }
    }

    /**
     * Picks the deal that matches the chart type; the chart gets null when that deal is absent
     * from the response.
     */
    private View createChartView(DetailChartView.ChartType type) {
        SkuDealData.Deal deal = null;
        switch (type) {
            case FUTURES:
                deal = dealData.futuresGoods;
                break;
            case STOCK:
                deal = dealData.stockGoods;
                break;
            case QUICK:
                deal = dealData.speedGoods;
                break;
            case RESELL:
                deal = dealData.futuresResaleGoods;
            default:
                break;
        }
        DetailChartView chartView = new DetailChartView(getContext());
        chartView.setType(type);
        chartView.setDeal(deal);
        chartView.setListener(chartListener);
        return chartView;
    }

    private void updateBatchId() {
        if (skuDetail != null && skuDetail.selectedBatch != null) {
            batchId = skuDetail.selectedBatch.batch;
        }
    }

    /**
     * Adapter over a fixed list of prebuilt views. instantiateItem returns the view itself as the
     * page key, so isViewFromObject compares by identity, and destroyItem removes that same view.
     */
    private static class TrendPagerAdapter extends PagerAdapter {

        private List<View> views;

        public TrendPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position), 0);
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public int getCount() {
            return views == null ? 0 : views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

    }

    /**
     * Set this before data loads so the charts built in setupPager receive it.
     */
    public void setListener(ShopSkuDetailListener listener) {
        this.chartListener = listener;
    }

}
