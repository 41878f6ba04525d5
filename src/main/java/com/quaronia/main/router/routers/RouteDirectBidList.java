/*
 * Reads api, params and source from the link and hands them unchanged to DirectBidListActivity_'s
 * builder. A missing value is passed as null, and any builder exception yields null.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.buy.DirectBidListActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route(value = "/direct_bid_list$")
public class RouteDirectBidList extends BaseRouter {
    @Override
    public Intent handle(Uri uri) {
        String api = null;
        try {
            api = uri.getQueryParameter("api");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String params = null;
        try {
            params = uri.getQueryParameter("params");
        } catch (Exception e) {
            e.printStackTrace();
        }

        String source = null;
        try {
            source = uri.getQueryParameter("source");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Each value may be null here; the activity receives exactly what the link carried.
            return DirectBidListActivity_.builder(this.listener.getContext())
                    .api(api)
                    .params(params)
                    .source(source)
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
