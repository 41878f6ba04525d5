/*
 * Maps /new_friends to a NewFriendsActivity intent from the listener's context, reading no query
 * parameters; if building fails, the trace is printed and null is returned.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.activities.NewFriendsActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/new_friends$")
public class RouteNewFriend extends BaseRouter {
    @Override
    public Intent handle(Uri uri) {
        try {
            return NewFriendsActivity_.intentBuilder(listener.getContext()).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
