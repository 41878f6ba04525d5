/*
 * Turns a brand link into an Intent for a tag, topic or user profile screen. handle builds a
 * BRAND-type Brand from the matched number and query values, then passes it to
 * openBrandDetailActivity. RouteCustomTag also calls openBrandDetailActivity, which picks the
 * screen from the Brand's type, id and isTopic flag. Any exception while parsing or building is
 * printed and handle returns null.
 */
package com.quaronia.main.router.routers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.activities.ProfileActivityV2_;
import com.quaronia.main.tagdetail.activity.TagDetailActivity_;
import com.quaronia.main.tagdetail.activity.TopicDetailActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

/**
 * 品牌标签路由
 */
@Route(
        value = "/brand/(\\d+)"
)
public class RouteBrand extends BaseRouter {

    private static Intent buildTagDetailIntent(Context context, Brand value) {
        return TagDetailActivity_.intentBuilder(context)
                .setTagId(value.id)
                .setTagName(value.name)
                .setTagType(value.type.raw)
                .setTagSense(value.sense)
                .sid(value.sid)
                .imgId(value.imgId)
                .extInfo(value.extInfo)
                .setPreModuleId(value.moduleId)
                .isTopic(false)
                .get();
    }

    private static Intent buildTopicDetailIntent(Context context, Brand value) {
        return TopicDetailActivity_.intentFromContext(context).setTopicName(value.name).get();
    }

    /**
     * 打开品牌详情
     */
    public static Intent openBrandDetailActivity(Context context, Brand value) {
        Intent intent = null;

        // A USER brand with a non-zero id opens that user's profile. With id 0 it is rebuilt as a
        // CUSTOM tag keyed by tagId, then falls through to the tag or topic path.
        if (value.type == Brand.Type.USER) {
            if (value.id != 0) {
                intent = ProfileActivityV2_.builder(context.getApplicationContext())
                        .uid(value.id)
                        .preModuleId(value.moduleId)
                        .get();
            } else {
                Brand source = value;
                // Reassigning value replaces only the local reference, so the caller's Brand is
                // untouched. isTopic is not copied from source, so the topic check below reads the
                // fresh object's own value.
                value = new Brand();
                value.type = Brand.Type.CUSTOM;
                value.id = source.tagId;
                value.name = source.name;
                value.sense = source.sense;
                value.sid = source.sid;
                value.imgId = source.imgId;
                value.extInfo = source.extInfo;
                value.moduleId = source.moduleId;
            }
        }

        // intent is set only in the USER-with-id branch; every other case goes to topic or tag
        // detail.
        if (intent != null) {
            return intent;
        } else {
            if (value.isTopic) {
                return buildTopicDetailIntent(context, value);
            } else {
                return buildTagDetailIntent(context, value);
            }
        }
    }

    @Override
    public Intent handle(Uri uri) {
        try {
            Brand brand = new Brand();
            brand.id = getMatchResult(uri);
            // Fixing the type to BRAND means openBrandDetailActivity never takes its USER branch
            // for these links.
            brand.type = Brand.Type.BRAND;
            brand.name = uri.getQueryParameter("name");
            brand.moduleId = uri.getQueryParameter("module_id");
            brand.sense = uri.getQueryParameter("sense");


            final String imgIdString = uri.getQueryParameter("imgId");
            final String sIdString = uri.getQueryParameter("sid");

            // imgId and sid are parsed only when present. A non-numeric value such as imgId=abc
            // makes Long.parseLong throw, which the catch below turns into a null result.
            if (!TextUtils.isEmpty(imgIdString)) {
                brand.imgId = Long.parseLong(imgIdString);
            }

            if (!TextUtils.isEmpty(sIdString)) {
                brand.sid = Long.parseLong(sIdString);
            }
            return openBrandDetailActivity(this.listener.getContext(), brand);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
