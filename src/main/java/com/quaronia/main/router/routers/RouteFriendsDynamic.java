/*
 * Builds the Intent for FriendsDynamicActivity_ on the friendTrend route, taking nothing from the
 * Uri and catching no exceptions.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.activities.FriendsDynamicActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/friendTrend$")
public class RouteFriendsDynamic extends BaseRouter {
    @Override
    public Intent handle(Uri raw) {
        return FriendsDynamicActivity_.newBuilder(listener.getContext())
                .get();
    }
}
