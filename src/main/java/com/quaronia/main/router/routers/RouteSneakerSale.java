/*
 * Opens the my-sale screen on the tab named by the URI's type parameter; if building the Intent
 * throws, the error is logged and null is returned.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.sale.MySaleActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

/**
 * Desc: 球鞋 - 我的卖页面
 */
@Route("/sneaker_sale$")
public class RouteSneakerSale extends BaseRouter {

    @Override
    public Intent handle(final Uri uri) {
        String type = "pass";
        try {
            // The "pass" default survives only if this read throws; an absent type returns null,
            // and null is what gets passed on.
            type = uri.getQueryParameter("type");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            return MySaleActivity_.intentBuilder(listener.getContext()).defaultSelectType(type).get();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }
}
