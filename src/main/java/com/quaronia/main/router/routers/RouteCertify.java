/*
 * Returns CertifyVerifyActivity's own Intent for the listener's context; the URI is not read at
 * all.
 */
package com.quaronia.main.router.routers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.activities.CertifyVerifyActivity;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route(value = "/verify$")
public class RouteCertify extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        Context context = this.listener.getContext();
        return CertifyVerifyActivity.createIntent(context);
    }

}
