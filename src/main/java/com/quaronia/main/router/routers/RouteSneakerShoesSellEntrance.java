/*
 * Opens the product search screen in SALE mode like the general sell entrance, but marked as a new
 * sell and limited to the "shoes" product type, returning the Intent to the router.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.publishsearch.PublishSkuSearchActivity;
import com.quaronia.main.shop.publishsearch.PublishSkuSearchActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/sneaker_shoes_sell_entrance$")
public class RouteSneakerShoesSellEntrance extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        return PublishSkuSearchActivity_.intentBuilder(listener.getContext())
                .searchType(PublishSkuSearchActivity.SearchType.SALE)
                .isNewSell(true)
                .productType("shoes")
                .get();
    }
}
