/*
 * Builds the Intent for the emoticon management screen from the listener's context; the Uri and
 * its query parameters are ignored.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.chat.activity.NiceChatEmoticonManageActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/emoticon_manage$")
public class RouteEmoticonManage extends BaseRouter {
    @Override
    public Intent handle(Uri raw) {
        return NiceChatEmoticonManageActivity_.intent(listener.getContext())
                .get();
    }
}
