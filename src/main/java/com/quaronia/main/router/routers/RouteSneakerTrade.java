/*
 * Builds the Intent for the trade screen; if building it throws, the error is printed and null is
 * returned instead of an Intent.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.trade.TradeActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

/**
 * 交易
 */

@Route("/sneaker_trade$")
public class RouteSneakerTrade extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        try {
            return TradeActivity_.intentBuilder(listener.getContext()).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
