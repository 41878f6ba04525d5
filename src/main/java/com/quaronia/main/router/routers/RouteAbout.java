/*
 * Maps a URI matching the /about$ route pattern to an explicit Intent for AboutNiceActivity, built
 * from the listener's context.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.settings.activities.AboutNiceActivity;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

/**
 * 关于
 *
 *           nice://about
 */
@Route(value = "/about$")
public class RouteAbout extends BaseRouter {


    @Override
    public Intent handle(Uri uri) {
        try {
            // Any exception here is printed and handle falls through to null, so callers get no
            // Intent for this URI.
            return new Intent(listener.getContext(), AboutNiceActivity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
