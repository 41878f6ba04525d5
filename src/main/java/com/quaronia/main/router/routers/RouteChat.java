/*
 * Opens a private chat from a chat link, using the matched number as cid. The sender, mid,
 * niceVerified and senderName query values are passed to NiceChatActivity_. Each value is read in
 * its own try, so a bad one keeps its default while the others still apply.
 */
package com.quaronia.main.router.routers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.main.chat.activity.NiceChatActivity_;
import com.quaronia.main.chat.data.ChatListData;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

//私信
@Route(value = "/chat/(\\d+)")
public class RouteChat extends BaseRouter {
    private static Intent buildChatIntent(Context context, long cid, long fid, long mid, String niceVerified, String name) {
        ChatListData chatData = new ChatListData();
        chatData.setCid(cid);
        chatData.setFriendId((int) fid);
        chatData.setId(mid);
        chatData.setName(name);
        return NiceChatActivity_.intentBuilder(context)
                .cid(cid)
                .setUid(fid)
                .setUserName(name)
                .mid(mid)
                .niceVerified(niceVerified)
                .get();
    }

    @Override
    public Intent handle(Uri uri) {
        long cid = getMatchResult(uri);
        long sender = 0;
        long mid = 0;
        String niceVerified = "";
        try {
            // With sender missing, Long.parseLong(null) throws NumberFormatException, which is
            // caught and leaves sender at 0.
            sender = Long.parseLong(uri.getQueryParameter("sender"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String mids = uri.getQueryParameter("mid");
            // The emptiness check lets an absent mid stay 0 without an exception.
            if (!TextUtils.isEmpty(mids)) {
                mid = Long.parseLong(mids);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // An absent niceVerified replaces the "" default with null.
            niceVerified = uri.getQueryParameter("niceVerified");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The name is read outside any try and may be null.
        String senderName = uri.getQueryParameter("senderName");
        try {
            return buildChatIntent(this.listener.getContext(), cid, sender, mid, niceVerified, senderName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
