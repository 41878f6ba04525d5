// Stand-in for PLDroid's PLMediaPlayer (com.pili.pldroid.player, not served). It plays nothing and reports no error: prepareAsync never completes, so no listener is called.
package com.pili.pldroid.player;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

public class PLMediaPlayer {
    public interface OnPreparedListener {
        void onPrepared(PLMediaPlayer player, int preparedTime);
    }

    public interface OnInfoListener {
        boolean onInfo(PLMediaPlayer player, int what, int extra);
    }

    public interface OnErrorListener {
        boolean onError(PLMediaPlayer player, int errorCode);
    }

    public interface OnCompletionListener {
        void onCompletion(PLMediaPlayer player);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(PLMediaPlayer player, int percent);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete(PLMediaPlayer player);
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(PLMediaPlayer player, int width, int height);
    }

    private final AVOptions options;
    private Uri dataSource;
    private boolean looping;
    private boolean playing;

    public PLMediaPlayer(Context context) {
        this(context, new AVOptions());
    }

    public PLMediaPlayer(Context context, AVOptions options) {
        this.options = options;
    }

    public void setDataSource(Context context, Uri uri) {
        dataSource = uri;
    }

    /**
     * The surface is dropped, so no video is ever drawn, unlike the real player.
     */
    public void setSurface(Surface surface) {}

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /**
     * Both volume levels are ignored in this stub.
     */
    public void setVolume(float left, float right) {}

    public void prepareAsync() {}

    /**
     * Start only sets a flag, so isPlaying turns true even with no source prepared and nothing
     * heard or shown.
     */
    public void start() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        playing = false;
    }

    public void reset() {
        playing = false;
        dataSource = null;
    }

    public void release() {
        reset();
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setOnPreparedListener(OnPreparedListener l) {}

    public void setOnInfoListener(OnInfoListener l) {}

    public void setOnErrorListener(OnErrorListener l) {}

    public void setOnCompletionListener(OnCompletionListener l) {}

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) {}

    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {}

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) {}
}
