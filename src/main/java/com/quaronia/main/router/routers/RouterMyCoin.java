/*
 * Opens ProfileCoinActivity_ for the /live_pay route, reading nothing from the URI and using only
 * the listener's Context.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.coin.activities.ProfileCoinActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/live_pay")
public class RouterMyCoin extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        return ProfileCoinActivity_.intentBuilder(
                listener.getContext()).get();
    }

}
