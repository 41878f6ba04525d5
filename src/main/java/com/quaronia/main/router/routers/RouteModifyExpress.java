/*
 * Opens ModifyExpressActivity for the modify_express route with sale id, purchase id, type and
 * source read from the query. Each value gets its own try block and is copied only when non-empty,
 * so the builder receives an empty string where a parameter is missing or its read fails.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.main.shop.customerservice.ModifyExpressActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/modify_express")
public class RouteModifyExpress extends BaseRouter {
    @Override
    public Intent handle(Uri uri) {
        String saleId = "";
        String purchaseId = "";
        String type = "";
        String source = "";

        try {
            if (!TextUtils.isEmpty(getQueryParameterValue(uri, "sale_id"))) {
                saleId = getQueryParameterValue(uri, "sale_id");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (!TextUtils.isEmpty(getQueryParameterValue(uri, "purchase_id"))) {
                purchaseId = getQueryParameterValue(uri, "purchase_id");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // type and source are passed on as raw strings, with no parsing into a known set here.
            if (!TextUtils.isEmpty(getQueryParameterValue(uri, "type"))) {
                type = getQueryParameterValue(uri, "type");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (!TextUtils.isEmpty(getQueryParameterValue(uri, "source"))) {
                source = getQueryParameterValue(uri, "source");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Any exception from the builder is printed and turned into null, the same handling as
            // the address route.
            return ModifyExpressActivity_.intentBuilder(listener.getContext()).saleId(saleId).purchaseId(purchaseId).type(type).source(source).get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
