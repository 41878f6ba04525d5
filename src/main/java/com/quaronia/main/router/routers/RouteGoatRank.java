/*
 * Returns GoatRankActivity's Intent for the type query parameter.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.goat.rank.GoatRankActivity;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/goat_market_list$")
public class RouteGoatRank extends BaseRouter {
    @Override
    public Intent handle(Uri raw) {

        // An absent type replaces this empty default with null; the empty string remains only when
        // the read throws, as on an opaque Uri.
        String type = "";
        try {
            type = raw.getQueryParameter("type");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return GoatRankActivity.newIntent(listener.getContext(), type);
    }
}
