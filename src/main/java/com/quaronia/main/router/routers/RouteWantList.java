/*
 * Opens the want detail screen for /want_list, taking the user from UserManager's current Me
 * rather than from the URI, whose parameters are ignored.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.managers.UserManager;
import com.quaronia.main.shop.wantdetail.UserWantDetailActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/want_list$")
public class RouteWantList extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        Me me = UserManager.getInstance().getCurrentMe();
        return UserWantDetailActivity_.intentBuilder(listener.getContext()).setUser(me).get();
    }
}
