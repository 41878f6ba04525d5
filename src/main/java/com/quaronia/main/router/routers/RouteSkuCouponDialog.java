/*
 * Handles search_coupon links. It fetches the coupon list for the key parameter and, once the
 * request emits, shows the list in a dialog over the current activity. handle always returns null,
 * so the dialog is the link's only visible result.
 */
package com.quaronia.main.router.routers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.enumerable.KeyCouponList;
import com.quaronia.main.shop.provider.SneakerCouponRequests;
import com.quaronia.main.shop.views.SkuCouponDialog;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/search_coupon$")
public class RouteSkuCouponDialog extends BaseRouter {

    /**
     * Nothing is shown when the list is null or empty, or when the context is not an Activity,
     * since the dialog needs an Activity host.
     */
    private static void showCouponDialog(Context context, String key, KeyCouponList keyCouponList) throws Exception {
        if (keyCouponList != null && keyCouponList.couponList != null && !keyCouponList.couponList.isEmpty()) {
            if (context instanceof Activity) {
                SkuCouponDialog.show((Activity) context, key, keyCouponList);
            }
        }
    }

    @Override
    public Intent handle(Uri uri) {
        String key = "";
        try {
            key = uri.getQueryParameter("key");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Context context = listener.getContext();
        // This is an effectively final copy of key; the lambda cannot capture key itself because
        // key is reassigned.
        String couponKey = key;
        SneakerCouponRequests.searchCouponCommand(key).subscribe(keyCouponList -> {
            showCouponDialog(context, couponKey, keyCouponList);
        });

        return null;
    }
}
