/*
 * Opens MyPurchaseActivity for /sneaker_buy with the type query value as its default type; the
 * outer try turns a builder failure into null.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.purchase.MyPurchaseActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/sneaker_buy$")
public class RouteMypurchase extends BaseRouter {
    @Override
    public Intent handle(Uri uri) {
        try {
            String type = "";
            try {
                // An absent type makes getQueryParameter return null, which overwrites the ""
                // start value.
                type = uri.getQueryParameter("type");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return MyPurchaseActivity_.intentBuilder(listener.getContext()).withDefaultType(type).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
