/*
 * Returns an explicit Intent for SetUserInformationActivity, built from the listener's context
 * without reading the Uri.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.settings.activities.SetUserInformationActivity;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/editinfo$")
public class RouteEditUserInfo extends BaseRouter {
    @Override
    public Intent handle(Uri raw) {
        try {
            return new Intent(
                    this.listener.getContext(),
                    SetUserInformationActivity.class
            );
        } catch (Exception e) {
            // Any exception while building the Intent is logged, and the route yields null.
            e.printStackTrace();
            return null;
        }
    }
}
