/*
 * Handles the root route by opening MainActivity on tab 0 with CLEAR_TOP and SINGLE_TOP. An
 * existing MainActivity in the task is then brought forward and the activities above it are
 * cleared, instead of a new copy being stacked.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.activities.MainActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/$")
public class RouteMain extends BaseRouter {
    @Override
    public Intent handle(Uri uri) {
        try {
            return MainActivity_.newBuilder(listener.getContext()).tabIndex(0)
                    .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
