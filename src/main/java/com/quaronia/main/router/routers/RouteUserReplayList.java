/*
 * Opens a user's live replay list for /user_live_replays, passing LiveReplayListActivity_ a User
 * built from the uid and uname parameters.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.live.activities.LiveReplayListActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/user_live_replays$")
public class RouteUserReplayList extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        try {
            User user = new User();
            // Long.parseLong throws on an absent or non-numeric uid, and the catch then returns
            // null.
            user.setUid(Long.parseLong(uri.getQueryParameter("uid")));
            user.name = uri.getQueryParameter("uname");
            return LiveReplayListActivity_.newBuilderFromContext(listener.getContext()).user(user).get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
