/*
 * Ignores the URI and returns a plain intent for PreSellActivity. If creating the intent throws,
 * the error is printed and null is returned.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.guapresale.PreSellActivity;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

/**
 * 首页预售专区
 */
@Route("/home_pre_sale_page$")
public class RoutePreSale extends BaseRouter {
    @Override
    public Intent handle(Uri uri) {
        try {
            return new Intent(listener.getContext(), PreSellActivity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
