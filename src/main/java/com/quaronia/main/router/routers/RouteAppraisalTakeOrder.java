/*
 * Resolves /identify_take_order to the appraiser take-order Intent, forwarding the raw status
 * query value.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.appraiser.AppraiserTakeOrderActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

/**
 * 鉴别
 *           nice://identify_take_order
 */
@Route("/identify_take_order$")
public class RouteAppraisalTakeOrder extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        String status = "";
        try {
            // status becomes null when the key is absent and stays "" only if the lookup throws;
            // the value is not checked here.
            status = uri.getQueryParameter("status");
        } catch (Exception e) {
        }
        return AppraiserTakeOrderActivity_.intentBuilder(listener.getContext()).status(status).get();
    }
}
