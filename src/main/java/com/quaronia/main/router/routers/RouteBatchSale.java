/*
 * Builds the batch sale Intent for /summary_sale when goods_id is present, forwarding stock_id as
 * given.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.main.shop.batchtools.sale.BatchSaleActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

/**
 * 批量出售
 *
 *           nice://summary_sale
 */
@Route(value = "/summary_sale$")
public class RouteBatchSale extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        String goods_id = null;
        // Each lookup has its own try, so a failure reading one key leaves the other lookup
        // unaffected.
        try {
            goods_id = uri.getQueryParameter("goods_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String stock_id = null;
        try {
            stock_id = uri.getQueryParameter("stock_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty or missing goods_id returns null: ?goods_id=&stock_id=3 opens nothing, while
        // ?goods_id=8 opens the page with stockId null.
        if (!TextUtils.isEmpty(goods_id)) {
            return BatchSaleActivity_.intentBuilder(listener.getContext()).goodsId(goods_id).stockId(stock_id).get();
        }

        return null;
    }
}
