/*
 * Feeds the all-results list, where each IndexedItem's getPosition value doubles as its view type:
 * 0 a show card with its user, 1 a SKU header, 2 a tag header, 3 a title header. onBindViewHolder
 * makes the header types span the full width of a staggered grid. The two listeners are handed to
 * views only when they are created, so the setters must run before the first views are built. For
 * impression logging, log accepts type-0 items and emits a goodsExpose event for shows that carry
 * goods.
 */
package com.quaronia.main.newsearch.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quaronia.common.analytics.extensions.impress.ImpressLogAgent;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.discovery.adapter.LogSupportedRecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.discovery.views.DiscoverShowWithUserView;
import com.quaronia.main.helpers.listeners.ShowListenerAdapter;
import com.quaronia.main.newsearch.fragments.ResultAllItemFragment;
import com.quaronia.main.newsearch.views.ResultAllHeaderSkuView;
import com.quaronia.main.newsearch.views.ResultAllHeaderTagView;
import com.quaronia.main.newsearch.views.ResultAllHeaderTitleView;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.utils.ScreenUtils;

import java.util.HashMap;
import java.util.Map;

public class ResultAllAdapter extends LogSupportedRecyclerViewAdapterBase {
    private ResultAllItemFragment.ItemActionListener itemOperationListener;
    private ShowListenerAdapter showViewListener;

    /**
     * Only the first goods entry is reported; items that are not a Show or have no goods emit
     * nothing, and exceptions are printed and dropped.
     */
    private void logGoodsExpose(IndexedItem indexedItem) {
        try {
            if (indexedItem == null || !(indexedItem.getItem() instanceof Show)) {
                return;
            }

            Show show = (Show) indexedItem.getItem();
            if (show == null || show.goodsInfo == null || show.goodsInfo.isEmpty()) {
                return;
            }

            Map<String, String> params = new HashMap<>();
            params.put("card_type", "photo");
            params.put("uid", "" + show.user.getId());
            params.put("sid_type", show.isVideoType() ? "video" : "photo");
            params.put("sid", "" + show.id);
            params.put("goods_id", show.goodsInfo.get(0).id);
            params.put("src_type", "goods_item");
            ImpressLogAgent.onXLogEvent("goodsExpose", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the adapter index of the first type-3 title item, or -1 if there is none. Example:
     * types 1, 2, 3, 0, 0 give 2.
     */
    public int getTitlePosition() {
        int pos = -1;
        int count = getItemCount();
        for (int i = 0; i < count; i++) {
            if (getItem(i).getPosition() == 3) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    @Override
    public boolean log(IndexedItem data) {
        if (data == null) {
            return false;
        }

        if (data.getPosition() == 0) {
            logGoodsExpose(data);
            return true;
        }

        return false;
    }

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        // Types outside 0 to 3 produce null.
        switch (viewType) {
            case 0:
                DiscoverShowWithUserView discoverShowWithUserView = new DiscoverShowWithUserView(parent.getContext());
                discoverShowWithUserView.setShowViewListener(showViewListener);
                return discoverShowWithUserView;
            case 1:
                ResultAllHeaderSkuView resultAllHeaderSkuView = new ResultAllHeaderSkuView(parent.getContext());
                resultAllHeaderSkuView.setOnItemOperationListener(itemOperationListener);
                return resultAllHeaderSkuView;
            case 2:
                return new ResultAllHeaderTagView(parent.getContext());
            case 3:
                ResultAllHeaderTitleView resultAllHeaderTitleView = new ResultAllHeaderTitleView(parent.getContext());
                resultAllHeaderTitleView.setOnItemOperationListener(itemOperationListener);
                return resultAllHeaderTitleView;
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(ViewWrapper<IndexedItem, BaseItemView> holder, int position) {
        // Header types 1 to 3 get new full-span params on every bind so they stretch across all
        // grid columns; only the title header has a 4dp bottom margin.
        if (holder.getItemViewType() == 1
                || holder.getItemViewType() == 2
                || holder.getItemViewType() == 3) {
            StaggeredGridLayoutManager.LayoutParams layoutParams =
                    new StaggeredGridLayoutManager.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setFullSpan(true);
            if (holder.getItemViewType() == 3) {
                layoutParams.bottomMargin = ScreenUtils.dp2px(4f);
            } else {
                layoutParams.bottomMargin = 0;
            }
            holder.itemView.setLayoutParams(layoutParams);
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // The item's position field is the type, matching the cases in onCreateItemView.
        return getItem(position).getPosition();
    }

    public void setOnItemOperationListener(ResultAllItemFragment.ItemActionListener itemOperationListener) {
        this.itemOperationListener = itemOperationListener;
    }

    public void setShowViewListener(ShowListenerAdapter showViewListener) {
        this.showViewListener = showViewListener;
    }
}
