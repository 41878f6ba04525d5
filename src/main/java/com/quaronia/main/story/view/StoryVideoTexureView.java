/*
 * Plays a video inside this texture view through an IMediaPlayer that it builds, configures and
 * binds to a Surface made from its own SurfaceTexture. setVideoPath stores the parsed Uri at once
 * and posts a SetVideoPathTask, built from this view and the clear flag, to the main thread.
 * openVideo builds the player from Settings, copies the stored listeners onto it, binds the
 * surface, then sets the data source and calls prepareAsync. The surface and mediaPlayer fields
 * are shared by the texture callbacks and openVideo, so whichever of them runs second does the
 * binding. Listeners must be set before openVideo, because they are only applied when a new player
 * is created.
 */
package com.quaronia.main.story.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.quaronia.main.video.views.ScalableTextureView;
import com.quaronia.nicevideo.player.Settings;

import tv.nice.ijk.media.player.AndroidMediaPlayer;
import tv.nice.ijk.media.player.IMediaPlayer;
import tv.nice.ijk.media.player.IjkMediaPlayer;
import tv.nice.ijk.media.player.TextureMediaPlayer;

import unnamed.ErrorReporter;
import unnamed.MainThreadPoster;
import unnamed.SetVideoPathTask;

public class StoryVideoTexureView extends ScalableTextureView implements TextureView.SurfaceTextureListener {
    private static final String LOG_TAG = StoryVideoTexureView.class.getSimpleName();
    /**
     * Wraps the view's SurfaceTexture. It is created in onSurfaceTextureAvailable or openVideo,
     * released and nulled when the texture is destroyed, and reused by openVideo while it is still
     * set.
     */
    private Surface surface;

    /**
     * These listeners are only stored here; openVideo copies the non-null ones onto each newly
     * created player, so a listener set after that point does not reach the current player.
     */
    private IMediaPlayer.OnPreparedListener preparedListener;
    private IMediaPlayer.OnBufferingUpdateListener bufferingUpdateListener;
    private IMediaPlayer.OnCompletionListener completionListener;
    private IMediaPlayer.OnErrorListener errorListener;
    private IMediaPlayer.OnInfoListener infoListener;
    private IMediaPlayer.OnSeekCompleteListener seekCompleteListener;
    private IMediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener;

    /**
     * Null until openVideo builds a player; clearMediaPlayer sets it back to null without
     * releasing it.
     */
    IMediaPlayer mediaPlayer;
    private Settings settings;
    /**
     * Set by setVideoPath; while it is non-null, openVideo rebuilds the player and gives it this
     * Uri as its data source.
     */
    private Uri videoUri;

    public StoryVideoTexureView(Context context) {
        super(context);
        initView(context);
    }

    public StoryVideoTexureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public StoryVideoTexureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public StoryVideoTexureView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * All four constructors end here: Settings is built from the application context, scaling is
     * center-crop, and the view registers itself for its own texture lifecycle callbacks.
     */
    private void initView(Context context) {
        settings = new Settings(context.getApplicationContext());
        setScaleType(ScalableTextureView.ScaleType.CENTER_CROP);
        super.setSurfaceTextureListener(this);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        try {
            // The surface is bound here only when a player already exists; if there is none,
            // openVideo wraps getSurfaceTexture() when it builds the player. Any older Surface is
            // released before the new texture is wrapped.
            if (mediaPlayer != null) {
                if (surface != null) {
                    surface.release();
                }
                surface = new Surface(surfaceTexture);
                mediaPlayer.setSurface(surface);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // The surface is nulled so that openVideo wraps the next texture instead of reusing a
        // released Surface.
        if (surface != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            surface.release();
            surface = null;
        }
        // Returning true lets the TextureView release the SurfaceTexture.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    public void setVideoPath(String path) {
        this.setVideoPath(path, true);
    }

    /**
     * videoUri is overwritten at once on the calling thread, before the posted task runs; the
     * one-argument overload passes true for needClear.
     */
    public void setVideoPath(String path, boolean needClear) {
        try {
            videoUri = Uri.parse(path);
            MainThreadPoster.post(new SetVideoPathTask(this, needClear));
            ErrorReporter.log(LOG_TAG, "setVideoPath path:" + path);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * start, setLooping and setVolume do nothing while there is no player, so calls made before
     * openVideo are dropped, not queued.
     */
    public final void start() {
        if (this.mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    public void setLooping(boolean looping) {
        if (this.mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }

    public void setVideoId(long id) {

    }

    public void setVolume(float v1, float v2) {
        if (this.mediaPlayer != null) {
            mediaPlayer.setVolume(v1, v2);
        }
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        this.preparedListener = listener;
    }

    public void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener listener) {
        this.bufferingUpdateListener = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        this.completionListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        this.errorListener = listener;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        this.infoListener = listener;
    }

    public void setOnSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener listener) {
        this.seekCompleteListener = listener;
    }

    public void setOnVideoSizeChangedListener(IMediaPlayer.OnVideoSizeChangedListener listener) {
        this.videoSizeChangedListener = listener;
    }

    // Creates (or reuses) the player, attaches listeners and surface, then prepares the current video.
    public static void openVideo(StoryVideoTexureView storyVideoTexureView, boolean clearMedia) {
        // With clearMedia, or when there is a video to open (a player takes one data source, and
        // reset() would drop the options it was built with), the old player is reset, released
        // and dropped, so a fresh one is built below. Otherwise an existing player is kept.
        if (clearMedia || storyVideoTexureView.videoUri != null) {
            try {
                if (storyVideoTexureView.mediaPlayer != null) {
                    storyVideoTexureView.mediaPlayer.reset();
                    storyVideoTexureView.mediaPlayer.release();
                    storyVideoTexureView.mediaPlayer = null;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // The error listener is read once here because the catch block at the end also uses it to
        // report a failed setDataSource or prepareAsync.
        IMediaPlayer.OnErrorListener errorListener = storyVideoTexureView.errorListener;
        IMediaPlayer.OnBufferingUpdateListener bufferingUpdateListener = storyVideoTexureView.bufferingUpdateListener;

        // Player creation, listener wiring and surface binding all happen only when there is no
        // player.
        if (storyVideoTexureView.mediaPlayer == null) {

            IMediaPlayer mediaPlayer = null;

            // A value of 1 selects AndroidMediaPlayer; 0 and every other value take the
            // IjkMediaPlayer branch, which builds a player only when videoUri is set and otherwise
            // leaves mediaPlayer null.
            switch (storyVideoTexureView.settings.getPlayer()) {
                case 1:
                    mediaPlayer = new AndroidMediaPlayer();
                    break;
                case 0:
                default:
                    if (storyVideoTexureView.videoUri != null) {
                        IjkMediaPlayer ijkMediaPlayer = new IjkMediaPlayer();
                        mediaPlayer = ijkMediaPlayer;

                        IjkMediaPlayer.native_setLogLevel(3);
                        ijkMediaPlayer.setRenderMode(1);
                        // Each Settings toggle is written as an explicit 1L or 0L, so the player
                        // never falls back to its own default for these options.
                        if (storyVideoTexureView.settings.getUsingMediaCodec()) {
                            ijkMediaPlayer.setOption(4, "mediacodec", 1L);
                            if (storyVideoTexureView.settings.getUsingMediaCodecAutoRotate()) {
                                ijkMediaPlayer.setOption(4, "mediacodec-auto-rotate", 1L);
                            } else {
                                ijkMediaPlayer.setOption(4, "mediacodec-auto-rotate", 0L);
                            }

                            if (storyVideoTexureView.settings.getMediaCodecHandleResolutionChange()) {
                                ijkMediaPlayer.setOption(4, "mediacodec-handle-resolution-change", 1L);
                            } else {
                                ijkMediaPlayer.setOption(4, "mediacodec-handle-resolution-change", 0L);
                            }
                        } else {
                            ijkMediaPlayer.setOption(4, "mediacodec", 0L);
                        }

                        if (storyVideoTexureView.settings.getUsingOpenSLES()) {
                            ijkMediaPlayer.setOption(4, "opensles", 1L);
                        } else {
                            ijkMediaPlayer.setOption(4, "opensles", 0L);
                        }

                        // An empty or null pixel format falls back to the fixed numeric overlay
                        // format; otherwise the setting's string is passed as is.
                        String pixelFormat = storyVideoTexureView.settings.getPixelFormat();
                        if (TextUtils.isEmpty(pixelFormat)) {
                            ijkMediaPlayer.setOption(4, "overlay-format", 842225234L);
                        } else {
                            ijkMediaPlayer.setOption(4, "overlay-format", pixelFormat);
                        }

                        ijkMediaPlayer.setOption(4, "framedrop", 1L);
                        ijkMediaPlayer.setOption(4, "start-on-prepared", 0L);

                        ijkMediaPlayer.setOption(1, "http-detect-range-support", 0L);

                        ijkMediaPlayer.setOption(2, "skip_loop_filter", 0L);
                    }
                    break;
            }

            // When detached surface textures are enabled, the built player is wrapped in a
            // TextureMediaPlayer, and the wrapper becomes the stored player that the listeners and
            // surface are set on.
            storyVideoTexureView.mediaPlayer = storyVideoTexureView.settings.getEnableDetachedSurfaceTextureView() ?
                    new TextureMediaPlayer(mediaPlayer) : mediaPlayer;

            if (storyVideoTexureView.preparedListener != null) {
                storyVideoTexureView.mediaPlayer.setOnPreparedListener(storyVideoTexureView.preparedListener);
            }

            if (bufferingUpdateListener != null) {
                storyVideoTexureView.mediaPlayer.setOnBufferingUpdateListener(bufferingUpdateListener);
            }

            if (storyVideoTexureView.completionListener != null) {
                storyVideoTexureView.mediaPlayer.setOnCompletionListener(storyVideoTexureView.completionListener);
            }

            if (errorListener != null) {
                storyVideoTexureView.mediaPlayer.setOnErrorListener(errorListener);
            }

            if (storyVideoTexureView.infoListener != null) {
                storyVideoTexureView.mediaPlayer.setOnInfoListener(storyVideoTexureView.infoListener);
            }

            if (storyVideoTexureView.seekCompleteListener != null) {
                storyVideoTexureView.mediaPlayer.setOnSeekCompleteListener(storyVideoTexureView.seekCompleteListener);
            }

            if (storyVideoTexureView.videoSizeChangedListener != null) {
                storyVideoTexureView.mediaPlayer.setOnVideoSizeChangedListener(storyVideoTexureView.videoSizeChangedListener);
            }

            try {
                // An existing surface is reused. Otherwise the current texture is wrapped if it is
                // already available; if it is not, onSurfaceTextureAvailable binds the surface
                // once it appears.
                if (storyVideoTexureView.surface != null) {
                    storyVideoTexureView.mediaPlayer.setSurface(storyVideoTexureView.surface);
                } else {
                    SurfaceTexture surfaceTexture = storyVideoTexureView.getSurfaceTexture();
                    if (surfaceTexture != null) {
                        storyVideoTexureView.surface = new Surface(surfaceTexture);
                        storyVideoTexureView.mediaPlayer.setSurface(storyVideoTexureView.surface);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Every call with a Uri sets the data source and starts an asynchronous prepare. If either
        // step throws, the error listener is called on the same player with the values 1 and 0.
        if (storyVideoTexureView.videoUri != null) {
            try {
                storyVideoTexureView.mediaPlayer.setDataSource(storyVideoTexureView.getContext(), storyVideoTexureView.videoUri);
                storyVideoTexureView.mediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
                if (errorListener != null) {
                    errorListener.onError(storyVideoTexureView.mediaPlayer, 1, 0);
                }
            }
        }
    }

    public static IMediaPlayer getMediaPlayer(StoryVideoTexureView storyVideoTexureView) {
        return storyVideoTexureView.mediaPlayer;
    }

    /**
     * Sets the view's player to null without resetting or releasing it, so the next openVideo
     * builds a new one; it always returns null.
     */
    public static IMediaPlayer clearMediaPlayer(StoryVideoTexureView storyVideoTexureView, IMediaPlayer mediaPlayer) {
        storyVideoTexureView.mediaPlayer = null;
        return null;
    }
}
