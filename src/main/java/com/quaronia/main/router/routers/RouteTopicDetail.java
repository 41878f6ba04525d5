/*
 * Opens the brand detail screen for a topic: the Brand is filled from the query parameters as for
 * a tag, including ext_info, and then marked with isTopic. A parse failure of tag_id, imgId or
 * sid, or any other exception outside the subtype lookup, returns null.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

import java.net.URLDecoder;
import java.util.Objects;

@Route("/topic$")
public class RouteTopicDetail extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        try {
            Brand brand = new Brand();
            if (!TextUtils.isEmpty(uri.getQueryParameter("tag_id"))) {
                String tagId = uri.getQueryParameter("tag_id");
                // This cannot throw here, since the isEmpty check above has already ruled out
                // null; the same holds for tagType below.
                Objects.requireNonNull(tagId);
                brand.id = Long.parseLong(tagId);
            }
            if (!TextUtils.isEmpty(uri.getQueryParameter("tag_type"))) {
                String tagType = uri.getQueryParameter("tag_type");
                Objects.requireNonNull(tagType);
                brand.type = Brand.Type.getInstance(tagType);
            }
            // CUSTOM stays when subtype is missing or its lookup throws; that exception is caught
            // locally, so the rest of the Brand is still built.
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
                // A second decoding with the platform default charset turns a plus sign left in
                // the value into a space.
                brand.name = URLDecoder.decode(tagName);
            }
            brand.moduleId = uri.getQueryParameter("module_id");
            String imgId = uri.getQueryParameter("imgId");
            String sid = uri.getQueryParameter("sid");
            // Empty ids are skipped, while a non-numeric imgId or sid throws and the outer catch
            // returns null.
            if (!TextUtils.isEmpty(imgId)) {
                brand.imgId = Long.parseLong(imgId);
            }
            if (!TextUtils.isEmpty(sid)) {
                brand.sid = Long.parseLong(sid);
            }
            brand.sense = uri.getQueryParameter("sense");
            // The isTopic flag is the only field set here that the tag detail route leaves unset.
            brand.isTopic = true;
            return RouteBrand.openBrandDetailActivity(listener.getContext(), brand);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
