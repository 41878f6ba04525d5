/*
 * Static slot through which the socket code reaches an externally supplied Config implementation.
 * That implementation provides the app context, user id and channel, and starts, stops and sends
 * through the socket service. getImpl returns null until setImpl has been called, and the last
 * setImpl call wins.
 */
package com.quaronia.socket.util;

import android.content.Context;

import com.quaronia.socket.core.ConnStateCallback;
import com.quaronia.socket.core.INiceSocketDataGenerator;

public class NiceSocketConfigDelegate {
    private static Config impl = null;

    public static Config getImpl() {
        return impl;
    }

    public static void setImpl(Config impl) {
        NiceSocketConfigDelegate.impl = impl;
    }

    public interface Config {

        Context getContext();

        long getUid();

        String getDistributeChannel();

        boolean isSocketServiceOpen();

        boolean isSocketServiceClose();

        boolean sendSocketServiceMessage(INiceSocketDataGenerator data);

        void startSocketService(boolean bResetRetry, String where);

        void stopSocketService(boolean clean, String where);

        void setConnStateCallBack(ConnStateCallback callBack);
    }
}
