/*
 * Maps the /login route to an explicit intent for LoginWithVisitorActivity built from the
 * listener's context, ignoring the query; any exception while building it is printed and yields
 * null.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.login.activities.LoginWithVisitorActivity;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/login$")
public class RouteLogin extends BaseRouter {
    @Override
    public Intent handle(Uri uri) {
        try {
            return new Intent(listener.getContext(), LoginWithVisitorActivity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
