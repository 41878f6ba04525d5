// Stand-in for JPush's CustomMessage (cn.jpush.android.api, not served): a pass-through push.
package cn.jpush.android.api;

public class CustomMessage {
    public String messageId;
    public String message;
    public String extra;
}
