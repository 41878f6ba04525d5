/*
 * Returns a plain intent for SeizeTreasuresActivity without reading the URI. If creating it
 * throws, the exception is printed and null is returned.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.discovery.activity.SeizeTreasuresActivity;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/raiding_list$")
public class RouteRaidingList extends BaseRouter {
    @Override
    public Intent handle(Uri uri) {
        try {
            return new Intent(this.listener.getContext(), SeizeTreasuresActivity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

}
