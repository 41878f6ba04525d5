/*
 * Opens the brand detail screen for a tag, filling a Brand from the query parameters and handing
 * it to RouteBrand.openBrandDetailActivity. A parse failure of tag_id, imgId or sid aborts the
 * whole method and returns null, while a bad subtype only keeps the CUSTOM default.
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
 * 标签详情页
 */

@Route("/tagdetail$")
public class RouteTagDetail extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        try {
            Brand brand = new Brand();
            // Absent or empty tag_id and tag_type leave the Brand's own defaults in place instead
            // of failing.
            if (!TextUtils.isEmpty(uri.getQueryParameter("tag_id"))) {
                brand.id = Long.parseLong(uri.getQueryParameter("tag_id"));
            }
            if (!TextUtils.isEmpty(uri.getQueryParameter("tag_type"))) {
                brand.type = Brand.Type.getInstance(uri.getQueryParameter("tag_type"));
            }
            // CUSTOM is set first so it stays when subtype is missing or when getInstance throws
            // for it.
            brand.subType = Brand.Type.CUSTOM;
            String subType = uri.getQueryParameter("subtype");
            brand.extInfo = uri.getQueryParameter("ext_info");
            if (subType != null) {
                try {
                    brand.subType = Brand.Type.getInstance(subType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            String tagName = uri.getQueryParameter("tag_name");
            if (tagName != null) {
                // Decodes a second time after Uri's own decoding, with the platform default
                // charset, so a value that arrives here as New+York is stored as New York.
                brand.name = URLDecoder.decode(tagName);
            }
            brand.moduleId = uri.getQueryParameter("module_id");
            String imgId = uri.getQueryParameter("imgId");
            String sid = uri.getQueryParameter("sid");
            if (!TextUtils.isEmpty(imgId)) {
                brand.imgId = Long.parseLong(imgId);
            }
            // An empty imgId or sid is skipped, but a non-numeric one throws and makes the method
            // return null.
            if (!TextUtils.isEmpty(sid)) {
                brand.sid = Long.parseLong(sid);
            }
            brand.sense = uri.getQueryParameter("sense");
            return RouteBrand.openBrandDetailActivity(listener.getContext(), brand);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
