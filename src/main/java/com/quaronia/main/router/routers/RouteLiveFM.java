/*
 * Builds a Live object from the /video_live_fm_player query string and, only when its parsed type
 * is FM_LIVE, serialises it to JSON for NiceLiveActivityV3. Every step sits in one try block, so a
 * bad lid, a bad user id or a failing JSON step ends in a printed trace and null.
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

/**
 * 视频直播
 */
@Route("/video_live_fm_player$")
public class RouteLiveFM extends BaseRouter {
    @Override
    public Intent handle(Uri uri) {
        try {
            String lid = uri.getQueryParameter("lid");
            String type = uri.getQueryParameter("type");
            String userId;
            // uid takes precedence, and user_id is read only when uid is absent or empty; for
            // example, uid=7&user_id=9 gives 7.
            if (TextUtils.isEmpty(uri.getQueryParameter("uid"))) {
                userId = uri.getQueryParameter("user_id");
            } else {
                userId = uri.getQueryParameter("uid");
            }
            Live live = new Live();
            live.liveId = Long.valueOf(lid);
            live.liveType = Live.LiveType.parseLiveType(type);
            PlayUrl playUrl = new PlayUrl();
            playUrl.rtmpUrl = uri.getQueryParameter("rtmp_url");
            playUrl.hlsUrl = uri.getQueryParameter("hls_url");
            live.playUrl = playUrl;
            User user = new User();
            // With neither id present, setUid is skipped rather than failing on the parse.
            if (!TextUtils.isEmpty(userId)) {
                user.setUid(Long.parseLong(userId));
            }
            user.name = uri.getQueryParameter("user_name");
            user.remarkName = uri.getQueryParameter("user_remark");
            user.avatar = uri.getQueryParameter("user_avatar");
            live.user = user;

            // Any other live type falls through to return null, so this route opens only FM lives.
            if (live.liveType == Live.LiveType.FM_LIVE) {
                String json = live.toJson();
                return NiceLiveActivityV3_.newBuilderFromContext(
                        listener.getContext()).setLiveDataJOString(json).get();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
