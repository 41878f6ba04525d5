/*
 * Routes /social/twoDegreeFollowingUsers to RelatedUserActivity_. It takes uid and gender from the
 * query string and builds the Intent with the application Context and a fixed type of 1.
 */
package com.quaronia.main.router.routers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.activities.RelatedUserActivity_;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

/**
 * 查看2度好友
 */
@Route("/social/twoDegreeFollowingUsers$")
public class RouteTwoDegreeUsers extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        User user = new User();
        // A missing or non-numeric uid makes Long.parseLong throw, and nothing in this method
        // catches it.
        user.setUid(Long.parseLong(uri.getQueryParameter("uid")));
        user.gender = uri.getQueryParameter("gender");
        return buildRelatedUsersIntent(listener.getContext(), user);
    }

    private static Intent buildRelatedUsersIntent(Context context, User user) {
        return RelatedUserActivity_.builder(context.getApplicationContext()).uid(user.uid).gender(user.gender).type(1).get();
    }
}
