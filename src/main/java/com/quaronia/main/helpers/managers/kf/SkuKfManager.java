package com.quaronia.main.helpers.managers.kf;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.managers.UserManager;
import com.quaronia.main.shop.enumerable.QyOrderListData;
import com.quaronia.utils.Log;

/**
 * Customer-service (Qiyu) session of the shop: started at app start, signed in for a logged-in
 * user, opened from the support entrances, the "/qiyu_chat" route and the H5 bridge. It keeps
 * what the entrance view shows (last message, its time, unread count) and the order the user
 * picked to send. The session itself is the Qiyu SDK's (Unicorn): started here, signed in with
 * the user's id, and its service screen opened; a picked order is sent into it as a product card.
 */
public class SkuKfManager {

    private static final String TAG = "SkuKfManager";

    /** The service account's app key is not in the tree. */
    private static final String APP_KEY = "";

    private static final String TITLE = "在线客服";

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
        Unicorn.init(application, APP_KEY, new YSFOptions(), null);
    }

    /** Signs the logged-in user into the customer-service session. */
    public void initUnicorn() {
        if (application == null || !UserManager.isLoggedIn()) {
            return;
        }
        YSFUserInfo user = new YSFUserInfo();
        user.userId = String.valueOf(Me.getCurrentUser().uid);
        unicornReady = Unicorn.setUserInfo(user);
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
        Unicorn.openServiceActivity(context, TITLE, new ConsultSource(null, TITLE, null));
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
            QyOrderListData.GoodInfo goods = order.goodsInfo;
            Unicorn.sendProductMessage(new ProductDetail.Builder()
                    .setTitle(goods == null ? "" : goods.goodName)
                    .setDesc(order.statusText)
                    .setNote(order.orderId)
                    .setUrl(order.detailH5)
                    .create());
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
        Unicorn.logout();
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
