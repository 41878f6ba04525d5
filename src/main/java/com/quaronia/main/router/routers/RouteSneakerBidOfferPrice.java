/*
 * Handles bid_price_select/<digits> links in the same way as the sneaker bid route, but without a
 * tab index. It resets the shared SkuBidManager data and stores a SKU from the path id and query
 * name and cover, plus the selected size price. It returns a version-two bid detail intent with
 * bid_index as the default index type.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.main.shop.bid.BidDetailV2Activity_;
import com.quaronia.main.shop.enumerable.SkuBuySize;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.helper.SkuBidManager;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/bid_price_select/(\\d+)")
public class RouteSneakerBidOfferPrice extends BaseRouter {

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
            // An empty or absent size_id stores -1 as the size id. A non-numeric size_id throws
            // before any field is set, leaving the new SizePrice as it was constructed.
            if (!TextUtils.isEmpty(sizeId)) {
                selected.sizeId = Long.valueOf(sizeId);
                selected.size = uri.getQueryParameter("size_content");
                try {
                    // A missing or bad stock_id is caught here, so batch is still read afterwards.
                    selected.stockId = Long.valueOf(uri.getQueryParameter("stock_id"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(uri.getQueryParameter("batch"))) {
                    selected.batch = uri.getQueryParameter("batch");    //批次信息
                }
            } else {
                selected.sizeId = -1L;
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
        // The singleton is reset before writing, so no earlier SKU, size or price carries into
        // this bid. No tab index is written here.
        SkuBidManager.getInstance().reset().getRawData().setSkuDetail(skuDetail);
        SkuBidManager.getInstance().getRawData().setSizePrice(selected);
        SkuBidManager.getInstance().getRawData().setPriceInfo(null);
        return BidDetailV2Activity_.intentBuilder(listener.getContext()).setDefaultIndexType(bid_index).get();
    }
}
