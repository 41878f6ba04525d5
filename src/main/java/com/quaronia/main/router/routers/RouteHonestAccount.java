/*
 * Opens the honest account flow directly through HonestAccountHelper with the listener's context,
 * then returns null, as no Intent is built here.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.helper.HonestAccountHelper;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/honest_account$")
public class RouteHonestAccount extends BaseRouter {
    @Override
    public Intent handle(Uri raw) {
        HonestAccountHelper.openHonestAccount(this.listener.getContext());
        return null;
    }
}
