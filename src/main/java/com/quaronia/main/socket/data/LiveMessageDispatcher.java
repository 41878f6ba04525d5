/*
 * Forwards live-stream and connection-state events from the socket parsing thread to broadcasts
 * sent on the main thread. Each public post method schedules a task with Worker.postMain. That
 * task calls one SocketBroadcastSender method with the application context, and a try/catch only
 * prints any failure. The byte bodies are passed through unchanged and are only decoded by whoever
 * receives the broadcast.
 */
package com.quaronia.main.socket.data;

import com.quaronia.main.NiceApplication;
import com.quaronia.main.socket.helper.SocketBroadcastSender;
import com.quaronia.utils.Worker;

public class LiveMessageDispatcher {
    private final static String liveMessageTag = "LiveNewMessage";

    /**
     * 发送握手成功广播
     */
    private static void sendHandShakeSuccess(){
        try {
            SocketBroadcastSender.sendHandShakeSuccess(NiceApplication.getApplication());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * 发送Socket重连广播
     */
    private static void sendReconnect(){
        try {
            SocketBroadcastSender.sendReconnect(NiceApplication.getApplication());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Sent as ACTION_LIVE_UPDATE with EXTRA_MSG_TYPE set to MSG_TYPE_LIVE_NONE (0), which is how
     * receivers tell it apart from postLiveUpdate.
     */
    public static void postLiveMessage(final byte[] bytes){
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                try {
                    SocketBroadcastSender.sendLiveMessage(NiceApplication.getApplication(),bytes);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        });
    }

    /**
     * Used for the live answer type; the bytes go out under ACTION_HQ_ANSWER_ACK.
     */
    public static void postHqAnswerAck(final byte[] bytes){
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                try {
                    SocketBroadcastSender.sendHqAnswerAck(NiceApplication.getApplication(),bytes);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        });
    }

    /**
     * Same action as postLiveMessage, but with EXTRA_MSG_TYPE set to MSG_TYPE_LIVE_UPDATE (1).
     */
    public static void postLiveUpdate(final byte[] bytes){
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                try {
                    SocketBroadcastSender.sendLiveUpdate(NiceApplication.getApplication(),bytes);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        });
    }
    /**
     * Carries no payload; only the broadcast action signals the event.
     */
    public static void postHandShakeSuccess() {
        Worker.postMain(() -> sendHandShakeSuccess());
    }
    public static void postReconnect() {
        Worker.postMain(() -> sendReconnect());
    }



}
