/*
 * Builds an intent for TreasureJoinActivity that carries the activity_id query parameter as a
 * string extra under the same key.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.discovery.activity.TreasureJoinActivity;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/raiding_detail$")
public class RouteRaidDetail extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        try {
            String activityId = uri.getQueryParameter("activity_id");

            Intent intent = new Intent(this.listener.getContext(), TreasureJoinActivity.class);
            // TreasureJoinActivity must read the extra under this exact key. The value is null
            // when the link has no activity_id.
            intent.putExtra("activity_id", activityId);
            return intent;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
