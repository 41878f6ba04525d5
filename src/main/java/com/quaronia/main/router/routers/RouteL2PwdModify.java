/*
 * Maps the /modify_secondary_pwd route to an intent for SecondPasswordModifyActivity, built from
 * the listener's context without reading any query parameter; if building throws, the trace is
 * printed and null is returned.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.settings.activities.SecondPasswordModifyActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/modify_secondary_pwd$")
public class RouteL2PwdModify extends BaseRouter {
    @Override
    public Intent handle(Uri uri) {
        try {
            return SecondPasswordModifyActivity_.intentBuilder(listener.getContext()).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
