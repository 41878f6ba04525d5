/*
 * Shows one looping video from a path. VideoDetailView_ binds videoView by id and then calls
 * initPlayer, which sets looping and the player options. setPath loads a path and requests
 * playback, and stopPlayback ends it.
 */
package com.quaronia.main.video.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup
public class VideoDetailView extends RelativeLayout {

    @ViewById
    protected PLVideoTextureView videoView;

    public VideoDetailView(Context context) {
        super(context);
    }

    public VideoDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoDetailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VideoDetailView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Uses the same option keys and values as FeedVideoView, but sets no completion listener.
     */
    @AfterViews
    protected final void initPlayer(){
        AVOptions options = new AVOptions();
        options.setInteger("timeout", 10000);
        options.setInteger("get-av-frame-timeout", 10000);
        options.setInteger("live-streaming", 0);
        options.setInteger("mediacodec", 0);
        options.setInteger("start-on-prepared", 0);

        videoView.setLooping(true);
        videoView.setAVOptions(options);
    }


    /**
     * Requires initPlayer to have run, since videoView is only bound after inflation.
     */
    public void setPath(String path) {
        videoView.setVideoPath(path);
        videoView.start();
    }

    public final void stopPlayback() {
        videoView.stopPlayback();
    }
}
