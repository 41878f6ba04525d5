/*
 * Router for the video list path that returns an intent for VideoListActivity_ without reading the
 * URI; any exception while building it is logged and null is returned.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.discovery.activities.VideoListActivity_;
import com.quaronia.router.core.Route;

import unnamed.ErrorLogger;
import com.quaronia.router.api.BaseRouter;

@Route(value = "/video_list")
public class RouteVideoList extends BaseRouter {
    /***
     * 处理URI
     *
     * @param uri 被处理的URI
     */
    @Override
    public Intent handle(Uri uri) {
        Intent intent = null;
        try {
            intent = VideoListActivity_.intent(listener.getContext()).get();
        }catch (Exception e) {
            ErrorLogger.log(e);
        }
        return intent;
    }
}
