/*
 * Opens NiceLiveReplayActivity for /video_live_replay and passes the lid query parameter as a long
 * extra named "lid". A missing or non-numeric lid throws inside the try, which prints the trace
 * and returns null.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.live.activities.NiceLiveReplayActivity;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

/**
 * 视频回放
 */
@Route("/video_live_replay$")
public class RouteLiveReplay extends BaseRouter {
    @Override
    public Intent handle(Uri uri) {
        try {
            long lid = Long.parseLong(uri.getQueryParameter("lid"));
            Intent intent = new Intent();
            intent.putExtra("lid", lid);
            intent.setClass(listener.getContext(), NiceLiveReplayActivity.class);
            return intent;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
