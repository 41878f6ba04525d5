// Stand-in for JPush's NotificationMessage (cn.jpush.android.api, not served): a notification push.
package cn.jpush.android.api;

public class NotificationMessage {
    public String msgId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;
    public int notificationId;
}
