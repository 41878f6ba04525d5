/*
 * Maps the recommend-friends link to an intent for SearchMyFriendsActivity_ and ignores the query;
 * if building the intent throws, the error is printed and null is returned.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.activities.SearchMyFriendsActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

/**
 * 客户端路由：搜索好友
 */
@Route("/recommend_friends$")
public class RouteSearchFriends extends BaseRouter {

	@Override
	public Intent handle(Uri uri) {
        try {
            return SearchMyFriendsActivity_.intentBuilder(
                    listener.getContext()).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
	}

}
