/*
 * Opens the own-detail screen for the signed-in user: the URI is ignored, and the user comes from
 * UserManager's current Me, which is set on the builder before the intent is built.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.managers.UserManager;
import com.quaronia.main.shop.owndetail.UserOwnDetailActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

/**
 * 用户个人已晒球鞋再编辑
 */
@Route("/own_list$")
public class RouteOwnList extends BaseRouter {
    @Override
    public Intent handle(Uri uri) {
        Me me = UserManager.getInstance().getCurrentMe();
        return UserOwnDetailActivity_.intentBuilder(this.listener.getContext())
                .setUser(me)
                .get();
    }
}
