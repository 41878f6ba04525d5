/*
 * Builds an intent for the personal tag detail screen from six query parameters, each defaulting
 * to an empty string when absent. The whole body is one try block, so any failure returns null
 * rather than an intent.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.tagdetail.activity.PersonalTagDetailActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

import java.net.URLDecoder;

/**
 * 标签详情页面
 */
@Route("/personal_tag_detail")
public class RoutePersonalTagDetail extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        try {
            // Each key is read through getQueryParameterValue twice: once for the null test and
            // once more for the value itself.
            String uid = getQueryParameterValue(uri, "uid") != null ? getQueryParameterValue(uri, "uid") : "";
            String tagId = getQueryParameterValue(uri, "tag_id") != null ? getQueryParameterValue(uri, "tag_id") : "";
            String tagName = getQueryParameterValue(uri, "tag_name") != null ? getQueryParameterValue(uri, "tag_name") : "";
            String tagType = getQueryParameterValue(uri, "tag_type") != null ? getQueryParameterValue(uri, "tag_type") : "";
            String sense = getQueryParameterValue(uri, "sense") != null ? getQueryParameterValue(uri, "sense") : "";
            String normalizeId = getQueryParameterValue(uri, "normalize_id") != null ? getQueryParameterValue(uri, "normalize_id") : "";

            // Only tag_name gets this extra UTF-8 decode, which also turns a plus sign into a
            // space. A malformed percent escape makes decode throw, which lands in the catch and
            // yields null.
            tagName = URLDecoder.decode(tagName, "UTF-8");
            return PersonalTagDetailActivity_.intentBuilder(this.listener.getContext())
                    .uid(uid)
                    .tagId(tagId)
                    .tagName(tagName)
                    .tagType(tagType)
                    .sense(sense)
                    .normalizeId(normalizeId)
                    .get();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }
}
