/*
 * Returns a plain intent for PrivacyActivityV1, ignoring the URI and its query string. Nothing is
 * caught here, so any exception propagates to the caller.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.settings.activities.PrivacyActivityV1;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

/**
 * 隐私设置
 */
@Route("/sneaker_settingconfigprivacy$")
public class RoutePrivacy extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        return new Intent(listener.getContext(), PrivacyActivityV1.class);
    }
}
