/*
 * Builds an intent for the apply-detail screen from the batch_id and apply_id query parameters.
 * Each is read in its own try block, so a failure on one leaves the other intact.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.promisesell.apply.PromiseSellApplyDetailActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

/**
 * 申请详情
 */
@Route("/storage_gather_apply_detail$")
public class RoutePromiseSellApplyDetail extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        String batch_id = "";
        try {
            batch_id = uri.getQueryParameter("batch_id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        String apply_id = "";
        try {
            apply_id = uri.getQueryParameter("apply_id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Neither id is checked, so a link missing one still yields an intent that carries null
        // for that field.
        return PromiseSellApplyDetailActivity_.intentBuilder(listener.getContext())
                .applyId(apply_id)
                .batchId(batch_id)
                .get();
    }
}
