/*
 * A center-cropping ScalableTextureView that registers itself as the listener of its own
 * SurfaceTexture. Every constructor ends in init, which sets the scale type and the listener. Of
 * the four texture callbacks, only onSurfaceTextureDestroyed acts, releasing the texture directly.
 */
package com.quaronia.main.video.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import com.ksyun.media.player.KSYMediaPlayer;

import unnamed.BufferingUpdateHandler;
import unnamed.CompletionHandler;
import com.quaronia.main.utils.errorupload.ErrorHandler;
import unnamed.InfoHandler;
import unnamed.PreparedHandler;
import unnamed.SeekCompleteHandler;
import unnamed.VideoSizeChangedHandler;

@TargetApi(14)
public class VideoPlayerView extends ScalableTextureView implements TextureView.SurfaceTextureListener  {
    static {
        VideoPlayerView.class.getSimpleName();
    }

    public VideoPlayerView(Context context) {
        super(context);
        new Object();
        new PreparedHandler(this);
        new BufferingUpdateHandler(this);
        new CompletionHandler(this);
        new ErrorHandler(this);
        new InfoHandler(this);
        new SeekCompleteHandler(this);
        new VideoSizeChangedHandler(this);
        init(context);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new Object();
        new PreparedHandler(this);
        new BufferingUpdateHandler(this);
        new CompletionHandler(this);
        new ErrorHandler(this);
        new InfoHandler(this);
        new SeekCompleteHandler(this);
        new VideoSizeChangedHandler(this);
        init(context);
    }

    public VideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new Object();
        new PreparedHandler(this);
        new BufferingUpdateHandler(this);
        new CompletionHandler(this);
        new ErrorHandler(this);
        new InfoHandler(this);
        new SeekCompleteHandler(this);
        new VideoSizeChangedHandler(this);
        init(context);
    }

    private void init(Context context) {
        // Passing this through super registers the view as its own SurfaceTextureListener.
        setScaleType(ScaleType.CENTER_CROP);
        super.setSurfaceTextureListener(this);
    }

    public static KSYMediaPlayer getPlayer(VideoPlayerView view) {
        return null;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture s, int width, int height) {
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture s, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false tells TextureView not to release the texture itself. The release call
        // just before takes over that duty, so the texture is released once.
        surface.release();
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture s) {

    }
}
