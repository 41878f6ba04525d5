/*
 * Opens an emoticon group's detail screen for the group_id query parameter.
 */
package com.quaronia.main.router.routers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.chat.activity.NiceChatEmoticonGroupDetailActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/emoticon_group$")
public class RouteEmoticonGroup extends BaseRouter {
    @Override
    public Intent handle(Uri raw) {
        String groupId = raw.getQueryParameter("group_id");
        return buildGroupDetailIntent(listener.getContext(), groupId);
    }

    /**
     * Long.valueOf throws NumberFormatException when groupId is missing or non-numeric, and
     * neither this helper nor handle catches it, so the exception leaves handle.
     */
    private static Intent buildGroupDetailIntent(Context context, String groupId){
        return NiceChatEmoticonGroupDetailActivity_.intentBuilder(context)
                .groupId(Long.valueOf(groupId))
                .get();
    }
}
