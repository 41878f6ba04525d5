/*
 * Plays a show's short video on repeat, with its tags overlaid through OneImgTagView.
 * FeedVideoView_ binds the two views and then calls initPlayer. As a result, player options and
 * the completion handler are in place before setData or replay first touch the player.
 */
package com.quaronia.main.video.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.feed.tagviews.OneImgTagView;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.FeedVideoCompletionHandler;

/**
 * <p>
 * Feed中的视频View：循环播放视频，并在上面显示标签
 * </p>
 */
@EViewGroup
public class FeedVideoView extends RelativeLayout {

    @ViewById
    protected PLVideoTextureView videoView;

    @ViewById
    public OneImgTagView tagView;

    private Show show;

    public FeedVideoView(Context context) {
        super(context);
    }

    public FeedVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @AfterViews
    protected final void initPlayer() {
        // These keys and values are passed to the player unchanged; VideoDetailView uses the same
        // set.
        AVOptions options = new AVOptions();
        options.setInteger("timeout", 10000);
        options.setInteger("get-av-frame-timeout", 10000);
        options.setInteger("live-streaming", 0);
        options.setInteger("mediacodec", 0);
        options.setInteger("start-on-prepared", 0);

        videoView.setLooping(true);
        videoView.setAVOptions(options);
        videoView.setOnCompletionListener(new FeedVideoCompletionHandler(this));
    }

    /**
     * 给View设置数据显示出来
     *
     * @param show 待显示的Show
     */
    public void setData(Show show) {
        // A null show is ignored, leaving the current video and tags as they are.
        if (show != null) {
            this.show = show;

            tagView.setData(show);
            videoView.setVideoPath(show.shortVideo.url);
            videoView.start();
        }
    }

    /**
     * Restarts from the stored show's video URL. It needs an earlier setData with a non-null show
     * whose shortVideo is set, since neither is checked here.
     */
    public final void replay() {
        videoView.setVideoPath(show.shortVideo.url);
        videoView.start();
    }

}
