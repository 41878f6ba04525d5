/*
 * Resolves the /account route to the Intent produced by the BindAccountActivityV2_ builder, using
 * the listener's context.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.settings.activities.BindAccountActivityV2_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

/**
 * 账号与安全
 *
 *           nice://account
 */
@Route(value = "/account$")
public class RouteAccount extends BaseRouter {


    @Override
    public Intent handle(Uri uri) {
        try {
            // A failure in the builder is printed and becomes a null return instead of propagating
            // to the router.
            return BindAccountActivityV2_.intent(listener.getContext()).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
