/*
 * Opens MyPromiseSellListActivity for /storage_gather with the raw type query parameter.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.promisesell.MyPromiseSellListActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/storage_gather$")
public class RouteMyPromiseSellList extends BaseRouter {
    @Override
    public Intent handle(Uri uri) {
        String type = "";
        try {
            // Uri.getQueryParameter returns null when type is absent, which replaces the "" start
            // value, so the builder can receive null.
            type = uri.getQueryParameter("type");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return MyPromiseSellListActivity_.intentBuilder(listener.getContext()).type(type).get();
    }
}
