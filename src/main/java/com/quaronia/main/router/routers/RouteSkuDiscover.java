/*
 * Answers links matching the route pattern with an intent that opens MainActivity_ on the SKU tab.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.router.api.BaseRouter;

import com.quaronia.main.activities.MainActivity_;
import com.quaronia.main.fragments.MainFragment;
import com.quaronia.router.core.Route;

@Route(value = "/sneaker_discover_list$")
public class RouteSkuDiscover extends BaseRouter {
    @Override
    public Intent handle(Uri uri) {
        // Clear-top with single-top reuses an existing main activity instead of stacking a new
        // one.
        return MainActivity_.newBuilder(listener.getContext()).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).tabIndex(MainFragment.getSkuTabIndex()).get();
    }
}
