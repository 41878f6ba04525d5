/*
 * Routes story publish URIs to the story camera. It reads an optional lens id and stores it in
 * preferences. It then either starts the camera directly on a running MainActivity or returns an
 * intent that brings MainActivity forward with the camera flag set.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.main.activities.MainActivity;
import com.quaronia.main.activities.MainActivity_;
import com.quaronia.router.core.Route;

import unnamed.ErrorLogger;
import unnamed.PreferenceUtils;
import com.quaronia.router.api.BaseRouter;

@Route(value = "/storyPublish$")
public class RouteStoryCamera extends BaseRouter {
    /***
     * 处理URI
     *
     * @param uri 被处理的URI
     */
    @Override
    public Intent handle(Uri uri) {
        try {
            int lens_id = 0;
            // A missing or empty lens_id keeps 0, so ?lens_id=12 stores "12" and no parameter
            // stores "0"; a non-numeric value throws, is logged below and yields null.
            if (!TextUtils.isEmpty(uri.getQueryParameter("lens_id"))) {
                lens_id = Integer.parseInt(uri.getQueryParameter("lens_id"));
            }
            if (listener != null) {
                PreferenceUtils.putString("key_story_lens_id", String.valueOf(lens_id));
                if (listener.getContext() instanceof MainActivity) {
                    ((MainActivity) listener.getContext()).startStoryCamera();
                    return null;
                } else {
                    // CLEAR_TOP together with SINGLE_TOP reuses a MainActivity already in the task
                    // instead of stacking a new one on top.
                    return MainActivity_.newBuilder(listener.getContext()).setStartStoryCamera(true).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).get();
                }
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return null;
    }
}
