/*
 * Opens MyMessageActivity at index 2 for the /official_notice route, while the like-notice route
 * uses 1 and notice center sets none; a build failure prints the trace and returns null.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.activities.MyMessageActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/official_notice$")
public class RouteOfficialNotice extends BaseRouter {
    @Override
    public Intent handle(Uri uri) {
        try {
            return MyMessageActivity_.intentBuilder(listener.getContext()).index(2).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
