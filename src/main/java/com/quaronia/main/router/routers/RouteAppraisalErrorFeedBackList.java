/*
 * Resolves /identify_error_list to the AppraisalErrorFeedBackActivity_ Intent without reading any
 * query values.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.appraisal.AppraisalErrorFeedBackActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

/**
 * 鉴别错误列表
 *           nice://identify_error_list
 */
@Route(value = "/identify_error_list$")
public class RouteAppraisalErrorFeedBackList extends BaseRouter {


    @Override
    public Intent handle(Uri uri) {
        // There is no try here, so any exception from the builder reaches the caller instead of
        // becoming null.
        return AppraisalErrorFeedBackActivity_.intentFor(listener.getContext()).get();
    }
}
