/*
 * Builds a CUSTOM-type Brand from a custom tag link and hands it to
 * RouteBrand.openBrandDetailActivity, which opens tag or topic detail. subType starts as CUSTOM
 * and is replaced by the parsed "subtype" query value when one is given.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

/**
 * 自定义标签
 */
@Route(
        value = "/brand/custom/(\\d+)"
)
public class RouteCustomTag extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {

        Brand brand = new Brand();
        brand.id = getMatchResult(uri);
        brand.type = Brand.Type.CUSTOM;
        brand.subType = brand.type;
        String subType = uri.getQueryParameter("subtype");
        brand.moduleId = uri.getQueryParameter("module_id");
        if (subType != null) {
            try {
                // If getInstance throws, the exception is printed and subType keeps its CUSTOM
                // default.
                brand.subType = Brand.Type.getInstance(subType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        brand.name = uri.getQueryParameter("name");


        final String imgIdString = uri.getQueryParameter("imgId");
        final String sIdString = uri.getQueryParameter("sid");

        // These parses sit outside any try, so a non-numeric imgId or sid throws out of handle
        // instead of returning null.
        if (!TextUtils.isEmpty(imgIdString)) {
            brand.imgId = Long.parseLong(imgIdString);
        }

        if (!TextUtils.isEmpty(sIdString)) {
            brand.sid = Long.parseLong(sIdString);
        }

        brand.sense = uri.getQueryParameter("sense");
        try {
            // With type CUSTOM, openBrandDetailActivity skips its USER branch and chooses topic or
            // tag detail.
            return RouteBrand.openBrandDetailActivity(this.listener.getContext(), brand);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
