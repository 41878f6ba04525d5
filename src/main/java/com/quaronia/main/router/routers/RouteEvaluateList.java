/*
 * Binds the appraisal list route to a handler that returns null for every Uri and builds no
 * Intent.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/appraisal_list$")
public class RouteEvaluateList extends BaseRouter {
    @Override
    public Intent handle(Uri raw) {
        return null;
    }
}
