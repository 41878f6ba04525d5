/*
 * Returns an intent for PromiseSellHomeActivity_ built with the listener's context. No part of the
 * URI is read by this route.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.promisesell.home.PromiseSellHomeActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

/**
 * 承诺送仓售卖入口
 */
@Route("/gather_recommend$")
public class RoutePromiseSellHome extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        return PromiseSellHomeActivity_.intentBuilder(listener.getContext()).get();
    }
}
