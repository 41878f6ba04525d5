/*
 * Opens the identification service page for /identify_apply, deciding from the query whether the
 * category alert is shown and forwarding checkNeedPayKey.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.appraisal.AppraisalServiceActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

/**
 * 鉴别
 *           nice://identify_apply
 */
@Route(value = "/identify_apply$")
public class RouteAppraisalService extends BaseRouter {


    @Override
    public Intent handle(Uri uri) {

        boolean showCategoryDialog = false;
        try {
            String strCategoryDialog = uri.getQueryParameter("showCategoryAlert");
            // Only "yes" in any letter case turns the alert on: "YES" gives true, while "1",
            // "true" or a missing key give false, since equalsIgnoreCase called on the literal
            // handles null.
            showCategoryDialog = "yes".equalsIgnoreCase(strCategoryDialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String checkNeedPayKey = "";
        try {
            checkNeedPayKey = uri.getQueryParameter("checkNeedPayKey");
        } catch (Exception e) {
        }
        return AppraisalServiceActivity_
                .intentBuilder(listener.getContext())
                .setShowCategoryAlert(showCategoryDialog)
                .setCheckNeedPay(checkNeedPayKey)
                .get();
    }
}
