/*
 * Wraps one MediaPlayer per prepare() call. Callers choose a render child with setSurfaceType, set
 * the source and options, then call prepare() and start(). The surface callbacks hand their
 * Surface to this view at any time, and it is passed to the current player or kept for the next
 * one. A start() made before preparation finishes is remembered in startPending and carried out in
 * the prepared callback. changeState reports each distinct state once, and a main-thread chain
 * reports the position every 500 ms while playing.
 */
package com.quaronia.main.videoeditor.views.aliyunplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.source.UrlSource;

/**
 * Video view that plays one url source on a SurfaceView or TextureView child. Playback runs on the platform
 * MediaPlayer; states follow the IPlayer constants, and the current position is reported through the info
 * listener (InfoCode.CurrentPosition) while playing.
 */
public class AliyunRenderView extends FrameLayout {

    public enum SurfaceType {
        SURFACE_VIEW, TEXTURE_VIEW
    }

    public interface OnErrorListener {
        void onError(ErrorInfo errorInfo);
    }

    public interface OnInfoListener {
        void onInfo(InfoBean infoBean);
    }

    public interface OnRenderingStartListener {
        void onRenderingStart();
    }

    public interface OnStateChangedListener {
        void onStateChanged(int newState);
    }

    public interface OnCompletionListener {
        void onCompletion();
    }

    private static final long POSITION_INTERVAL_MS = 500L;

    /**
     * Bound to the main looper, so the position chain and the posted applyScale calls run on the
     * UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    @Nullable
    private MediaPlayer player;
    @Nullable
    private Surface surface;
    @Nullable
    private View renderView;
    @Nullable
    private UrlSource dataSource;
    @Nullable
    private CacheConfig cacheConfig;
    @Nullable
    private MediaInfo mediaInfo;
    private boolean loop;
    private boolean autoPlay;
    private boolean mute;
    /**
     * True only from the prepared callback until stop() or releasePlayer(); seek, pause, stop and
     * getDuration act only while it is true.
     */
    private boolean prepared;
    private boolean startPending;
    /**
     * Reset for each source, so the rendering-start listener hears once per prepare().
     */
    private boolean rendered;
    private int state = IPlayer.idle;

    @Nullable
    private OnErrorListener onErrorListener;
    @Nullable
    private OnInfoListener onInfoListener;
    @Nullable
    private OnRenderingStartListener onRenderingStartListener;
    @Nullable
    private OnStateChangedListener onStateChangedListener;
    @Nullable
    private OnCompletionListener onCompletionListener;
    private IPlayer.ScaleMode scaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FIT;
    private int videoWidth;
    private int videoHeight;

    /**
     * Reposts itself only while the state is started. Once pause, stop, completion or an error
     * changes the state, the next run ends the chain.
     */
    private final Runnable positionReporter = new Runnable() {
        @Override
        public void run() {
            if (player != null && state == IPlayer.started) {
                InfoBean bean = new InfoBean();
                bean.setCode(InfoCode.CurrentPosition);
                bean.setExtraValue(player.getCurrentPosition());
                if (onInfoListener != null) {
                    onInfoListener.onInfo(bean);
                }
                handler.postDelayed(this, POSITION_INTERVAL_MS);
            }
        }
    };

    public AliyunRenderView(@NonNull Context context) {
        super(context);
    }

    public AliyunRenderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AliyunRenderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Adds the child the video is drawn on; a second call replaces the first child. */
    public void setSurfaceType(SurfaceType type) {
        // The old child is removed and its surface goes with it; the destroyed callbacks below
        // clear the player's surface.
        if (renderView != null) {
            removeView(renderView);
        }
        if (type == SurfaceType.TEXTURE_VIEW) {
            TextureView textureView = new TextureView(getContext());
            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Nullable
                private Surface textureSurface;

                @Override
                public void onSurfaceTextureAvailable(@NonNull SurfaceTexture texture, int width, int height) {
                    // This listener owns the Surface it builds around the texture and releases it
                    // on destruction. The SurfaceView's surface belongs to its holder and is not
                    // released here.
                    textureSurface = new Surface(texture);
                    setSurface(textureSurface);
                }

                @Override
                public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture texture, int width, int height) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture texture) {
                    setSurface(null);
                    if (textureSurface != null) {
                        textureSurface.release();
                        textureSurface = null;
                    }
                    // Returning true lets the TextureView release the SurfaceTexture itself.
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(@NonNull SurfaceTexture texture) {
                }
            });
            renderView = textureView;
        } else {
            SurfaceView surfaceView = new SurfaceView(getContext());
            surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(@NonNull SurfaceHolder holder) {
                    setSurface(holder.getSurface());
                }

                @Override
                public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
                }

                @Override
                public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
                    setSurface(null);
                }
            });
            renderView = surfaceView;
        }
        addView(renderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    private void setSurface(@Nullable Surface newSurface) {
        // Kept so that a player created later in prepare() gets the surface at once; null detaches
        // the player from any output.
        surface = newSurface;
        if (player != null) {
            player.setSurface(newSurface);
        }
    }

    /** Kept for the source; the platform player streams without a local cache. */
    public void setCacheConfig(CacheConfig config) {
        this.cacheConfig = config;
    }

    @Nullable
    public CacheConfig getCacheConfig() {
        return cacheConfig;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
        if (player != null) {
            // A looping player never reaches the completion path below, so completion is neither
            // reported nor signalled.
            player.setLooping(loop);
        }
    }

    /** With auto-play on, playback starts as soon as prepare() completes. */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        if (player != null) {
            float volume = mute ? 0f : 1f;
            player.setVolume(volume, volume);
        }
    }

    public void setDataSource(UrlSource source) {
        // Takes effect only at the next prepare().
        this.dataSource = source;
    }

    public void setOnErrorListener(@Nullable OnErrorListener listener) {
        this.onErrorListener = listener;
    }

    public void setOnInfoListener(@Nullable OnInfoListener listener) {
        this.onInfoListener = listener;
    }

    public void setOnRenderingStartListener(@Nullable OnRenderingStartListener listener) {
        this.onRenderingStartListener = listener;
    }

    public void setOnStateChangedListener(@Nullable OnStateChangedListener listener) {
        this.onStateChangedListener = listener;
    }

    public void setOnCompletionListener(@Nullable OnCompletionListener listener) {
        this.onCompletionListener = listener;
    }

    /** How the video fits this view: letterboxed (fit), cropped to cover (fill) or stretched. */
    public void setScaleModel(IPlayer.ScaleMode mode) {
        this.scaleMode = mode;
        applyScale();
    }

    /** Sizes the render child for the scale mode once both this view's and the video's sizes are known. */
    private void applyScale() {
        if (renderView == null) {
            return;
        }
        int w = getWidth();
        int h = getHeight();
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        // For example, in a 1080x1920 view with a 1920x1080 video, fit uses min(0.5625, 1.778) and
        // gives 1080x608. Fill uses the larger factor and gives 3413x1920, centred and cropped by
        // this frame. While either size is still unknown, and for SCALE_TO_FILL, the child fills
        // the view, stretching the video.
        if (w > 0 && h > 0 && videoWidth > 0 && videoHeight > 0 && scaleMode != IPlayer.ScaleMode.SCALE_TO_FILL) {
            float scaleX = (float) w / videoWidth;
            float scaleY = (float) h / videoHeight;
            float scale = scaleMode == IPlayer.ScaleMode.SCALE_ASPECT_FILL ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
            lp.width = Math.round(videoWidth * scale);
            lp.height = Math.round(videoHeight * scale);
        }
        renderView.setLayoutParams(lp);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posted rather than run directly, so the child's new size is applied in a later layout
        // pass rather than during this one.
        handler.post(this::applyScale);
    }

    /** Opens the data source and prepares it in the background; errors go to the error listener. */
    public void prepare() {
        // a start asked for or running goes on with the source prepared again
        boolean play = startPending || state == IPlayer.started;
        releasePlayer();
        startPending = play;
        // With no source, the error is reported, the state is left as it was and player stays
        // null, so start() does nothing.
        if (dataSource == null || dataSource.getUri() == null) {
            reportError(-1, "no data source");
            return;
        }
        MediaPlayer mp = new MediaPlayer();
        player = mp;
        prepared = false;
        rendered = false;
        mediaInfo = null;
        mp.setLooping(loop);
        float volume = mute ? 0f : 1f;
        mp.setVolume(volume, volume);
        // With no surface yet, the surface callbacks attach one later through setSurface.
        if (surface != null) {
            mp.setSurface(surface);
        }
        mp.setOnPreparedListener(p -> {
            prepared = true;
            // Only the duration is filled in; it is in milliseconds.
            MediaInfo info = new MediaInfo();
            info.setDuration(p.getDuration());
            mediaInfo = info;
            changeState(IPlayer.prepared);
            // The prepared state is reported before start(), so listeners hear prepared and then
            // started.
            if (autoPlay || startPending) {
                start();
            }
        });
        mp.setOnInfoListener((p, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                renderingStarted();
            }
            // Returning false lets MediaPlayer go on with its own handling of the info event.
            return false;
        });
        mp.setOnCompletionListener(p -> {
            if (!loop) {
                changeState(IPlayer.completion);
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion();
                }
            }
        });
        mp.setOnVideoSizeChangedListener((p, width, height) -> {
            videoWidth = width;
            videoHeight = height;
            applyScale();
        });
        mp.setOnErrorListener((p, what, extra) -> {
            changeState(IPlayer.error);
            reportError(what, "player error " + what + "/" + extra);
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        try {
            mp.setDataSource(getContext(), android.net.Uri.parse(dataSource.getUri()));
            // Reaches initalized, the constant's name as the library spells it, before the
            // asynchronous prepare. The prepared callback later moves the state on.
            changeState(IPlayer.initalized);
            mp.prepareAsync();
        } catch (Exception e) {
            changeState(IPlayer.error);
            reportError(-1, String.valueOf(e.getMessage()));
        }
    }

    public void start() {
        if (player == null) {
            return;
        }
        if (!prepared) {
            // Deferred until the prepared callback, which calls start() again.
            startPending = true;
            return;
        }
        startPending = false;
        player.start();
        changeState(IPlayer.started);
        renderingStarted();
        // Removing the callback first keeps repeated start() calls from running two position
        // chains at once.
        handler.removeCallbacks(positionReporter);
        handler.post(positionReporter);
    }

    /** Tells the rendering start once a source plays: the player's own report, else its first start (a player may report none). */
    private void renderingStarted() {
        if (!rendered && onRenderingStartListener != null) {
            rendered = true;
            onRenderingStartListener.onRenderingStart();
        }
    }

    public void pause() {
        // Also cancels a deferred start, so a pause before preparation finishes keeps the video
        // from starting.
        startPending = false;
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
            changeState(IPlayer.paused);
        }
    }

    public void stop() {
        startPending = false;
        if (player != null && prepared) {
            player.stop();
            // MediaPlayer cannot restart after stop without being prepared again, so later start()
            // calls only set startPending until the next prepare().
            prepared = false;
            changeState(IPlayer.stopped);
        }
    }

    public void release() {
        releasePlayer();
        changeState(IPlayer.idle);
    }

    public void seekTo(int positionMs, IPlayer.SeekMode mode) {
        // Dropped when not prepared; the mode argument is not passed to MediaPlayer.
        if (player != null && prepared) {
            player.seekTo(positionMs);
        }
    }

    /** Duration in milliseconds, 0 until prepared. */
    public long getDuration() {
        return player != null && prepared ? player.getDuration() : 0L;
    }

    @Nullable
    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public int getPlayerState() {
        return state;
    }

    /**
     * Leaves the state unchanged; release() and prepare() set the next state themselves.
     */
    private void releasePlayer() {
        handler.removeCallbacks(positionReporter);
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        startPending = false;
    }

    private void changeState(int newState) {
        // Repeats are not reported; two start() calls notify started only once.
        if (state == newState) {
            return;
        }
        state = newState;
        if (onStateChangedListener != null) {
            onStateChangedListener.onStateChanged(newState);
        }
    }

    private void reportError(int code, String msg) {
        // Without a listener the error is discarded.
        if (onErrorListener != null) {
            ErrorInfo info = new ErrorInfo();
            info.setCode(code);
            info.setMsg(msg);
            onErrorListener.onError(info);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops only the position chain; the player keeps running, and the next start() restarts
        // the chain.
        handler.removeCallbacks(positionReporter);
        super.onDetachedFromWindow();
    }
}
