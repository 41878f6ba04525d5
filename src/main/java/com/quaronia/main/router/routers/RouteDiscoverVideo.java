/*
 * Route for discover_video links. It reads type, title and sceneId from the query string, turns
 * them into a video-discovery screen intent and starts it through the router.
 */
package com.quaronia.main.router.routers;

import android.text.TextUtils;

import com.quaronia.main.discovery.activity.DiscoverVideoActivity_;
import com.quaronia.main.discovery.fragments.v2.DiscoverVideoFragment;
import com.quaronia.router.api.Route;

import com.quaronia.router.api.BaseRoute;

/**
 * 跳转到视频发现列表
 *
 */
@Route(path = "/discover_video$")
public class RouteDiscoverVideo extends BaseRoute {
    @Override
    final public void navigate() {
        // type must be present and numeric. A missing or non-numeric value makes Integer.valueOf
        // throw before the try block below is reached.
        int type = Integer.valueOf(this.uri.getQueryParameter("type"));
        String title = this.uri.getQueryParameter("title");

        String scene_id = this.uri.getQueryParameter("sceneId");
        // A missing or empty sceneId becomes -1, so ?type=1 alone gives sceneId -1. A non-numeric
        // sceneId still makes Long.valueOf throw.
        if (TextUtils.isEmpty(scene_id)) {
            scene_id = "-1";
        }
        long sceneId = Long.valueOf(scene_id);
        try {
            this.router.startActivity(DiscoverVideoActivity_.createIntentBuilder(this.router.getContext())
                    .withType(DiscoverVideoFragment.DiscoverVideoType.fromValue(type))
                    .setTitle(title)
                    .setSceneId(sceneId)
                    .get());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
