/*
 * Returns an intent for PromiseSellApplyListActivity_ from its builder, ignoring every part of the
 * URI, including any query parameters.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.promisesell.apply.PromiseSellApplyListActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

/**
 * 申请列表
 */
@Route("/storage_gather_search_list$")
public class RoutePromiseSellApplyList extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        return PromiseSellApplyListActivity_.builder(listener.getContext()).get();
    }
}
