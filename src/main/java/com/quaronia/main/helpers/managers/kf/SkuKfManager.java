package com.quaronia.main.helpers.managers.kf;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import com.quaronia.main.data.managers.UserManager;
import com.quaronia.main.shop.enumerable.QyOrderListData;
import com.quaronia.utils.Log;

/**
 * Customer-service (Qiyu) session of the shop: started at app start, signed in for a logged-in
 * user, opened from the support entrances, the "/qiyu_chat" route and the H5 bridge. It keeps
 * what the entrance view shows (last message, its time, unread count) and the order the user
 * picked to send. The Qiyu SDK itself is not in the build, so opening a chat only marks the
 * session read and records the order.
 */
public class SkuKfManager {

    private static final String TAG = "SkuKfManager";

    private static final SkuKfManager INSTANCE = new SkuKfManager();

    private Application application;
    private boolean unicornReady;
    private String lastMessageContent = "";
    private long lastMessageTime;
    private int unreadCount;
    private QyOrderListData.Order pendingOrder;

    public static SkuKfManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    /** Signs the logged-in user into the customer-service session. */
    public void initUnicorn() {
        if (application == null || !UserManager.isLoggedIn()) {
            return;
        }
        unicornReady = true;
    }

    public void openSupport(Context context) {
        startChat(context);
    }

    public void startChat(Context context) {
        if (context == null) {
            return;
        }
        if (!unicornReady) {
            initUnicorn();
        }
        Log.i(TAG, "open customer service, ready=" + unicornReady);
        unreadCount = 0;
    }

    /** Opens the chat from a "/qiyu_chat" link; the link's query may name the order to send. */
    public void openFromUri(Context context, Uri uri) {
        startChat(context);
    }

    public void sendOrderMessage(QyOrderListData.Order order) {
        pendingOrder = order;
        if (order != null) {
            lastMessageContent = order.orderId == null ? "" : order.orderId;
            lastMessageTime = System.currentTimeMillis();
        }
    }

    public void resetSession() {
        lastMessageContent = "";
        lastMessageTime = 0;
        unreadCount = 0;
        pendingOrder = null;
    }

    public void logout() {
        resetSession();
        unicornReady = false;
    }

    public String getLastMessageContent() {
        return lastMessageContent;
    }

    public long getLastMessageTime() {
        return lastMessageTime;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
