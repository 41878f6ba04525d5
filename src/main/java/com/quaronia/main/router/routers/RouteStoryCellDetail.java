/*
 * Builds the intent for a story cell detail screen from a URI; the id parameter is required, while
 * scene_id and scene_type are optional and fall back to -1 and null.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.main.story.activity.StoryCellDetailActivity_;
import com.quaronia.router.core.Route;

import unnamed.ErrorLogger;
import com.quaronia.router.api.BaseRouter;
import app.story.StoryType;

@Route(value = "/story$")
public class RouteStoryCellDetail extends BaseRouter {
    /***
     * 处理URI
     *
     * @param uri 被处理的URI
     */
    @Override
    public Intent handle(Uri uri) {
        try {
            // A missing or non-numeric id throws NumberFormatException, which is logged in the
            // catch and turns the result into null.
            long cellId = Long.valueOf(uri.getQueryParameter("id"));
            String sceneIdStr = uri.getQueryParameter("scene_id");
            String sceneTypeStr = uri.getQueryParameter("scene_type");
            long sceneId = TextUtils.isEmpty(sceneIdStr) ? -1 : Long.parseLong(sceneIdStr);
            StoryType sceneType = TextUtils.isEmpty(sceneTypeStr) ? null : StoryType.fromValue(sceneTypeStr);
            return StoryCellDetailActivity_.intent(listener.getContext()).setCellId(cellId).setSceneId(sceneId).setSceneType(sceneType).get();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return null;
    }
}
