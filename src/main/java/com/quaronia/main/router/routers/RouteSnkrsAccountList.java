/*
 * Builds the intent for the /snkrs_accountList route, opening SnkrsUserListActivityV2_ with its
 * auto flag taken from the URI's auto query parameter.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.main.shop.snkrsuserlist.SnkrsUserListActivityV2_;
import com.quaronia.router.core.Route;

import com.quaronia.router.api.BaseRouter;

@Route("/snkrs_accountList$")
public class RouteSnkrsAccountList extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        // The "no" default survives only if the lookup throws; a missing parameter yields null
        // instead.
        String auto = "no";
        try {
            auto = uri.getQueryParameter("auto");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the exact value "yes" sets the flag, so auto=YES, auto=1 or a null value all give
        // false.
        return SnkrsUserListActivityV2_.intent(listener.getContext()).setAuto(TextUtils.equals("yes", auto)).get();
    }

}
