/*
 * Holds a single numeric user id in a static holder, read and written through static methods;
 * getUid returns 0 until setUid is first called.
 */
package com.quaronia.monitor.helper;

public class UidStore {
    public static long getUid() {
        return UidHolder.instance.getUid();
    }

    public static void setUid(long uid) {
        UidHolder.instance.setUid(uid);
    }

    private static class UidHolder {
        private static UidHolder instance = new UidHolder();
        private long uid;

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }
    }
}
