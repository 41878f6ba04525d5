/*
 * Turns a sneaker used sell link into an intent for OldProductProblemActivity_, copying query
 * parameters into its builder one by one. Each read sits in its own try block, so a failure on one
 * parameter leaves the others alone and keeps that field's default.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.sellsize.OldProductProblemActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

/**
 * 编辑出售尺码
 */
@Route("/sneaker_used_sell$")
public class RouteOldProductProblem extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        String from;
        try {
            from = uri.getQueryParameter("from");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String sneakerId = "";
        try {
            sneakerId = uri.getQueryParameter("sneaker_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String sizeId = "";
        try {
            sizeId = uri.getQueryParameter("size_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String size = "";
        try {
            size = uri.getQueryParameter("size");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String price = "";
        try {
            price = uri.getQueryParameter("price");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String stock = "";
        try {
            stock = uri.getQueryParameter("stock");
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean isNewOldSell = false;
        try {
            // Only the text yes, in any letter case, turns the flag on; a missing parameter or
            // values such as true or 1 leave it false.
            isNewOldSell = "yes".equalsIgnoreCase(uri.getQueryParameter("isNewOldSell"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 是否是特殊尺码
        boolean isSpecialSize = false;
        try {
            isSpecialSize = "yes".equalsIgnoreCase(uri.getQueryParameter("is_special_size"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // sneaker_id is what feeds withSkuDetailId. A string parameter absent from the link comes
        // back as null from getQueryParameter and reaches the builder as null.
        return OldProductProblemActivity_.intent(listener.getContext())
                .withNewOldSell(isNewOldSell)
                .withSkuDetailId(sneakerId)
                .sizeId(sizeId)
                .size(size)
                .price(price)
                .stock(stock)
                .withSpecialSize(isSpecialSize)
                .get();
    }
}
