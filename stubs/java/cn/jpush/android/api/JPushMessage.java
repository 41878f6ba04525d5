// Stand-in for JPush's JPushMessage (cn.jpush.android.api, not served): result of a tag or alias operation.
package cn.jpush.android.api;

public class JPushMessage {
    public int sequence;
    public int errorCode;
    public String alias;
}
