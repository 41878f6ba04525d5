/*
 * Plays one stream on this surface with the platform MediaPlayer. A player is created only once
 * both the path and the surface exist. setVideoPath and surfaceCreated both call open, and
 * whichever runs second creates it. Preparation is asynchronous, and targetState records the
 * latest play or pause request. A player still preparing therefore starts only if playing is still
 * wanted when it becomes ready. Completion, playback errors and setup failures all go to the end
 * listener.
 */
package com.quaronia.main.views.live.player.views;

import android.content.Context;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The surface NiceMediaPlayerView plays a stream on, with the platform MediaPlayer. States:
 * 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused; targetState is where playback should be
 * once the player is ready.
 */
public class MediaPlayerVideoView extends SurfaceView
        implements SurfaceHolder.Callback, NiceMediaPlayerView.ControllerListener {

    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;

    /**
     * Null until open builds one; set back to null when setup fails.
     */
    public MediaPlayer mediaPlayer;
    public int currentState = STATE_IDLE;
    public int targetState = STATE_IDLE;

    private String path;
    private SurfaceHolder surfaceHolder;
    private MediaPlayer.OnCompletionListener endListener;

    public MediaPlayerVideoView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public MediaPlayerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    /** Called when the stream ends or fails. */
    public void setOnEndListener(MediaPlayer.OnCompletionListener listener) {
        this.endListener = listener;
    }

    public void setVideoPath(String path) {
        this.path = path;
        // Set before open so the prepared callback starts playback.
        targetState = STATE_PLAYING;
        open();
    }

    private void open() {
        // A non-null player means open already ran, so a later call (e.g. surfaceCreated after
        // setVideoPath) does nothing.
        if (path == null || surfaceHolder == null || mediaPlayer != null) {
            return;
        }
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setOnPreparedListener(mp -> {
                currentState = STATE_PREPARED;
                // A pause during preparation leaves the player at PREPARED; resumePlayback starts
                // it later.
                if (targetState == STATE_PLAYING) {
                    start();
                }
            });
            mediaPlayer.setOnCompletionListener(mp -> {
                currentState = STATE_IDLE;
                targetState = STATE_IDLE;
                if (endListener != null) {
                    endListener.onCompletion(mp);
                }
            });
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                if (endListener != null) {
                    endListener.onCompletion(mp);
                }
                // Returning true marks the error handled, so the platform does not also call the
                // completion listener.
                return true;
            });
            mediaPlayer.setDataSource(path);
            currentState = STATE_PREPARING;
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // Any setup failure releases and nulls the player so a later open can try again. The
            // end listener is still told, with the released instance.
            e.printStackTrace();
            currentState = STATE_IDLE;
            MediaPlayer failed = mediaPlayer;
            mediaPlayer = null;
            if (failed != null) {
                failed.release();
            }
            if (endListener != null) {
                endListener.onCompletion(failed);
            }
        }
    }

    /** Plays again after a pause; a player that is still preparing starts once it is ready. */
    public void resumePlayback() {
        targetState = STATE_PLAYING;
        // No player yet, e.g. before the surface exists; open does nothing until both the surface
        // and the path are set.
        if (mediaPlayer == null) {
            open();
        } else if (currentState == STATE_PREPARED || currentState == STATE_PAUSED) {
            start();
        }
    }

    private void start() {
        mediaPlayer.start();
        currentState = STATE_PLAYING;
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && currentState == STATE_PLAYING && mediaPlayer.isPlaying();
    }

    @Override
    public void pause() {
        if (isPlaying()) {
            mediaPlayer.pause();
            currentState = STATE_PAUSED;
        }
        // Recorded even when nothing is playing, so a player still preparing does not start on its
        // own.
        targetState = STATE_PAUSED;
    }

    /** Landscape when the stream's picture is wider than tall, portrait otherwise. */
    @Override
    public int getOrientation() {
        // Example: 1920x1080 gives landscape; a square or taller picture, or an idle player, gives
        // portrait.
        if (mediaPlayer != null && currentState != STATE_IDLE
                && mediaPlayer.getVideoWidth() > mediaPlayer.getVideoHeight()) {
            return Configuration.ORIENTATION_LANDSCAPE;
        }
        return Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (mediaPlayer != null) {
            // A player that outlived a destroyed surface is reattached to the new one.
            mediaPlayer.setDisplay(holder);
        } else {
            open();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        if (mediaPlayer != null) {
            // The player is kept; only its display is dropped until surfaceCreated supplies a new
            // one.
            mediaPlayer.setDisplay(null);
        }
    }
}
