/*
 * Feeds the good-price screen's RecyclerView with five kinds of rows and reports which of them
 * users see. Static factories wrap sale and bid-suggest data into IndexedItem objects tagged with
 * a TYPE constant. getItemViewType reads that tag back, and onCreateItemView maps it to a row
 * view. Exposure logging goes through the base class: log decides per item whether and what to
 * report, openLog ties logging to scroll and fling events, and resumeLog triggers a pass after a
 * short delay. openLog needs onAttachedToRecyclerView to have run first, since it works on the
 * stored RecyclerView.
 */
package com.quaronia.main.shop.buy;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.main.discovery.adapter.LogSupportedRecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.buy.views.MyBidSuggestViewHeader_;
import com.quaronia.main.shop.buy.views.MyBidSuggestView_;
import com.quaronia.main.shop.buy.views.MyGoodPriceTipsView_;
import com.quaronia.main.shop.buy.views.MyStockViewHeader_;
import com.quaronia.main.shop.buy.views.MyStockView_;
import com.quaronia.main.shop.enumerable.MyBidSuggestListData;
import com.quaronia.main.shop.enumerable.SaleListData;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodPriceBuyListAdapter extends LogSupportedRecyclerViewAdapterBase {
    public static final int TYPE_GOOD_PRICR_MY_STOCK_HEADER = 0; // 最优价-我的闲置列表-header
    public static final int TYPE_GOOD_PRICR_MY_STOCK_LIST = 1; // 最优价-我的闲置列表
    public static final int TYPE_GOOD_PRICR_SUGGEST_HEADER = 2; // 我想转让这几件-header
    public static final int TYPE_GOOD_PRICR_SUGGEST_LIST = 3; // 我想转让这几件
    public static final int TYPE_GOOD_PRICR_TIPS = 4; // 最优价-顶部单独显示tips，无icon，可list滑动，可手动删除

    /**
     * Passed to each suggestion row when it is created; setStatus only affects rows built
     * afterwards.
     */
    private String status = "list";
    /**
     * Read when a stock row is created, so setGridStockList must be called before the rows are
     * built to take effect.
     */
    private boolean gridStockList = true;
    /**
     * Cleared by a fast fling and set again when scrolling stops while the fragment is visible;
     * scroll logging is skipped while it is false.
     */
    private boolean canLog = true;
    /**
     * Kept so openLog and resumeLog can reach the list; null until the adapter is attached.
     */
    private RecyclerView recyclerView;

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * Makes one suggestion row per goods entry, in input order; an empty list gives no rows.
     */
    public static List<IndexedItem> getSuggestItemDataList(List<MyBidSuggestListData.GoodsList> suggestItemDataList) {
        List<IndexedItem> indexedItems = new ArrayList<>();
        for (MyBidSuggestListData.GoodsList suggestItemData : suggestItemDataList) {
            indexedItems.add(new IndexedItem(TYPE_GOOD_PRICR_SUGGEST_LIST, suggestItemData));
        }
        return indexedItems;
    }

    public static IndexedItem getHeaderStockItemDataList(SaleListData stockList) {
        return new IndexedItem(TYPE_GOOD_PRICR_MY_STOCK_HEADER, stockList);
    }

    public static IndexedItem getHeaderSuggestItemDataList(MyBidSuggestListData suggestList) {
        return new IndexedItem(TYPE_GOOD_PRICR_SUGGEST_HEADER, suggestList);
    }

    /**
     * The whole stock list becomes a single row, unlike suggestions, which get one row each.
     */
    public static IndexedItem getStockItemDataList(List<MyBidSuggestListData.GoodsList> stockList) {
        return new IndexedItem(TYPE_GOOD_PRICR_MY_STOCK_LIST, stockList);
    }

    public static IndexedItem getGoodPriceTips(SaleListData saleListData) {
        return new IndexedItem(TYPE_GOOD_PRICR_TIPS, saleListData);
    }

    @Override
    public int getItemViewType(int position) {
        // Relies on getPosition returning the TYPE constant each factory above passed in. For
        // example, a list of tips, stock header and stock list reports types 4, 0 and 1.
        IndexedItem item = this.getItem(position);
        return item.getPosition();
    }

    /**
     * Avoids a resume logging pass when no rows are loaded.
     */
    private void logIfNotEmpty() {
        if (getItemCount() > 0) {
            this.logOnResume();
        }
    }

    /**
     * Errors are caught and printed so that one malformed entry does not stop the remaining
     * entries from being logged; sku falls back to an empty string when goods info is missing.
     */
    private void logStockExposure(MyBidSuggestListData.GoodsList goodsList) {
        try {
            if (goodsList != null) {
                Map<String, String> params = new HashMap<>();
                params.put("stock_id", "" + goodsList.stockId);
                params.put("sku", goodsList.goodsInfo != null ? goodsList.goodsInfo.sku : "");
                NiceLogAgent.onXLogEvent("expose_transfer_suggest_list_top_stock", params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The cast matches what getStockItemDataList stores, and one event is sent per stock entry
     * inside that single row.
     */
    private void logStockListExposure(IndexedItem item) {
        try {
            List<MyBidSuggestListData.GoodsList> stockLists = (List<MyBidSuggestListData.GoodsList>) item.getItem();
            for (MyBidSuggestListData.GoodsList goodsList : stockLists) {
                logStockExposure(goodsList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logSuggestItemExposure(IndexedItem item) {
        try {
            MyBidSuggestListData.GoodsList goodsList = (MyBidSuggestListData.GoodsList)item.getItem();
            if (goodsList != null) {
                Map<String, String> params = new HashMap<>();
                params.put("stock_id", "" + goodsList.stockId);
                params.put("sku", goodsList.goodsInfo != null ? goodsList.goodsInfo.sku : "");
                // The event id depends on the scene that is current at log time, so the same row
                // logs under different names on the stock-list scene and elsewhere.
                String exposeEventId = "transfer_my_stock_list".equals(SceneModuleConfig.getCurrentScene()) ?
                        "expose_transfer_my_stock_list" :  // 砍价我的闲置曝光
                        "expose_transfer_suggest_list"; // 砍价推荐曝光
                NiceLogAgent.onXLogEvent(exposeEventId, params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean log(IndexedItem item) {
        // Returns false for headers and tips so they are not treated as logged; list rows, and any
        // unknown type, return true.
        switch (item.getPosition()) {
            case TYPE_GOOD_PRICR_MY_STOCK_HEADER:
            case TYPE_GOOD_PRICR_SUGGEST_HEADER:
            case TYPE_GOOD_PRICR_TIPS:
                // ignore
                return false;
            case TYPE_GOOD_PRICR_MY_STOCK_LIST: // 闲置商品曝光
                logStockListExposure(item);
                break;
            case TYPE_GOOD_PRICR_SUGGEST_LIST: // 商品曝光
                logSuggestItemExposure(item);
                break;
        }
        return true;
    }

    public void openLog(Fragment fragment) {
        if (this.recyclerView != null) {
            this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Logging resumes only when scrolling fully stops and the fragment is visible
                    // to the user, which re-enables it after a fast fling.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && fragment.getUserVisibleHint()) {
                        GoodPriceBuyListAdapter.this.canLog = true;
                        GoodPriceBuyListAdapter.this.logOnStateChanged();
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    try {
                        // Skips scroll logging during a fast fling or while the fragment is
                        // hidden.
                        if (!GoodPriceBuyListAdapter.this.canLog || !fragment.getUserVisibleHint()) {
                            return;
                        }
                        GoodPriceBuyListAdapter.this.logOnScrolled(dy);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            this.recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
                @Override
                public boolean onFling(int velocityX, int velocityY) {
                    // Velocity in screen heights of 281.5dp per second. At density 2 that is 563
                    // px, so a speed of 5067 or more gives 9 and disables logging until idle,
                    // for upward (negative) flings too.
                    float value = 1.0f * velocityY / ScreenUtils.dp2px(281.5f);
                    GoodPriceBuyListAdapter.this.canLog = (int)Math.abs(value) <= 8;
                    // Returning false leaves the fling to the RecyclerView's normal handling.
                    return false;
                }
            });
        }
    }

    public void resumeLog() {
        if (this.recyclerView != null) {
            // The 300 ms delay gives the list time to lay out its rows before the pass; nothing is
            // scheduled before the adapter is attached.
            this.recyclerView.postDelayed(() -> logIfNotEmpty(), 300);
        }
    }

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_GOOD_PRICR_MY_STOCK_HEADER:
                return MyStockViewHeader_.build(parent.getContext());
            case TYPE_GOOD_PRICR_MY_STOCK_LIST:
                return MyStockView_.build(parent.getContext(), gridStockList);
            case TYPE_GOOD_PRICR_SUGGEST_HEADER:
                return MyBidSuggestViewHeader_.newInstance(parent.getContext());
            case TYPE_GOOD_PRICR_SUGGEST_LIST:
                return MyBidSuggestView_.newInstance(parent.getContext(), this.status, "");
            case TYPE_GOOD_PRICR_TIPS:
                return MyGoodPriceTipsView_.newInstance(parent.getContext());
        }
        // An unknown view type yields no item view.
        return null;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setGridStockList(boolean gridStockList) {
        this.gridStockList = gridStockList;
    }
}
