/*
 * Opens the appraisal publish screen for /order_out_receive_appraisal_publish, passing order_id to
 * the Kotlin companion's createIntent.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.orderreceive.OrderReceiveAppraisalPublishActivity;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/order_out_receive_appraisal_publish$")
public class RouterOrderReceiveAppraisalPublish extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        String orderID  = "";
        try {
            // An absent parameter sets orderID to null, replacing the empty default.
            orderID = uri.getQueryParameter("order_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return OrderReceiveAppraisalPublishActivity.Companion.createIntent(listener.getContext(), orderID);
    }
}
