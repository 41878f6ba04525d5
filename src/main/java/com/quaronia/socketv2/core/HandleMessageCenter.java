/*
 * Forwards socket events from this process to the app's own package as broadcasts. A message
 * broadcast carries a type and an optional byte body; a pre-check broadcast carries only a type.
 * Both wrap their payload in a Bundle nested under MESSAGE_EXTRA. Any failure while building or
 * sending is printed, then reported as a socket log entry on a worker thread, so callers never
 * receive an exception from these methods.
 */
package com.quaronia.socketv2.core;

import static com.quaronia.socketv2.constants.SocketConstants.MESSAGE_BODY;
import static com.quaronia.socketv2.constants.SocketConstants.MESSAGE_EXTRA;
import static com.quaronia.socketv2.constants.SocketConstants.MESSAGE_TYPE;

import android.content.Intent;
import android.os.Bundle;

import com.quaronia.socketv2.log.SocketLogHelper;
import com.quaronia.socketv2.util.SocketConfigDelegate;
import com.quaronia.socketv2.util.SocketUtil;
import com.quaronia.utils.Worker;

/**
 * Sends socket messages to the main process as broadcasts.
 */
public class HandleMessageCenter {

    public static final String SOCKET_MESSAGE = "com.quaronia.socketv2.SOCKET_MESSAGE";
    public static final String SOCKET_PRE_CHECK_RESULT_MESSAGE = "com.quaronia.socketv2.SOCKET_PRE_CHECK_RESULT";

    /**
     * Runs on a worker thread; its own failures are only printed, so a failing logger cannot throw
     * back. The pre-check variant below logs under the same event name.
     */
    private static void reportSendException(final Throwable e) {
        try {
            String socketAddress = SocketUtil.getCurrentSocketAddress();
            String s = "exception:" + e.toString();
            SocketLogHelper.logSocketRead(socketAddress, "socket_broad_cast_exception", s);
        } catch (Throwable e1) {
            e1.printStackTrace();
        }
    }

    private static void reportPreCheckException(final Throwable e) {
        try {
            String socketAddress = SocketUtil.getCurrentSocketAddress();
            String s = "exception:" + e.toString();
            SocketLogHelper.logSocketRead(socketAddress, "socket_broad_cast_exception", s);
        } catch (Throwable e1) {
            e1.printStackTrace();
        }
    }

    public static void sendToMainMessage(int messageType, byte[] bodyData) {
        try {
            Intent intent = new Intent(SOCKET_MESSAGE);
            // setPackage restricts delivery to the configured package rather than to any app
            // registered for this action.
            intent.setPackage(SocketConfigDelegate.getConfig().getPackageName());
            Bundle bundle = new Bundle();
            bundle.putInt(MESSAGE_TYPE, messageType);
            // bodyData may be null, as connect() sends TYPE_RECONNECT without a body; the receiver
            // then reads null for MESSAGE_BODY.
            bundle.putByteArray(MESSAGE_BODY, bodyData);
            intent.putExtra(MESSAGE_EXTRA, bundle);
            SocketConfigDelegate.getConfig().getContext().sendBroadcast(intent);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            try {
                // The surrounding catch keeps a failed post to the worker from escaping the
                // method.
                Worker.postWorker(() -> reportSendException(throwable));
            } catch (Exception ignored) {
            }
        }
    }

    public static void sendToMainPreCheckResultMessage(int messageType) {
        try {
            Intent intent = new Intent(SOCKET_PRE_CHECK_RESULT_MESSAGE);
            intent.setPackage(SocketConfigDelegate.getConfig().getPackageName());
            Bundle bundle = new Bundle();
            bundle.putInt(MESSAGE_TYPE, messageType);
            intent.putExtra(MESSAGE_EXTRA, bundle);
            SocketConfigDelegate.getConfig().getContext().sendBroadcast(intent);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            try {
                Worker.postWorker(() -> reportPreCheckException(throwable));
            } catch (Exception ignored) {
            }
        }
    }
}
