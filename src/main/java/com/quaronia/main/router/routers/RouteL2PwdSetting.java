/*
 * Turns the /set_secondary_pwd route into an intent for SecondPasswordActivity that carries the
 * token query parameter, and produces no intent when that token is missing or empty.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.main.settings.activities.SecondPasswordActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/set_secondary_pwd$")
public class RouteL2PwdSetting extends BaseRouter {
    @Override
    public Intent handle(Uri uri) {
        try {
            // An empty token ends routing here with null, so the activity is not opened without
            // one.
            if (TextUtils.isEmpty(getQueryParameterValue(uri, "token"))) {
                return null;
            }
            String token = getQueryParameterValue(uri, "token");
            return SecondPasswordActivity_.intentBuilder(listener.getContext()).setToken(token).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
