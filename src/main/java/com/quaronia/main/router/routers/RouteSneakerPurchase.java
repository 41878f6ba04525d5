/*
 * Turns a purchase URI into the state for the buy detail screen. It fills a SkuDetail and a
 * SkuBuySize.SizePrice from the query, then writes these and four more query values into the
 * shared SkuBuyHelper singleton. The returned Intent is built from the context alone, so the
 * screen can reach the URI's values only through that singleton.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.main.shop.buy.BuyDetailActivity;
import com.quaronia.main.shop.enumerable.SkuBuySize;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.helper.SkuBuyHelper;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

/**
 * Desc: 球鞋-发起购买页面
 */
@Route("/sneaker_purchase/(\\d+)")
public class RouteSneakerPurchase extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        SkuDetail sneaker = new SkuDetail();
        sneaker.id = getMatchResult(uri);
        try {
            sneaker.name = uri.getQueryParameter("sneaker_name");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            sneaker.cover = uri.getQueryParameter("sneaker_cover");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        SkuBuySize.SizePrice sizePrice = new SkuBuySize.SizePrice();
        try {
            String sizeId = uri.getQueryParameter("size_id");
            // An empty or absent size_id takes the no-size branch with sizeId -1. Any other value
            // must parse as a long: size_id=7 gives sizeId 7 and then reads size_content, stock_id
            // and batch.
            if (!TextUtils.isEmpty(sizeId)) {
                sizePrice.sizeId = Long.parseLong(sizeId);
                try {
                    sizePrice.size = uri.getQueryParameter("size_content");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                try {
                    // A missing or invalid stock_id leaves stockId at its default, while
                    // size and batch are still read.
                    sizePrice.stockId = Long.parseLong(uri.getQueryParameter("stock_id"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                try {
                    sizePrice.batch = uri.getQueryParameter("batch");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                // 用户选择了“无码”
                sizePrice.sizeId = -1;
            }
        } catch (Exception ex) {
            // A size_id that is not a number, such as "abc", lands here. The three reads above are
            // skipped, and sizeId stays at its default rather than -1.
            ex.printStackTrace();
        }

        String bidId = uri.getQueryParameter("bid_id");
        String closeBid = uri.getQueryParameter("is_close_bid");
        String source = "";
        try {
            source = uri.getQueryParameter("source");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        String shopId = "";
        try {
            shopId = uri.getQueryParameter("substitute_id");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // reset() comes first in the chain, and each later line fetches the same buy info to set
        // one field: bid_id becomes the channel, is_close_bid the batch, source the remark and
        // substitute_id the pay detail.
        SkuBuyHelper.getInstance().reset().getBuyInfo().setSkuDetail(sneaker);
        SkuBuyHelper.getInstance().getBuyInfo().setSizePrice(sizePrice);
        SkuBuyHelper.getInstance().getBuyInfo().setChannel(bidId);
        SkuBuyHelper.getInstance().getBuyInfo().setBatch(closeBid);
        SkuBuyHelper.getInstance().getBuyInfo().setRemark(source);
        SkuBuyHelper.getInstance().getBuyInfo().setPayDetail(shopId);
        return BuyDetailActivity.newIntent(listener.getContext());
    }
}
