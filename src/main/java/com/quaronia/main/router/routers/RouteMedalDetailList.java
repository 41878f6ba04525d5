/*
 * Opens PersonalMedalListActivity for /medal_detail_list and passes the uid query parameter
 * unchanged as a String extra named "uid". Unlike the routes that parse a long id, no number check
 * happens here, and exceptions yield null.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.community.activity.PersonalMedalListActivity;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/medal_detail_list$")
public class RouteMedalDetailList extends BaseRouter {
    @Override
    public Intent handle(Uri uri) {
        try {
            String uid = uri.getQueryParameter("uid");
            Intent intent = new Intent(listener.getContext(), PersonalMedalListActivity.class);
            intent.putExtra("uid", uid);
            return intent;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
