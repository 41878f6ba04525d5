package com.quaronia.main.views.live.player.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Full-screen player of one stream (NiceVideoPlayerActivity): its video surface, whether touches
 * reach it, and the orientation the stream was last seen in. When the stream ends or fails it
 * asks its host to close.
 */
public class NiceMediaPlayerView extends FrameLayout {

    /** The host of the player. */
    public interface PlayerViewCallback {
        void onCloseRequested();
    }

    /** Playback controls of the surface. */
    public interface ControllerListener {
        int getOrientation();

        boolean isPlaying();

        void pause();
    }

    public MediaPlayerVideoView videoView;
    public ControllerListener controllerListener;
    /** Whether touches reach the player; off while the host is paused. */
    public boolean inputEnabled = true;
    public int orientation;

    private PlayerViewCallback playerViewCallback;

    public NiceMediaPlayerView(Context context) {
        super(context);
        init(context);
    }

    public NiceMediaPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        videoView = new MediaPlayerVideoView(context);
        controllerListener = videoView;
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        videoView.setOnEndListener(mp -> {
            if (playerViewCallback != null) {
                playerViewCallback.onCloseRequested();
            }
        });
    }

    public void setPlayerViewCallback(PlayerViewCallback callback) {
        this.playerViewCallback = callback;
    }

    public void setVideoPath(String path) {
        videoView.setVideoPath(path);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !inputEnabled || super.onInterceptTouchEvent(ev);
    }
}
