/*
 * Route for the create_chat_group path that opens the group-chat creation screen with no extras.
 * Any failure to build or start the intent is printed rather than thrown.
 */
package com.quaronia.main.router.routers;

import com.quaronia.main.chat.activity.ChatGroupCreateActivity_;
import com.quaronia.router.api.Route;

import com.quaronia.router.api.BaseRoute;

@Route(path = "/create_chat_group")
public class RouteCreateGroupChat extends BaseRoute {

    @Override
    final public void navigate() {
        try {
            this.router.startActivity(ChatGroupCreateActivity_.createIntentBuilder(this.router.getContext()).get());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
