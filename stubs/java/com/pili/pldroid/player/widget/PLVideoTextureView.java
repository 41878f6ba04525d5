// Stand-in for PLDroid's PLVideoTextureView (com.pili.pldroid.player.widget, not served): the video view. It plays nothing and reports no error.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;

public class PLVideoTextureView extends FrameLayout {
    private AVOptions options;
    private String videoPath;
    private boolean looping;
    private boolean playing;

    public PLVideoTextureView(Context context) {
        this(context, null);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAVOptions(AVOptions options) {
        this.options = options;
    }

    public void setVideoPath(String path) {
        videoPath = path;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /**
     * Volume is ignored here, and the listener setters below keep nothing, so no listener is ever
     * called, unlike the real view.
     */
    public void setVolume(float left, float right) {}

    public void start() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public void stopPlayback() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setOnPreparedListener(PLMediaPlayer.OnPreparedListener l) {}

    public void setOnInfoListener(PLMediaPlayer.OnInfoListener l) {}

    public void setOnErrorListener(PLMediaPlayer.OnErrorListener l) {}

    public void setOnCompletionListener(PLMediaPlayer.OnCompletionListener l) {}
}
