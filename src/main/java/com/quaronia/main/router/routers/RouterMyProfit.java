/*
 * Opens ProfileLiveActivity_ for the /earning route; no query parameter is read, and only the
 * listener's Context is used.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.coin.activities.ProfileLiveActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/earning")
public class RouterMyProfit extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        return ProfileLiveActivity_.intentBuilder(
                listener.getContext()).get();
    }

}
