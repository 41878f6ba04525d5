/*
 * Opens the batch operation record detail for /summary_handle_detail, but only when the URI
 * carries a non-empty id query value.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.main.shop.batchtools.record.BatchOperationRecordDetailActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

/**
 * 一键操作列表详情
 *
 *           nice://summary_handle_detail
 */
@Route(value = "/summary_handle_detail$")
public class RouteBatchOperationRecordDetail extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        String id = null;
        try {
            id = uri.getQueryParameter("id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // TextUtils.isEmpty covers both a missing key (null) and id= with no value (""); either
        // case returns null, so no detail page opens without a batch id.
        if (!TextUtils.isEmpty(id)) {
            return BatchOperationRecordDetailActivity_.builderWithContext(listener.getContext())
                    .setBatchId(id).get();
        }

        return null;
    }
}
