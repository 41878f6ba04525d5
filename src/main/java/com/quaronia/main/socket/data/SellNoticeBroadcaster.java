/*
 * Broadcasts ACTION_AFTER_SELL_NOTICE from the main thread when an after-sale socket event
 * arrives. The intent has no extras, and any send failure is printed and ignored.
 */
package com.quaronia.main.socket.data;

import android.content.Intent;

import androidx.annotation.WorkerThread;

import com.quaronia.main.NiceApplication;
import com.quaronia.main.socket.helper.SocketBroadcastSender;
import com.quaronia.utils.Worker;

public class SellNoticeBroadcaster {

    private static void broadcastAfterSellUpdate() {
        try {
            Intent intent = new Intent();
            intent.setAction(SocketBroadcastSender.ACTION_AFTER_SELL_NOTICE);
            NiceApplication.getApplication().sendBroadcast(intent);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @WorkerThread
    public static void postAfterSellUpdate() {
        // It may be called from a worker thread because the broadcast itself is posted to the main
        // thread.
        Worker.postMain(() -> broadcastAfterSellUpdate());
    }
}
