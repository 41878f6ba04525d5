/*
 * Opens the highest and lowest price list, forwarding the show_title, type, src and orderby query
 * parameters to the activity builder.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.mybuy.HighestAndLowestPriceActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/sneakerDealList$")
public class RouteHeighestLowestPrice extends BaseRouter {
    @Override
    public Intent handle(Uri raw) {
        try {
            // No defaults are set, so each absent parameter reaches the builder as null;
            // show_title feeds withTitle and orderby feeds orderBy.
            String showtitle = raw.getQueryParameter("show_title");
            String type = raw.getQueryParameter("type");
            String src = raw.getQueryParameter("src");
            String orderBy = raw.getQueryParameter("orderby");
            return HighestAndLowestPriceActivity_.intentBuilder(listener.getContext())
                    .withTitle(showtitle)
                    .src(src)
                    .type(type)
                    .orderBy(orderBy)
                    .get();
        } catch (Exception e) {
            // An exception while reading or building is logged, and null is returned.
            e.printStackTrace();
            return null;
        }
    }
}
