/*
 * Renders the price-trend section of a SKU detail page. The price trend is built from deal
 * records. bindData takes the SkuDetail from the bound item, seeds the size selection and calls
 * loadData when the data changed. loadData cancels any earlier request and sends the current size,
 * goods type and deal filter to ShopSkuApi. onDataLoaded then refreshes the title, logo, filters,
 * chart, tips and notice cards, in that order. Choosing a size or goods type in a popup, or a deal
 * filter in filterView, stores the new choice and calls loadData again. Each popup's view is
 * inflated once and then reused.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.quaronia.common.helpers.CustomRecyclerViewItemDecoration;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.detail.ShopSkuDetailListener;
import com.quaronia.main.shop.enumerable.DetailSize;
import com.quaronia.main.shop.enumerable.SkuBuySize;
import com.quaronia.main.shop.enumerable.SkuDealData;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.enumerable.SkuDetailPriceTrendData;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.ui.ScrollableViewPager;
import com.quaronia.ui.popups.PopupBuilder;
import com.quaronia.ui.popups.PopupHelper;
import com.quaronia.ui.popups.PopupManager;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 详情页 - 价格走势
 * 走势图实际上是成交记录的走势图
 */
@EViewGroup(R.layout.view_detail_price_trend)
public class DetailPriceTrendView extends BaseItemView {
    /**
     * Log tag; it is used when a chart line colour fails to parse.
     */
    public static final String TAG = "DetailPriceTrendView";
    /**
     * Sent as pageSize on every price-trend request.
     */
    private static final int PAGE_SIZE = 41;

    @ViewById(R.id.tv_title)
    TextView titleView;
    @ViewById(R.id.tv_filter_goods_type)
    TextView goodsTypeView;
    @ViewById(R.id.fl_filter_size)
    FrameLayout sizeLayout;
    @ViewById(R.id.tv_filter_size)
    TextView sizeView;
    @ViewById(R.id.view_param)
    DetailTrendFilterView filterView;
    @ViewById(R.id.view_pager)
    ScrollableViewPager viewPager;
    @ViewById(R.id.iv_trade_bg_icon)
    RemoteDraweeView tradeBgIcon;
    @ViewById(R.id.rl_trend)
    RelativeLayout trendLayout;
    @ViewById(R.id.iv_size)
    ImageView sizeIcon;

    @ViewById(R.id.tv_tips)
    TextView tipsView;
    @ViewById(R.id.rl_price_info_card)
    RelativeLayout priceInfoCard;
    @ViewById(R.id.iv_progress)
    ProgressBar progressBar;
    @ViewById(R.id.tv_last_label)
    TextView lastLabelView;
    @ViewById(R.id.tv_last_num)
    TextView lastNumView;
    @ViewById(R.id.tv_last_text)
    TextView lastTextView;
    @ViewById(R.id.tv_average_label)
    TextView averageLabelView;
    @ViewById(R.id.tv_average_num)
    TextView averageNumView;
    @ViewById(R.id.tv_average_text)
    TextView averageTextView;
    @ViewById(R.id.tv_rate_label)
    TextView rateLabelView;
    @ViewById(R.id.tv_rate_num)
    TextView rateNumView;
    @ViewById(R.id.tv_rate_text)
    TextView rateTextView;
    @ViewById(R.id.ll_price_info_v2)
    LinearLayout priceInfoLayout;

    /**
     * Handed to every chart view and told onFollowChanged(true) when either filter popup closes;
     * it may be null, so each use checks it.
     */
    private ShopSkuDetailListener listener;
    /**
     * Stays null until filterView reports a choice; while it is null, loadData sends an empty
     * deal-filter type.
     */
    private SkuDealData.DealFilter selectedDealFilter;

    /**
     * Inflated on the first size click and kept. Its list is filled only when it is first built,
     * so later responses do not change the rows it shows.
     */
    private View sizePopupView;
    /**
     * Seeded from the sku on every bindData and replaced by setTvFilterSize. onSizeItemClick
     * compares against it so that picking the current size does not reload.
     */
    private String selectedSizeId = "";

    private View goodsTypePopupView;
    /**
     * Stays empty until updateFilters or a popup click applies a stock filter. loadData sends it
     * as the goods type.
     */
    private String selectedGoodsTypeId = "";
    /**
     * Kept so that createChartView can colour the chart line with this filter's lineColor.
     */
    private SkuDetailPriceTrendData.StockFilterBean selectedStockFilter;

    /**
     * Holds the running request, so loadData can dispose it before starting another one.
     */
    private Disposable loadSubscription;

    private SkuDetail sku;
    /**
     * The last non-null response. It is null until the first load finishes, and both filter clicks
     * return early while it is null.
     */
    private SkuDetailPriceTrendData priceTrendData;

    public DetailPriceTrendView(Context context) {
        super(context);
    }

    /**
     * Runs once the annotated views are injected. Swiping is turned off because the pager only
     * ever holds a single chart page. A deal-filter pick goes through setDealFilter, which reloads
     * the data.
     */
    @AfterViews
    protected void onViewsReady() {
        this.viewPager.setScrollable(false);

        this.filterView.setCallback(item -> {
            setDealFilter(item);
        });
    }

    @Override
    protected void bindData() {
        // The bound item is cast to SkuDetail. A null sku ends binding here, before any size is
        // seeded or any load starts.
        SkuDetail skuDetail = (SkuDetail) data.getItem();
        this.sku = skuDetail;
        if (this.sku == null) {
            return;
        }

        // This runs on every bind, so the size choice goes back to the sku's own size even when no
        // reload follows.
        this.selectedSizeId = sku.getSizeId();

        // dataChanged comes from the base view. Rebinding with unchanged data keeps the current
        // trend and does not send a request.
        if (dataChanged) {
            this.loadData();
        }
    }

    /**
     * 生成走势图View
     */
    private View createChartView(SkuDealData.Deal deal) {
        // Builds the single chart page for the pager. It takes its line colours from the selected
        // stock filter and the deal points from the response.
        DetailChartV2View chartView = new DetailChartV2View(getContext());
        if (selectedStockFilter != null) {
            try {
                String lineColorStr = selectedStockFilter.lineColor;
                // lineColor arrives as hex without '#'. For the shader, the alpha byte 33 is put
                // in front: "FF0000" becomes "#33FF0000", the same colour at reduced opacity. If
                // either parse throws, neither colour is set, because both setters come after both
                // parses, and the chart keeps its defaults.
                int lineColor = Color.parseColor('#' + lineColorStr);
                int shaderColor = Color.parseColor('#' + "33" + lineColorStr);
                chartView.setLineColor(lineColor);
                chartView.setShaderColor(shaderColor);
            } catch (Exception e) {
                Log.e(TAG, "价格走势图表线条颜色解析失败:" + selectedStockFilter.lineColor);
            }
        }
        chartView.setDeal(deal);
        chartView.setListener(listener);
        return chartView;
    }

    /**
     * 更新走势图表
     */
    private void updateTrendCharts() {
        // Old pages are cleared before the new adapter is set. If they were left, the adapter's
        // instantiateItem would stack a new chart on top of them.
        viewPager.removeAllViews();
        if (priceTrendData == null) {
            viewPager.setVisibility(View.GONE);
            return;
        } else {
            viewPager.setVisibility(View.VISIBLE);
        }

        List<View> views = new ArrayList<>();
        views.add(createChartView(priceTrendData.chartData));
        ViewListPagerAdapter adapter = new ViewListPagerAdapter(views);
        viewPager.setAdapter(adapter);
    }

    /**
     * 更新提示
     */
    private void updateTips() {
        // The tips line is hidden when there is no data or the tip is empty.
        if (priceTrendData == null || TextUtils.isEmpty(priceTrendData.tip)) {
            tipsView.setVisibility(View.GONE);
        } else {
            tipsView.setVisibility(View.VISIBLE);
            tipsView.setText(priceTrendData.tip);
        }
    }

    /**
     * 更新价格说明卡片
     */
    private void updatePriceNotices() {
        // The V2 info layout is refreshed first. This way its visibility is updated even when the
        // early return below hides the older card.
        updateNoticeInfo();

        if (priceTrendData == null || priceTrendData.priceNotice == null || priceTrendData.priceNotice.isEmpty()) {
            priceInfoCard.setVisibility(View.GONE);
            return;
        } else {
            priceInfoCard.setVisibility(View.VISIBLE);
        }

        // The card is rebuilt from scratch on each load: a vertical column of notice rows, plus a
        // divider line.
        priceInfoCard.removeAllViews();
        LinearLayout contentLayout = new LinearLayout(getContext());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setPadding(0, ScreenUtils.dp2px(20), 0, 0);
        priceInfoCard.addView(contentLayout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        List<SkuDetailPriceTrendData.PriceNotice> notices = priceTrendData.priceNotice;

        // 如果notices为奇数项（最后一项没pair上），则补一项空的
        if (notices.size() % 2 != 0) {
            notices.add(new SkuDetailPriceTrendData.PriceNotice());
        }

        // Steps by two. The padding above makes sure that i + 1 is always a valid index.
        for (int i = 0; i < notices.size(); i += 2) {
            View noticeRow = createNoticeRow(notices.get(i), notices.get(i + 1));
            contentLayout.addView(noticeRow, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        // A divider 0.5dp wide and 88dp tall, centred in the card with 24dp top and bottom
        // margins. It splits the left and right columns of the notice rows.
        View splitLine = new View(getContext());
        splitLine.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.eee));

        RelativeLayout.LayoutParams lineLayoutParams = new RelativeLayout.LayoutParams(
                ScreenUtils.dp2px(0.5F),
                ScreenUtils.dp2px(88f));
        int margin = ScreenUtils.dp2px(24f);
        lineLayoutParams.topMargin = lineLayoutParams.bottomMargin = margin;
        lineLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        priceInfoCard.addView(splitLine, lineLayoutParams);
    }

    /**
     * Fills the three-column info block (left, middle, right) from priceNoticeV2. The block is
     * shown only when that part is present and isShow is true.
     */
    private void updateNoticeInfo(){
        if (priceTrendData != null && priceTrendData.priceNoticeV2 != null && priceTrendData.priceNoticeV2.isShow) {
            priceInfoLayout.setVisibility(View.VISIBLE);
        } else {
            priceInfoLayout.setVisibility(View.GONE);
            return;
        }
        // A missing column, or a colour string that does not parse, throws here and is swallowed.
        // Views set before the failure keep their new values, and the rest keep whatever they
        // showed before.
        try {
            lastLabelView.setText(priceTrendData.priceNoticeV2.left.label);
            lastNumView.setText(priceTrendData.priceNoticeV2.left.num);
            lastTextView.setText(priceTrendData.priceNoticeV2.left.text);
            averageLabelView.setText(priceTrendData.priceNoticeV2.middle.label);
            averageNumView.setText(priceTrendData.priceNoticeV2.middle.num);
            averageTextView.setText(priceTrendData.priceNoticeV2.middle.text);
            rateLabelView.setText(priceTrendData.priceNoticeV2.right.label);
            rateNumView.setText(priceTrendData.priceNoticeV2.right.num);
            rateTextView.setText(priceTrendData.priceNoticeV2.right.text);

            // Each column's colour is hex without '#'. It is applied to that column's label and
            // number, but not to its text line.
            lastLabelView.setTextColor(Color.parseColor("#"+priceTrendData.priceNoticeV2.left.color));
            lastNumView.setTextColor(Color.parseColor("#"+priceTrendData.priceNoticeV2.left.color));
            averageLabelView.setTextColor(Color.parseColor("#"+priceTrendData.priceNoticeV2.middle.color));
            averageNumView.setTextColor(Color.parseColor("#"+priceTrendData.priceNoticeV2.middle.color));
            rateLabelView.setTextColor(Color.parseColor("#"+priceTrendData.priceNoticeV2.right.color));
            rateNumView.setTextColor(Color.parseColor("#"+priceTrendData.priceNoticeV2.right.color));
        } catch (Exception e) {

        }

    }

    /**
     * 更新标题
     */
    private void updateTitle() {
        // The title is left as it is when there is no data.
        if (priceTrendData == null) {
            return;
        }
        titleView.setText(priceTrendData.title);
    }

    /**
     * 更新氛围图
     */
    private void updateTrendLogo() {
        // Reads priceTrendData without a null check. The only caller, onDataLoaded, runs it after
        // rejecting null.
        String pic = "";
        int width = 0, height = 0;
        if (priceTrendData.trendLogo != null && priceTrendData.trendLogo.pic != null) {
            SkuDealData.TrendLogo trendLogo = priceTrendData.trendLogo;
            pic = trendLogo.pic;
            width = trendLogo.width;
            height = trendLogo.height;
        }

        if (TextUtils.isEmpty(pic)) {
            tradeBgIcon.setVisibility(View.GONE);
        } else {
            tradeBgIcon.setVisibility(View.VISIBLE);
            tradeBgIcon.setUri(Uri.parse(pic));

            // The server size is halved and then converted to dp: a logo of 120x60 becomes 60dp x
            // 30dp. If either value is 0, the layout keeps its own size.
            if (width != 0 && height != 0) {
                tradeBgIcon.getLayoutParams().width = ScreenUtils.dp2px(width / 2f);
                tradeBgIcon.getLayoutParams().height = ScreenUtils.dp2px(height / 2f);
            }

        }

    }

    /**
     * 更新筛选模块
     */
    private void updateFilters() {
        // Shows the goods-type and size selectors from filterConfig. Without filterConfig, both
        // are hidden.
        if (priceTrendData == null || priceTrendData.filterConfig == null) {
            sizeLayout.setVisibility(View.GONE);
            goodsTypeView.setVisibility(View.GONE);
            return;
        }

        List<SkuDetailPriceTrendData.StockFilterBean> stockList = priceTrendData.filterConfig.stockList;
        List<DetailSize> detailSizes = priceTrendData.filterConfig.detailSizeList;

        if (stockList != null && !stockList.isEmpty()) {
            goodsTypeView.setVisibility(View.VISIBLE);
            // The server index is clamped into range and written back. With 3 items, 7 becomes 2
            // and -1 becomes 0. setTvFilterGoodsType then updates selectedGoodsTypeId and
            // selectedStockFilter, which the next load and the chart colour read.
            priceTrendData.filterConfig.stockListIndex = Math.max(0, priceTrendData.filterConfig.stockListIndex);
            priceTrendData.filterConfig.stockListIndex = Math.min(stockList.size() - 1, priceTrendData.filterConfig.stockListIndex);
            setTvFilterGoodsType(stockList.get(priceTrendData.filterConfig.stockListIndex));
        } else {
            goodsTypeView.setVisibility(View.GONE);
        }

        if (detailSizes != null && !detailSizes.isEmpty()) {
            sizeLayout.setVisibility(View.VISIBLE);
            // Clamped in the same way. The size at that index replaces selectedSizeId, so the
            // server's choice wins over the sku's size from bindData.
            priceTrendData.filterConfig.sizeListIndex = Math.max(0, priceTrendData.filterConfig.sizeListIndex);
            priceTrendData.filterConfig.sizeListIndex = Math.min(detailSizes.size() - 1, priceTrendData.filterConfig.sizeListIndex);
            setTvFilterSize(detailSizes.get(priceTrendData.filterConfig.sizeListIndex));
        } else {
            sizeLayout.setVisibility(View.GONE);
        }

        // An empty or missing list leaves filterView with its previous entries.
        if (priceTrendData != null && priceTrendData.filterList != null && !priceTrendData.filterList.isEmpty()) {
            filterView.setData(priceTrendData.filterList);
        }
    }

    /**
     * 开始加载数据
     */
    private void loadData() {
        // 取消上一次数据加载
        if (loadSubscription != null) {
            // Disposing the earlier request keeps its callbacks from running, so a slow earlier
            // response cannot overwrite a newer one.
            loadSubscription.dispose();
        }

        showProgress();

        // Needs sku to be set. The request always carries the current size, goods type and deal
        // filter selections.
        long skuId = sku.id;
        String size = selectedSizeId;
        String goodsType = selectedGoodsTypeId;
        int pageSize = PAGE_SIZE;
        String dealFilter = selectedDealFilter == null ? "" : selectedDealFilter.type;

        // Success and failure both hide the progress bar. Only success replaces priceTrendData.
        loadSubscription = ShopSkuApi.getPriceTrendV1(skuId, size, goodsType, pageSize, dealFilter)
                .subscribe(this::onDataLoaded, this::onLoadError);
    }

    private void showProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(VISIBLE);
            // The bar is hidden after 5000 ms whether or not a response has arrived. This posted
            // callback is never cancelled.
            Worker.postMain(this::onProgressTimeout, 5000);
        }
    }

    private void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(GONE);
        }
    }

    private void onProgressTimeout() {
        hideProgress();
    }

    /**
     * 数据加载回调
     */
    private void onDataLoaded(SkuDetailPriceTrendData data) throws Exception {
        // The bar is hidden before the null check, so a null response still stops it but leaves
        // the old data and views as they were.
        hideProgress();

        if (data == null) {
            return;
        }

        // Order matters. updateFilters sets selectedStockFilter before updateTrendCharts reads its
        // lineColor in createChartView.
        this.priceTrendData = data;
        updateTitle();
        updateTrendLogo();
        updateFilters();
        updateTrendCharts();
        updateTips();
        updatePriceNotices();
    }

    /**
     * 数据加载错误回调
     */
    private void onLoadError(Throwable throwable) throws Exception {
        // A failed load only prints the trace; whatever was shown before stays on screen.
        hideProgress();
        throwable.printStackTrace();
    }

    @Click(R.id.tv_filter_goods_type)
    protected void onGoodsTypeFilterClick() {
        // Until the first response has arrived, there is no list to show, so the click is ignored.
        if (sku == null || priceTrendData == null) {
            return;
        }

        // The arrow points up while the popup is open. onGoodsTypePopupDismiss sets it back to
        // down.
        setGoodsTypeArrow(R.drawable.icon_sku_size_arrow_up);
        PopupManager.showAsDropDown(getContext(), getFilterGoodsTypePopup());
    }

    @Click(R.id.tv_filter_size)
    protected void onSizeFilterClick() {
        if (sku == null || priceTrendData == null) {
            return;
        }

        // Same flow as the goods-type filter, but for sizes; onSizePopupDismiss turns the arrow
        // back.
        setSizeArrow(R.drawable.icon_sku_size_arrow_up);
        PopupManager.showAsDropDown(getContext(), getSizePopup());
    }

    public void setListener(ShopSkuDetailListener listener) {
        this.listener = listener;
    }

    /**
     * Each deal-filter pick reloads, even when the same filter is picked again.
     */
    private void setDealFilter(SkuDealData.DealFilter filter) {
        this.selectedDealFilter = filter;
        loadData();
    }

    /**
     * Returns a new builder on each call, but it wraps the same cached popup view.
     */
    private PopupBuilder getSizePopup() {
        if (sizePopupView == null) {
            sizePopupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_trend_size, null);
            RecyclerView sizeListView = (RecyclerView) sizePopupView.findViewById(R.id.rv_size);
            sizeListView.addItemDecoration(new CustomRecyclerViewItemDecoration(getContext(),
                    R.color.split_line_color, 0, ScreenUtils.dp2px(16), ScreenUtils.dp2px(16)));
            sizeListView.setLayoutManager(new LinearLayoutManager(getContext()));
            ChartSizeAdapter adapter = new ChartSizeAdapter();
            adapter.setOnItemClickListener(v -> onSizeItemClick(adapter, v));
            sizeListView.setAdapter(adapter);

            if (priceTrendData != null && priceTrendData.filterConfig != null && priceTrendData.filterConfig.detailSizeList != null) {
                // The list height is 40dp per row, matching the item height in ChartSizeAdapter,
                // plus 5dp, with at most 5 rows visible. For example, 8 sizes give 205dp and 2
                // sizes give 85dp.
                int size = Math.min(priceTrendData.filterConfig.detailSizeList.size(), 5);
                sizeListView.getLayoutParams().height = ScreenUtils.dp2px(40 * size + 5);
                adapter.update(priceTrendData.filterConfig.detailSizeList);
            }
        }

        PopupBuilder popupBuilder = new PopupBuilder();
        popupBuilder.setAnchorView(sizePopupView)
                .setOnDismissListener(this::onSizePopupDismiss)
                .setOnClickListener(v -> dismissSizePopup(v))
                .setSpacing(R.id.tv_filter_size)
                .setDismissOnTouchOutside(true)
                .setMarginBottom(0)
                .setWidth(ScreenUtils.dp2px(115))
                .setOnStateChangeListener(PopupHelper.BackgroundStyle.TRANSPARENT)
                .setCancelable(false)
                .setAnimationDuration(0);
        return popupBuilder;
    }

    /**
     * Built like the size popup, from the same layout and adapter type, but filled with stockList
     * entries.
     */
    private PopupBuilder getFilterGoodsTypePopup() {
        if (goodsTypePopupView == null) {
            goodsTypePopupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_trend_size, null);
            RecyclerView sizeListView = (RecyclerView) goodsTypePopupView.findViewById(R.id.rv_size);
            sizeListView.addItemDecoration(new CustomRecyclerViewItemDecoration(getContext(),
                    R.color.split_line_color, 0, ScreenUtils.dp2px(16), ScreenUtils.dp2px(16)));
            sizeListView.setLayoutManager(new LinearLayoutManager(getContext()));
            ChartSizeAdapter adapter = new ChartSizeAdapter();
            adapter.setOnItemClickListener(v -> onGoodsTypeItemClick(adapter, v));
            sizeListView.setAdapter(adapter);

            if (priceTrendData != null && priceTrendData.filterConfig != null && priceTrendData.filterConfig.stockList != null) {
                int size = Math.min(priceTrendData.filterConfig.stockList.size(), 5);
                sizeListView.getLayoutParams().height = ScreenUtils.dp2px(40 * size + 5);
                adapter.update(priceTrendData.filterConfig.stockList);
            }
        }

        PopupBuilder popupBuilder = new PopupBuilder();
        popupBuilder.setAnchorView(goodsTypePopupView)
                .setOnDismissListener(this::onGoodsTypePopupDismiss)
                .setOnClickListener(DetailPriceTrendView::dismissGoodsTypePopup)
                .setSpacing(R.id.tv_filter_goods_type)
                .setDismissOnTouchOutside(true)
                .setMarginBottom(0)
                .setWidth(ScreenUtils.dp2px(115))
                .setOnStateChangeListener(PopupHelper.BackgroundStyle.TRANSPARENT)
                .setCancelable(false)
                .setAnimationDuration(0);
        return popupBuilder;
    }


    /**
     * Static so it can be passed as a click listener; the clicked view is ignored.
     */
    private static void dismissGoodsTypePopup(View view) {
        PopupManager.dismiss();
    }

    private static void dismissSizePopup(View view) {
        PopupManager.dismiss();
    }

    /**
     * The item view's tag is its adapter position, set in onBindViewHolder. A pick that differs
     * from the current size updates the label and id, then reloads. The popup closes either way.
     */
    private void onSizeItemClick(final ChartSizeAdapter adapter, View v) {
        Integer index = (Integer) v.getTag();
        DetailSize item = (DetailSize) adapter.getItem(index);
        if (item != null) {
            String size = item.getSizeId();
            if (!TextUtils.equals(selectedSizeId, size)) {
                setTvFilterSize(item);
                loadData();
            }
        }

        PopupManager.dismiss();
    }

    /**
     * Same flow as onSizeItemClick, but the item is not null-checked before its type is read.
     */
    private void onGoodsTypeItemClick(ChartSizeAdapter adapter, View v) {
        Integer index = (Integer) v.getTag();
        SkuDetailPriceTrendData.StockFilterBean item = (SkuDetailPriceTrendData.StockFilterBean) adapter.getItem(index);
        String type = item.type;
        if (!TextUtils.equals(selectedGoodsTypeId, type)) {
            setTvFilterGoodsType(item);
            loadData();
        }

        PopupManager.dismiss();
    }

    /**
     * Closes both popup helpers, turns the arrow back to down and tells the listener
     * onFollowChanged(true).
     */
    private void onSizePopupDismiss() {
        setSizeArrow(R.drawable.icon_sku_size_arrow_down);
        PopupHelper.dismiss();
        PopupManager.dismiss();
        if (listener != null) {
            listener.onFollowChanged(true);
        }
    }

    private void onGoodsTypePopupDismiss() {
        setGoodsTypeArrow(R.drawable.icon_sku_size_arrow_down);
        PopupHelper.dismiss();
        PopupManager.dismiss();
        if (listener != null) {
            listener.onFollowChanged(true);
        }
    }

    /**
     * A null item is ignored. Otherwise the id is stored for the next loadData and the label shows
     * the item's content.
     */
    private void setTvFilterSize(DetailSize item) {
        if (item == null) {
            return;
        }
        this.selectedSizeId = item.getSizeId();
        sizeView.setText(item.content);
    }

    /**
     * Stores the whole bean, not just its type, so the chart can use its line colour.
     */
    private void setTvFilterGoodsType(SkuDetailPriceTrendData.StockFilterBean filterBean) {
        if (filterBean == null) {
            return;
        }
        this.selectedGoodsTypeId = filterBean.type;
        selectedStockFilter = filterBean;
        goodsTypeView.setText(filterBean.name);
    }

    /**
     * The arrow goes in the end (right) slot; the other compound slots are cleared.
     */
    private void setSizeArrow(int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        sizeView.setCompoundDrawables(null, null, drawable, null);
    }

    private void setGoodsTypeArrow(int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        goodsTypeView.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Two notices side by side. Each has width 0 and weight 1, so they share the row equally at a
     * fixed height of 58dp.
     */
    private View createNoticeRow(SkuDetailPriceTrendData.PriceNotice leftNotice, SkuDetailPriceTrendData.PriceNotice rightNotice) {
        LinearLayout rowLayout = new LinearLayout(getContext());
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        int rowHeight = ScreenUtils.dp2px(58);
        View view = createNoticeItem(leftNotice);
        LinearLayout.LayoutParams item = new LinearLayout.LayoutParams(0, rowHeight);
        item.weight = 1;
        rowLayout.addView(view, item);
        view = createNoticeItem(rightNotice);
        item = new LinearLayout.LayoutParams(0, rowHeight);
        item.weight = 1;
        rowLayout.addView(view, item);
        return rowLayout;
    }


    /**
     * One notice cell: a one-line price text above a small description.
     */
    private View createNoticeItem(SkuDetailPriceTrendData.PriceNotice notice) {
        LinearLayout itemLayout = new LinearLayout(getContext());
        itemLayout.setOrientation(LinearLayout.VERTICAL);
        itemLayout.setPadding(ScreenUtils.dp2px(28), 0, ScreenUtils.dp2px(5), 0);

        TextView priceView = new TextView(getContext());
        priceView.setTextSize(14);
        priceView.setTextColor(ContextCompat.getColor(getContext(), R.color.black_text_color));
        priceView.setMaxLines(1);

        // A non-empty description gets a trailing space. With description "Avg" and price "399",
        // the text is "Avg 399", and the spans below cover 4 to 7, so only the price is bold and
        // dark. The empty padding notice gives an empty string with zero-length spans.
        String priceDesc = TextUtils.isEmpty(notice.priceDesc) ? "" : notice.priceDesc + " ";
        String price = TextUtils.isEmpty(notice.price) ? "" : notice.price;

        String priceWithUnit = priceDesc + price;
        SpannableString spannable = new SpannableString(priceWithUnit);

        spannable.setSpan(new StyleSpan(Typeface.BOLD),
                priceDesc.length(),
                priceWithUnit.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#151515")),
                priceDesc.length(),
                priceWithUnit.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        priceView.setText(spannable);
        itemLayout.addView(priceView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView descView = new TextView(getContext());
        descView.setTextColor(ContextCompat.getColor(getContext(), R.color.secondary_color_02));
        descView.setTextSize(10);
        descView.setText(notice.text);
        LinearLayout.LayoutParams descLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        descLayoutParams.topMargin = ScreenUtils.dp2px(5);
        itemLayout.addView(descView, descLayoutParams);

        return itemLayout;
    }

    /**
     * One list adapter shared by both popups. Each row shows the text of whichever known type it
     * holds: size, stock filter, deal filter, tab item or plain string.
     */
    public static class ChartSizeAdapter extends RecyclerViewAdapterBase {

        private View.OnClickListener clickListener;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            // The position in the tag is how the click handlers find the clicked item.
            viewHolder.itemView.setTag(i);
            viewHolder.itemView.setOnClickListener(clickListener);
            if (getItem(i) instanceof DetailSize) {
                ((TextView) viewHolder.itemView).setText(((DetailSize) getItem(i)).getSize());
            }
            if (getItem(i) instanceof SkuDetailPriceTrendData.StockFilterBean) {
                ((TextView) viewHolder.itemView).setText(((SkuDetailPriceTrendData.StockFilterBean) getItem(i)).name);
            }
            if (getItem(i) instanceof SkuDealData.DealFilter) {
                ((TextView) viewHolder.itemView).setText(((SkuDealData.DealFilter) getItem(i)).title);
            }
            if (getItem(i) instanceof SkuBuySize.TabItem) {
                ((TextView) viewHolder.itemView).setText(((SkuBuySize.TabItem) getItem(i)).tab);
            }
            if (getItem(i) instanceof String) {
                ((TextView) viewHolder.itemView).setText((String) getItem(i));
            }
        }

        @Override
        protected View onCreateItemView(ViewGroup viewGroup, int i) {
            TextView itemView = new TextView(viewGroup.getContext());
            itemView.setTextColor(viewGroup.getContext().getResources().getColor(R.color.main_color));
            itemView.setTextSize(12);
            itemView.setGravity(Gravity.CENTER);
            // A fixed height of 40dp, which the popup height calculation depends on.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(40)));
            return itemView;
        }

        public void setOnItemClickListener(View.OnClickListener l) {
            this.clickListener = l;
        }
    }

    /**
     * Serves a fixed list of ready-made views, one page per view.
     */
    private static class ViewListPagerAdapter extends PagerAdapter {
        private List<View> views;

        ViewListPagerAdapter(List<View> list) {
            this.views = list;
        }

        @Override
        @NonNull
        public Object instantiateItem(ViewGroup container, int position) {
            // The view itself is returned as the page key, so isViewFromObject can compare by
            // identity.
            container.addView(this.views.get(position), 0);
            return this.views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
            container.removeView(this.views.get(position));
        }

        @Override
        public int getCount() {
            // A null list reports zero pages.
            return this.views == null ? 0 : this.views.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
