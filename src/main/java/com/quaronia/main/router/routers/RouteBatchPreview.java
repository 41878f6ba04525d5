/*
 * Builds the batch preview Intent for /summary_simulation from goods_id and stock_id; goods_id is
 * required and stock_id is optional.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.main.shop.batchtools.preview.BatchPreviewActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

/**
 * 批量预览
 *
 *           nice://summary_simulation
 */
@Route(value = "/summary_simulation$")
public class RouteBatchPreview extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        String goods_id = null;
        try {
            goods_id = uri.getQueryParameter("goods_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // stock_id starts as null, so an absent key and a failed lookup both leave it null.
        String stock_id = null;
        try {
            stock_id = uri.getQueryParameter("stock_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only goods_id decides the result: ?goods_id=5 alone opens the preview with stockId null,
        // while ?stock_id=9 without goods_id returns null.
        if (!TextUtils.isEmpty(goods_id)) {
            return BatchPreviewActivity_.intentBuilder(listener.getContext())
                    .goodsId(goods_id).stockId(stock_id).get();
        }

        return null;
    }
}
