/*
 * Opens RegisterFeedBackActivity for the feedback_login route with a type, a mobile number and a
 * country read from the query. Each value is read in its own try block, so a failure leaves only
 * that value at its starting default (0 or an empty string), and the others still reach the
 * builder.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.register.activities.RegisterFeedBackActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/feedback_login")
public class RouteLoginFeedback extends BaseRouter {
    @Override
    public Intent handle(Uri uri) {
        int type = 0;
        String mobile = "";
        String country = "";
        try {
            String typeStr = getQueryParameterValue(uri, "type", "0");
            // A non-numeric type such as "abc" throws here, and type stays 0.
            type = Integer.parseInt(typeStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            mobile = getQueryParameterValue(uri, "mobile");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            country = getQueryParameterValue(uri, "country");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            return RegisterFeedBackActivity_.intentFor(listener.getContext())
                    .setType(type)
                    .setMobile(mobile)
                    .setCountryInfo(country).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
