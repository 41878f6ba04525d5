/*
 * Adapter for a ranked goods list. Each row's kind is the integer from IndexedItem.getPosition():
 * 0 is the top tip, 1 the category tab strip, 2 a goods row and 3 the bottom tip. That kind is
 * returned as the view type, so it picks the view built in onCreateItemView and decides whether
 * onBindViewHolder attaches the goods click handler. Goods rows feed two logging paths: log()
 * sends a display event plus an exposure event, and a click sends a click event, stores enter
 * extras and routes to the goods link. All of these read the shared LogData from setLogData, so
 * goods logging is skipped until that has been set.
 */
package com.quaronia.main.shop.skurank;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.extensions.impress.ImpressLogAgent;
import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.discovery.adapter.LogSupportedRecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.fragments.MainFragment;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.SkuRankData;
import com.quaronia.main.shop.skurank.view.SkuRankSkuItemView;
import com.quaronia.main.shop.skurank.view.SkuRankSkuItemView_;
import com.quaronia.main.shop.skurank.view.SkuRankTabItemView;
import com.quaronia.main.shop.skurank.view.SkuRankTipItemView;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.utils.ScreenUtils;

import java.util.HashMap;
import java.util.Map;

public class SkuRankItemAdapter extends LogSupportedRecyclerViewAdapterBase {

    /**
     * Rank and category pair copied into every analytics map; the fragment fills rank with the tab
     * label and category with the selected channel key.
     */
    public static class LogData {
        public String rank;
        public String category;

        public LogData(String rank, String category) {
            this.rank = rank;
            this.category = category;
        }
    }

    /**
     * Stored once and then mutated in place by setLogData, so the same instance carries the values
     * after each tab switch.
     */
    private LogData logData;

    /**
     * Replaces the first existing type-3 row, if any, then appends the new tip at the end. Empty
     * tip text or an empty list leaves the rows untouched.
     */
    public void addBottomTips(String tips) {
        if (TextUtils.isEmpty(tips) || this.items == null || this.items.isEmpty()) {
            return;
        }

        int tipsPosIndex = -1;
        for (int i = 0, size = this.items.size(); i < size; i++) {
            IndexedItem item = this.items.get(i);
            if (item.getPosition() == 3) {
                tipsPosIndex = i;
                break;
            }
        }

        if (tipsPosIndex != -1 && tipsPosIndex < this.items.size()) {
            this.items.remove(tipsPosIndex);
        }

        append(new IndexedItem<>(3, tips));
    }

    /**
     * The first non-null call keeps the passed object itself; later calls only copy its two fields
     * into that stored instance. A null argument is ignored.
     */
    public void setLogData(LogData logData) {
        if (logData == null) {
            return;
        }

        if (this.logData == null) {
            this.logData = logData;
        }

        this.logData.category = logData.category;
        this.logData.rank = logData.rank;
    }

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int position) {
        // 0: 顶部提示, 1: 分类标签, 2: 商品, 3: 底部提示
        switch (position) {
            case 0:
                return createFakePaddingTipView(parent);
            case 1:
                return new SkuRankTabItemView(parent.getContext());
            case 2:
                return createRankItemView(parent);
            case 3:
                return createTipsItemView(parent);
        }
        // Kinds other than 0 to 3 get no view.
        return null;
    }

    @Override
    public void onBindViewHolder(ViewWrapper<IndexedItem, BaseItemView> holder, int position) {
        // The listener is set again on every bind, so the captured position is the one for the
        // row's current binding; data binding is left to the base class afterwards.
        if (holder.getItemViewType() == 2) {
            SkuRankSkuItemView view = (SkuRankSkuItemView) holder.getView();
            holder.getView().setOnClickListener(v -> onSkuItemClick(view, position, v));
        }

        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // The row kind doubles as the view type, so each kind is recycled only into views of its
        // own kind.
        return getItem(position).getPosition();
    }

    @Override
    public boolean log(IndexedItem item) {
        // Returns true only for goods rows, and only when there is a current activity and log
        // data.
        if (item == null) {
            return false;
        }

        Activity activity = NiceApplication.getApplication().getCurrentActivity();
        if (activity == null || logData == null || item.getPosition() != 2) {
            return false;
        }

        // Type-2 items wrap a SkuRankData.RankItem, as the fragment's toDiscoveryItem builds them.
        SkuRankData.RankItem data = (SkuRankData.RankItem) item.getItem();

        // A goods row without goodsInfo throws here; the exception is printed and the exposure
        // event below is still attempted.
        try {
            Map<String, String> map = new HashMap<>();
            map.put("function_tapped", "hot_goods");
            map.put("rank", logData.rank);
            map.put("category", logData.category);
            map.put("goods_id", data.goodsInfo.goodsId);
            ImpressLogAgent.onActionEvent(activity, "goods_display", map);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }

        //同时记录曝光事件日志
        logGoodsExpose(item);

        return true;

    }

    private SkuRankSkuItemView createRankItemView(ViewGroup parent) {
        return SkuRankSkuItemView_.build(parent.getContext());
    }

    private SkuRankTipItemView createTipsItemView(ViewGroup parent) {
        SkuRankTipItemView tipItemView = new SkuRankTipItemView(parent.getContext());
        // 16dp top padding, centred text and its own colour set the bottom tip apart from the
        // plain top tip built by createFakePaddingTipView.
        tipItemView.setTipPadding(0, ScreenUtils.dp2px(16), 0, 0);
        tipItemView.setTipGravity(Gravity.CENTER);
        tipItemView.setTipColor(ContextCompat.getColor(parent.getContext(), R.color.chat_list_time_color));
        return tipItemView;
    }

    private SkuRankTipItemView createFakePaddingTipView(ViewGroup parent) {
        return new SkuRankTipItemView(parent.getContext());
    }

    /**
     * Nothing happens when the row has no link URL. Enter extras are stored in SceneModuleConfig
     * before the URL goes to Router, so they are in place when routing starts.
     */
    private void onSkuItemClick(SkuRankSkuItemView itemView, int position, View v) {

        SkuRankData.RankItem item = (SkuRankData.RankItem) itemView.getData2().getItem();
        if (item == null || item.goodsInfo == null || TextUtils.isEmpty(item.goodsInfo.linkUrl)) {
            return;
        }

        String skuId = item.goodsInfo.goodsId;
        logGoodsClick(skuId);
        SceneModuleConfig.setEnterExtras(buildEnterExtras(skuId, position));
        Router.handleUrlWithContext(Uri.parse(item.goodsInfo.linkUrl), itemView.getContext());
    }

    /**
     * 商品点击日志
     */
    private void logGoodsClick(String skuId) {
        // Sent through NiceLogAgent.onActionEventByWorker, unlike the display event; skipped
        // without a current activity or log data.
        try {

            Activity activity = NiceApplication.getApplication().getCurrentActivity();
            if (activity != null && this.logData != null) {
                Map<String, String> map = new HashMap<>();
                map.put("function_tapped", "hot_goods");
                map.put("rank", this.logData.rank);
                map.put("category", this.logData.category);
                map.put("goods_id", skuId);
                NiceLogAgent.onActionEventByWorker(activity, "goods_click", map);
            }


        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    private void logGoodsExpose(IndexedItem indexedItem) {
        try {
            if (indexedItem == null || !(indexedItem.getItem() instanceof SkuRankData.RankItem)) {
                return;
            }

            SkuRankData.RankItem rankItem = (SkuRankData.RankItem) indexedItem.getItem();

            if (rankItem == null || rankItem.goodsInfo == null) {
                return;
            }

            // Subtracts one for a single header row. For example, with only the tab row at index
            // 0, the first goods row at index 1 is logged as location 0; a top tip row as well
            // would make it location 1.
            int index = this.getItems().indexOf(indexedItem) - 1;
            Map<String, String> params2 = new HashMap<>();
            params2.put("goods_id", rankItem.goodsInfo.goodsId);
            params2.put("goods_location", index + "");
            params2.put("rank_type", logData.rank);
            params2.put("category_tab", logData.category);
            params2.put("channel", MainFragment.getCurrentChannelId());
            ImpressLogAgent.onXLogEvent("goodsExpose", params2);

        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Uses the same minus-one location as the exposure event. getLastModule is read before the
     * click handler calls setEnterExtras with this map.
     */
    private Map<String, String> buildEnterExtras(String skuId, int position) {
        Map<String, String> params = new HashMap<>();
        try {
            params.put("goods_id", skuId);
            params.put("goods_location", (position - 1) + "");
            params.put("rank_page_from", SceneModuleConfig.getLastModule());
            params.put("channel", MainFragment.getCurrentChannelId());
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        return params;
    }
}
