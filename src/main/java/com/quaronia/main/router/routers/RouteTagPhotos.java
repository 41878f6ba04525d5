/*
 * Fills a Brand from tag query parameters and opens the same brand detail screen as the tag detail
 * route. Unlike that route, tag_id and tag_type are read without an emptiness check and ext_info
 * is not copied.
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
 * 标签晒图页
 */

@Route("/accuratetagshows$")
public class RouteTagPhotos extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        try {
            Brand brand = new Brand();
            // A missing or non-numeric tag_id makes parseLong throw, and the outer catch turns
            // that into a null return.
            brand.id = Long.parseLong(uri.getQueryParameter("tag_id"));
            brand.type = Brand.Type.getInstance(uri.getQueryParameter("tag_type"));
            // The CUSTOM default stays when subtype is absent or its lookup throws.
            brand.subType = Brand.Type.CUSTOM;
            String subType = uri.getQueryParameter("subtype");
            if (subType != null) {
                try {
                    brand.subType = Brand.Type.getInstance(subType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            String tagName = uri.getQueryParameter("tag_name");
            if (tagName != null) {
                // A second decoding with the platform default charset turns a plus sign left in
                // the value into a space.
                brand.name = URLDecoder.decode(tagName);
            }
            brand.moduleId = uri.getQueryParameter("module_id");
            String imgId = uri.getQueryParameter("imgId");
            String sid = uri.getQueryParameter("sid");
            if (!TextUtils.isEmpty(imgId)) {
                brand.imgId = Long.parseLong(imgId);
            }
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
