/*
 * Builds the Intent for the guarantee presale list screen, ignoring the Uri's query parameters.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.guapresale.GuaPresaleListActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/guarantee_presale_list$")
public class RouteGuaPresaleList extends BaseRouter {
    @Override
    public Intent handle(Uri raw) {
        try {
            return GuaPresaleListActivity_.intentFor(listener.getContext()).get();
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions from the builder are printed, and the handler returns null.
            return null;
        }
    }
}
