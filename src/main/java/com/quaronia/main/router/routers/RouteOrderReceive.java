/*
 * Maps the order out receive path to a plain intent for OrderReceiveActivity, ignoring every part
 * of the URI, including its query string.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.orderreceive.OrderReceiveActivity;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

/**
 * 代签收清单
 */
@Route("/order_out_receive$")
public class RouteOrderReceive extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        return new Intent(listener.getContext(), OrderReceiveActivity.class);
    }
}
