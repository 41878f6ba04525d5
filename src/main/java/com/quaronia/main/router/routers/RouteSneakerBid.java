/*
 * Handles sneaker_bid/<digits> links. It resets the shared SkuBidManager data, then fills it with
 * a SKU built from the path id plus the query name and cover, a selected size price, and a tab
 * index. It returns a bid detail intent with bid_index as the default index type.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.main.shop.bid.BidDetailActivity_;
import com.quaronia.main.shop.enumerable.SkuBuySize;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.helper.SkuBidManager;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/sneaker_bid/(\\d+)")
public class RouteSneakerBid extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        SkuDetail skuDetail = new SkuDetail();
        skuDetail.id = getMatchResult(uri);
        try {
            String name = uri.getQueryParameter("sneaker_name");
            skuDetail.name = name;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String cover = uri.getQueryParameter("sneaker_cover");
            skuDetail.cover = cover;
        } catch (Exception e) {
            e.printStackTrace();
        }

        SkuBuySize.SizePrice selected = new SkuBuySize.SizePrice();
        try {
            String sizeId = uri.getQueryParameter("size_id");
            // Without size_id, the selection gets sizeId -1. A non-numeric size_id throws to the
            // outer catch before any field is set, while a bad stock_id only skips stockId.
            if (!TextUtils.isEmpty(sizeId)) {
                selected.sizeId = Long.valueOf(sizeId);
                selected.size = uri.getQueryParameter("size_content");
                try {
                    selected.stockId = Long.valueOf(uri.getQueryParameter("stock_id"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // batch is assigned only when non-empty; otherwise SizePrice keeps its constructed
                // value.
                if (!TextUtils.isEmpty(uri.getQueryParameter("batch"))) {
                    selected.batch = uri.getQueryParameter("batch");    //批次信息
                }
            } else {
                selected.sizeId = -1L;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        int tabIndex = 0;
        try {
            if (!TextUtils.isEmpty(uri.getQueryParameter("tab_index"))) {
                // A non-numeric tab_index makes Integer.valueOf throw, leaving the index at 0. For
                // example, tab_index=2 gives 2.
                tabIndex = Integer.valueOf(uri.getQueryParameter("tab_index"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String bid_index = "";
        try {
            bid_index = uri.getQueryParameter("bid_index");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // reset runs before the setters, so each value written here replaces fresh data rather
        // than an earlier bid's. setPriceInfo(null) clears the price info.
        SkuBidManager.getInstance().reset().getRawData().setSkuDetail(skuDetail);
        SkuBidManager.getInstance().getRawData().setSizePrice(selected);
        SkuBidManager.getInstance().getRawData().setPriceInfo(null);
        SkuBidManager.getInstance().getRawData().setTabIndex(tabIndex);    //出价类型
        return BidDetailActivity_.intent(listener.getContext()).defaultIndexType(bid_index).get();
    }
}
