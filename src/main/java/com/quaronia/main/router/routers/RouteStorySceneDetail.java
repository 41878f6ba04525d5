/*
 * Turns a story scene URI into an intent for StorySceneDetailActivity_ with the PUSH entry point,
 * unless the URI carries an expire time already in the past. An expired event scene shows a short
 * toast, and every expired or unparsable URI yields null.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.quaronia.main.R;
import com.quaronia.main.story.activity.StorySceneDetailActivity_;
import com.quaronia.main.story.fragments.NiceStoryDetailFragment;
import com.quaronia.router.core.Route;

import unnamed.ErrorLogger;
import com.quaronia.router.api.BaseRouter;
import app.story.StoryType;
import com.quaronia.main.views.ToastUtils;

@Route(value = "/story_scene$")
public class RouteStorySceneDetail extends BaseRouter {
    /***
     * 处理URI
     *
     * @param uri 被处理的URI
     */
    @Override
    public Intent handle(Uri uri) {
        try {
            StoryType sceneType = StoryType.fromValue(uri.getQueryParameter("type"));
            long id = Long.valueOf(uri.getQueryParameter("id"));
            String expireTime = uri.getQueryParameter("expire_time");
            // expire_time is in seconds, so it is compared with the current milliseconds divided
            // by 1000; e.g. expire_time 1000 at a current time of 2000 s gives -1000 and counts as
            // expired, while an equal value does not.
            if (!TextUtils.isEmpty(expireTime) && Long.valueOf(expireTime) - System.currentTimeMillis() / 1000 < 0) {
                if (sceneType == StoryType.EVENT) {
                    ToastUtils.makeText(listener.getContext(), listener.getContext().getString(R.string.tip_scene_event_expired), Toast.LENGTH_SHORT).show();
                }
            } else {
                String sid = uri.getQueryParameter("sid");
                // sid is optional; without it the cell id passed on is -1.
                long lsid = !TextUtils.isEmpty(sid) ? Long.valueOf(sid) : -1;
                return StorySceneDetailActivity_.intent(listener.getContext()).sceneId(id).setCellId(lsid).setSceneType(sceneType).setType(NiceStoryDetailFragment.EntryPoint.PUSH).get();
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return null;
    }
}
