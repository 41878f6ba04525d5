/*
 * Builds an intent for ProgressCenterActivity_ that carries the type query parameter.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.customerservice.ProgressCenterActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/progress_center$")
public class RouteProgressCenter extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        String type = "";
        try {
            // A missing type comes back as null and is passed on as null. The empty default
            // survives only if reading the parameter throws.
            type = uri.getQueryParameter("type");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ProgressCenterActivity_.intentBuilder(listener.getContext())
                .type(type)
                .get();
    }
}
