/*
 * Builds a SKU rank activity intent from a sku_rank link. The default tab comes from tab_name and
 * the default checked action from action_name.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.skurank.SkuRankActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/sku_rank$")
public class RouteSkuRank extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        String tabName = "";
        try {
            tabName = uri.getQueryParameter("tab_name");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String actionName = "";
        try {
            actionName = uri.getQueryParameter("action_name");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Absent parameters reach the builder as null rather than as the empty defaults.
        return SkuRankActivity_.intentFor(listener.getContext()).setDefaultTabName(tabName).setDefaultCheckActionName(actionName).get();
    }

}
