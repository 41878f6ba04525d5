/*
 * Turns the /sneaker_after_sale route into a SupportUploadActivity_ Intent, forwarding the URI's
 * order_id query value to the builder as orderId.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.sale.SupportUploadActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

/**
 * 申请售后
 *
 *           nice://sneaker_after_sale
 */
@Route(value = "/sneaker_after_sale$")
public class RouteApplyAfterSale extends BaseRouter {


    @Override
    public Intent handle(Uri uri) {
        String orderId = "";
        try {
            // The lookup and the Intent building are guarded separately, so a failed lookup still
            // opens the page with orderId left as "".
            orderId = getQueryParameterValue(uri, "order_id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            return SupportUploadActivity_.builder(listener.getContext()).orderId(orderId).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
