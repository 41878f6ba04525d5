// Stand-in for JPush's CmdMessage (cn.jpush.android.api, not served): result of an SDK command.
package cn.jpush.android.api;

public class CmdMessage {
    public int cmd;
    public int errorCode;
    public String msg;
}
