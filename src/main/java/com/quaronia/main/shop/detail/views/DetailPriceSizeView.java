/*
 * Shows a SKU's size-price grid with an optional type filter and tip text. bindData takes the
 * SkuDetail from the bound item and, when the data changed, requests prices for its id and the
 * current selectedType. The result goes through setData, which rebuilds the grid items, the filter
 * label and the tip. Tapping the filter opens a drop-down list of tab items; picking a different
 * type stores it and requests again, and dismissal resets the arrow icon. setupSizeList must run
 * before setData, because setData uses sizeAdapter.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.helpers.CustomRecyclerViewItemDecoration;
import com.quaronia.common.helpers.SpaceItemDecoration;
import com.quaronia.main.R;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.buysize.SizePriceAdapterV2;
import com.quaronia.main.shop.detail.ShopSkuDetailListener;
import com.quaronia.main.shop.enumerable.SkuBuySize;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.ui.popups.PopupBuilder;
import com.quaronia.ui.popups.PopupHelper;
import com.quaronia.ui.popups.PopupManager;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 规格价格
 */
@EViewGroup(R.layout.view_detail_price_size)
public class DetailPriceSizeView extends BaseItemView {
    @ViewById(R.id.tv_title)
    TextView titleView;
    @ViewById(R.id.tv_filter)
    TextView filterView;
    @ViewById(R.id.rv_size)
    RecyclerView sizeList;
    @ViewById(R.id.tv_tip)
    TextView tipView;

    private ShopSkuDetailListener listener;
    private SizePriceAdapterV2 sizeAdapter;
    private View popupView;
    private SkuDetail skuDetail;
    private SkuBuySize.SizePriceList sizePriceList;
    /**
     * Starts empty, so the first request sends an empty type. It changes only when a different tab
     * is picked in the popup.
     */
    private String selectedType = "";


    public DetailPriceSizeView(Context context) {
        super(context);
    }

    private void updateFilterLabel() {
        List<SkuBuySize.TabItem> tabs = sizePriceList.tabItems;
        // The label shows only when there is at least one tab and a non-empty tabTitle; otherwise
        // there is nothing to filter by.
        if (tabs == null || tabs.isEmpty() || TextUtils.isEmpty(sizePriceList.tabTitle)) {
            filterView.setVisibility(GONE);
        } else {
            filterView.setVisibility(VISIBLE);
            filterView.setText(sizePriceList.tabTitle);
        }
    }

    private void setFilterIcon(int icon) {
        Drawable iconDown = getResources().getDrawable(icon);
        // setCompoundDrawables draws with the drawable's current bounds, so they are set to its
        // minimum size first; with empty bounds the icon would not appear.
        iconDown.setBounds(0, 0, iconDown.getMinimumWidth(), iconDown.getMinimumHeight());
        filterView.setCompoundDrawables(null, null, iconDown, null);
    }

    private PopupBuilder getFilterGoodsTypePopup() {
        // The popup view and its adapter are built once and then reused. The tab list is filled
        // only at that point, from whatever sizePriceList held then, so later setData calls do not
        // change the tabs shown.
        if (this.popupView == null) {
            this.popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_trend_size, null);

            RecyclerView recyclerView = this.popupView.findViewById(R.id.rv_size);
            recyclerView.addItemDecoration(new CustomRecyclerViewItemDecoration(this.getContext(), R.color
                    .split_line_color, 0, ScreenUtils.dp2px(16.0F), ScreenUtils.dp2px(16.0F)));
            recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
            final DetailPriceTrendView.ChartSizeAdapter adapter = new DetailPriceTrendView.ChartSizeAdapter();
            adapter.setOnItemClickListener(v -> onSizeTabClicked(adapter, v));
            recyclerView.setAdapter(adapter);

            if (this.sizePriceList != null && this.sizePriceList.tabItems != null && !this.sizePriceList.tabItems.isEmpty()) {
                // Caps the visible rows at five, at 40dp each plus 5dp: 2 tabs give 85dp, while 8
                // tabs give 5*40+5 = 205dp and the rest scroll.
                int height = Math.min(this.sizePriceList.tabItems.size(), 5);
                recyclerView.getLayoutParams().height = ScreenUtils.dp2px(height * 40 + 5);
                adapter.update(this.sizePriceList.tabItems);
            }
        }
        PopupBuilder popupBuilder = new PopupBuilder();
        popupBuilder.setAnchorView(this.popupView).setOnDismissListener(() -> onPopupDismissed())
                .setOnClickListener(v -> dismissPopup(v)).setSpacing(R.id.tv_filter).setDismissOnTouchOutside(true)
                .setMarginBottom(0).setWidth(ScreenUtils.dp2px(115.0F))
                .setOnStateChangeListener(PopupHelper.BackgroundStyle.TRANSPARENT)
                .setCancelable(false).setAnimationDuration(0);
        return popupBuilder;
    }

    private List<IndexedItem> buildSizeItems(SkuBuySize.SizePriceList priceList) {
        List<IndexedItem> sizeItems = new ArrayList<>();
        if (priceList == null || priceList.sizes == null || priceList.sizes.isEmpty()) {
            // With no sizes, the grid gets one type-1 message item, which the span lookup
            // stretches over all four columns.
            sizeItems.add(new IndexedItem(1, "暂无任何报价"));
        } else {
            for (SkuBuySize.SizePrice item : priceList.sizes) {
                // This writes into the price objects from priceList.sizes themselves, not into copies.
                item.bgColor = "fafafa";
                sizeItems.add(new IndexedItem(0, item));
            }
        }
        return sizeItems;
    }

    private void setupSizeList() {
        this.sizeAdapter = new SizePriceAdapterV2();
        // Four columns: ordinary price cells take one span each, so four sit side by side.
        GridLayoutManager layoutManager = new GridLayoutManager(this.getContext(), 4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemViewType = sizeAdapter.getItemViewType(position);
                // these view types take the full row
                if (itemViewType == 2 || itemViewType == 1 || itemViewType == 3 || itemViewType == 4) {
                    return 4;
                }
                return 1;
            }

        });
        sizeList.setVerticalScrollBarEnabled(false);
        sizeList.setPadding(ScreenUtils.dp2px(16.0F), 0, ScreenUtils.dp2px(16.0F), 0);
        sizeList.addItemDecoration(new SpaceItemDecoration(24, 4, 4));
        sizeList.setLayoutManager(layoutManager);
        sizeList.setAdapter(this.sizeAdapter);
    }

    @Click(R.id.tv_filter)
    protected void onFilterClicked() {
        // Does nothing until both a SKU and a price list have arrived. Any exception while showing
        // the popup is dropped, after the arrow has already been switched to point up.
        if (skuDetail != null && this.sizePriceList != null) {
            try {
                setFilterIcon(R.drawable.icon_sku_size_arrow_up);
                PopupManager.showAsDropDown(getContext(), getFilterGoodsTypePopup());
            } catch (Exception ignore) {
            }
        }

    }

    private void onSizeTabClicked(DetailPriceTrendView.ChartSizeAdapter adapter, View v) {
        // The clicked item view carries its adapter position as an Integer tag.
        int pos = (Integer) v.getTag();
        SkuBuySize.TabItem item = (SkuBuySize.TabItem) adapter.getItem(pos);
        // Re-selecting the current type only closes the popup, without a new request.
        if (!TextUtils.equals(this.selectedType, item.type)) {
            this.selectedType = item.type;
            loadSizePrices();
        }

        PopupManager.dismiss();
    }

    private static void dismissPopup(View v) {
        PopupManager.dismiss();
    }

    private void onPopupDismissed() {
        setFilterIcon(R.drawable.icon_sku_size_arrow_down);
        // Closes through both popup helpers, then reports loading as true to the listener, if one
        // is set.
        PopupHelper.dismiss();
        PopupManager.dismiss();
        if (listener != null) {
            listener.onLoadingChanged(true);
        }
    }

    public void setListener(ShopSkuDetailListener listener) {
        this.listener = listener;
    }

    @AfterViews
    protected void afterViews() {
        setupSizeList();
    }

    /**
     * Declared to throw Exception so it fits the subscribe success callback. A null list leaves
     * the current grid, label, tip and stored sizePriceList untouched.
     */
    private void setData(SkuBuySize.SizePriceList priceList) throws Exception {
        if (priceList == null) {
            return;
        }
        // Stored before the label update and before any popup is built, since both read this
        // field.
        this.sizePriceList = priceList;
        List<IndexedItem> sizeItems = buildSizeItems(priceList);
        sizeAdapter.update(sizeItems);
        updateFilterLabel();
        if (TextUtils.isEmpty(priceList.desc)) {
            tipView.setVisibility(GONE);
        } else {
            tipView.setVisibility(VISIBLE);
            tipView.setText((priceList.desc));
        }
    }

    private void loadSizePrices() {
        // The request is keyed by skuDetail.id and the current selectedType; on error the trace is
        // printed and the displayed data stays unchanged.
        ShopSkuApi.getPriceInfos(skuDetail.id, selectedType).subscribe(trend -> setData(trend), e -> e.printStackTrace());
    }

    @Override
    protected void bindData() {
        // Items that are not a SkuDetail leave the view as it was.
        if (!(data.getItem() instanceof SkuDetail)) {
            return;
        }

        this.skuDetail = (SkuDetail) data.getItem();
        // Reloads only when the inherited dataChanged flag is set, so rebinding unchanged data
        // does not repeat the request.
        if (this.skuDetail != null && this.dataChanged) {
            loadSizePrices();
        }

    }
}
