/*
 * Maps /batch_buy_order_detail to the Intent from BatchBuyOrderDetailActivity's companion
 * createIntent, keyed by the id query value.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.batchbuy.activity.BatchBuyOrderDetailActivity;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

/**
 * 求购中求购
 * <p/>
 *
 */
@Route(value = "/batch_buy_order_detail$")
public class RouteBatchBuyOrderDetail extends BaseRouter {


    @Override
    public Intent handle(Uri uri) {

        String id = "";
        try {
            // With repeated keys such as id=1&id=2, getQueryParameter returns the first, "1"; an
            // absent key returns null.
            id = uri.getQueryParameter("id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return BatchBuyOrderDetailActivity.Companion.createIntent(listener.getContext(), id);
    }

}
