/*
 * Posts a FlagHolder built with false to the default EventBus. The post is scheduled on the main
 * thread through Worker.postMain, and any failure during posting is printed and ignored.
 */
package com.quaronia.main.socket.data;

import androidx.annotation.WorkerThread;

import app.state2.FlagHolder;

import com.quaronia.utils.Worker;

import org.greenrobot.eventbus.EventBus;

public class SocketStateEventPoster {

    private static void sendSocketStateEvent() {
        try {
            EventBus.getDefault().post(new FlagHolder(false));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @WorkerThread
    public static void postSocketStateEvent() {
        Worker.postMain(() -> sendSocketStateEvent());
    }
}
