/*
 * Opens the trade dynamic list, bundling the uid, dynamic_date and previous_id query parameters
 * into one DynamicMoreData that is handed to the activity builder.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.main.data.enumerable.DynamicMoreData;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.tradedynamic.TradeDynamicListActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/dynamic_list$")
public class RouteDynamicList extends BaseRouter {
    @Override
    public Intent handle(Uri raw) {
        // Empty strings and a fresh User are the defaults, so an absent parameter still leaves
        // every DynamicMoreData field set.
        String dynamicDate = "";
        String previousId = "";
        User user = new User();
        // Each parameter is read in its own try, so a bad uid, such as "abc" making Long.parseLong
        // throw, leaves the user's uid untouched and the other two fields still filled.
        try {
            if (!TextUtils.isEmpty(raw.getQueryParameter("uid"))) {
                String uid = raw.getQueryParameter("uid");
                if (!TextUtils.isEmpty(uid)) {
                    user.uid = Long.parseLong(uid);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (!TextUtils.isEmpty(raw.getQueryParameter("dynamic_date"))) {
                dynamicDate = raw.getQueryParameter("dynamic_date");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (!TextUtils.isEmpty(raw.getQueryParameter("previous_id"))) {
                previousId = raw.getQueryParameter("previous_id");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The object is assembled only after all three reads, whichever of them failed.
        DynamicMoreData dynamicMoreData = new DynamicMoreData();
        dynamicMoreData.previousId = previousId;
        dynamicMoreData.dynamicDate = dynamicDate;
        dynamicMoreData.user = user;
        return TradeDynamicListActivity_.intentBuilder(listener.getContext())
                .dynamicMoreData(dynamicMoreData)
                .get();
    }
}
