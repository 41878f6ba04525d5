/*
 * Opens the second-hand detail screen. sale_id is stored as the skuId of a fresh SHSkuDetail in
 * SkuBuyNavigator's shared params, while the intent itself carries only the from parameter.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.enumerable.SHSkuDetail;
import com.quaronia.main.shop.helper.SkuBuyNavigator;
import com.quaronia.main.shop.secondhandbuy.SHDetailActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

/**
 * 代购二手商品详情页面
 */
@Route("/sneaker_secondhand_detail$")
public class RouteSHSkuDetail extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        Intent intent = null;

        SHSkuDetail skuDetail = new SHSkuDetail();
        skuDetail.skuId = uri.getQueryParameter("sale_id");
        // The sku id reaches the detail screen only through this shared navigator state, not
        // through the intent, so it is set before the intent is built.
        SkuBuyNavigator.getInstance().getParams().setShDetail(skuDetail);
        String from = uri.getQueryParameter("from");
        intent = SHDetailActivity_.intentForContext(listener.getContext())
                .from(from)
                .get();

        return intent;
    }
}
