/*
 * Decodes a ChatNewMessageReqV2 on the calling worker thread and posts only its cid_extend to the
 * main thread, where it is broadcast as a received-message event. If decoding fails, the error is
 * printed and nothing is posted.
 */
package com.quaronia.main.socket.data;

import androidx.annotation.WorkerThread;

import com.quaronia.main.NiceApplication;
import com.quaronia.main.socket.helper.SocketBroadcastSender;
import com.quaronia.utils.Worker;

import message.ChatNewMessageReqV2;

public class ReceivedMessageHandler {

    @WorkerThread
    public static void handleReceivedMessage(final byte[] bytes) {
        try {
            final long cid = ChatNewMessageReqV2.ADAPTER.decode(bytes).cid_extend;
            Worker.postMain(new Runnable() {
                @Override
                public void run() {
                    // This call runs outside the try block above, so an exception here is not
                    // caught by this class.
                    SocketBroadcastSender.sendReceivedMessage(NiceApplication.getApplication(), cid);
                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

}
