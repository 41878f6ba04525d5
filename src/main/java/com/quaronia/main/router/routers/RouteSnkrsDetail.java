/*
 * Builds the intent for the /snkrs_detail route, passing the id, title and a pay flag from the
 * URI's query parameters to LotteryDetailsActivity_.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.snkrslotterydetails.LotteryDetailsActivity_;
import com.quaronia.router.core.Route;

import com.quaronia.router.api.BaseRouter;

@Route("/snkrs_detail$")
public class RouteSnkrsDetail extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        // The empty-string default is kept only when the lookup throws; an absent id parameter
        // still yields null, which is what setId receives.
        String id = "";
        try {
             id = uri.getQueryParameter("id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean pay = false;
        try {
            // Calling equals on the literal copes with a missing parameter, so only pay=yes gives
            // true.
            pay = "yes".equals(uri.getQueryParameter("pay"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String title = "";
        try {
            title = uri.getQueryParameter("title");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Title follows the same rule as id: null when the parameter is absent.
        return LotteryDetailsActivity_.intent(listener.getContext()).setId(id).withShowPay(pay).setTitle(title).get();
    }

}
