/*
 * Maps the direct-bid stock-list route to an Intent for DirectBidMyStockListActivity_, copying the
 * api, params and source query parameters into its builder.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.buy.DirectBidMyStockListActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/direct_bid_my_stock_list$")
public class RouteDirectBidMyStockList extends BaseRouter {
    @Override
    public Intent handle(Uri raw) {
        String goodId;
        String from;
        String params;
        try {
            // Each value starts as null, so a parameter whose read throws is passed on as null and
            // the other two are still read.
            goodId = null;
            params = null;
            from = null;
            try {
                goodId = raw.getQueryParameter("api");
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                params = raw.getQueryParameter("params");
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                from = raw.getQueryParameter("source");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The api value travels in the variable named goodId; a failure while building lands
            // in the outer catch, and handle returns null.
            return DirectBidMyStockListActivity_.newBuilder(listener.getContext())
                    .api(goodId).params(params).source(from).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
