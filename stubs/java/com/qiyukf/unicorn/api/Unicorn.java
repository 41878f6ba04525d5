// Stand-in for the Qiyu customer-service SDK's entry class (com.qiyukf.unicorn.api.Unicorn, not served): keeps one
// session on this device, with the signed-in user and the messages sent into it (products, as the order cards), and
// opens its service screen (ServiceMessageActivity). No agent answers: nothing is received, so nothing is unread.
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.content.Intent;

import com.qiyukf.unicorn.ui.activity.ServiceMessageActivity;

import java.util.ArrayList;
import java.util.List;

public final class Unicorn {
    private static Context appContext;
    private static YSFUserInfo user;
    private static final List<ProductDetail> SENT = new ArrayList<>();

    private Unicorn() {
    }

    public static boolean init(Context context, String appKey, YSFOptions options, UnicornImageLoader imageLoader) {
        appContext = context.getApplicationContext();
        return true;
    }

    public static boolean isInit() {
        return appContext != null;
    }

    /** Signs the user into the session; a null user signs out. */
    public static boolean setUserInfo(YSFUserInfo userInfo) {
        if (!isInit()) return false;
        user = userInfo;
        return true;
    }

    /** Opens the service screen of the session. */
    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        if (!isInit() || context == null) return;
        Intent intent = new Intent(context, ServiceMessageActivity.class).putExtra(ServiceMessageActivity.EXTRA_TITLE, title);
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void sendProductMessage(ProductDetail product) {
        if (product != null) SENT.add(product);
    }

    /** The messages sent in this session, oldest first. */
    public static List<ProductDetail> getSentProducts() {
        return new ArrayList<>(SENT);
    }

    public static int getUnreadCount() {
        return 0;
    }

    public static void logout() {
        user = null;
        SENT.clear();
    }
}
