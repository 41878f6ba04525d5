/*
 * Builds the intent for the /snkrs_prized_list route, opening SnkrsGotUserListActivity_ with the
 * id query parameter from the URI.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.snkrsgotuser.SnkrsGotUserListActivity_;
import com.quaronia.router.core.Route;

import com.quaronia.router.api.BaseRouter;

@Route("/snkrs_prized_list$")
public class RouteSnkrsGotUserList extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        // The "" default stays only if getQueryParameter throws; a missing id passes null to
        // setId.
        String id = "";
        try {
             id = uri.getQueryParameter("id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return SnkrsGotUserListActivity_.intent(listener.getContext()).setId(id).get();
    }

}
