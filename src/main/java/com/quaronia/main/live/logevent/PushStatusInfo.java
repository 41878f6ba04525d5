package com.quaronia.main.live.logevent;

/**
 * Any other encoder status (a code without its own event) with its four raw values, as the
 * transcoder reported them.
 */
public class PushStatusInfo {
    public final int status;
    public final long param1;
    public final long param2;
    public final long param3;
    public final long param4;

    public PushStatusInfo(int status, long param1, long param2, long param3, long param4) {
        this.status = status;
        this.param1 = param1;
        this.param2 = param2;
        this.param3 = param3;
        this.param4 = param4;
    }

    @Override
    public String toString() {
        return "PushStatusInfo{" +
                "status=" + status +
                ", param1=" + param1 +
                ", param2=" + param2 +
                ", param3=" + param3 +
                ", param4=" + param4 +
                '}';
    }
}
