/*
 * Shows a still image as a timed story cell. Once the image has loaded it counts as a 3000 ms
 * clip, and progress is the wall-clock time since play began, minus the time spent paused.
 * bindData sets the URL and starts loading. play either starts the clock when the image is ready
 * or loads it again; the load callback starts playing if play was already requested (shown). pause
 * and resume shift the start time so that paused spans are not counted.
 */
package com.quaronia.main.story.view;

import androidx.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.quaronia.common.image.RemoteDraweeView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.ErrorLogger;
import com.quaronia.common.image.ImageDisplayer;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import com.facebook.imagepipeline.image.ImageInfo;

@EViewGroup
public class StoryCellImageView extends StoryCellView implements LifecycleObserver {

    @ViewById
    protected RemoteDraweeView imageView;

    @ViewById
    protected ImageView loadingView;

    /**
     * 开始播放时间
     */
    private long playStartTime = 0L;

    /**
     * 暂停时间
     */
    private long pausedTime = 0L;

    /**
     * 播放时长
     */
    private long duration = -1;

    private boolean playing = false;

    private boolean shown = false;

    //当前图片url
    private String currentUrl = null;


    public StoryCellImageView(Context context) {
        super(context);
    }

    public StoryCellImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StoryCellImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Runs only after imageView and loadingView are bound, because it installs the load listener
     * on imageView.
     */
    @AfterViews
    protected void hideLoading() {
        this.imageView.setWebPEnabled(true);
        this.fitVideoLayout(imageView);
        this.imageView.setOnImageChangeListener(true, new ImageDisplayer.OnImageChangeListener() {
            @Override
            public void onImageLoading(int process) {
            }

            @Override
            public void onImageLoaded(ImageInfo info) {
                StoryCellImageView.this.hideImageLoadingView();
                // A loaded image counts as a 3000 ms clip; it starts playing here only if play was
                // requested before loading finished.
                StoryCellImageView.this.duration = 3000;
                if (StoryCellImageView.this.shown) {
                    StoryCellImageView.this.play();
                }
            }

            @Override
            public void onImageLoadError() {
            }
        });
    }

    @Override
    protected void bindData() {
        // Resetting shown and duration means a rebound cell won't play until play is called again
        // and the new image has loaded.
        shown = false;
        try {
            duration = -1;
            this.currentUrl = this.cell.media.url;
            this.loadImage();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }


    @Override
    public void play() {
        this.shown = true;
        if (this.duration > 0) {
            this.playStartTime = System.currentTimeMillis();
            this.pausedTime = 0L;
            this.playing = true;
            if (this.listener != null) {
                this.listener.onCellReady(this.cell);
            }
        } else {
            this.showLoading(this.loadingView);
            this.duration = -1;
            this.currentUrl = this.cell.media.url;
            this.loadImage();
        }
    }

    @Override
    public void resume() {
        this.shown = true;
        if (!playing) {
            String url = this.cell.media.url;
            // A changed or missing URL means a new image, so it is loaded rather than resuming the
            // clock.
            if (TextUtils.isEmpty(currentUrl) || !currentUrl.equals(url)) {
                currentUrl = url;
                this.loadImage();
            } else {
                playing = true;
                // Moves the start forward by the paused span: paused at 5000 and resumed at 7000,
                // a start of 1000 becomes 3000, so progress continues from 4000.
                this.playStartTime += System.currentTimeMillis() - pausedTime;
            }
        }
    }

    @Override
    public void pause() {
        if (this.playing) {
            this.playing = false;
            this.pausedTime = System.currentTimeMillis();
        }
    }

    @Override
    public void release() {
        this.playStartTime = 0L;
        this.pausedTime = 0L;
        this.playing = false;
        this.hideImageLoadingView();
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public long getProgress() {
        // While running, now minus start; while paused, the frozen pause time minus start; before
        // a load, 0.
        return this.duration > 0 ? this.playing ? System.currentTimeMillis()
                - this.playStartTime : this.pausedTime - this.playStartTime : 0;
    }

    @Override
    public boolean isPlayable() {
        // Playable only while the clock runs; paused or released cells report false.
        return this.imageView != null && this.currentUrl != null
                && this.playing;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        this.hideImageLoadingView();
    }


    private void loadImage() {
        if (!TextUtils.isEmpty(currentUrl)) {
            this.imageView.setUri(Uri.parse(currentUrl), true);
        }
    }
}
