/*
 * Plays video through a pooled or newly built IMediaPlayer drawn onto this SurfaceView. openVideo
 * enables the disk cache for remote HTTP(S) URLs and disables it otherwise, then openPlayer runs
 * on a worker thread. That step optionally releases the old player, obtains a player, wires
 * listeners and the display, resolves the host through DNSSwitchManager in the background, and
 * finally sets the data source and calls prepareAsync on the UI thread. The surface callback
 * attaches or detaches the display as the surface changes or is destroyed. The released flag,
 * shared across these threads, makes duration and progress read -1 and suppresses late error
 * callbacks once the player is released.
 */
package com.quaronia.main.video.views;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.live.event.OtherVideoPlayEvent;
import com.quaronia.nicevideo.player.Settings;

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
import com.quaronia.main.feed.views.VideoPlayer;

public class VideoSurfaceView extends SurfaceView implements VideoPlayer {
    protected Settings settings;
    protected IMediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;
    /**
     * surfaceChanged may fire before or after a player exists, so both paths attach the display.
     * surfaceDestroyed detaches it and nulls the holder so openPlayer falls back to getHolder().
     */
    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            Logger.error("VideoSurfaceView", "surfaceChanged");
            try {
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(holder);
                    mediaPlayer.setScreenOnWhilePlaying(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            Logger.error("VideoSurfaceView", "surfaceCreated");
            surfaceHolder = holder;
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            Logger.error("VideoSurfaceView", "surfaceDestroyed");
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(null);
            }
            surfaceHolder = null;
        }
    };

    public VideoSurfaceView(Context context) {
        super(context);
        initialize(context);
    }

    public VideoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public VideoSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    /**
     * Settings keeps the application context, not the view's context. Registering the callback
     * here lets the surface lifecycle reach whichever player is current.
     */
    private void initialize(Context context) {
        settings = new Settings(context.getApplicationContext());
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(surfaceCallback);
        // Only on API 19 and above is the surface layered as a media overlay.
        if (Build.VERSION.SDK_INT > 18) {
            setZOrderMediaOverlay(true);
        }
    }

    private Uri videoUri;

    @Override
    public void setVideoPath(String path) {
        openVideo(path, true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a positive ratio the height is forced from the width: width 1080 and ratio 2.0 give
        // an exact height of 540. Zero or negative ratios keep the parent's spec.
        if (sharpRatio > 0) {
            int height = MeasureSpec.makeMeasureSpec(Math.round(MeasureSpec.getSize(widthMeasureSpec) / sharpRatio), MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, height);
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(height));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void openVideo(String path, boolean resetPlayer) {
        try {
            switch (PlayerFactory.SourceType.parse(path)) {
                case HTTP:
                case HTTPS:
                    if (!path.contains("127.0.0.1")){
                        resolveAndOpen(path, resetPlayer, true);
                        break;
                    }
                default:
                    resolveAndOpen(path, resetPlayer, false);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private boolean mute;

    public void setIsMute(boolean mute) {
        this.mute = mute;
    }

    private void resolveAndOpen(String url, boolean resetPlayer, boolean enableCache) {
        try {
            // videoUri is set before the worker runs, so openPlayer and its background DNS step
            // read the most recent path.
            videoUri = Uri.parse(url);
            ThreadUtils.runOnWorker(new Runnable() {
                @Override
                public void run() {
                    try {
                        openPlayer(resetPlayer, enableCache);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                        CrashReporter.report(throwable);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private MediaPlayerPoolHelper mediaPlayerPoolHelper;


    /**
     * Synchronized with releasePlayer so a reset and a new acquire cannot interleave. Listeners
     * are copied onto the player only when it is created here; setters called afterwards apply
     * from the next player onward.
     */
    private synchronized void openPlayer(boolean resetPlayer, boolean enableCache) {
        if (resetPlayer) {
            releasePlayer();
        }
        if (mediaPlayer == null) {
            // For an IjkMediaPlayer from the pool, caching is switched per call by passing 1 or 0
            // with the same cache directory. If the pool is absent or returns null, PlayerFactory
            // builds a player from the settings' player type and the media-codec flag.
            if (mediaPlayerPoolHelper != null) {
                mediaPlayer = mediaPlayerPoolHelper.acquire();
                if (mediaPlayer != null && mediaPlayer instanceof IjkMediaPlayer) {
                    if (enableCache) {
                        ((IjkMediaPlayer) mediaPlayer).enableCache(1, StorageUtils.getCacheVideoDir(getContext()).getAbsolutePath());
                    } else {
                        ((IjkMediaPlayer) mediaPlayer).enableCache(0, StorageUtils.getCacheVideoDir(getContext()).getAbsolutePath());
                    }
                }
            }
            if (mediaPlayer == null) {
                mediaPlayer = PlayerFactory.createPlayer(settings.getPlayer(), enableCache, settings, getContext(), usingMediaCodec);
            }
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
            // If the surface was already destroyed the holder is null, so getHolder() is tried
            // again. Display errors are printed without stopping the open.
            try {
                if (surfaceHolder != null) {
                    mediaPlayer.setDisplay(surfaceHolder);
                } else {
                    surfaceHolder = getHolder();
                    if (surfaceHolder != null) {
                        mediaPlayer.setDisplay(surfaceHolder);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (videoUri != null) {
            // The DNS lookup runs off the UI thread, but the data source and prepareAsync are
            // applied back on the UI thread. A URI without a host skips the lookup.
            ThreadUtils.runOnBackground(new Runnable() {
                @Override
                public void run() {
                    final DNSRecord hostResult = videoUri.getHost() == null ? null :
                            DNSSwitchManager.getInstance().getDNSRecord(videoUri.getHost(), DNSSwitchManager.DnsSource.LIVE);
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                mediaPlayer.setResolvedIP(hostResult == null || TextUtils.isEmpty(hostResult.ip) ? "0.0.0.0" : hostResult.ip);
                                ipResolved = false;
                                released = false;
                                mediaPlayer.setResolvedIPTimeOutMs(2000 * 1000L);
                                mediaPlayer.setDataSource(getContext(), videoUri);
                                mediaPlayer.prepareAsync();
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                                // A failure reports what = 1, extra = 0 to the error listener
                                // unless the player was released meanwhile, which keeps a
                                // torn-down view from reporting errors.
                                if (errorListener != null && !released) {
                                    errorListener.onError(mediaPlayer, 1, 0);
                                }
                            }
                        }
                    });
                }
            });
        }
        // Unless muted, an OtherVideoPlayEvent(1, true) is posted each time a player is opened.
        if (!mute) {
            EventBus.getDefault().post(new OtherVideoPlayEvent(1, true));
        }
    }

    private boolean ipResolved = false;
    private volatile boolean released = false;

    private boolean usingMediaCodec = false;

    public void setUsingMediaCodecFlag(boolean isUsingMediaCodec) {
        usingMediaCodec = isUsingMediaCodec;
    }

    /**
     * The field is nulled and released is set before the player is handed off, so concurrent
     * readers see no player and duration/progress return -1. The player goes back to the pool when
     * one is set, otherwise it is released outright. All exceptions are printed and swallowed.
     */
    private synchronized void releasePlayer() {
        try {
            if (mediaPlayer != null) {
                final IMediaPlayer player = mediaPlayer;
                mediaPlayer = null;
                released = true;
                if (mediaPlayerPoolHelper != null) {
                    mediaPlayerPoolHelper.release(player);
                } else {
                    player.release();
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void start() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void pause() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.pause();
                EventBus.getDefault().post(new OtherVideoPlayEvent(1, false));
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * When the hosting BaseActivity is already destroyed the release runs at once on the calling
     * thread; otherwise it is moved to a background thread.
     */
    public void stopPlayback() {
        if (getContext() instanceof BaseActivity && ((BaseActivity) getContext()).isDestroyed()) {
            releasePlayer();
        } else {
            ThreadUtils.runOnBackground(new Runnable() {
                @Override
                public void run() {
                    releasePlayer();
                }
            });
        }
    }

    @Override
    public boolean isPlaying() {
        // Copying the field to a local keeps a concurrent release from nulling it between the
        // check and the call; setLooping, setVolume and seekTo follow the same pattern.
        IMediaPlayer player = mediaPlayer;
        if (player != null) {
            return player.isPlaying();
        }
        return false;
    }

    @Override
    public long getDuration() {
        // Returns -1 when there is no player or it has been released.
        return mediaPlayer != null && !released ? mediaPlayer.getDuration() : -1;
    }

    @Override
    public void setLooping(boolean looping) {
        IMediaPlayer player = mediaPlayer;
        if (player != null) {
            player.setLooping(looping);
        }
    }

    public void setVolume(float leftVolume, float rightVolume) {
        IMediaPlayer player = mediaPlayer;
        if (player != null) {
            player.setVolume(leftVolume, rightVolume);
        }
    }

    /**
     * Ratio of width to height; -1 by default means no constraint. It takes effect on the next
     * measure pass.
     */
    private float sharpRatio = -1f;

    /**
     * 设置画面的长宽比
     *
     * @param sharpRatio eg. 16:9 f = 16/9, 4:3 f = 4/3. Negative/Zero value means unlimited.
     */
    public void setSharpRatio(float sharpRatio) {
        this.sharpRatio = sharpRatio;
    }

    /**
     * 播放流程相关监听器
     */
    private IMediaPlayer.OnPreparedListener preparedListener;
    private IMediaPlayer.OnBufferingUpdateListener bufferingUpdateListener;
    private IMediaPlayer.OnCompletionListener completionListener;
    private IMediaPlayer.OnErrorListener errorListener;
    private IMediaPlayer.OnInfoListener infoListener;
    private IMediaPlayer.OnSeekCompleteListener seekCompleteListener;
    private IMediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener;
    private VideoTextureView.FirstFrameListener firstFrameListener;

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener l) {
        preparedListener = l;
    }

    public void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener l) {
        bufferingUpdateListener = l;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l) {
        completionListener = l;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener l) {
        errorListener = l;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener l) {
        infoListener = l;
    }


    public void setOnSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener l) {
        seekCompleteListener = l;
    }

    public void setOnVideoSizeChangedListener(IMediaPlayer.OnVideoSizeChangedListener l) {
        videoSizeChangedListener = l;
    }

    public void setOnGetFirstFrameListener(VideoTextureView.FirstFrameListener l) {
        firstFrameListener = l;
    }

    public void setOnPreviewListener(MediaPlayerListener l) {

    }

    public void setMediaPlayerPoolHelper(MediaPlayerPoolHelper mediaPlayerPoolHelper) {
        this.mediaPlayerPoolHelper = mediaPlayerPoolHelper;
    }

    /**
     * VideoPlayer's tear-down hook (as VideoTextureView's): the player goes back to the pool or is released.
     */
    @Override
    public void prepare() {
        releasePlayer();
    }

    @Override
    public void destroy() {
        Logger.error("VideoSurfaceView", "destroy");
        try {
            this.stopPlayback();
            // Posts the not-playing event even though the release itself may still be pending on a
            // background thread; failures are reported to CrashReporter.
            EventBus.getDefault().post(new OtherVideoPlayEvent(1, false));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            CrashReporter.report(throwable);
        }
    }

    public void seekTo(long msec) {
        IMediaPlayer player = mediaPlayer;
        if (player != null) {
            player.seekTo(msec);
        }
    }

    @Override
    public long getProgress() {
        // Like getDuration, returns -1 without a live player, otherwise the current position from
        // the player.
        return mediaPlayer != null && !released ? mediaPlayer.getCurrentPosition() : -1;
    }
}
