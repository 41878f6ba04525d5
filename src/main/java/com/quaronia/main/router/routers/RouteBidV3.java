/*
 * Prepares bid data for /bid_price_select_v3/<digits> and opens BidDetailV3Activity_. A SkuDetail
 * and a SizePrice are filled from the route id and query values and written into the shared
 * SkuBidManager singleton after its reset, while only stock_limit travels in the Intent itself.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.main.shop.bid.v3.BidDetailV3Activity_;
import com.quaronia.main.shop.enumerable.SkuBuySize;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.helper.SkuBidManager;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

/**
 * 出价3.0
 *
 * nice://bid_price_select_v3/:id
 */
@Route(value = "/bid_price_select_v3/(\\d+)")
public class RouteBidV3 extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        SkuDetail detail = new SkuDetail();
        // This call is outside any try, so a getMatchResult failure propagates out of handle.
        detail.id = getMatchResult(uri);

        String limit = "";
        try {
            limit = uri.getQueryParameter("stock_limit");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            detail.name = uri.getQueryParameter("sneaker_name");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            detail.cover = uri.getQueryParameter("sneaker_cover");
        } catch (Exception e) {
            e.printStackTrace();
        }

        SkuBuySize.SizePrice sizePrice = new SkuBuySize.SizePrice();
        try {
            String sizeId = uri.getQueryParameter("size_id");

            // A size is preselected only when size_id is non-empty; otherwise sizeId is set to -1.
            if (!TextUtils.isEmpty(sizeId)) {
                // A non-numeric size_id throws here, and the outer catch then skips size_content,
                // stock_id and batch.
                sizePrice.sizeId = Long.valueOf(sizeId);
                sizePrice.size = uri.getQueryParameter("size_content");

                try {
                    // Parsed in its own try, so a bad or missing stock_id, e.g. stock_id=abc,
                    // leaves only stockId unset and keeps the other size fields.
                    sizePrice.stockId = Long.valueOf(uri.getQueryParameter("stock_id"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (!TextUtils.isEmpty(uri.getQueryParameter("batch"))) {
                    sizePrice.batch = uri.getQueryParameter("batch");
                }
            } else {
                sizePrice.sizeId = -1L;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 重置出价数据，再写入商品与尺码
        SkuBidManager.getInstance()
                .reset()
                .getRawData()
                .setSkuDetail(detail);
        // Both writes go to the same singleton instance after the reset chain, and extra data is
        // set to null explicitly.
        SkuBidManager.getInstance().getRawData().setSizePrice(sizePrice);
        SkuBidManager.getInstance().getRawData().setExtraData(null);

        return BidDetailV3Activity_
                .intent(listener.getContext())
                .stockLimit(limit)
                .get();
    }

}
