/*
 * Runnable that re-initialises the socket host through SocketHelper and prints any throwable, so
 * none escapes run().
 */
package com.quaronia.main.live.utils;

import com.quaronia.main.socket.helper.SocketHelper;

public class LiveSocketTestTimerTask implements Runnable {
    private static final String TAG = "LiveSocketTestTimerTask";

    @Override
    public void run() {
        try {
            SocketHelper.initSocketHost();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }


}
