/*
 * Opens the order notification screen for the matched route without reading anything from the URI;
 * if building the Intent throws, the error is logged and null is returned instead.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.notice.ordermessage.OrderMessageActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

/**
 * Desc: 球鞋-订单提醒页面
 */
@Route("/sneaker_order_notify$")
public class RouteSneakerOrderMessage extends BaseRouter {
    @Override
    public Intent handle(Uri uri) {
        try {
            return OrderMessageActivity_.intent(listener.getContext()).get();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }
}
