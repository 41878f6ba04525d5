/*
 * Builds the Intent for GoodPriceBuyListActivity_ on the high bid list route, reading no query
 * parameters.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.buy.GoodPriceBuyListActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/high_bid_list$")
public class RouteGoodPriceBuyList extends BaseRouter {
    @Override
    public Intent handle(Uri raw) {
        try {
            return GoodPriceBuyListActivity_.intentFor(listener.getContext()).get();
        } catch (Exception e) {
            // A failure in the builder is logged, and null is returned instead of an Intent.
            e.printStackTrace();
            return null;
        }
    }
}
