/*
 * Builds the intent for the /snkrs_list route, opening SnkrsRegisterActivity_ with the title query
 * parameter from the URI.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.snkrsregister.SnkrsRegisterActivity_;
import com.quaronia.router.core.Route;

import com.quaronia.router.api.BaseRouter;

@Route("/snkrs_list$")
public class RouteSnkrsList extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        // The "" default stays only if the lookup throws; an absent title passes null to setTitle.
        String title = "";
        try {
             title = uri.getQueryParameter("title");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return SnkrsRegisterActivity_.intent(listener.getContext()).setTitle(title).get();
    }

}
