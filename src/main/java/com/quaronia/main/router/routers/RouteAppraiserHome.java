/*
 * Resolves /offer_identify_server to the AppraiserHomeActivity_ Intent; the URI's query is
 * ignored.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.appraiser.AppraiserHomeActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

/**
 * 鉴定师主页
 *
 *           nice://offer_identify_server
 */
@Route(value = "/offer_identify_server$")
public class RouteAppraiserHome extends BaseRouter {


    @Override
    public Intent handle(Uri uri) {

        // Builder exceptions are not caught here, so they reach the caller rather than producing
        // null.
        return AppraiserHomeActivity_.intentBuilder(listener.getContext()).get();
    }

}
