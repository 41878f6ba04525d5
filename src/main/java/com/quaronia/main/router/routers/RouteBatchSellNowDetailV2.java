/*
 * Builds the sell-now detail Intent for /summary_sale_v2 from three query values, goods_id,
 * size_ids and type, passed to BatchSellNowDetailActivity's companion createIntent.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.batchtoolsv2.BatchSellNowDetailActivity;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

/**
 * 便捷工具出售详情
 *
 *           nice://summary_sale_v2
 */
@Route(value = "/summary_sale_v2$")
public class RouteBatchSellNowDetailV2 extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        String goodId = "";
        try {
            goodId = uri.getQueryParameter("goods_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String sizeIds = "";
        try {
            sizeIds = uri.getQueryParameter("size_ids");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String bidType = "";
        try {
            bidType = uri.getQueryParameter("type");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // No value is required: each is null when its key is absent and is passed in as is, and
        // size_ids goes on as a single raw string without being split here.
        return BatchSellNowDetailActivity.Companion.createIntent(listener.getContext(), goodId, sizeIds, bidType);
    }
}
