/*
 * Starts the second-hand buy flow from a link. After resetting SkuBuyNavigator, it fills the
 * navigator's params from sale_id, bid_id and is_close_bid, then calls openBuy directly and
 * returns null instead of an intent.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.enumerable.SHSkuDetail;
import com.quaronia.main.shop.helper.SkuBuyNavigator;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

/**
 * 二手商品客户端路由：商品二手购买链接
 */
@Route("/sneaker_secondhand_purchase$")
public class RouteSHSkuPurchase extends BaseRouter {
    @Override
    public Intent handle(Uri uri) {
        // 出售id
        String saleId = uri.getQueryParameter("sale_id");

        SHSkuDetail skuDetail = new SHSkuDetail();
        // The sale id goes into the SHSkuDetail's skuId; a missing sale_id leaves it null.
        skuDetail.skuId = saleId;

        SkuBuyNavigator.getInstance().reset().getParams().setShDetail(skuDetail);
        String bidId = uri.getQueryParameter("bid_id");
        // bid_id is stored as the params' sku id and is_close_bid as the channel, both taken as
        // they come without checks.
        SkuBuyNavigator.getInstance().getParams().setSkuId(bidId);
        String isCloseBid = uri.getQueryParameter("is_close_bid");
        SkuBuyNavigator.getInstance().getParams().setChannel(isCloseBid);
        SkuBuyNavigator.getInstance().openBuy(null, "");
        return null;
    }
}
