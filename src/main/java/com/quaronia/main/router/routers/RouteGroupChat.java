/*
 * Route for /groupchat/cid/<digits> links. It takes the chat id from the path and the name and
 * role from the query string, then opens the group chat screen with all three as intent extras.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;

import com.quaronia.main.chat.data.ChatGroup;
import com.quaronia.main.chat.groupchat.NiceGroupChatActivity;
import com.quaronia.router.api.Route;

import com.quaronia.router.api.BaseRoute;

/**
 * The pattern only matches when the segment after cid/ is one or more digits.
 */
@Route(path = "/groupchat/cid/(\\d+)")
public class RouteGroupChat extends BaseRoute {

    @Override
    final public void navigate() {
        long cid = parseId(this.uri);

        // These are the fallbacks. role stays USER when fromValue throws. chatName becomes null,
        // not empty, when chatname is absent, because getQueryParameter returns null for a missing
        // key.
        ChatGroup.Role role = ChatGroup.Role.USER;
        String chatName = "";
        try {
            chatName = this.uri.getQueryParameter("chatname");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            role = ChatGroup.Role.fromValue(this.uri.getQueryParameter("role"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Intent intent = new Intent(this.router.getContext(), NiceGroupChatActivity.class);
            intent.putExtra("key_cid", cid);
            intent.putExtra("key_name", chatName);
            intent.putExtra("key_role", role);

            this.router.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
