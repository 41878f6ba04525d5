/*
 * Sets up the app's Android notification channels and offers static helpers that check whether
 * notifications are allowed, open the system settings page, and cancel notifications on screen.
 * initChannels, reached through init, stores the context, fills the shared channelIds list and
 * registers one silent channel per id; Xiaomi devices get a different id set. The is...Channel
 * predicates decide each channel's importance and which notifications refresh withdraws. The
 * cancel and refresh paths go through getNotificationManager, which lazily reads the system
 * service from the stored context, so init must run first.
 */
package push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationManagerCompat;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.RomUtils;
import com.quaronia.main.R;

import java.util.ArrayList;

/**
 * 通知相关
 */
public class NotificationHelper {

    private static final String TAG = NotificationHelper.class.getSimpleName();

    /**
     * 所有频道 id
     */
    public static final ArrayList<String> channelIds = new ArrayList<>();
    /**
     * Set by initChannels on every call, even below Android O, and read lazily by
     * getNotificationManager; until then it is null, so the cancel helpers throw a
     * NullPointerException if called before init.
     */
    private static Context appContext;
    /**
     * Filled on first use by getNotificationManager and then kept for the life of the process.
     */
    private static NotificationManager notificationManager;

    /**
     * 初始化通知频道 channels
     */
    public static void initChannels(@NonNull Context context) {
        // Stored before the version check, so the cancel helpers also work on older devices, where
        // no channels are created.
        appContext = context;
        // Notification channels exist only from Android O (API 26), so below that only the context
        // is kept.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        // Names and descriptions are paired with ids by index: entry i of each array belongs to
        // channelIds.get(i). Both arrays therefore need at least six entries in the order
        // download, publish, chat, interaction, topic, order, or the loop throws
        // ArrayIndexOutOfBoundsException.
        String[] channelNames = context.getResources().getStringArray(R.array.channel_name_arr);
        String[] channelDescs = context.getResources().getStringArray(R.array.channel_desc_arr);
        // Cleared first, so a repeated call rebuilds the same six ids instead of appending
        // duplicates.
        channelIds.clear();
        channelIds.add("channel_id_download");   // 下载
        channelIds.add("channel_id_publish");    // 发布
        // Xiaomi devices use numeric ids in place of the named ones. The is...Channel predicates
        // make the same RomUtils check, so any id change here must be made there too.
        if (RomUtils.isXiaomi()) {
            channelIds.add("111417"); // 私信
            channelIds.add("111443");    // 互动提醒
            channelIds.add("111442");   // 圈子
            channelIds.add("111444"); // 订单
        } else {
            channelIds.add("channel_id_chat"); // 私信
            channelIds.add("channel_id_interaction");    // 互动提醒
            channelIds.add("channel_id_topic");   // 圈子
            channelIds.add("channel_id_order"); // 订单
        }

        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        int count = channelIds.size();
        for (int i = 0; i < count; i++) {
            String channelId = channelIds.get(i);
            String channelName = channelNames[i];
            String channelDesc = channelDescs[i];
            // Importance is chosen by id alone, so both id sets must stay recognised by the
            // predicates used in getChannelImportance.
            int importance = getChannelImportance(channelId);
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            channel.setDescription(channelDesc);
            // Every channel is created without sound, lights or vibration. Creating a channel
            // whose id already exists does not change these settings on Android, so edits here
            // reach only channels not yet created on the device.
            channel.setSound(null, null); // 不播放声音
            channel.enableLights(false);  // 闪光灯
            channel.enableVibration(false);  // 震动控制
            manager.createNotificationChannel(channel);
        }
    }

    /**
     * 获取频道的重要程度。
     */
    @RequiresApi(api = 24)
    private static int getChannelImportance(@NonNull String channelId) {
        int importance;
        // Example: on a Huawei device "channel_id_topic" matches none of the four checks and gets
        // IMPORTANCE_MIN; on other devices it gets IMPORTANCE_LOW. "channel_id_order" gets
        // IMPORTANCE_DEFAULT everywhere. Only the interaction and topic channels reach the lower
        // branches.
        if (isDownloadChannel(channelId)
                || isPublishChannel(channelId)
                || isChatChannel(channelId)
                || isOrderChannel(channelId)) {
            importance = NotificationManager.IMPORTANCE_DEFAULT;
        } else if (RomUtils.isHuawei()) {
            importance = NotificationManager.IMPORTANCE_MIN;
        } else {
            importance = NotificationManager.IMPORTANCE_LOW;
        }
        return importance;
    }

    /**
     * 获取通知管理器
     */
    private static NotificationManager getNotificationManager() {
        // The first call needs appContext, which initChannels sets; later calls reuse the cached
        // manager.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    /**
     * 是否是下载类型通知
     */
    private static boolean isDownloadChannel(@NonNull String channelId) {
        return TextUtils.equals(channelId, "channel_id_download"); // 下载
    }

    /**
     * 是发布类型通知
     */
    private static boolean isPublishChannel(@NonNull String channelId) {
        return TextUtils.equals(channelId, "channel_id_publish"); // 发布
    }

    /**
     * 私信
     */
    private static boolean isChatChannel(@NonNull String channelId) {
        // The ids tested here must match those added in initChannels for the same device type, or
        // the channel falls to the lower importance branch.
        if (RomUtils.isXiaomi()) {
            return TextUtils.equals(channelId, "111417");
        } else {
            return TextUtils.equals(channelId, "channel_id_chat");
        }
    }

    /**
     * APP 互动提醒
     */
    private static boolean isInteractionChannel(@NonNull String channelId) {
        if (RomUtils.isXiaomi()) {
            return TextUtils.equals(channelId, "111443");
        } else {
            return TextUtils.equals(channelId, "channel_id_interaction");
        }
    }

    /**
     * APP 圈子
     */
    private static boolean isTopicChannel(@NonNull String channelId) {
        if (RomUtils.isXiaomi()) {
            return TextUtils.equals(channelId, "111442");    // 圈子
        } else {
            return TextUtils.equals(channelId, "channel_id_topic");    // 圈子
        }
    }

    /**
     * APP 订单
     */
    private static boolean isOrderChannel(@NonNull String channelId) {
        if (RomUtils.isXiaomi()) {
            return TextUtils.equals(channelId, "111444");              // 订单
        } else {
            return TextUtils.equals(channelId, "channel_id_order");              // 订单
        }
    }


    /**
     * 通过 NotificationManagerCompat 判断通知是否开启。
     */
    public static boolean areNotificationsEnabled2(Context context) {
        // NotificationManagerCompat reads the app-level notification switch on every API level, so
        // this check also works below Android O.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }


    /**
     * 链接到系统通知设置页面
     */
    public static void openNotificationSettings(Context context) {
        // Opening the page is delegated to the JPush SDK; the app cannot switch notifications on
        // itself.
        JPushInterface.goToAppNotificationSettings(context);
    }


    /**
     * 全部取消
     */
    public static void cancelAll2() {
        NotificationManager manager = getNotificationManager();
        manager.cancelAll();
    }


    /**
     * The one-argument cancel matches only a notification posted with this id and no tag.
     */
    public static void cancelNotification(int notificationId) {
        NotificationManager manager = getNotificationManager();
        manager.cancel(notificationId);
    }

    /**
     * Called from the app start: sets the context and creates the channels.
     */
    public static void init(@NonNull Context context) {
        // Passes the application context, so the static appContext holds that rather than a
        // short-lived context such as an Activity.
        initChannels(context.getApplicationContext());
    }

    /**
     * isNotificationEnabled and isEnabled both forward to areNotificationsEnabled2 and return the
     * same answer.
     */
    public static boolean isNotificationEnabled(Context context) {
        return areNotificationsEnabled2(context);
    }

    public static boolean isEnabled(Context context) {
        return areNotificationsEnabled2(context);
    }

    /**
     * Notifications can only be switched on by the user: opens the system page for it.
     */
    public static void enable(Context context) {
        openNotificationSettings(context);
    }

    public static void cancel(int notificationId) {
        cancelNotification(notificationId);
    }

    /**
     * clearNotifications, clearAll and clear all forward to cancelAll2, which removes every
     * notification this app has posted.
     */
    public static void clearNotifications() {
        cancelAll2();
    }

    public static void clearAll() {
        cancelAll2();
    }

    /**
     * On logout: nothing of the old account stays in the shade.
     */
    public static void clear() {
        cancelAll2();
    }

    /**
     * After a notice was read: withdraws the interaction and topic notifications still shown.
     */
    public static void refresh() {
        // Reading a notification's channel id needs API 26, so on older devices nothing is
        // withdrawn.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = getNotificationManager();
        // getActiveNotifications lists only notifications posted by this app that are still
        // showing.
        for (android.service.notification.StatusBarNotification shown : manager.getActiveNotifications()) {
            String channelId = shown.getNotification().getChannelId();
            // A notification posted without a channel has a null channel id, and the null check
            // keeps it away from the predicates. Download, publish, chat and order notifications
            // are left in place.
            if (channelId != null && (isInteractionChannel(channelId) || isTopicChannel(channelId))) {
                // Cancelling by tag and id together also removes notifications that were posted
                // with a tag, which the one-argument cancel would miss.
                manager.cancel(shown.getTag(), shown.getId());
            }
        }
    }

}
