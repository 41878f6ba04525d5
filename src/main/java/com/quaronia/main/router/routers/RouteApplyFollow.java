/*
 * Builds the follow-application Intent for the /applyfollow route, attaching the signed-in user's
 * uid and the target follow_uid taken from the query.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.activities.FollowApplicationActivity_;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

/**
 * 关注申请
 *
 *           nice://applyfollow
 */
@Route(value = "/applyfollow$")
public class RouteApplyFollow extends BaseRouter {


    @Override
    public Intent handle(Uri uri) {
        try {
            Intent intent = FollowApplicationActivity_.newBuilder(listener.getContext()).get();
            // 当前用户 uid
            intent.putExtra("uid", Me.getCurrentUser().uid);
            // 要关注的用户
            intent.putExtra("follow_uid", Long.parseLong(getQueryParameterValue(uri, "follow_uid")));
            return intent;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
