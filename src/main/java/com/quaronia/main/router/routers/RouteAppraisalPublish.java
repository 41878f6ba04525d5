/*
 * Builds the identification-publish Intent for /identify_publish from four query values:
 * category_key, brand_id, series_id and checkNeedPayKey, the last held as needPay.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.appraisal.AppraisalPublishActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

/**
 * 鉴别发布
 *           nice://identify_publish
 */
@Route(value = "/identify_publish$")
public class RouteAppraisalPublish extends BaseRouter {


    @Override
    public Intent handle(Uri uri) {
        String category_key = "";
        String brand_id = "";
        String series_id = "";
        String needPay = "";

        try {
            // These keys use snake_case (category_key), unlike the camelCase categoryKey read by
            // the brand routes, so links to this route must spell them this way.
            category_key = uri.getQueryParameter("category_key");
        } catch (Exception e) {
        }
        try {
            brand_id = uri.getQueryParameter("brand_id");
        } catch (Exception e) {
        }
        try {
            series_id = uri.getQueryParameter("series_id");
        } catch (Exception e) {
        }
        try {
            needPay = uri.getQueryParameter("checkNeedPayKey");
        } catch (Exception e) {
        }


        // Each value is null when its key is missing and goes to the builder unchanged; nothing
        // here is required or validated.
        return AppraisalPublishActivity_.intentFor(listener.getContext()).setCategory(category_key).setBrandId(brand_id).setSeriesId(series_id).setCheckNeedPay(needPay).get();
    }

}
