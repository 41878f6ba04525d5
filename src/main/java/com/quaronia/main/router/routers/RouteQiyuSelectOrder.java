/*
 * Returns an intent for SelectOrderActivity_ with no extras set. Nothing is read from the URI, so
 * any query parameters are dropped.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.kf.SelectOrderActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

/**
 * 七鱼客服-选择订单
 */
@Route("/qiyu_chat_selectorder$")
public class RouteQiyuSelectOrder extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        return SelectOrderActivity_.intent(listener.getContext()).get();
    }
}
