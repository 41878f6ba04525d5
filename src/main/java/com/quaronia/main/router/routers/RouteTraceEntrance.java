/*
 * Maps /sneaker_account to the second version of the trade entrance screen, returning its Intent
 * without reading any query parameter.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.trade.TradeEntranceV2Activity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

/**
 * 交易入口页
 */

@Route("/sneaker_account$")
public class RouteTraceEntrance extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        return TradeEntranceV2Activity_.intentBuilder(listener.getContext()).get();
    }
}
