package com.quaronia.main.video.manger;

import android.os.Handler;
import android.os.Looper;

/**
 * Queues playback commands for feed videos (video.messages) and runs them one after another on the
 * main thread, in the order they were sent.
 */
public class VideoManager {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void sendMessage(Runnable message) {
        handler.post(message);
    }
}
