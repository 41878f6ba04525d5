/*
 * Reads uid and gender from the link and opens RelatedUserActivity_ with list type 3, the same
 * activity RouteCommonTag opens with type 2.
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
 * @Description: 二人关注
 */
@Route(value = "/social/taFollowingUsers$")
public class RouteCommonFollowingUsers extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        User user = new User();
        // Nothing is caught here, so a non-numeric uid makes Long.parseLong throw out of handle.
        user.setUid(Long.parseLong(BaseRouter.getQueryParameterValue(uri, "uid")));
        user.gender = BaseRouter.getQueryParameterValue(uri, "gender");
        return buildRelatedUserIntent(this.listener.getContext(), user);
    }

    /**
     * Only uid, gender and the fixed type 3 reach the activity; type is what separates this list
     * from other uses of RelatedUserActivity_.
     */
    private static Intent buildRelatedUserIntent(Context context, User user) {
        return RelatedUserActivity_.builder(context.getApplicationContext())
                .uid(user.uid)
                .gender(user.gender)
                .type(3)
                .get();
    }

}
