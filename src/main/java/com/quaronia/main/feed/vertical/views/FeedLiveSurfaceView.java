/*
 * Plays a muted, square-cropped live stream preview for a feed item on a SurfaceView, borrowing
 * players from a shared FeedLivePlayerPool. setVideoPath hands the work to a worker thread: it
 * parses the URI and looks up a DNS record for its host. Only on WLAN does it then report loading
 * start on the main thread, record traffic counters and call openVideo. openVideo swaps in a fresh
 * pooled or default player, attaches the listeners and the display, and posts setDataSource and
 * prepareAsync to the main thread; onPrepared mutes, starts and resizes the view. destroy gives
 * the player back and uploads the traffic used, at most once per session.
 */
package com.quaronia.main.feed.vertical.views;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.WorkerThread;

import com.quaronia.common.network.dns.DNSRecord;
import com.quaronia.common.network.dns.DNSSwitchManager;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.feed.views.VideoPlayer;
import com.quaronia.main.live.view.playerview.MediaPlayerFactory;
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

import player.MediaPlayerListener;

import monitor.api.NiceMonitor;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class FeedLiveSurfaceView extends SurfaceView implements VideoPlayer {

    private static final String TAG = "FeedLiveSurfaceView";

    /**
     * Built from the application context and used only when the pool yields no player and a
     * default one must be created.
     */
    private Settings playerSettings;
    private FeedLivePlayerPool playerPool;

    /**
     * Assigned only inside the synchronized openVideo, releasePlayer and prepare, but read
     * unsynchronized by the listeners, the surface callback and the playback controls.
     */
    private IMediaPlayer mediaPlayer;
    private Uri videoUri;
    private SurfaceHolder surfaceHolder;
    private MediaPlayerListener previewListener;

    /**
     * Traffic totals and the start time are captured by recordStartStats and consumed by
     * reportStats. statsActive is volatile because it is set on one thread and checked and cleared
     * on a later worker run.
     */
    private long startRxBytes;
    private long startTxBytes;
    private long startTimeMs;
    private volatile boolean statsActive;

    /**
     * Looked up for the stream host in setVideoPath; when its ip is non-empty, openVideo hands
     * that ip to the player as the resolved address.
     */
    private DNSRecord dnsRecord;

    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
            Log.d(TAG, "surfaceChanged");
            try {
                // Reattaching the display on each size or format change lets a player opened
                // before the surface was ready start drawing on it; failures are only printed.
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(holder);
                    mediaPlayer.setScreenOnWhilePlaying(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void surfaceCreated(SurfaceHolder holder) {
            Log.d(TAG, "surfaceCreated");
            // Stores the live holder so a later openVideo can attach the display directly instead
            // of taking its deferred path.
            surfaceHolder = holder;
        }

        public void surfaceDestroyed(SurfaceHolder holder) {
            Log.d(TAG, "surfaceDestroyed");

            // Detaches the display before the surface goes away, and nulls the holder so openVideo
            // fetches it again next time.
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(null);
            }
            surfaceHolder = null;
        }
    };
    private boolean prepareReset = false;

    private IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            // Forwards the error code and the extra value as a string; returning false marks the
            // error as not handled.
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
    private IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        public void onPrepared(IMediaPlayer mp) {
            // Runs after prepareAsync completes. IJK players are muted here as well as having
            // their volume zeroed in openVideo. A failed start is logged, and scaling still runs
            // because the video size is known by now.
            if (mediaPlayer != null && mediaPlayer instanceof IjkMediaPlayer) {
                IjkMediaPlayer ijkMediaPlayer = (IjkMediaPlayer) mediaPlayer;
                ijkMediaPlayer.setMute(1);
            }
            try {
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                }
            } catch (Throwable e) {
                e.printStackTrace();
                DebugUtils.log(e);
            }
            scaleVideoView();
        }
    };
    private IMediaPlayer.OnInfoListener2 infoListener = new IMediaPlayer.OnInfoListener2() {
        @Override
        public boolean onInfo2(IMediaPlayer mp, int what, int extra, long cachedSize, long cachedDuration) {
            // Only the first-rendered-frame event reaches the listener; every other info code is
            // ignored.
            if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                if (previewListener != null) {
                    previewListener.onRenderingStart();
                }
            }
            return false;
        }
    };

    public FeedLiveSurfaceView(Context context) {
        super(context);
        init(context);
    }

    public FeedLiveSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FeedLiveSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FeedLiveSurfaceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // Registering the surface callback here lets surfaceHolder follow the surface lifecycle
        // before any player exists. Media overlay Z-order places this surface above other surfaces
        // in the window, such as a video surface underneath it.
        playerSettings = new Settings(context.getApplicationContext());
        playerPool = FeedLivePlayerPool.getInstance();
        surfaceHolder = this.getHolder();
        surfaceHolder.addCallback(surfaceCallback);
        setZOrderMediaOverlay(true);
    }

    @WorkerThread
    private void setVideoPathInternal(final String path) {
        Log.e(TAG, "[start loading] setVideoPath path:" + path);
        try {
            // The preview plays only on WLAN. On any other network it returns before loading
            // start, stats or a player, so the listener receives nothing.
            if (!NetworkUtils.isWlan(NiceApplication.getApplication())) {
                Log.e(TAG, " no live in feed without wifi. path = " + path);
                return;
            }
            // Listener callbacks are delivered on the main thread, while this method runs on a
            // worker.
            Worker.postMainNow(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (previewListener != null) {
                            previewListener.onLoadingStart();
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
            // 进入直播状态
            recordStartStats();
            // A failure while opening is reported as error -1 with the throwable's message. The
            // stats started above stay active, so destroy still uploads them.
            try {
                openVideo();
            } catch (Throwable t) {
                t.printStackTrace();
                Worker.postMain(new Runnable() {
                    @Override
                    public void run() {
                        if (previewListener != null) {
                            previewListener.onError(-1, t.getMessage());
                        }
                    }
                });
            }
            DebugUtils.log(new Exception("Feed_Live_Play, path=" + path));
            Log.e(TAG, "setVideoPath path:" + path);
        } catch (Throwable t) {
            t.printStackTrace();
            DebugUtils.log(t);
        }
    }

    @WorkerThread
    private void recordStartStats() {
        // The flag and start time are set at once, while the byte totals are sampled in a separate
        // worker task; reportStats later subtracts those totals from fresh ones.
        statsActive = true;
        startTimeMs = System.currentTimeMillis();
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                startRxBytes = TrafficInfoUtil.getTotalRxBytes();
                startTxBytes = TrafficInfoUtil.getTotalTxBytes();
            }
        });
    }

    /**
     * Sizes the view as a square whose side is the computed visible width. For example, portrait
     * on a 1080×1920 display gives 1080×1080. Landscape on 1920×1080 with a 1280×720 video gives
     * 1,382,400 on both sides of the check, so the width branch is taken and the view becomes
     * 1920×1920.
     */
    private void scaleVideoView() {
        try {
            // Returns early until the video height is known and a surface exists. The context is
            // cast to Activity; any other context throws, and the error is caught and logged
            // below.
            if (mediaPlayer == null || mediaPlayer.getVideoHeight() <= 0 || surfaceHolder == null) {
                return;
            }
            Activity activity = (Activity) getContext();

            WindowManager wm = activity.getWindowManager();
            int dw = wm.getDefaultDisplay().getWidth();
            int dh = wm.getDefaultDisplay().getHeight();
            int videoWidth = mediaPlayer.getVideoWidth();
            int videoHeight = mediaPlayer.getVideoHeight();
            int visibleWidth = 0;
            int visibleHeight = 0;
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                // In portrait the width is capped at the smaller display side, so a display
                // reported as wider than tall still yields a width that fits.
                if (dw > dh) {
                    dw = dh;
                }
                visibleWidth = dw;
                visibleHeight = (int) Math.ceil((visibleWidth * videoHeight) / videoWidth);
            } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Cross-multiplies to compare aspect ratios without dividing: the check is true
                // when the video is taller relative to its width than the display, so height
                // limits the size.
                if ((videoHeight * dw) > (videoWidth * dh)) {
                    visibleHeight = dh;
                    visibleWidth = (int) Math.ceil((visibleHeight * videoWidth) / videoHeight);
                } else {
                    visibleWidth = dw;
                    visibleHeight = (int) Math.ceil((visibleWidth * videoHeight) / videoWidth);
                }
            } else {
                // Any orientation other than portrait or landscape leaves the view sized 0 by 0.
                visibleWidth = visibleHeight = 0;
            }
            // the view is kept square, matching the crop filter applied to the video
            ViewGroup.LayoutParams params = this.getLayoutParams();
            params.width = visibleWidth;
            params.height = visibleWidth;
            this.setLayoutParams(params);
            Log.i(TAG, "[scaleVideoView] videoWidth = " + videoWidth + ";\tvideoHeight = " + videoHeight);
            Log.i(TAG, "[scaleVideoView] visibleWidth = " + visibleWidth + ";\tvisibleHeight = " + visibleHeight);
            invalidate();
        } catch (Exception e) {
            DebugUtils.log(e);
            e.printStackTrace();
        }
    }

    @WorkerThread
    private synchronized void openVideo() {
        // releasePlayer always leaves mediaPlayer null, so the block below runs and sets up a
        // fresh player every time. Being synchronized with releasePlayer, prepare and reset keeps
        // these methods from interleaving on the field.
        releasePlayer();
        if (mediaPlayer == null) {
            if (playerPool != null) {
                mediaPlayer = playerPool.borrowPlayer();
                // Pooled IJK players are pointed at the app's video cache directory before use.
                if(mediaPlayer != null && mediaPlayer instanceof IjkMediaPlayer) {
                    IjkMediaPlayer player = (IjkMediaPlayer)mediaPlayer;
                    player.enableCache(0, StorageUtils.getCacheVideoDir(getContext()).getAbsolutePath());
                }
            }

            // Falls back to a new default player when there is no pool or the pool returns null.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayerFactory.createDefaultPlayer(playerSettings, videoUri);
            }

            // Keeps a centered square whose side equals the input width: a 720×1280 frame becomes
            // 720×720 starting at y = (1280−720)/2 = 280. This is why scaleVideoView sizes the
            // view square.
            if (mediaPlayer instanceof IjkMediaPlayer) {
                ((IjkMediaPlayer)mediaPlayer).setVideoFilter("crop=in_w:in_w:0:(in_h-in_w)/2");
            }
            // Volume is zeroed for every player type; IJK players are also muted once prepared.
            mediaPlayer.setVolume(0, 0);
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
                // Without a holder, it is fetched again on the main thread and the display is set
                // from a later worker task. That task reads mediaPlayer when it runs, so it
                // targets whichever player is current then.
                if (surfaceHolder != null) {
                    mediaPlayer.setDisplay(surfaceHolder);
                } else {
                    Worker.postMain(new Runnable() {
                        @Override
                        public void run() {
                            surfaceHolder = getHolder();
                            Worker.postWorker(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (surfaceHolder != null) {
                                            mediaPlayer.setDisplay(surfaceHolder);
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
        // Data source and prepare run only when a URI is set. The player is captured first, so if
        // a later openVideo has swapped mediaPlayer by the time this task runs, it returns without
        // preparing the old player.
        if (videoUri != null) {
            prepareReset = false;
            final IMediaPlayer player = mediaPlayer;
            Worker.postMain(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (player != mediaPlayer) {
                            return;
                        }
                        String ip = "0.0.0.0";
                        // A non-empty DNS record ip replaces the default address string handed to
                        // setResolvedIP.
                        if (dnsRecord != null && !TextUtils.isEmpty(dnsRecord.ip)) {
                            ip = dnsRecord.ip;
                        }
                        player.setResolvedIP(ip);
                        player.setResolvedIPTimeOutMs(2000000L);
                        player.setDataSource(getContext(), videoUri);
                        player.prepareAsync();
                    } catch (Throwable e) {
                        e.printStackTrace();
                        if (previewListener != null) {
                            previewListener.onError(-1, e.getMessage());
                        }
                    }
                }
            });

        }
    }

    private void reportStats() {
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                try {
                    // Checking and clearing the flag limits the upload to one per
                    // recordStartStats, even if destroy runs repeatedly. Traffic is the current
                    // totals minus those sampled at start, and the counters return to 0
                    // afterwards.
                    if (statsActive == true) {
                        statsActive = false;
                        NetRecord r = NetRecordBuilder.createLive(Me.getCurrentUser().uid,
                                startTimeMs,
                                TrafficInfoUtil.getNetworkType(),
                                TrafficInfoUtil.getTotalTxBytes() - startTxBytes,
                                TrafficInfoUtil.getTotalRxBytes() - startRxBytes,
                                "FeedLivePreview");
                        startTimeMs = 0;
                        startRxBytes = 0;
                        startTxBytes = 0;
                        NiceMonitor.uploadLog(r);
                    }
                } catch (Exception e) {
                    DebugUtils.log(e);
                    e.printStackTrace();
                }
            }
        });
    }

    private synchronized void releasePlayer() {
        try {
            // The field is cleared before the player is handed back, so later reads of mediaPlayer
            // no longer reach a player the pool now holds. Without a pool, the player is reset and
            // released; errors are only printed.
            IMediaPlayer player = mediaPlayer;
            if (player != null) {
                mediaPlayer = null;
                if (playerPool != null) {
                    playerPool.returnPlayer(player);
                } else {
                    player.reset();
                    player.release();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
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
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void destroy() {
        Log.e(TAG, "destroy");
        try {
            // The player is released first and the stats are uploaded after. reportStats does
            // nothing if no session was started, such as when setVideoPath returned early off
            // WLAN.
            prepare();
        } catch (Throwable e) {
            e.printStackTrace();
            DebugUtils.log(e);
        }

        reportStats();
    }

    @Override
    public boolean isPlaying() {
        if (mediaPlayer != null) {
            return mediaPlayer.isPlaying();
        }
        return false;
    }

    @Override
    public void pause() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setLooping(boolean loop) {
        // Applies only to the current player; a player opened by a later setVideoPath does not
        // inherit it.
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(loop);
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
    public long getDuration() {
        // -1 means there is no current player; the same holds for getProgress below.
        return mediaPlayer == null ? -1 : mediaPlayer.getDuration();
    }

    @Override
    public long getProgress() {
        return mediaPlayer == null ? -1 : mediaPlayer.getCurrentPosition();
    }

    public synchronized void reset() {
        // Unlike prepare, this keeps the player in mediaPlayer; it needs a new data source and
        // prepare before it can play again.
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.reset();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setOnPreviewListener(MediaPlayerListener listener) {
        // Set this before setVideoPath so that loading start, first frame, completion and errors
        // reach the listener.
        this.previewListener = listener;
    }

    @Override
    public void setVideoPath(final String path) {
        // Returns at once, since parsing, the DNS lookup and opening all run on a worker.
        // Exceptions raised here are printed and are not passed to the listener.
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

}
