package com.quaronia.main.video.messages;

import com.quaronia.main.feed.tagviews.VideoTagView;

import java.lang.ref.WeakReference;

/**
 * Pauses the video of the view, if the view still exists. Sent through VideoManager.
 */
public class PauseVideoMessage implements Runnable {

    private final WeakReference<VideoTagView> viewRef;

    public PauseVideoMessage(WeakReference<VideoTagView> viewRef) {
        this.viewRef = viewRef;
    }

    @Override
    public void run() {
        VideoTagView view = viewRef.get();
        if (view != null) {
            view.pauseVideo();
        }
    }
}
