/*
 * Opens the system notice chat screen with the conversation id from cid and the friend id from
 * friend_id.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.chat.activity.NiceSystemChatActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

/**
 * 系统消息
 */


@Route("/category_system_notice$")
public class RouteSystemChat extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        // Both values become null when their parameters are absent; the empty defaults remain only
        // if reading throws.
        String cid = "";
        try {
            cid = uri.getQueryParameter("cid");
        } catch (Exception e) {
            e.printStackTrace();
        }

        String friendId = "";
        try {
            friendId = uri.getQueryParameter("friend_id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return NiceSystemChatActivity_.intent(listener.getContext())
                .cid(cid).friendId(friendId).get();
    }
}
