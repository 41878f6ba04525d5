/*
 * Opens ModifyAddressActivity for /modify_address with purchase, sale and storage ids plus type
 * and source, all taken from the query as strings. Each value is read in a separate try block and
 * copied only when non-empty, so a missing, empty or failing parameter leaves that field as an
 * empty string rather than null. The final builder call is guarded too and returns null on any
 * exception.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.main.shop.customerservice.ModifyAddressActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/modify_address$")
public class RouteModifyAddress extends BaseRouter {
    @Override
    public Intent handle(Uri uri) {
        String purchaseId = "";
        String saleId = "";
        String storageId = "";
        String type = "";
        String source = "";
        try {
            // The value is looked up twice, once for the emptiness check and again for the
            // assignment. For example, purchase_id=123 sets purchaseId to "123", while
            // purchase_id= keeps it "".
            if (!TextUtils.isEmpty(getQueryParameterValue(uri, "purchase_id"))) {
                purchaseId = getQueryParameterValue(uri, "purchase_id");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (!TextUtils.isEmpty(getQueryParameterValue(uri, "sale_id"))) {
                saleId = getQueryParameterValue(uri, "sale_id");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (!TextUtils.isEmpty(getQueryParameterValue(uri, "storage_id"))) {
                storageId = getQueryParameterValue(uri, "storage_id");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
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
            return ModifyAddressActivity_.intent(
                    listener.getContext()
            ).purchaseId(purchaseId).saleId(saleId).storageId(storageId).type(type).source(source).get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
