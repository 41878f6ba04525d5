/*
 * Resolves /summary_deal_list_v2 to the Intent from BatchSellNowListActivity's companion
 * createIntent, ignoring any query values.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.batchtoolsv2.BatchSellNowListActivity;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

/**
 * 立即卖出
 *
 *           nice://summary_deal_list_v2
 */
@Route(value = "/summary_deal_list_v2$")
public class RouteBatchSellNowV2 extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        // Exceptions from createIntent are not caught and propagate to the caller.
        return BatchSellNowListActivity.Companion.createIntent(listener.getContext());
    }
}
