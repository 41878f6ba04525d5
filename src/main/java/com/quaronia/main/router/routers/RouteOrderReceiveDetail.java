/*
 * Builds an intent for the order receive detail screen from the goods_id and size_ids query
 * parameters, passing both as raw strings to the activity's companion factory.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.orderreceive.OrderReceiveDetailActivity;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

/**
 * 待签收订单详情
 */
@Route("/order_out_receive_detail$")
public class RouteOrderReceiveDetail extends BaseRouter {
    @Override
    public Intent handle(Uri uri) {
        String goodsId = "";
        try {
            goodsId = uri.getQueryParameter("goods_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String sizeIds = "";
        try {
            sizeIds = uri.getQueryParameter("size_ids");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // size_ids is neither split nor parsed here, so whatever list format the link carries
        // reaches the activity unchanged.
        return OrderReceiveDetailActivity.Companion.createIntent(listener.getContext(), goodsId, sizeIds);
    }
}
