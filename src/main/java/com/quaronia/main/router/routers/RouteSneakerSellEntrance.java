/*
 * Maps /sneaker_sell_entrance to the product search screen in SALE mode and returns the built
 * Intent to the router; no query parameter is read.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.publishsearch.PublishSkuSearchActivity;
import com.quaronia.main.shop.publishsearch.PublishSkuSearchActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/sneaker_sell_entrance$")
public class RouteSneakerSellEntrance extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        return PublishSkuSearchActivity_.intentBuilder(listener.getContext())
                .searchType(PublishSkuSearchActivity.SearchType.SALE).get();
    }
}
