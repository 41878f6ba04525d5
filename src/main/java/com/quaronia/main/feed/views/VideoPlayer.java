/*
 * Declares the controls a feed video player offers: source path and preparation, start and pause,
 * looping, a preview listener, teardown, and duration and progress queries.
 */
package com.quaronia.main.feed.views;

import player.MediaPlayerListener;

public interface VideoPlayer {
    void setLooping(boolean value);
    void start();
    void prepare();
    void setVideoPath(String path);
    void setOnPreviewListener(MediaPlayerListener previewListener);
    void pause();
    boolean isPlaying();

    void destroy();

    long getDuration();

    long getProgress();
}
