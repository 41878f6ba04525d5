/*
 * Plays a muted, center-cropped live stream preview in a texture view and reports the network
 * traffic it used. setVideoPath hands the work to a worker thread, which stores the URI and a DNS
 * record for its host and stops unless the device is on WLAN. It then tells the listener loading
 * began, samples traffic counters, and calls openVideo. openVideo gets a player from the shared
 * pool or the factory, wires listeners and a Surface, and posts the data source and prepareAsync
 * to the main thread; the prepared callback starts playback. destroy returns or releases the
 * player on a worker, then uploads one traffic record.
 */
package com.quaronia.main.feed.vertical.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.WorkerThread;

import com.quaronia.common.network.dns.DNSRecord;
import com.quaronia.common.network.dns.DNSSwitchManager;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.feed.views.VideoPlayer;
import com.quaronia.main.live.view.playerview.MediaPlayerFactory;
import com.quaronia.main.video.views.ScalableTextureView;
import com.quaronia.main.views.feedview.FeedLivePlayerPool;
import com.quaronia.monitor.utils.TrafficInfoUtil;
import com.quaronia.monitor.watcher.net.NetRecord;
import com.quaronia.monitor.watcher.net.NetRecordBuilder;
import com.quaronia.nicevideo.player.Settings;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.NetworkUtils;
import com.quaronia.utils.StorageUtils;
import com.quaronia.utils.Worker;

import monitor.api.NiceMonitor;

import player.MediaPlayerListener;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The view registers itself as its own SurfaceTextureListener in initView, so the texture
 * callbacks below decide when a Surface reaches the player.
 */
public class FeedLiveTextureView extends ScalableTextureView implements VideoPlayer, TextureView.SurfaceTextureListener {

    private final static String TAG = "FeedLiveTextureView";

    private Settings playerSettings;
    private Uri videoUri;

    private DNSRecord dnsRecord;
    /**
     * The current player, either borrowed from the pool or built by the factory. The field is set
     * to null before the player is returned or released, which lets the posted prepare step in
     * openVideo see that its captured player is stale.
     */
    private IMediaPlayer mediaPlayer;
    private MediaPlayerListener previewListener;
    private SurfaceTexture surfaceTexture;
    /**
     * Wraps the view's texture. It is built either in onSurfaceTextureAvailable or by openVideo's
     * main-then-worker hop, and prepare releases it and clears it.
     */
    private Surface surface;
    private FeedLivePlayerPool playerPool;

    /**
     * Reset to false for each new source and set true by the first frame update after that.
     */
    private boolean frameUpdated = false;
    /**
     * True from startStats until the next reportStats task clears it. A later reportStats that
     * finds it false uploads nothing, so one start yields at most one record.
     */
    private volatile boolean statsRecording;
    /**
     * Start time and byte counters taken in startStats; reportStats subtracts the counters from
     * fresh readings.
     */
    private long startTime;
    private long startRxBytes;
    private long startTxBytes;

    public FeedLiveTextureView(Context context) {
        super(context);
        initView(context);
    }

    public FeedLiveTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FeedLiveTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FeedLiveTextureView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Detaches the current player, then returns it to the pool with returnPlayer, or resets and
     * releases it when there is no pool. It is synchronized on the view, like stopPlayback and
     * prepare. Any throwable is printed and swallowed.
     */
    @WorkerThread
    private synchronized void releasePlayer() {
        try {
            IMediaPlayer player = mediaPlayer;
            if (player != null) {
                // Clearing the field first means later callbacks and the posted prepare step find
                // no player.
                mediaPlayer = null;
                if (playerPool != null) {
                    playerPool.returnPlayer(player);
                } else {
                    player.reset();
                    player.release();
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Forwards player errors to the preview listener, with extra converted to its decimal string.
     */
    private IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            if (previewListener != null) {
                previewListener.onError(what, String.valueOf(extra));
            }
            return false;
        }
    };

    private IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            if (previewListener != null) {
                previewListener.onFinish();
            }
        }
    };

    /**
     * Playback starts here once prepareAsync completes, so the owner does not need to call start.
     * An Ijk player is also muted here, on top of the zero volume set in openVideo.
     */
    private IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            if (mediaPlayer != null && mediaPlayer instanceof IjkMediaPlayer) {
                ((IjkMediaPlayer) mediaPlayer).setMute(1);
            }
            if (mediaPlayer != null) {
                try {
                    mediaPlayer.start();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    DebugUtils.log(throwable);
                }
            }
        }
    };

    /**
     * Only the video-rendering-start code is forwarded; every info event gets false back.
     */
    private IMediaPlayer.OnInfoListener2 infoListener = new IMediaPlayer.OnInfoListener2() {
        @Override
        public boolean onInfo2(IMediaPlayer mp, int what, int extra, long arg1, long arg2) {
            if (IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START == what && previewListener != null) {
                previewListener.onRenderingStart();
            }
            return false;
        }
    };

    //设置playerPool
    private void initView(Context context) {
        // Runs from every constructor. It builds player settings from the application context,
        // makes the video fill the view with a center crop, and takes the pool singleton that
        // openVideo borrows from and the release paths return to.
        playerSettings = new Settings(context.getApplicationContext());
        setScaleType(ScalableTextureView.ScaleType.CENTER_CROP);
        super.setSurfaceTextureListener(this);
        playerPool = FeedLivePlayerPool.getInstance();
    }

    /**
     * The time is taken right away on the calling thread, while both byte counters are read later
     * in a separate worker task. Example: received bytes of 10000 at start and 250000 at report
     * give 240000 in the record.
     */
    @WorkerThread
    private void startStats() {
        statsRecording = true;
        startTime = System.currentTimeMillis();
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                startRxBytes = TrafficInfoUtil.getTotalRxBytes();
                startTxBytes = TrafficInfoUtil.getTotalTxBytes();
            }
        });
    }

    /**
     * 打开视频
     */
    @WorkerThread
    private void openVideo() {
        // if video is playing, force to stop
        releasePlayer();
        //这里使用了一个缓存池
        if (mediaPlayer == null) {
            // After releasePlayer the field is null. A player is first borrowed from the pool, and
            // if it is an Ijk player its cache is pointed at the app's video cache directory.
            if (playerPool != null) {
                mediaPlayer = playerPool.borrowPlayer();
                if (mediaPlayer != null && mediaPlayer instanceof IjkMediaPlayer) {
                    ((IjkMediaPlayer) mediaPlayer).enableCache(0, StorageUtils.getCacheVideoDir(getContext()).getAbsolutePath());
                }
            }
            // If the pool is absent or empty, the factory builds one. Whichever player results, an
            // Ijk player then gets a crop filter that keeps a square the width of the input,
            // centered vertically: a 720x1280 frame becomes 720x720 starting at y = (1280-720)/2 =
            // 280.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayerFactory.createDefaultPlayer(playerSettings, videoUri);
            }
            //调整为正方形视图
            if (mediaPlayer instanceof IjkMediaPlayer) {
                ((IjkMediaPlayer) mediaPlayer).setVideoFilter("crop=in_w:in_w:0:(in_h-in_w)/2");
            }
            //禁止播放音频
            mediaPlayer.setVolume(0, 0);
            // Each new player is wired to the same four listener objects, which route its events
            // to previewListener.
            if (preparedListener != null) {
                mediaPlayer.setOnPreparedListener(preparedListener);
            }
            if (completionListener != null) {
                mediaPlayer.setOnCompletionListener(completionListener);
            }
            if (errorListener != null) {
                mediaPlayer.setOnErrorListener(errorListener);
            }
            if (infoListener != null) {
                mediaPlayer.setOnInfoListener2(infoListener);
            }
            mediaPlayer.setScreenOnWhilePlaying(true);
            try {
                // An existing Surface is attached at once. Otherwise the view's texture is read on
                // the main thread and wrapped in a new Surface on a worker. If no texture exists
                // yet, nothing is attached here, and onSurfaceTextureAvailable attaches one later.
                if (surface != null) {
                    mediaPlayer.setSurface(surface);
                } else {
                    Worker.postMain(new Runnable() {
                        @Override
                        public void run() {
                            SurfaceTexture st = getSurfaceTexture();
                            Worker.postWorker(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (st != null) {
                                            surface = new Surface(st);
                                            Log.i(TAG, " surface = " + surface);
                                            mediaPlayer.setSurface(surface);
                                        }
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    });
                }
            } catch (Exception e) {
                Log.e(TAG, "openVideo error " + e.toString());
                if (previewListener != null) {
                    previewListener.onError(-1, e.getMessage());
                }
            }
        }
        // Without a URI the player stays idle with no data source. The player is captured now, and
        // the posted task returns untouched if another openVideo or a release has replaced the
        // field before it runs.
        if (videoUri != null) {
            frameUpdated = false;
            final IMediaPlayer player = mediaPlayer;
            //prepare
            Worker.postMain(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (player != mediaPlayer) {
                            return;
                        }
                        player.setResolvedIP(!TextUtils.isEmpty(dnsRecord.ip) ? dnsRecord.ip : "0.0.0.0");
                        player.setResolvedIPTimeOutMs(2000000);
                        //data source
                        player.setDataSource(getContext(), videoUri);
                        //prepare
                        player.prepareAsync();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                        // A failure while setting the source or preparing reaches the listener as
                        // what = -1 with the exception message.
                        if (previewListener != null) {
                            previewListener.onError(-1, throwable.getMessage());
                        }
                    }
                }
            });
        }
    }

    /**
     * Stops and resets the current player but leaves it in the field, so it is neither pooled nor
     * released until releasePlayer or prepare runs.
     */
    public synchronized void stopPlayback() {
        try {
            IMediaPlayer player = mediaPlayer;
            if (player != null) {
                player.stop();
                mediaPlayer.reset();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public synchronized void prepare() {
        try {
            IMediaPlayer player = mediaPlayer;
            if (player != null) {
                mediaPlayer = null;
                if (playerPool != null) {
                    playerPool.returnPlayer(player);
                } else {
                    player.stop();
                    player.reset();
                    player.release();
                }
            }
            if (surfaceTexture != null) {
                surfaceTexture = null;
            }
            if (surface != null) {
                surface.release();
                surface = null;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void destroy() {
        Log.e(TAG, "destroy");
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                try {
                    prepare();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    DebugUtils.log(throwable);
                }
                reportStats();
            }
        });
    }

    @Override
    public boolean isPlaying() {
        // The field is read once into a local, so a concurrent release setting it to null cannot
        // slip in between the check and the call. With no player the result is false.
        IMediaPlayer player = mediaPlayer;
        if (player != null) {
            return player.isPlaying();
        }
        return false;
    }

    //传入视频流
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        try {
            Log.v(TAG, "onSurfaceTextureAvailable," + width + "," + height);
            // A Surface is attached only if a player already exists; otherwise openVideo wraps the
            // view's texture itself. Any earlier Surface is released before a new one wraps this
            // texture.
            if (mediaPlayer != null) {
                if (this.surface != null) {
                    this.surface.release();
                }
                this.surfaceTexture = surface;
                this.surface = new Surface(this.surfaceTexture);
                mediaPlayer.setSurface(this.surface);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        Log.v(TAG, "onSurfaceTextureSizeChanged," + width + "," + height);
    }

    /**
     * Returning true lets the TextureView release the texture itself, and false leaves it alive.
     * Nothing here reuses the texture afterwards, so true is always returned.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Log.v(TAG, "onSurfaceTextureDestroyed " + (surfaceTexture == null));
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // Only the first frame after openVideo changes the flag.
        if (!frameUpdated) {
            frameUpdated = true;
        }
    }

    @Override
    public void pause() {
        try {
            // Acts on whichever player is current and does nothing when there is none. Throwables
            // are printed and swallowed, as in start.
            IMediaPlayer player = mediaPlayer;
            if (player != null) {
                player.pause();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void setLooping(boolean looping) {
        // Unlike pause and start, there is no try here, so a player exception reaches the caller.
        IMediaPlayer player = mediaPlayer;
        if (player != null) {
            player.setLooping(looping);
        }
    }

    @Override
    public void start() {
        try {
            IMediaPlayer player = mediaPlayer;
            if (player != null) {
                player.start();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * 数据埋点
     */
    private void reportStats() {
        // On a worker, the flag is checked and cleared, a record is built from the current user's
        // uid, the start time, the network type and the byte deltas against fresh counter
        // readings, the start values are zeroed, and the record is uploaded under the
        // FeedLivePreview label.
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                try {
                    if (statsRecording) {
                        statsRecording = false;
                        NetRecord record = NetRecordBuilder.createLive(Me.getCurrentUser().uid,
                                startTime,
                                TrafficInfoUtil.getNetworkType(),
                                TrafficInfoUtil.getTotalTxBytes() - startTxBytes,
                                TrafficInfoUtil.getTotalRxBytes() - startRxBytes,
                                "FeedLivePreview");
                        startTime = 0;
                        startRxBytes = 0;
                        startTxBytes = 0;
                        NiceMonitor.uploadLog(record);
                    }
                } catch (Exception e) {
                    DebugUtils.log(e);
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public long getDuration() {
        IMediaPlayer player = mediaPlayer;
        // -1 when there is no player, as in getProgress.
        return player == null ? -1 : player.getDuration();
    }

    @Override
    public long getProgress() {
        IMediaPlayer player = mediaPlayer;
        return player == null ? -1 : player.getCurrentPosition();
    }

    @Override
    public void setOnPreviewListener(MediaPlayerListener listener) {
        // Every callback checks this for null when it fires, so it can be set or cleared at any
        // time.
        this.previewListener = listener;
    }

    @Override
    public void setVideoPath(String path) {
        // Returns at once. Parsing, the live-source DNS lookup for the URI's host and all loading
        // run on a worker, and any exception there is only printed.
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                try {
                    videoUri = Uri.parse(path);
                    dnsRecord = DNSSwitchManager.getInstance().getDNSRecord(videoUri.getHost(), DNSSwitchManager.DnsSource.LIVE);
                    setVideoPathInternal(path);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Needs videoUri and dnsRecord already set. Off WLAN it returns before notifying the listener,
     * starting stats or opening anything, so the preview stays blank.
     */
    @WorkerThread
    private void setVideoPathInternal(final String path) {
        Log.e(TAG, "[start loading] setVideoPath path:" + path);
        try {
            if (!NetworkUtils.isWlan(NiceApplication.getApplication())) {
                Log.e(TAG, " no live in feed without wifi. path = " + path);
                return;
            }
            Worker.postMainNow(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (previewListener != null) {
                            previewListener.onLoadingStart();
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            });
            // Stats start before openVideo, so the traffic of opening the stream is counted. A
            // throwable from openVideo reaches the listener on the main thread as what = -1.
            startStats();
            try {
                openVideo();
            } catch (Throwable error) {
                error.printStackTrace();
                Worker.postMain(new Runnable() {
                    @Override
                    public void run() {
                        if (previewListener != null) {
                            previewListener
                                    .onError(-1, error.getMessage());
                        }
                    }
                });
            }
            DebugUtils.log(new Exception("Feed_Live_Play, path=" + path));
            Log.e(TAG, "setVideoPath path:" + path);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            DebugUtils.log(throwable);
        }
    }
}
