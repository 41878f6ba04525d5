/*
 * Rebuilds a Live object from the /video_live_player query string, serialises it to JSON and
 * passes that JSON to NiceLiveActivityV3 as its launch data. The live id, play URLs, live type,
 * gift flag and broadcaster fields all come from query parameters. Only the JSON step is guarded,
 * and an IOException there yields null.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.feed.data.PlayUrl;
import com.quaronia.main.live.activities.NiceLiveActivityV3_;
import com.quaronia.main.live.data.Live;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

import java.io.IOException;

/**
 * 视频直播
 */
@Route("/video_live_player$")
public class RouteLive extends BaseRouter {
    @Override
    public Intent handle(Uri uri) {
        String lid = getQueryParameterValue(uri, "lid");
        Live live = new Live();
        // Long.parseLong throws NumberFormatException for a missing or non-numeric lid. This
        // happens before the try block, which catches only IOException, so the exception reaches
        // the caller.
        live.liveId = Long.parseLong(lid);
        PlayUrl playUrl = new PlayUrl();
        playUrl.rtmpUrl = getQueryParameterValue(uri, "rtmp_url");
        playUrl.hlsUrl = getQueryParameterValue(uri, "hls_url");
        live.playUrl = playUrl;
        live.liveType = Live.LiveType.parseLiveType(getQueryParameterValue(uri, "type"));
        String enableGift = getQueryParameterValue(uri, "enableGift", "yes");
        // Gift is on when the value is empty or exactly "yes", so "no" or "0" turns it off.
        live.enableGift = TextUtils.isEmpty(enableGift) || "yes".equals(enableGift);
        User user = new User();
        user.setUid(Long.parseLong(uri.getQueryParameter("user_id")));
        user.name = getQueryParameterValue(uri, "user_name");
        user.remarkName = getQueryParameterValue(uri, "user_remark");
        user.avatar = getQueryParameterValue(uri, "user_avatar");
        live.user = user;

        try {
            String json = live.toJson();
            return NiceLiveActivityV3_.newBuilderFromContext(listener.getContext()).setLiveDataJOString(json).get();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
