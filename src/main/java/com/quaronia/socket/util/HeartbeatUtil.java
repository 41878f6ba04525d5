/*
 * Holds two process-wide static values shared by every caller: the sequence number of the current
 * heartbeat ping and a heartbeat log counter. Neither field has any locking, and currentSeqNum
 * starts at -1, which resetCurrentSeqNum restores.
 */
package com.quaronia.socket.util;

public class HeartbeatUtil {

    private static int logHeartbeatCount = 0;
    private static int currentSeqNum = -1;

    public static void setPingCurrentSeqNum(int seqNum) {
        currentSeqNum = seqNum;
    }

    public static int getCurrentSeqNum() {
        return currentSeqNum;
    }

    public static void resetCurrentSeqNum() {
        currentSeqNum = -1;
    }

    public static int getLogHeartbeatCount() {
        return logHeartbeatCount;
    }

    public static void setLogHeartbeatCount(int logHeartbeatCount) {
        HeartbeatUtil.logHeartbeatCount = logHeartbeatCount;
    }

    public static void resetHeartbeatCount() {
        HeartbeatUtil.logHeartbeatCount = 0;
    }
}
