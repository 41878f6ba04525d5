/*
 * Opens the list of users who liked a show for /show_like_users. show_id selects the show, and the
 * two optional flags isFromLiveReplay and isFromSkuComment are matched case-insensitively and
 * default to false.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.main.activities.PraisedUserListActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/show_like_users$")
public class RouteZanUserListForShow extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        String showId = uri.getQueryParameter("show_id");
        boolean isFromLiveReplay = false;
        boolean isFromSkuComment = false;
        try {
            String isFromLiveReplayStr = uri.getQueryParameter("isFromLiveReplay");
            // Only the text true, in any letter case, sets the flag; values such as 1 or yes leave
            // it false.
            if (!TextUtils.isEmpty(isFromLiveReplayStr) && "true".equalsIgnoreCase(isFromLiveReplayStr)) {
                isFromLiveReplay = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String isFromSkuCommentStr = uri.getQueryParameter("isFromSkuComment");
            if (!TextUtils.isEmpty(isFromSkuCommentStr) && "true".equalsIgnoreCase(isFromSkuCommentStr)) {
                isFromSkuComment = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // show_id is parsed inside this try, so a missing or non-numeric id returns null
            // instead of an Intent.
            return PraisedUserListActivity_.intentBuilder(listener.getContext()).withSid(Long.parseLong(showId))
                    .isFromLiveReplay(isFromLiveReplay).isFromSkuComment(isFromSkuComment).get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
