/*
 * Handles the query like the /identify_brand route, but for /identify_brand_search, and targets
 * AppraisalBrandV2Activity_ with categoryKey and checkNeedPayKey.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.appraisal.AppraisalBrandV2Activity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

/**
 * 鉴别品牌选择(搜索)
 *           nice://identify_brand_search
 */
@Route(value = "/identify_brand_search$")
public class RouteAppraisalBrandV2 extends BaseRouter {


    @Override
    public Intent handle(Uri uri) {
        String category_key = "";
        String checkNeedPayKey = "";

        try {
            // An absent key yields null, which is passed on as is; the empty default remains only
            // when the call throws, and that error is swallowed without logging.
            category_key = uri.getQueryParameter("categoryKey");
        } catch (Exception e) {
        }
        try {
            checkNeedPayKey = uri.getQueryParameter("checkNeedPayKey");
        } catch (Exception e) {
        }

        return AppraisalBrandV2Activity_.intentFor(listener.getContext()).setCategory(category_key).setCheckNeedPay(checkNeedPayKey).get();
    }

}
