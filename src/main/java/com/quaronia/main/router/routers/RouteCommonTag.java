/*
 * Reads uid and gender from the link and opens RelatedUserActivity_ with list type 2, the same
 * activity RouteCommonFollowingUsers opens with type 3.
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
 * @Description: 共同标签
 */
@Route(value = "/tag/commonUserTags$")
public class RouteCommonTag extends BaseRouter {

    /**
     * The fixed type 2 is what separates this list from other uses of RelatedUserActivity_.
     */
    private static Intent buildRelatedUserIntent(Context context, User user) {
        return RelatedUserActivity_.builder(context.getApplicationContext())
                .uid(user.uid)
                .gender(user.gender)
                .type(2)
                .get();
    }

    @Override
    public Intent handle(Uri uri) {
        User user = new User();
        // Nothing is caught here, so a non-numeric uid makes Long.parseLong throw out of handle.
        user.setUid(Long.parseLong(BaseRouter.getQueryParameterValue(uri, "uid")));
        user.gender = BaseRouter.getQueryParameterValue(uri, "gender");
        return buildRelatedUserIntent(this.listener.getContext(), user);
    }

}
