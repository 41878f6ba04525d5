/*
 * Claims the collect route, but handle returns null for every URI, so no Intent is produced.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route(value = "/collect$")
public class RouteCollect extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        return null;
    }

}
