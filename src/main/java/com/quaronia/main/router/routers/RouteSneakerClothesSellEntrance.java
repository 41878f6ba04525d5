/*
 * Returns an intent for CreateOldDressActivity_ from a sneaker_clothes_sell_entrance link. Every
 * query parameter is ignored.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.createproduct.CreateOldDressActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/sneaker_clothes_sell_entrance$")
public class RouteSneakerClothesSellEntrance extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        return CreateOldDressActivity_.intentFor(listener.getContext()).get();
    }
}
