/*
 * Opens a chat with the user whose uid is the matched number, optionally attached to a product.
 * cid is fixed at 0. mid, pid, cover, title, price, niceVerified and senderName come from the
 * query, read in separate try blocks so one failure leaves only its own group at defaults. The
 * assembled values go to NiceChatActivity_'s builder.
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
import com.quaronia.utils.Log;

//私信
@Route(value = "/chat/uid/(\\d+)")
public class RouteChatByUid extends BaseRouter {
    private static Intent buildChatByUidIntent(Context context,
                                               long cid,
                                               long fid,
                                               long mid,
                                               String name,
                                               long pid,
                                               String cover_pic,
                                               String title,
                                               String product_price,
                                               String niceVerified) {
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
                .setGoodsPid(pid)
                .setGoodsCover(cover_pic)
                .setGoodsTitle(title)
                .setGoodsPrice(product_price)
                .niceVerified(niceVerified)
                .get();
    }

    @Override
    public Intent handle(Uri uri) {
        long uid = getMatchResult(uri);
        long mid = 0;
        try {
            // A missing mid makes parseLong(null) throw; the stack trace is printed and mid stays
            // 0.
            mid = Long.parseLong(uri.getQueryParameter("mid"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        long pid = 0;
        String cover_pic = "";
        String title = "";
        String product_price = "";
        try {
            String pidString = uri.getQueryParameter("pid");
            // An absent pid becomes 0 without an exception. A non-numeric pid such as pid=x still
            // throws before cover, title and price are read, so all three stay "".
            if (TextUtils.isEmpty(pidString)) {
                pidString = "0";
            }
            pid = Long.parseLong(pidString);
            cover_pic = uri.getQueryParameter("cover");
            title = uri.getQueryParameter("title");
            product_price = uri.getQueryParameter("price");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String niceVerified = "";
        try {
            // An absent niceVerified replaces the "" default with null.
            niceVerified = uri.getQueryParameter("niceVerified");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Logs the full incoming URI, query included.
        Log.i("RouteChatByUid", "url >>>" + uri);
        String name = uri.getQueryParameter("senderName");
        try {
            // cid is passed as 0 because this route identifies the chat by uid only.
            return buildChatByUidIntent(this.listener.getContext(), 0, uid, mid, name, pid, cover_pic, title,
                    product_price, niceVerified);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
