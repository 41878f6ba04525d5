/*
 * Turns a new-message socket event into a "nice_push_new_message" broadcast sent from the main
 * thread. The message bytes are ignored, so receivers learn only that something arrived.
 */
package com.quaronia.main.socket.data;

import android.content.Intent;

import androidx.annotation.WorkerThread;

import com.quaronia.main.NiceApplication;
import com.quaronia.utils.Worker;

public class NewMessageNotifier {

    @WorkerThread
    public static void postNewMessageNotice(final byte[] bytes) {
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                try {
                    Intent intent = new Intent();
                    intent.setAction("nice_push_new_message");
                    // The "from" extra marks the broadcast as coming from this socket path with
                    // the value "notice_msg".
                    intent.putExtra("from", "notice_msg");
                    NiceApplication.getApplication().sendBroadcast(intent);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        });
    }
}
