/*
 * Opens a user's public live list for /user_live_profile, passing a User built from the uid and
 * user_name parameters.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.live.activities.PubLiveListActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/user_live_profile$")
public class RouteUserLiveProfile extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        // A missing or non-numeric uid throws inside this try, so the router returns null; an
        // absent user_name just leaves the name null.
        try {
            String uid = uri.getQueryParameter("uid");
            String user_name = uri.getQueryParameter("user_name");
            User user = new User();
            user.setUid(Long.parseLong(uid));
            user.name = user_name;
            return PubLiveListActivity_.intentBuilder(listener.getContext()).user(user).get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
