/*
 * Plays one video URI on a TextureView scaled with CENTER_CROP. setVideoPath decides from the
 * scheme whether caching is wanted, stores the URI and queues a worker task. preparePlayer obtains
 * a player, pooled when a pool helper is set and otherwise built from Settings. It then attaches
 * the stored listeners and the current Surface, resolves the host and starts asynchronous
 * preparation. The SurfaceTexture callbacks keep the player bound to whichever Surface wraps the
 * live texture. mediaPlayer, surface and the two flags are touched from both worker and UI code,
 * so releasePlayer is synchronized and released is volatile.
 */
package com.quaronia.main.story.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.quaronia.main.feed.tagviews.VideoTagView;
import com.quaronia.main.live.event.OtherVideoPlayEvent;
import com.quaronia.main.video.views.ScalableTextureView;
import com.quaronia.nicevideo.player.Settings;

import java.net.InetAddress;

import tv.nice.ijk.media.player.AndroidMediaPlayer;
import tv.nice.ijk.media.player.IMediaPlayer;
import tv.nice.ijk.media.player.IjkMediaPlayer;
import tv.nice.ijk.media.player.TextureMediaPlayer;

import unnamed.AppInfo;
import org.greenrobot.eventbus.EventBus;
import unnamed.FileCacheUtils;
import unnamed.Logger;
import unnamed.MediaPlayerPoolHelper;
import unnamed.PrepareVideoRunnable;
import unnamed.ReleasePlayerRunnable;
import unnamed.ThreadUtil;

/**
 * Plays one story video on this texture. The player comes from MediaPlayerPoolHelper or is created here,
 * and the first rendered frame is reported once per prepare.
 */
public class StoryVideoTextureView extends ScalableTextureView implements TextureView.SurfaceTextureListener {
    private static final String TAG = StoryVideoTextureView.class.getSimpleName();

    public interface OnFirstFrameListener {
        void onFirstFrame();
    }

    /**
     * Listeners are stored here and copied onto a player only when preparePlayer acquires a new
     * one; setting one later does not reach the current player.
     */
    private IMediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener;
    private IMediaPlayer.OnCompletionListener onCompletionListener;
    private IMediaPlayer.OnErrorListener onErrorListener;
    private IMediaPlayer.OnInfoListener onInfoListener;
    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnSeekCompleteListener onSeekCompleteListener;
    private OnFirstFrameListener onFirstFrameListener;
    private IMediaPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener;
    /**
     * Latch cleared by preparePlayer just before setDataSource; looping or seeking never clears
     * it, so those do not fire the first-frame callback again.
     */
    private boolean firstFrameRendered = false;
    private IMediaPlayer mediaPlayer;
    /**
     * Set by releasePlayer and cleared by preparePlayer. Release can run on a worker through
     * releaseAsync while getters such as getDuration run elsewhere, and the getters return -1 once
     * it is set.
     */
    private volatile boolean released = false;
    /**
     * Only whether it is null matters. When it is set, players are taken from and returned to the
     * static MediaPlayerPoolHelper.instance, not through this reference.
     */
    private MediaPlayerPoolHelper mediaPlayerPoolHelper;
    private Settings settings;
    /**
     * Wraps the current SurfaceTexture and outlives individual players, so a newly acquired player
     * can render without waiting for another texture callback.
     */
    private Surface surface;
    private Uri videoUri;

    public StoryVideoTextureView(Context context) {
        super(context);
        init(context);
    }

    public StoryVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StoryVideoTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @TargetApi(21)
    public StoryVideoTextureView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        this.settings = new Settings(context.getApplicationContext());
        setScaleType(ScalableTextureView.ScaleType.CENTER_CROP);
        // Registers the view as its own SurfaceTextureListener through super, so TextureView
        // delivers the four callbacks below to this class.
        super.setSurfaceTextureListener(this);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        try {
            // Without a player there is nothing to bind; preparePlayer later wraps the texture
            // itself through getSurfaceTexture.
            if (this.mediaPlayer != null) {
                if (this.surface != null) {
                    // Release the previous Surface before wrapping the new texture, because the
                    // old one may still exist if it was kept while the app was in the background.
                    this.surface.release();
                }
                this.surface = new Surface(surface);
                this.mediaPlayer.setSurface(this.surface);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // In the background the Surface is kept, to be released when a new texture arrives.
        // Returning false tells TextureView not to release the SurfaceTexture itself.
        if (this.surface != null && AppInfo.isForeground()) {
            this.surface.release();
            this.surface = null;
        }
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // The flag is set before the callback runs, so an update triggered during the callback
        // cannot fire it a second time.
        if (!this.firstFrameRendered) {
            this.firstFrameRendered = true;
            if (this.onFirstFrameListener != null) {
                this.onFirstFrameListener.onFirstFrame();
            }
        }
    }

    public void setVideoPath(String videoPath) {
        setVideoPath(videoPath, true);
    }

    /**
     * needPlayerCache controls the Ijk player cache. The separate needCache flag for loadVideo is
     * decided here from the scheme.
     */
    public void setVideoPath(String videoPath, boolean needPlayerCache) {
        try {
            switch (VideoTagView.Scheme.ofUri(videoPath)) {
                case HTTP:
                case HTTPS:
                    // remote sources are cached unless they point at the local proxy
                    if (!videoPath.contains("127.0.0.1")) {
                        loadVideo(videoPath, needPlayerCache, true);
                        return;
                    }
                    break;
                default:
                    break;
            }
            loadVideo(videoPath, needPlayerCache, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadVideo(String videoPath, boolean needPlayerCache, boolean needCache) {
        try {
            // The URI is stored before the task is queued, because preparePlayer and createPlayer
            // read videoUri instead of taking it as an argument.
            this.videoUri = Uri.parse(videoPath);
            // Preparation runs on a worker, so this returns before any player exists and before
            // listeners are attached to one.
            ThreadUtil.runOnWorker(new PrepareVideoRunnable(this, needPlayerCache, needCache));
            Logger.d(TAG, "setVideoPath path:" + videoPath + " cache:" + needCache);
        } catch (Exception fe) {
            fe.printStackTrace();
        }
    }

    /**
     * Static entry point to the private releasePlayer.
     */
    public static void releaseViewPlayer(StoryVideoTextureView player) {
        player.releasePlayer();
    }

    /**
     * InetAddress.getByName below is a blocking lookup, so calling this on the UI thread would
     * block it.
     */
    public static void preparePlayer(StoryVideoTextureView player, boolean reset, boolean needPlayerCache) {
        // reset forces a new player. Otherwise an existing player keeps its listeners and Surface
        // and is only given the data source again.
        if (reset) {
            player.releasePlayer();
        }
        if (player.mediaPlayer == null) {
            if (player.mediaPlayerPoolHelper != null) {
                // The pool is reached through its static instance. If that is null or acquire
                // yields nothing, a new player is created below.
                player.mediaPlayer = MediaPlayerPoolHelper.instance != null ? MediaPlayerPoolHelper.instance.acquire() : null;
                // A pooled Ijk player gets this request's cache mode in the app cache directory: 1
                // when needPlayerCache is true, 0 otherwise.
                if (player.mediaPlayer != null && player.mediaPlayer instanceof IjkMediaPlayer) {
                    if (needPlayerCache) {
                        ((IjkMediaPlayer) player.mediaPlayer).enableCache(1, FileCacheUtils.getCacheDir(player.getContext()).getAbsolutePath());
                    } else {
                        ((IjkMediaPlayer) player.mediaPlayer).enableCache(0, FileCacheUtils.getCacheDir(player.getContext()).getAbsolutePath());
                    }
                }
            }
            if (player.mediaPlayer == null) {
                player.mediaPlayer = player.createPlayer(player.settings.getPlayer(), needPlayerCache);
            }
            // Only listeners set before this point are attached; null ones are skipped, not
            // cleared.
            if (player.onPreparedListener != null) {
                player.mediaPlayer.setOnPreparedListener(player.onPreparedListener);
            }
            if (player.onBufferingUpdateListener != null) {
                player.mediaPlayer.setOnBufferingUpdateListener(player.onBufferingUpdateListener);
            }
            if (player.onCompletionListener != null) {
                player.mediaPlayer.setOnCompletionListener(player.onCompletionListener);
            }
            if (player.onErrorListener != null) {
                player.mediaPlayer.setOnErrorListener(player.onErrorListener);
            }
            if (player.onInfoListener != null) {
                player.mediaPlayer.setOnInfoListener(player.onInfoListener);
            }
            if (player.onSeekCompleteListener != null) {
                player.mediaPlayer.setOnSeekCompleteListener(player.onSeekCompleteListener);
            }
            if (player.onVideoSizeChangedListener != null) {
                player.mediaPlayer.setOnVideoSizeChangedListener(player.onVideoSizeChangedListener);
            }
            try {
                // Reuse the kept Surface, or else wrap the texture if one is already available. If
                // neither exists yet, onSurfaceTextureAvailable binds the player later.
                if (player.surface != null) {
                    player.mediaPlayer.setSurface(player.surface);
                } else {
                    SurfaceTexture surfaceTexture = player.getSurfaceTexture();
                    if (surfaceTexture != null) {
                        player.surface = new Surface(surfaceTexture);
                        player.mediaPlayer.setSurface(player.surface);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (player.videoUri != null) {
            try {
                // Any exception in this block is swallowed, including an UnknownHostException from
                // the lookup. The later steps, prepareAsync among them, are then skipped without
                // notice.
                String host = player.videoUri.getHost();
                if (host != null) {
                    String hostAddress = InetAddress.getByName(host).getHostAddress();
                    new StringBuilder("the host is ").append(host).append(" uri ").append(player.videoUri.toString())
                            .append("resolved ip ").append(hostAddress);
                    player.mediaPlayer.setResolvedIP(hostAddress);
                } else {
                    new StringBuilder("clear the resolved ip address, uri ").append(player.videoUri.toString());
                    player.mediaPlayer.setResolvedIP(String.format("0.0.0.0"));
                }
                // Cleared just before setDataSource, so getDuration and getCurrentPosition stop
                // returning -1 and the first-frame latch re-arms for this preparation.
                player.firstFrameRendered = false;
                player.released = false;
                player.mediaPlayer.setResolvedIPTimeOutMs(2000000L);
                player.mediaPlayer.setDataSource(player.getContext(), player.videoUri);
                // Asynchronous: the outcome arrives through the attached OnPreparedListener or
                // OnErrorListener.
                player.mediaPlayer.prepareAsync();
            } catch (Exception e2) {
            }
        }
        // Posted on every call, even when no URI was set or preparation failed.
        EventBus.getDefault().post(new OtherVideoPlayEvent(1, true));
    }

    /**
     * Synchronized so two releases, for example one from releaseAsync and one from a reset in
     * preparePlayer, cannot interleave. released is set first so getters return -1 before the
     * reference is cleared.
     */
    private synchronized void releasePlayer() {
        try {
            if (this.mediaPlayer != null) {
                this.released = true;
                // With a pool helper set, the player is handed to the static pool instead of being
                // released, whether it came from the pool or from createPlayer.
                if (this.mediaPlayerPoolHelper != null) {
                    IMediaPlayer mp = this.mediaPlayer;
                    if (MediaPlayerPoolHelper.instance != null) {
                        MediaPlayerPoolHelper.instance.release(mp);
                    }
                } else {
                    this.mediaPlayer.release();
                }
                // Cleared in every case so the next preparePlayer acquires or creates a new
                // player.
                this.mediaPlayer = null;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Throwable fe) {
            fe.printStackTrace();
        }
    }

    /**
     * Does nothing until a player exists, so calling it before the queued preparation has run has
     * no effect.
     */
    public final void start() {
        try {
            if (this.mediaPlayer != null) {
                this.mediaPlayer.start();
            }
        } catch (Throwable fe) {
            fe.printStackTrace();
        }
    }

    public final void pause() {
        try {
            if (this.mediaPlayer != null) {
                this.mediaPlayer.pause();
                // The stop-playing event is posted only when a player existed to pause.
                EventBus.getDefault().post(new OtherVideoPlayEvent(1, false));
            }
        } catch (Throwable fe) {
            fe.printStackTrace();
        }
    }

    public final void releaseAsync() {
        // Release happens on a worker, so mediaPlayer may still be non-null right after this
        // returns.
        ThreadUtil.runOnWorker(new ReleasePlayerRunnable(this));
    }

    public final boolean isPlaying() {
        if (this.mediaPlayer != null) {
            return this.mediaPlayer.isPlaying();
        }
        return false;
    }

    public void setLooping(boolean looping) {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.setLooping(looping);
        }
    }

    public void setVideoId(long videoId) {
    }

    public final long getDuration() {
        // -1 means no usable player, both before preparation and after release.
        if (this.mediaPlayer == null || this.released) {
            return -1;
        }
        return this.mediaPlayer.getDuration();
    }

    public final long getCurrentPosition() {
        if (this.mediaPlayer == null || this.released) {
            return -1;
        }
        return this.mediaPlayer.getCurrentPosition();
    }

    public void setVolume(float left, float right) {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.setVolume(left, right);
        }
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener onPreparedListener) {
        this.onPreparedListener = onPreparedListener;
    }

    public void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener) {
        this.onBufferingUpdateListener = onBufferingUpdateListener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener onCompletionListener) {
        this.onCompletionListener = onCompletionListener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener onErrorListener) {
        this.onErrorListener = onErrorListener;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener onInfoListener) {
        this.onInfoListener = onInfoListener;
    }

    public void setOnSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener onSeekCompleteListener) {
        this.onSeekCompleteListener = onSeekCompleteListener;
    }

    public void setOnVideoSizeChangedListener(IMediaPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener) {
        this.onVideoSizeChangedListener = onVideoSizeChangedListener;
    }

    public void setOnGetFirstFrameListener(OnFirstFrameListener onFirstFrameListener) {
        this.onFirstFrameListener = onFirstFrameListener;
    }

    public void setMediaPlayerPoolHelper(MediaPlayerPoolHelper mediaPlayerPoolHelper) {
        this.mediaPlayerPoolHelper = mediaPlayerPoolHelper;
    }

    public final void stop() {
        try {
            releaseAsync();
            // Posted at once, before the queued release has actually run.
            EventBus.getDefault().post(new OtherVideoPlayEvent(1, false));
        } catch (Throwable fe) {
            fe.printStackTrace();
            Logger.e(fe);
        }
    }

    /**
     * The player type comes from Settings.getPlayer(). 1 builds an AndroidMediaPlayer with none of
     * the Ijk options. Any other value builds an IjkMediaPlayer only when videoUri is set;
     * otherwise no player is built.
     */
    private IMediaPlayer createPlayer(int playerType, boolean needPlayerCache) {
        IMediaPlayer mediaPlayer = null;
        switch (playerType) {
            case 1:
                mediaPlayer = new AndroidMediaPlayer();
                break;
            default:
                if (this.videoUri != null) {
                    IjkMediaPlayer ikPlayer = new IjkMediaPlayer();
                    mediaPlayer = ikPlayer;
                    IjkMediaPlayer.native_setLogLevel(3);
                    ikPlayer.setRenderMode(1);
                    new StringBuilder("createPlayer needPlayerCache ").append(needPlayerCache);
                    try {
                        if (needPlayerCache) {
                            ikPlayer.enableCache(1, FileCacheUtils.getCacheDir(getContext()).getAbsolutePath());
                        } else {
                            ikPlayer.enableCache(0, FileCacheUtils.getCacheDir(getContext()).getAbsolutePath());
                        }
                    } catch (Exception fe) {
                        fe.printStackTrace();
                    }
                    // The two MediaCodec sub-options are written only when MediaCodec itself is
                    // enabled, each following its own setting.
                    if (this.settings.getUsingMediaCodec()) {
                        ikPlayer.setOption(4, "mediacodec", 1L);
                        if (this.settings.getUsingMediaCodecAutoRotate()) {
                            ikPlayer.setOption(4, "mediacodec-auto-rotate", 1L);
                        } else {
                            ikPlayer.setOption(4, "mediacodec-auto-rotate", 0L);
                        }
                        if (this.settings.getMediaCodecHandleResolutionChange()) {
                            ikPlayer.setOption(4, "mediacodec-handle-resolution-change", 1L);
                        } else {
                            ikPlayer.setOption(4, "mediacodec-handle-resolution-change", 0L);
                        }
                    } else {
                        ikPlayer.setOption(4, "mediacodec", 0L);
                    }
                    if (this.settings.getUsingOpenSLES()) {
                        ikPlayer.setOption(4, "opensles", 1L);
                    } else {
                        ikPlayer.setOption(4, "opensles", 0L);
                    }
                    String pixelFormat = this.settings.getPixelFormat();
                    // An empty pixel-format setting falls back to a fixed numeric overlay format;
                    // otherwise the configured string is passed as is.
                    if (TextUtils.isEmpty(pixelFormat)) {
                        ikPlayer.setOption(4, "overlay-format", 842225234L);
                    } else {
                        ikPlayer.setOption(4, "overlay-format", pixelFormat);
                    }
                    ikPlayer.setOption(4, "framedrop", 1L);
                    // With start-on-prepared off, playback waits for an explicit start() after
                    // preparation completes.
                    ikPlayer.setOption(4, "start-on-prepared", 0L);
                    ikPlayer.setOption(1, "http-detect-range-support", 0L);
                    ikPlayer.setOption(2, "skip_loop_filter", 0L);
                    ikPlayer.setOption(1, "analyzeduration", "2000000");
                    ikPlayer.setOption(1, "probesize", "4096");
                    ikPlayer.setOption(4, "islive", 0L);
                    ikPlayer.setOption(4, "live-max-cached-duration", 0L);
                    ikPlayer.setOption(4, "infbuf", 0L);
                    ikPlayer.setOption(4, "packet-buffering", 1L);
                }
                break;
        }
        // With detached SurfaceTexture mode enabled, the player is wrapped in TextureMediaPlayer.
        // preparePlayer then stores, and later releases, that wrapper.
        return this.settings.getEnableDetachedSurfaceTextureView() ? new TextureMediaPlayer(mediaPlayer) : mediaPlayer;
    }
}
