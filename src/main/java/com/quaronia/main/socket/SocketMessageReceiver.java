/*
 * Receives socket broadcasts and hands their processing to one background handler thread, which is
 * created once in the static initializer. onReceive does no parsing itself: it posts a task onto
 * that handler's looper, so work from successive broadcasts runs one at a time. A SOCKET_MESSAGE
 * intent passes its type and body to enqueueRead. A SOCKET_PRE_CHECK_RESULT intent passes only its
 * type to sendStatus. Intents with an empty action, or without the "message_extra" bundle, are
 * dropped.
 */
package com.quaronia.main.socket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.quaronia.main.socket.helper.ParseMsgHandler;
import com.quaronia.utils.DebugUtils;

public class SocketMessageReceiver extends BroadcastReceiver {

    private final static String TAG = SocketMessageReceiver.class.getSimpleName();
    /**
     * Shared by every receiver instance; it is set once per class load by the static block below.
     */
    private static ParseMsgHandler messageHandler;

    static {
        try {
            // 此消息处理器在单独的线程中运行
            if (messageHandler == null || messageHandler.isReleased()) {
                HandlerThread thread = new HandlerThread("SocketMessageReceiver");
                thread.start();
                messageHandler = ParseMsgHandler.getInstance(thread.getLooper());
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // 数据分发到单线程进行处理
        messageHandler.post(new Runnable() {
            @Override
            public void run() {
                // The intent is read inside the posted task, so on the handler thread rather than
                // on the broadcast thread.
                String action = intent.getAction();
                Bundle bundleExtra = intent.getBundleExtra("message_extra");

                if (TextUtils.isEmpty(action)) {
                    return;
                }
                switch (action) {
                    case "com.quaronia.socketv2.SOCKET_MESSAGE":

                        if (bundleExtra != null) {
                            // Bundle.getInt returns 0 when the key is missing, so a missing type
                            // reaches the parser as 0, which no dispatch case matches.
                            int message_type = bundleExtra.getInt("message_type");
                            byte[] bytes = bundleExtra.getByteArray("message_body");
                            try {
                                messageHandler.enqueueRead(message_type, bytes);
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                                DebugUtils.log(throwable);
                            }

                        }
                        break;
                    // Only the type is forwarded; ParseMsgHandler compares it with its own
                    // WHAT_READ value to decide whether to reload socket hosts.
                    case "com.quaronia.socketv2.SOCKET_PRE_CHECK_RESULT":
                        // 预检结果，发送消息到单线程处理
                        if (bundleExtra != null) {
                            int message_type = bundleExtra.getInt("message_type");
                            try {
                                messageHandler.sendStatus(message_type);
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                                DebugUtils.log(throwable);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });

    }
}
