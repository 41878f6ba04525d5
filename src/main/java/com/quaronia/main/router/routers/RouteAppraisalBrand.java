/*
 * Opens the identify-brand picker for /identify_brand, passing the categoryKey and checkNeedPayKey
 * query values to the AppraisalBrandActivity_ builder.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.appraisal.AppraisalBrandActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

/**
 * 鉴别品牌选择
 *           nice://identify_brand
 */
@Route(value = "/identify_brand$")
public class RouteAppraisalBrand extends BaseRouter {


    @Override
    public Intent handle(Uri uri) {
        String category_key = "";
        String checkNeedPayKey = "";
        try {
            // Uri.getQueryParameter returns null for an absent key, so the "" default survives
            // only if the lookup throws; such exceptions are ignored without logging.
            category_key = uri.getQueryParameter("categoryKey");
        } catch (Exception e) {
        }
        try {
            checkNeedPayKey = uri.getQueryParameter("checkNeedPayKey");
        } catch (Exception e) {
        }

        return AppraisalBrandActivity_.intentFor(listener.getContext()).setCategory(category_key).setCheckNeedPay(checkNeedPayKey).get();
    }
}
