/*
 * Builds a Brand marked CUSTOM_GEOLOCATION, taking its id from the digits after /point/custom/ and
 * its name, module_id, imgId, sid and sense from the query. RouteBrand.openBrandDetailActivity
 * then turns the Brand into the detail intent.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

import java.net.URLDecoder;

/**
 * 地点详情页面
 * eg: niceapp://point/custom/(\d)+
 */

@Route("/point/custom/(\\d+)")
public class RoutePointCustom extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        Brand brand = new Brand();
        brand.id = this.getMatchResult(uri);
        brand.type = Brand.Type.CUSTOM_GEOLOCATION;
        String name = uri.getQueryParameter("name");
        brand.moduleId = uri.getQueryParameter("module_id");
        if (name != null) {
            // The name is decoded once more with the default-charset overload, so a plus sign
            // becomes a space.
            brand.name = URLDecoder.decode(name);
        }
        String imgId = uri.getQueryParameter("imgId");
        String sId = uri.getQueryParameter("sid");
        if (!TextUtils.isEmpty(imgId)) {
            // Empty or missing ids leave the Brand's defaults. A non-numeric value throws from
            // parseLong outside the try, so it propagates out of handle.
            brand.imgId = Long.parseLong(imgId);
        }
        if (!TextUtils.isEmpty(sId)) {
            brand.sid = Long.parseLong(sId);
        }
        brand.sense = uri.getQueryParameter("sense");
        try {
            // An exception while building the intent is printed and null is returned.
            return RouteBrand.openBrandDetailActivity(this.listener.getContext(), brand);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

}
