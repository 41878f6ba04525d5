/*
 * Wraps one IMediaPlayer in a TextureView and plays a single source on it. setVideoPath or
 * openSource decides whether to cache, then openUri stores the Uri and hands preparePlayer to
 * ThreadUtils.runAsync. preparePlayer takes a player from the pool or the factory, attaches the
 * stored listeners and the Surface, resolves the host, and posts setDataSource and prepareAsync.
 * The Surface is shared between the texture callbacks and preparePlayer, and whichever of them
 * runs second gives it to the player. preparePlayer and releasePlayer are synchronized on the
 * view, and the volatile released flag makes the position and duration getters return -1 once the
 * player is given up.
 */
package com.quaronia.main.video.views;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.live.event.OtherVideoPlayEvent;
import com.quaronia.nicevideo.player.Settings;

import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import com.quaronia.utils.StorageUtils;
import unnamed.CrashReporter;
import org.greenrobot.eventbus.EventBus;
import com.quaronia.common.network.dns.DNSRecord;
import com.quaronia.common.network.dns.DNSSwitchManager;
import unnamed.Logger;
import unnamed.MediaPlayerPoolHelper;
import unnamed.PlayerFactory;
import player.MediaPlayerListener;
import unnamed.ThreadUtils;
import unnamed.ConfigUtils;
import com.quaronia.main.feed.views.VideoPlayer;

/**
 * 主要处理跟播放有关的控制
 */
public class VideoTextureView extends ScalableTextureView implements
        TextureView.SurfaceTextureListener, VideoPlayer {
    /**
     * Volatile because it is set and cleared under the view's lock but read without it, from the
     * posted prepare step and from the playback getters.
     */
    protected volatile IMediaPlayer mediaPlayer;
    protected Settings settings;
    /**
     * Wraps the current SurfaceTexture. It outlives a destroyed texture whenever config keeps it,
     * and preparePlayer then hands the same Surface to the next player.
     */
    public Surface surface;
    /**
     * Cleared in the posted prepare step, so the first-frame callback fires once for each source
     * that gets prepared.
     */
    private boolean firstFrameRendered = false;//是否已渲染首帧
    private FirstFrameListener firstFrameListener;//首帧回调
    /**
     * Width-to-height ratio forced in onMeasure; any value of zero or below leaves measuring to
     * the parent class.
     */
    private float sharpRatio = -1f;
    /**
     * Passed to PlayerFactory only, so it affects players the factory creates, not players taken
     * from the pool.
     */
    private boolean usingMediaCodec = false;//是否使用mediacodec
    /**
     * All four constructors end in init, so Settings, scale type and the texture listener are set
     * up however the view is inflated.
     */
    public VideoTextureView(final Context context) {
        super(context);
        init(context);
    }

    public VideoTextureView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public VideoTextureView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(final Context context) {
        // Settings gets the application context, so it holds no reference to the hosting Activity.
        settings = new Settings(context.getApplicationContext());
        setScaleType(ScalableTextureView.ScaleType.CENTER_CROP);
        // Registers the view as its own listener so that the four texture callbacks below manage
        // the Surface.
        super.setSurfaceTextureListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height comes from width: a 1080 px width with sharpRatio 1.5 gives Math.round(720.0) =
        // 720. Both the parent and the measured size use that exact height.
        if (sharpRatio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = Math.round(width / sharpRatio);
            int heightMeasureSpec2 = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec2);
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(final SurfaceTexture surface, final int width, final int height) {
        try {
            Logger.log("VideoTextureView", "onSurfaceTextureAvailable," + width + "," + height);
            // With no player yet, nothing is done here; preparePlayer later wraps
            // getSurfaceTexture() itself. With a player, the old Surface is released before a new
            // one on the fresh texture replaces it.
            if (mediaPlayer != null) {
                if (VideoTextureView.this.surface != null)
                    VideoTextureView.this.surface.release();
                surfaceTexture = surface;
                VideoTextureView.this.surface = new Surface(surfaceTexture);
                mediaPlayer.setSurface(VideoTextureView.this.surface);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(final SurfaceTexture surface, final int width, final int height) {
    }

    private SurfaceTexture surfaceTexture;

    @Override
    public boolean onSurfaceTextureDestroyed(final SurfaceTexture texture) {
        Logger.log("VideoTextureView", "onSurfaceTextureDestroyed " + this + " " + (surfaceTexture == null));
        if (surface != null && ConfigUtils.shouldReleaseSurface()) {
            surface.release();
            surface = null;
        }
        // The view releases the SurfaceTexture unless a Surface is kept on it. The Surface is
        // released only when the config allows it; otherwise it is kept and reused by
        // preparePlayer.
        return surface == null;
    }

    @Override
    public void onSurfaceTextureUpdated(final SurfaceTexture surface) {
        // The first update after a new source marks the first rendered frame, and later updates
        // are ignored until the prepare step resets the flag.
        if (!firstFrameRendered) {
            firstFrameRendered = true;
            if (firstFrameListener != null)
                firstFrameListener.onFirstFrame();
        }
    }

    public void setOnPreviewListener(MediaPlayerListener previewListener) {

    }

    /**
     * Written by openUri before preparePlayer is scheduled, then read by preparePlayer and by the
     * DNS and prepare runnables.
     */
    private Uri uri;

    @Override
    public void setVideoPath(final String path) {
        // force is always true here, so any current player is released before the new source
        // opens.
        openSource(path, true);
    }

    public void openSource(String path, boolean force) {
        try {
            // Only HTTP and HTTPS sources that are not on the local loopback address are cached.
            // Every other source type, and loopback URLs that break out of the switch, opens
            // without caching. A parse failure is caught, and nothing opens.
            switch (PlayerFactory.SourceType.parse(path)) {
                case HTTP:
                case HTTPS:
                    if (!path.contains("127.0.0.1")) {
                        openUri(path, force, true);
                        return;
                    }
                    break;
            }
            openUri(path, force, false);//对在线视频进行缓存，对本地播放文件不进行缓存
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the "opened" event in preparePlayer checks this flag; pause and destroy post their
     * event regardless.
     */
    private boolean mute;//为true时不发出OtherVideoPlayEvent

    public void setIsMute(boolean mute) {
        this.mute = mute;
    }

    private void openUri(final String path, final boolean force, final boolean ifCache) {
        try {
            this.uri = Uri.parse(path);
            // Player setup runs off the calling thread, and any Throwable there is printed and
            // sent to CrashReporter instead of escaping the runnable.
            ThreadUtils.runAsync(new Runnable() {
                @Override
                public void run() {
                    try {
                        preparePlayer(force, ifCache);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        CrashReporter.report(e);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建或者初始化Player
     */
    private synchronized void preparePlayer(boolean force, boolean ifCache) {
        // Without force, an existing player is kept, its listeners and Surface stay as they were,
        // and only the data-source step below runs again on it.
        if (force) {
            releasePlayer();
        }
        if (mediaPlayer == null) {
            // The pool may return null, and then the factory below creates a player. On a pooled
            // IjkMediaPlayer, caching is set here with 1 when ifCache is true and 0 otherwise,
            // against the cache video directory. The factory gets ifCache as a parameter instead.
            if (mediaPlayerPoolHelper != null) {
                mediaPlayer = mediaPlayerPoolHelper.obtain();
                if (mediaPlayer != null && mediaPlayer instanceof IjkMediaPlayer) {
                    if (ifCache) {
                        ((IjkMediaPlayer) mediaPlayer).enableCache(1, StorageUtils.getCacheVideoDir(getContext()).getAbsolutePath());
                    } else {
                        ((IjkMediaPlayer) mediaPlayer).enableCache(0, StorageUtils.getCacheVideoDir(getContext()).getAbsolutePath());
                    }
                }
            }
            if (mediaPlayer == null)
                mediaPlayer = PlayerFactory.createPlayer(settings.getPlayer(), ifCache, settings, getContext(), usingMediaCodec);//进行播放器的选择
            // Listeners are attached only when a new player is created, so a setter called after
            // this point reaches the player only on the next forced open.
            if (preparedListener != null) {
                mediaPlayer.setOnPreparedListener(preparedListener);
            }

            if (bufferingUpdateListener != null) {
                mediaPlayer.setOnBufferingUpdateListener(bufferingUpdateListener);
            }

            if (completionListener != null) {
                mediaPlayer.setOnCompletionListener(completionListener);
            }

            if (errorListener != null) {
                mediaPlayer.setOnErrorListener(errorListener);
            }

            if (infoListener != null) {
                mediaPlayer.setOnInfoListener(infoListener);
            }

            if (seekCompleteListener != null) {
                mediaPlayer.setOnSeekCompleteListener(seekCompleteListener);
            }

            if (videoSizeChangedListener != null) {
                mediaPlayer.setOnVideoSizeChangedListener(videoSizeChangedListener);
            }
            try {
                // A Surface kept from an earlier texture is reused. Otherwise one is built from
                // the live texture, and if none exists yet, onSurfaceTextureAvailable attaches it
                // later.
                if (surface != null) {
                    mediaPlayer.setSurface(surface);
                } else {
                    SurfaceTexture texture = getSurfaceTexture();
                    if (texture != null) {
                        surface = new Surface(texture);
                        mediaPlayer.setSurface(surface);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (uri != null) {
            ThreadUtils.runAsync(new Runnable() {
                @Override
                public void run() {
                    final DNSRecord result;
                    if (uri.getHost() == null) {
                        result = null;
                    } else {
                        result = DNSSwitchManager.getInstance().getDNSRecord(uri.getHost(), DNSSwitchManager.DnsSource.LIVE);
                    }
                    ThreadUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                mediaPlayer.setResolvedIP(result == null || TextUtils.isEmpty(result.ip) ? "0.0.0.0" : result.ip);
                                // Both flags are reset just before the new data source, so getters
                                // work again and the first frame of this source is reported.
                                firstFrameRendered = false;
                                released = false;
                                mediaPlayer.setResolvedIPTimeOutMs(2000000L);
                                mediaPlayer.setDataSource(getContext(), uri);
                                mediaPlayer.prepareAsync();
                            } catch (Throwable e) {
                                e.printStackTrace();
                                // A failure during setDataSource or prepareAsync is reported as
                                // error what=1, extra=0, unless releasePlayer ran in the meantime.
                                if (errorListener != null && !released) {
                                    errorListener.onError(mediaPlayer, 1, 0);
                                }
                            }
                        }
                    });
                }
            });
        }
        // Posted as soon as preparation is scheduled, before the player has prepared or rendered
        // anything.
        if (!mute) {
            EventBus.getDefault().post(new OtherVideoPlayEvent(1, true));//标记视频被打开播放
        }
    }

    /**
     * Set by releasePlayer and cleared by the posted prepare step. The getters and setVolume check
     * it so that they do not touch a player that has been given up.
     */
    private volatile boolean released = false;

    /**
     * 对MediaPlayer的释放
     */
    private synchronized void releasePlayer() {
        try {
            // The field is copied to a local and nulled before recycle or release, so other
            // threads reading the volatile field never reach the player being handed back.
            IMediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null) {
                released = true;
                this.mediaPlayer = null;
                if (mediaPlayerPoolHelper != null) {
                    mediaPlayerPoolHelper.recycle(mediaPlayer);
                } else {
                    Logger.e("VideoTextureView", "videoPlayEnd release");
                    mediaPlayer.release();
                }
            }
            // The Surface is not touched here; onSurfaceTextureDestroyed decides whether it is
            // released.
            surfaceTexture = null;
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void start() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pause() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.pause();
                // Posts a "not playing" event only when a player existed to pause.
                EventBus.getDefault().post(new OtherVideoPlayEvent(1, false));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void stopPlayback() {
        // If the hosting BaseActivity is already destroyed, the player is released on the calling
        // thread right away. Otherwise the release is handed to ThreadUtils.runAsync.
        if (getContext() instanceof BaseActivity && ((BaseActivity) getContext()).isDestroyed()) {
            releasePlayer();
        } else {
            ThreadUtils.runAsync(new Runnable() {
                @Override
                public void run() {
                    releasePlayer();
                }
            });
        }
    }

    @Override
    public boolean isPlaying() {
        try {
            if (mediaPlayer != null) {
                return mediaPlayer.isPlaying();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void setLooping(final boolean looping) {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.setLooping(looping);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void setUsingMediaCodecFlag(boolean usingMediaCodecFlag) {
        this.usingMediaCodec = usingMediaCodecFlag;
    }

    public void setPlayRates(List<Long> keys, List<Float> values) {
        // Ignored with no player or with a non-Ijk player. keys sets the length, so values needs
        // at least as many entries. For example, keys [0, 5000] with values [1.0, 1.5] become
        // parallel arrays of size 2.
        if (mediaPlayer != null && mediaPlayer instanceof IjkMediaPlayer) {
            int size = keys.size();
            long[] times = new long[size];
            float[] values2 = new float[size];
            for (int i = 0; i < size; i++) {
                times[i] = keys.get(i);
                values2[i] = values.get(i);
            }
            ((IjkMediaPlayer) mediaPlayer).setPlayRateList(1, times, values2, size);
        }
    }

    public void setSharpRatio(float ratio) {
        // Takes effect on the next measure pass, because nothing here requests a layout.
        sharpRatio = ratio;
    }

    @Override
    public long getDuration() {
        if (mediaPlayer != null && !released) {
            return mediaPlayer.getDuration();
        }
        // -1 means there is no usable player, either because none was created or because it has
        // been released.
        return -1;
    }

    public void seekTo(long msec) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(msec);
        }
    }

    @Override
    public long getProgress() {
        if (mediaPlayer != null && !released) {
            return mediaPlayer.getCurrentPosition();
        }
        return -1;
    }

    public long getCurrentPosition() {
        if (mediaPlayer != null && !released) {
            return mediaPlayer.getCurrentPosition();
        }
        return -1;
    }


    public void setVolume(float left, float right) {
        if (mediaPlayer != null && !released) {
            mediaPlayer.setVolume(left, right);
        }
    }

    private IMediaPlayer.OnPreparedListener preparedListener;
    /**
     * Like the other listener setters below, this only stores the listener, and preparePlayer
     * attaches it when it next creates a player.
     */
    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    private IMediaPlayer.OnBufferingUpdateListener bufferingUpdateListener;
    public void setOnBufferingUpdateListener(final IMediaPlayer.OnBufferingUpdateListener listener) {
        bufferingUpdateListener = listener;
    }

    private IMediaPlayer.OnCompletionListener completionListener;
    public void setOnCompletionListener(final IMediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    private IMediaPlayer.OnErrorListener errorListener;
    public void setOnErrorListener(final IMediaPlayer.OnErrorListener listener) {
        errorListener = listener;
    }

    private IMediaPlayer.OnInfoListener infoListener;
    public void setOnInfoListener(final IMediaPlayer.OnInfoListener listener) {
        infoListener = listener;
    }

    private IMediaPlayer.OnSeekCompleteListener seekCompleteListener;
    public void setOnSeekCompleteListener(final IMediaPlayer.OnSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    private IMediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener;
    public void setOnVideoSizeChangedListener(final IMediaPlayer.OnVideoSizeChangedListener listener) {
        videoSizeChangedListener = listener;
    }

    public void setOnGetFirstFrameListener(FirstFrameListener listener) {
        firstFrameListener = listener;
    }

    private MediaPlayerPoolHelper mediaPlayerPoolHelper;

    /**
     * Used for both obtaining and recycling, so it must be set before preparePlayer and kept until
     * releasePlayer for the player to return to the same pool.
     */
    public void setMediaPlayerPoolHelper(MediaPlayerPoolHelper mediaPlayerPoolHelper) {
        this.mediaPlayerPoolHelper = mediaPlayerPoolHelper;
    }



    /**
     * VideoPlayer's tear-down hook (the interface calls it prepare, as FeedLiveTextureView's does):
     * the player goes back to the pool or is released.
     */
    @Override
    public void prepare() {
        releasePlayer();
    }

    @Override
    public void destroy() {
        Logger.e("VideoTextureView", "destroy");
        // Runs stopPlayback from ThreadUtils.runAsync, and stopPlayback may schedule the release
        // again. The "not playing" event is posted even when mute is set.
        ThreadUtils.runAsync(new Runnable() {
            @Override
            public void run() {
                try {
                    stopPlayback();
                    EventBus.getDefault().post(new OtherVideoPlayEvent(1, false));
                } catch (Throwable e) {
                    e.printStackTrace();
                    CrashReporter.report(e);
                }
            }
        });
    }

    /**
     * 首帧回调
     */
    public interface FirstFrameListener {
        /**
         * Called from onSurfaceTextureUpdated on the first texture update after each prepare step.
         */
        void onFirstFrame();
    }
}
