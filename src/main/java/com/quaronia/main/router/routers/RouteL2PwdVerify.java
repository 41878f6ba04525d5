/*
 * Resolves the /check_secondary_pwd route to an intent for SecondPassVerifyActivity and ignores
 * the URI's query; if building the intent throws, the stack trace is printed and null is returned.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.settings.activities.SecondPassVerifyActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/check_secondary_pwd$")
public class RouteL2PwdVerify extends BaseRouter {
    @Override
    public Intent handle(Uri uri) {
        try {
            return SecondPassVerifyActivity_.createBuilder(listener.getContext()).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
