/*
 * List item view showing a titled list of a SKU's latest deals, with an empty state and an
 * optional empty-bid link row. bindData reads a SkuDetail from the bound item, fills the title and
 * empty-bid row, and, when dataChanged is set, calls loadDeals. loadDeals requests the price trend
 * through ShopSkuApi and sends the result to showDeals or the failure to onLoadError. The loading
 * flag keeps at most one request in flight. setupRecycler creates an adapter whose row view
 * depends on the type computed in showDeals. The nested ChartSizeAdapter is the text-row adapter
 * used by DetailTrendFilterView's popup.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.detail.ShopSkuDetailListener;
import com.quaronia.main.shop.enumerable.DetailBatch;
import com.quaronia.main.shop.enumerable.DetailSize;
import com.quaronia.main.shop.enumerable.SkuDealData;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.enumerable.SkuRankConfig;
import com.quaronia.main.shop.enumerable.SkuRecordConfig;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_detail_trend)
public class DetailTrendView extends BaseItemView {

    @ViewById(R.id.tv_title)
    protected TextView titleView;
    @ViewById(R.id.rv_deal)
    protected RecyclerView dealRecycler;
    @ViewById(R.id.rl_empty)
    protected RelativeLayout emptyLayout;
    @ViewById(R.id.tv_empty_bid)
    protected TextView emptyBidText;
    @ViewById(R.id.rl_empty_bid)
    protected RelativeLayout emptyBidLayout;

    /**
     * Set by loadDeals and cleared by onLoadError and by showDeals when it gets non-null data;
     * while true, further loadDeals calls do nothing.
     */
    private boolean loading;
    private SkuDetail skuDetail;
    /**
     * The trendPic of the bound SkuDetail, kept for the empty-state rules and the empty-bid link.
     */
    private SkuDetail.DealTrend dealTrend;
    private RecyclerViewAdapterBase adapter;
    private int pageSize = 41;
    private String channelCode = "";
    private String sizeCode = "";
    private ShopSkuDetailListener listener;

    public DetailTrendView(Context context) {
        super(context);
    }

    /**
     * Wraps each deal in an IndexedItem and replaces the adapter contents.
     */
    private void showDeals(SkuDealData dealData) throws Exception {
        if (dealData == null) {
            return;
        }
        if (dealData.latestList != null && !dealData.latestList.isEmpty()) {
            List<IndexedItem> items = new ArrayList<>();
            for (SkuDealData.LatestDealItem item : dealData.latestList) {
                // Type 1 marks deals with an avatar and selects DetailDealUserItemView in
                // onCreateItemView; type 0 selects DetailDealItemView.
                int type = TextUtils.isEmpty(item.avatar)?0:1;
                items.add(new IndexedItem(type, item));
            }
            adapter.update(items);
            // With deals present, the list is shown and the empty layout hidden.
            dealRecycler.setVisibility(VISIBLE);
            emptyLayout.setVisibility(GONE);
        } else {
            // When extraFlag (hide empty) is set, the current visibility is left as it was, but the adapter is
            // still cleared.
            if (dealTrend != null && !dealTrend.extraFlag) {
                dealRecycler.setVisibility(GONE);
                emptyLayout.setVisibility(VISIBLE);
            }
            // Clearing the adapter means an empty result never leaves earlier deals on screen.
            adapter.clear();
        }
        loading = false;
    }

    private void onLoadError(Throwable e) throws Exception {
        loading = false;
        e.printStackTrace();
    }

    /**
     * Registered only after bindData has checked that emptyInfo is non-null; a blank linkUrl does
     * nothing.
     */
    private void onEmptyBidClick(View v) {
        if (!TextUtils.isEmpty(dealTrend.emptyInfo.linkUrl) && getContext() != null) {
            Router.handleUrlWithContext(Uri.parse(dealTrend.emptyInfo.linkUrl), getContext());
        }
    }

    private void loadDeals() {
        if (loading) {
            return;
        }
        loading = true;
        // skuDetail is non-null here because loadDeals is only reached through bindData's null
        // check.
        ShopSkuApi.getPriceTrend(skuDetail.id, channelCode, sizeCode, pageSize, "")
                .subscribe(dealData -> showDeals(dealData), throwable -> onLoadError(throwable));
    }

    @Override
    protected void bindData() {
        // The cast assumes the bound item is a SkuDetail; a null item or trendPic skips all
        // binding.
        skuDetail = (SkuDetail) data.getItem();
        if (skuDetail != null && skuDetail.trendPic != null) {
            dealTrend = skuDetail.trendPic;
            try {
                titleView.setText(dealTrend.title);
                if (dealTrend.emptyInfo != null && !TextUtils.isEmpty(dealTrend.emptyInfo.emptyDesc)) {
                    emptyBidText.setText(dealTrend.emptyInfo.emptyDesc);
                    // The empty-bid row and its click handler appear only when emptyDesc has text.
                    emptyBidLayout.setVisibility(VISIBLE);
                    emptyBidLayout.setOnClickListener(v -> onEmptyBidClick(v));
                } else {
                    emptyBidLayout.setVisibility(GONE);
                }
                // The network fetch runs only when dataChanged is set, so other rebinds keep the
                // shown deals.
                if (dataChanged) {
                    loadDeals();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @AfterViews
    protected void setupRecycler() {
        // Vertical, non-reversed list of deal rows.
        dealRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // The row type comes from IndexedItem, and onCreateItemView maps 1 to the user row and
        // anything else to the plain deal row.
        adapter = new RecyclerViewAdapterBase<IndexedItem, BaseItemView>() {
            @Override
            protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
                if (viewType == 1) {
                    return DetailDealUserItemView_.build(parent.getContext());
                }
                return DetailDealItemView_.createView(parent.getContext());
            }
        };
        dealRecycler.setAdapter(adapter);
    }


    public void setListener(ShopSkuDetailListener listener) {
        this.listener = listener;
    }


    /**
     * A single text-row adapter shared by several item kinds; each row shows the field matching
     * its item's class.
     */
    public static class ChartSizeAdapter extends RecyclerViewAdapterBase {

        private View.OnClickListener onItemClickListener;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The position tag is what click listeners such as DetailTrendFilterView's use to find
            // the picked item.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(onItemClickListener);
            // The checks are independent ifs; an item of none of these classes keeps whatever text
            // the reused row had.
            if (getItem(position) instanceof DetailSize) {
                ((TextView) holder.itemView).setText(((DetailSize) getItem(position)).content);
            }
            if (getItem(position) instanceof DetailBatch) {
                ((TextView) holder.itemView).setText(((DetailBatch) getItem(position)).text);
            }
            if (getItem(position) instanceof SkuDealData.DealFilter) {
                ((TextView) holder.itemView).setText(((SkuDealData.DealFilter) getItem(position)).title);
            }
            if (getItem(position) instanceof SkuRecordConfig.Channel) {
                ((TextView) holder.itemView).setText(((SkuRecordConfig.Channel) getItem(position)).text);
            }
            if (getItem(position) instanceof SkuRankConfig.Channel) {
                ((TextView) holder.itemView).setText(((SkuRankConfig.Channel) getItem(position)).name);
            }
        }

        @Override
        protected View onCreateItemView(ViewGroup parent, int i) {
            // Rows are 40dp tall, full width, centered 12sp text in the main color.
            TextView textView = new TextView(parent.getContext());
            textView.setTextColor(parent.getContext().getResources().getColor(R.color.main_color));
            textView.setTextSize(12f);
            textView.setGravity(Gravity.CENTER);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(40));
            textView.setLayoutParams(layoutParams);
            return textView;
        }

        public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }
    }
}
