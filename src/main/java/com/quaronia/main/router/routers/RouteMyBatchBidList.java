/*
 * Maps /summary_deal_list to a BatchBidListActivity intent without reading the query. No
 * exceptions are caught, so a failing builder propagates to the caller.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.batchtools.BatchBidListActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/summary_deal_list$")
public class RouteMyBatchBidList extends BaseRouter {
    @Override
    public Intent handle(Uri uri) {
        return BatchBidListActivity_.intentFromContext(listener.getContext()).get();
    }
}
