/*
 * Maps /my_identify_server to the intent from MyAppraisalServiceActivity.createIntent. It reads
 * nothing from the query and catches no exceptions, so any failure reaches the caller.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.appraisal.MyAppraisalServiceActivity;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/my_identify_server$")
public class RouteMyAppraisalService extends BaseRouter {
    @Override
    public Intent handle(Uri uri) {
        return MyAppraisalServiceActivity.createIntent(listener.getContext());
    }
}
