/*
 * Resolves /summary_handle_list to the batch operation record list Intent built by
 * BatchOperationRecordActivity_.builderWithContext.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.batchtools.record.BatchOperationRecordActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

/**
 * 一键操作列表
 *
 *           nice://summary_handle_list
 */
@Route(value = "/summary_handle_list$")
public class RouteBatchOperationRecord extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        // No query values are read, and builder errors are not caught, so they propagate to the
        // caller.
        return BatchOperationRecordActivity_.builderWithContext(listener.getContext())
                .get();
    }
}
