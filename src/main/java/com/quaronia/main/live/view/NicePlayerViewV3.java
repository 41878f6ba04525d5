/*
 * Plays one video stream at a time inside a RelativeLayout, either an HLS on-demand replay (its
 * URI path contains .m3u8) or a live stream. play() records the start time and URI, and
 * openVideo() discards the old player and builds a new one with settings for HLS or live. It
 * attaches the listeners, resolves the host on a worker thread, then sets the data source and
 * prepares on the main thread. Player callbacks drive a lazily inflated loading view, a seek-bar
 * control created only for HLS, and EventBus log events for live streams. The shared surface field
 * links the texture callbacks, openVideo() and replay(); initViews() must run before play() so a
 * texture view exists.
 */
package com.quaronia.main.live.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.asynclayoutinflater.view.AsyncLayoutInflater;

import com.quaronia.common.network.dns.DNSRecord;
import com.quaronia.common.network.dns.DNSSwitchManager;
import com.quaronia.main.R;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.live.logevent.PullDelayInfo;
import com.quaronia.main.live.logevent.PullReconnLogEvent;
import com.quaronia.main.live.logevent.PullStartLogEvent;
import com.quaronia.main.live.logevent.PullStuckLogEvent;
import com.quaronia.main.live.view.playerview.NiceLiveTextureView;
import com.quaronia.main.live.widget.TimeTextView;
import com.quaronia.nicevideo.player.Settings;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.StorageUtils;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;
import com.quaronia.utils.delegate.NiceLogDelegate;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import playerevents.BufferingStartEvent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.greenrobot.eventbus.EventBus;

import player.PlayerViewCallback;
import player.ReplayListener;
import player.SeekCompleteListener;

import tv.danmaku.ijk.media.player.AndroidMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.TextureMediaPlayer;

/**
 * 视频播放组件 V3（支持播放回放和直播)
 */
@EViewGroup(R.layout.nice_player_view_layout)
public class NicePlayerViewV3 extends RelativeLayout {

    public static final int STATE_IDLE = 0;

    public static final int STATE_PLAYING = 1;

    /**
     * Error code passed to playerViewCallback.onError when replay() cannot restart, or when
     * openVideo()'s main-thread setup throws.
     */
    public static final int ERROR_REPLAY_FAILED = -2000;

    private static final String TAG = "NicePlayerViewV3";

    /**
     * HLS协议类型接口后缀
     */
    private static final String HLS_SUFFIX = ".m3u8";

    /**
     * Value of settings.getPlayer() that selects the platform-backed AndroidMediaPlayer; any other
     * value selects IjkMediaPlayer, which is only built when a URI is set.
     */
    private static final int PLAYER_TYPE_ANDROID = 1;

    public static final int RETRY_LIMIT = 20;

    /**
     * 视频播放地址
     */
    private Uri videoUri;

    /**
     * 视频播放解析记录
     */
    private volatile DNSRecord dnsRecord;

    /**
     * Receives prepared, finish, error and retry notifications; may be null, and most call sites
     * check for that.
     */
    private PlayerViewCallback playerViewCallback;

    /**
     * Created in code by initViews() rather than taken from the layout; its SurfaceTexture is what
     * gets wrapped into the surface field.
     */
    protected NiceLiveTextureView textureView;

    protected NicePlayerControlView controlView;

    /**
     * Stays null until inflateLoadingView()'s asynchronous inflation finishes, so every method
     * that touches it either checks for null or defers its work through inflateLoadingView().
     */
    protected MediaPlayerLoadingView loadingView;

    /**
     * Notified each time onPlaybackStopped() starts the loading spinner.
     */
    private NiceLiveView.OnShowLoadingViewListener showLoadingListener;

    /**
     * Set in initViews() and read by unmute() to turn the system music volume into a player
     * volume.
     */
    private AudioManager audioManager;

    /**
     * Belongs to the view, not the player, so openVideo() reapplies zero volume to each newly
     * created player while it is set.
     */
    private boolean muted = false;

    /**
     * Does nothing; video sizing happens instead in adjustVideoSize() once the player is prepared.
     */
    private IMediaPlayer.OnVideoSizeChangedListener videoSizeListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
        }
    };

    /**
     * True while the user drags the seek bar; progressHandler skips its tick then, so the thumb is
     * not moved under the finger.
     */
    private boolean seeking = false;

    /**
     * The Surface handed to the player. The texture callback sets it, openVideo() may build it
     * from the texture view, or the SurfaceHolder callback sets it; replay() passes it to the
     * reset player.
     */
    private Surface surface = null;

    public NicePlayerViewV3(final Context context) {
        super(context);
        // Settings reads its preferences through the application context; createPlayer() and
        // openVideo() consult it for every new player.
        this.settings = new Settings(context.getApplicationContext());
    }

    public NicePlayerViewV3(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Same setup as the single-argument constructor, used when the view is inflated from XML.
        this.settings = new Settings(context.getApplicationContext());
    }

    /**
     * Keeps the player drawing into whatever SurfaceTexture the texture view currently has; size
     * changes and frame updates need no action.
     */
    private final TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface,
                                              int width, int height) {
            try {
                // With no player yet, nothing is attached here; openVideo() later wraps the
                // texture view's SurfaceTexture itself.
                if (mediaPlayer != null) {
                    if (NicePlayerViewV3.this.surface != null) {
                        // The previous Surface wraps an older texture and is released before it is
                        // replaced, so only one Surface is kept at a time.
                        NicePlayerViewV3.this.surface.release();
                    }

                    NicePlayerViewV3.this.surface = new Surface(surface);

                    mediaPlayer.setSurface(NicePlayerViewV3.this.surface);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface,
                                                int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Clearing the field forces the next availability callback or openVideo() to wrap a
            // fresh texture rather than reuse a dead Surface.
            if (NicePlayerViewV3.this.surface != null && SysUtilsNew.hasIceCreamSandwish()) {
                NicePlayerViewV3.this.surface.release();
                NicePlayerViewV3.this.surface = null;
            }

            // Returning true lets TextureView release the SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    };

    /**
     * Callback for SurfaceHolder-based rendering: on every change it points the player at the
     * holder and keeps the screen on; on destroy it detaches the display.
     */
    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format,
                                   int width, int height) {
            Log.d(TAG, "surfaceChanged");

            try {
                if (mediaPlayer != null) {
                    // The holder owns this Surface, so it is stored for reference only and not
                    // released here.
                    NicePlayerViewV3.this.surface = holder.getSurface();

                    mediaPlayer.setDisplay(holder);
                    mediaPlayer.setScreenOnWhilePlaying(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            Log.d(TAG, "surfaceDestroyed");

            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(null);
                NicePlayerViewV3.this.surface = null;
            }
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            Log.d(TAG, "surfaceCreated");
        }
    };

    /**
     * Current player. openVideo() replaces it, releasePlayer() and release() null it, and
     * listeners check it for null before use.
     */
    private IMediaPlayer mediaPlayer;

    /**
     * 播放状态
     */
    private boolean paused = false;

    /**
     * 视频时长
     */
    private long duration;

    /**
     * 是否请求停止播放
     */
    private volatile boolean stopRequested = false;

    /**
     * 数据加载成功时间
     */
    private long preparedTime = 0;

    /**
     * 上一次seek时间
     */
    private long lastSeekTime = 0;

    /**
     * 上一次进度更新时间
     */
    private long lastProgressTime = 0;

    /**
     * seek 目标值
     */
    private long seekTargetTime = 0;

    /**
     * 配置文件
     */
    private Settings settings;

    /**
     * 是否被用户暂停
     */
    private boolean pausedByUser = false;

    /**
     * 是否播放完毕
     */
    private boolean completed = false;

    /**
     * 打开链接的时间戳，用于统计直播开始时间
     */
    private long openRequestTime;
    /**
     * 取到第一帧的时间戳，用于统计直播开始时间
     */
    private long firstFrameTime;
    /**
     * 开始seek的时间戳，用于统计seek时间
     */
    private long seekStartTime;
    /**
     * 定位的时间戳，用于统计seek时间
     */
    private long seekStartPosition;
    /**
     * 上次读到网络数据的时间戳，用于统计卡顿恢复信息
     */
    private long lastReadTime;
    /**
     * 上次读到网络包的大小，用于统计卡顿恢复信息
     */
    private long lastReadBytes;
    /**
     * 上次卡顿时间戳，用于统计卡顿信息
     */
    private long bufferingStartTime;
    /**
     * 上次卡顿时视频流时间，用于统计卡顿恢复信息
     */
    private long bufferingStartPosition;

    /**
     * Turns the player's extended info messages into buffering UI changes and live-stream log
     * events. outTime and haveComeTime carry message-specific values that some cases store in
     * fields for later messages to use.
     */
    public IMediaPlayer.OnInfoListener2 infoListener = new IMediaPlayer.OnInfoListener2() {

        @Override
        public boolean onInfo2(IMediaPlayer iMediaPlayer, int what, int extra, long outTime, long haveComeTime) {
            Log.d(TAG, "onInfo2, what:" + what + ",extra:" + extra);
            Uri source = Uri.parse(iMediaPlayer.getDataSource());
            // Live logging needs three things: a non-HLS source, no requestStop() since the last
            // onCreate(), and a player source that still equals the latest URI passed to play().
            // Messages from a player whose source no longer matches are then not logged.
            boolean isLive = !isHlsUri(source) && !stopRequested && TextUtils.equals(iMediaPlayer.getDataSource(), videoUri.toString());
            switch (what) {
                // Shows the spinner and broadcasts BufferingStartEvent for every stream type, and
                // keeps the start values for the matching BUFFERING_END log.
                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    bufferingStartTime = outTime;
                    bufferingStartPosition = haveComeTime;
                    NicePlayerViewV3.this.onPlaybackStopped();
                    EventBus.getDefault().post(new BufferingStartEvent());
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                    // The stuck event pairs the values stored at BUFFERING_START with the current
                    // wall-clock time as its end.
                    if (isLive) {
                        EventBus.getDefault().post(new PullStuckLogEvent(source.toString(), dnsRecord, bufferingStartPosition, bufferingStartTime, System.currentTimeMillis()));
                    }
                    NicePlayerViewV3.this.hideLoading();
                    break;
                case 707:
                    // Reports this message's own values as a stuck event with 0 in the end-time
                    // slot.
                    if (isLive) {
                        EventBus.getDefault().post(new PullStuckLogEvent(source.toString(), dnsRecord, haveComeTime, outTime, 0));
                    }
                    break;
                case 803:
                    // Combines this message's values with the seek start values recorded by
                    // message 706.
                    if (isLive) {
                        EventBus.getDefault().post(new PullDelayInfo(source.toString(), dnsRecord, outTime, haveComeTime,
                                haveComeTime, seekStartTime, seekStartPosition, extra));
                    }
                    break;
                case 706:
                    // Only records values; message 803 reads them later.
                    seekStartTime = outTime;
                    seekStartPosition = haveComeTime;
                    break;
                case 505:
                    // Uses the read time and byte count most recently stored by messages 506 and
                    // 507.
                    if (isLive) {
                        EventBus.getDefault().post(new PullReconnLogEvent(source.toString(), dnsRecord, lastReadBytes, haveComeTime, lastReadTime, outTime));
                    }
                    break;
                case 506:
                    // Stores the values for later 505 events as well as posting its own reconnect
                    // event.
                    lastReadTime = outTime;
                    lastReadBytes = haveComeTime;
                    if (isLive) {
                        EventBus.getDefault().post(new PullReconnLogEvent(source.toString(), dnsRecord, haveComeTime, 0, outTime, 0));
                    }
                    break;
                case 507:
                    // Updates only the byte count, taken from outTime, for the next 505 event.
                    lastReadBytes = outTime;
                    break;
                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    DebugUtils.logTimestamp("live-start-real");
                    DebugUtils.clearTimestampList();
                    if (isLive) {
                        // play() resets firstFrameTime to -1, so the start event is posted at most
                        // once per play() call even if rendering restarts.
                        if (firstFrameTime == -1) {
                            firstFrameTime = haveComeTime;
                            EventBus.getDefault().post(new PullStartLogEvent(source.toString(), dnsRecord, openRequestTime, firstFrameTime, outTime));
                        }
                    }
            }
            // Returning false leaves the message unhandled so the player's own processing
            // continues.
            return false;
        }
    };

    private View.OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false leaves touches unconsumed, so they pass on to other handlers.
            return false;
        }
    };

    /**
     * HLS completion marks the replay finished, which blocks resume() until replay() clears the
     * flag, and reports 0; any other stream reports 1. The flag is set inside the callback null
     * check.
     */
    private IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            if (isHlsUri(videoUri)) {
                if (NicePlayerViewV3.this.playerViewCallback != null) {
                    completed = true;
                    NicePlayerViewV3.this.playerViewCallback.onFinish(0);
                }
            } else {
                if (NicePlayerViewV3.this.playerViewCallback != null) {
                    NicePlayerViewV3.this.playerViewCallback.onFinish(1);
                }
            }

            // The spinner is shown after completion as well, through the same path used for
            // stalls.
            NicePlayerViewV3.this.onPlaybackStopped();
        }
    };

    /**
     * Logs the error, shows the spinner, reports `what` with an empty message, and records an
     * exception carrying the failing URL.
     */
    private IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            if (what != 1) {
                Log.e(TAG, "OnErrorListener, Error:" + what + "," + extra);
            } else {
                Log.e(TAG, "OnErrorListener, Error Unknown:" + what);
            }

            NicePlayerViewV3.this.onPlaybackStopped();

            if (NicePlayerViewV3.this.playerViewCallback != null) {
                NicePlayerViewV3.this.playerViewCallback.onError(what, "");
            }

            DebugUtils.log(new Exception(String.format("IMediaPlayerException, what=%s, extra=%s url=%s", what, extra, mp.getDataSource())));

            // Under the MediaPlayer contract, returning false marks the error as unhandled, which
            // leads the player to call the completion listener as well.
            return false;
        }
    };

    /**
     * 创建播放器实例
     *
     * @param playerType 播放器类型
     * @return 播放器实例
     */
    public IMediaPlayer createPlayer(int playerType, boolean needPlayerCache) {
        // Stays null on the ijk path when no URI is set, because the HLS-versus-live options below
        // depend on the URI.
        IMediaPlayer mediaPlayer = null;
        switch (playerType) {
            case PLAYER_TYPE_ANDROID:
                mediaPlayer = new AndroidMediaPlayer();
                break;
            default:
                if (this.videoUri != null) {
                    mediaPlayer = new IjkMediaPlayer();

                    // The native log level comes from NiceLogDelegate and is applied before any
                    // other option.
                    IjkMediaPlayer.native_setLogLevel(NiceLogDelegate.getInstance().getIjkMediaPlayerLogLevel());

                    ((IjkMediaPlayer) mediaPlayer).setRenderMode(1);

                    try {

                        // HLS gets on-demand settings: not live, no cached-duration cap, no
                        // infinite buffer, packet buffering on. Live streams get the live flag, a
                        // cached-duration cap of 3000, an infinite buffer and a reconnect value of
                        // 3.
                        if (isHlsUri(this.videoUri)) {//优先判断是不是hls链接
                            //播放点播视频的参数
                            ((IjkMediaPlayer) mediaPlayer).setOption(4, "islive", 0L);
                            ((IjkMediaPlayer) mediaPlayer).setOption(4, "live-max-cached-duration", 0L);
                            ((IjkMediaPlayer) mediaPlayer).setOption(4, "infbuf", 0L);
                            ((IjkMediaPlayer) mediaPlayer).setOption(4, "packet-buffering", 1L);
                        } else {
                            //播放直播视频的参数
                        	((IjkMediaPlayer) mediaPlayer).setOption(4, "islive", 1L);
                        	((IjkMediaPlayer) mediaPlayer).setOption(4, "live-max-cached-duration", 3000L);
                        	((IjkMediaPlayer) mediaPlayer).setOption(4, "infbuf", 1L);
                        	((IjkMediaPlayer) mediaPlayer).setOption(4, "reconnect", 3L);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    Log.e(TAG, "createPlayer needPlayerCache " + needPlayerCache);

                    try {
                        // The flag only picks the first enableCache argument; the cache directory
                        // is passed either way. openVideo() always asks for no cache.
                        if (needPlayerCache) {
                            ((IjkMediaPlayer) mediaPlayer).enableCache(1,
                                    StorageUtils.getCacheVideoDir(
                                            NicePlayerViewV3.this.getContext())
                                            .getAbsolutePath());
                        } else {
                            ((IjkMediaPlayer) mediaPlayer).enableCache(0,
                                    StorageUtils.getCacheVideoDir(
                                            NicePlayerViewV3.this.getContext())
                                            .getAbsolutePath());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The hardware decoder and its rotation and resolution-change options follow
                    // the user settings; otherwise decoding is forced off the hardware decoder.
                    if (this.settings.getUsingMediaCodec()) {
                        ((IjkMediaPlayer) mediaPlayer).setOption(4, "mediacodec", 1L);
                        ((IjkMediaPlayer) mediaPlayer).setOption(4, "mediacodec-auto-rotate", this.settings.getUsingMediaCodecAutoRotate() ? 1L : 0L);
                        ((IjkMediaPlayer) mediaPlayer).setOption(4, "mediacodec-handle-resolution-change", this.settings.getMediaCodecHandleResolutionChange() ? 1L : 0L);
                    } else {
                        ((IjkMediaPlayer) mediaPlayer).setOption(4, "mediacodec", 0L);
                    }

                    ((IjkMediaPlayer) mediaPlayer).setOption(4, "opensles", this.settings.getUsingOpenSLES() ? 1L : 0L);
                    String pixelFormat = this.settings.getPixelFormat();
                    // An empty pixel-format setting falls back to a fixed numeric overlay format;
                    // otherwise the setting string is passed as is.
                    if (TextUtils.isEmpty(pixelFormat)) {
                        ((IjkMediaPlayer) mediaPlayer).setOption(4, "overlay-format", 842225234L);
                    } else {
                        ((IjkMediaPlayer) mediaPlayer).setOption(4, "overlay-format", pixelFormat);
                    }

                    ((IjkMediaPlayer) mediaPlayer).setOption(4, "framedrop", 1L);
                    ((IjkMediaPlayer) mediaPlayer).setOption(4, "start-on-prepared", 1L);

                    ((IjkMediaPlayer) mediaPlayer).setOption(1, "http-detect-range-support", 0L);
                    ((IjkMediaPlayer) mediaPlayer).setOption(2, "skip_loop_filter", 0L);

                    ((IjkMediaPlayer) mediaPlayer).setOption(1, "probesize", 4096L);
                    ((IjkMediaPlayer) mediaPlayer).setOption(1, "max_queue_size", 20623360L);
                }
                break;
        }

        // When the detached-surface setting is on, whichever player was built is wrapped in a
        // TextureMediaPlayer, and the wrapper is what the rest of the view uses.
        if (this.settings.getEnableDetachedSurfaceTextureView()) {
            mediaPlayer = new TextureMediaPlayer(mediaPlayer);
        }

        return mediaPlayer;
    }

    /**
     * Resets the spinner only if it has already been inflated; unlike onPlaybackStopped(), it
     * never triggers inflation.
     */
    private void showLoading() {
        if (this.loadingView == null) {
            return;
        }
        this.loadingView.resetLoading();
    }

    private void hideLoading() {
        if (this.loadingView == null) {
            // Dropping the pending action makes an inflation that is still running stop the
            // spinner rather than show it.
            this.pendingLoadingAction = null;
            return;
        }
        this.loadingView.stopLoading();
    }

    /**
     * Built on the first HLS prepare as a 48dp bar pinned to the bottom. It is added after the
     * texture view, so it draws on top of the video.
     */
    private void createControlView() {
        this.controlView = NicePlayerControlView_.create(this.getContext());

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(48));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        this.controlView.setLayoutParams(params);

        this.addView(this.controlView);
    }

    /**
     * Tests the path only: "/v/index.m3u8" is HLS, but a query such as "?f=a.m3u8" is not, because
     * the query is not part of getPath().
     */
    private static boolean isHlsUri(Uri uri) {
        if (uri == null || TextUtils.isEmpty(uri.toString())) {
            return false;
        }

        String path = uri.getPath();
        return path.contains(HLS_SUFFIX);
    }

    /**
     * Restarts playback for videoUri. It releases the old player synchronously, builds and wires a
     * new one, then resolves DNS on a worker thread and shows the spinner at once. Data source and
     * prepare happen later on the main thread.
     */
    private void openVideo() {
        long tsts = System.currentTimeMillis();

        this.releasePlayer();

        Log.e(TAG, "tsts 1 " + (System.currentTimeMillis() - tsts));

        // needPlayerCache is false, so this path always passes 0 to enableCache.
        mediaPlayer = createPlayer(this.settings.getPlayer(), false);

        mediaPlayer.setOnBufferingUpdateListener(bufferingUpdateListener);
        mediaPlayer.setOnCompletionListener(completionListener);
        mediaPlayer.setOnPreparedListener(preparedListener);
        mediaPlayer.setOnInfoListener2(infoListener);
        mediaPlayer.setOnVideoSizeChangedListener(videoSizeListener);
        mediaPlayer.setOnErrorListener(errorListener);
        mediaPlayer.setOnSeekCompleteListener(seekCompleteListener);
        mediaPlayer.setScreenOnWhilePlaying(true);
        // If the texture became available before any player existed, the availability callback
        // skipped it, so the Surface is built here from the texture view.
        if (this.surface == null && this.textureView != null && this.textureView.getSurfaceTexture() != null) {
            this.surface = new Surface(this.textureView.getSurfaceTexture());
        }
        if (this.surface != null) {
            mediaPlayer.setSurface(this.surface);
        }
        if (this.muted) {
            mediaPlayer.setVolume(0, 0);
        }

        Log.e(TAG, "tsts 2 " + (System.currentTimeMillis() - tsts));

        final Map<String, String> headers = new HashMap<>();
        headers.put("key1", "value1");

        if (this.videoUri != null) {
            try {
                // DNS lookup runs off the main thread; the player calls are posted back to the
                // main thread once the record is known.
                Worker.postWorker(new Runnable() {
                    @Override
                    public void run() {
                        dnsRecord =
                                DNSSwitchManager.getInstance().getDNSRecord(
                                        videoUri.getHost(),
                                        DNSSwitchManager.DnsSource.LIVE);
                        Worker.postMainNow(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    mediaPlayer.setResolvedIP(TextUtils.isEmpty(dnsRecord.ip) ? "0.0.0.0" : dnsRecord.ip);
                                    Log.e(TAG, "DNSRecord " + dnsRecord);
                                    mediaPlayer.setResolvedIPTimeOutMs(2000000);
                                    mediaPlayer.setDataSource(getContext(), videoUri, headers);
                                    mediaPlayer.prepareAsync();
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                    if (playerViewCallback != null) {
                                        playerViewCallback.onError(ERROR_REPLAY_FAILED, "openvideo " + e.getMessage());
                                    }
                                }
                            }
                        });

                    }
                });


                // The spinner starts right after the lookup is posted, before DNS or prepare
                // finish; onPrepared later hides it.
                this.onPlaybackStopped();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            // A null URI is only logged; the new player keeps no data source and the spinner is
            // not started.
            Log.w(TAG, "openvideo uri is null");
        }
    }

    private IMediaPlayer.OnBufferingUpdateListener bufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {
            if (mediaPlayer != null) {
                long duration = mediaPlayer.getDuration();
                long newPosition = (duration * percent) / 100;
            }

        }
    };

    /**
     * Forwards the position reached after a seek to the registered SeekCompleteListener, if any.
     */
    private IMediaPlayer.OnSeekCompleteListener seekCompleteListener = new IMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(IMediaPlayer mp) {
            Log.e(TAG, "onSeekComplete..............." + mp.getCurrentPosition());
            if (null != playerSeekListener) {
                playerSeekListener.onSeekComplete(mp.getCurrentPosition());
            }
        }
    };

    private SeekCompleteListener playerSeekListener;

    /**
     * Records when the player became ready, then does the UI work on the main thread. Seek
     * controls appear only for HLS; live streams hide any visible control bar.
     */
    private IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            Log.e(TAG, "onPrepared");

            DebugUtils.logTimestamp("live-prepared");

            preparedTime = System.currentTimeMillis();

            Worker.postMain(new Runnable() {
                @Override
                public void run() {
                    if (isHlsUri(videoUri)) {//判断是不是hls链接
                        if (controlView == null) {
                            createControlView();
                        }
                        controlView.setOnSeekBarChangeListener(seekBarListener);
                        controlView.setOnNicePlayerControlViewListener(controlViewListener);
                        controlView.setVisibility(View.VISIBLE);

                        // Duration must be set before the first progress update so the seek bar's
                        // max matches the positions.
                        updateDuration();

                        // Passing 0 reads the player position and starts the one-second progress
                        // tick loop.
                        updateProgress(0);
                        controlView.setPlaying(true);
                    } else {
                        if (controlView != null && controlView.getVisibility() == View.VISIBLE) {
                            controlView.setVisibility(View.GONE);
                        }
                    }

                    // Sizing needs the video dimensions, which are known once the player is
                    // prepared, so it happens before the spinner is hidden and the callback fires.
                    adjustVideoSize();
                    hideLoading();

                    if (playerViewCallback != null) {
                        playerViewCallback.onPrepared();
                    }
                }
            });

        }
    };

    /**
     * Portrait fills the screen with the shorter side as width and the longer side as height,
     * whatever the video's shape. Landscape fits the video by aspect. On a 1920x1080 display,
     * 640x480 video gives 480*1920 > 1080*640, so the width becomes 1080*640/480 = 1440. 1280x720
     * video takes the other branch: height = 1920*720/1280 = 1080.
     */
    private void adjustVideoSize() {

        if (mediaPlayer != null && mediaPlayer.getVideoHeight() > 0) {
            if (textureView != null) {
                // The view's context must be an Activity for this cast to succeed.
                WindowManager wm = ((Activity) getContext()).getWindowManager();
                int newheight = 0;
                int newWidth = 0;

                int displayWidth = wm.getDefaultDisplay().getWidth();
                int displayHeight = wm.getDefaultDisplay().getHeight();

                int viewWidth = mediaPlayer.getVideoWidth();
                int viewHeight = mediaPlayer.getVideoHeight();

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    int shorterSide = displayWidth > displayHeight ? displayHeight : displayWidth;
                    int longerSide = displayWidth > displayHeight ? displayWidth : displayHeight;
                    newWidth = shorterSide;
                    newheight = longerSide;
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    newWidth = displayWidth;
                    newheight = displayHeight;
                    if (viewHeight * displayWidth > displayHeight * viewWidth) {
                        newWidth = (int) Math.ceil(displayHeight * viewWidth / viewHeight);
                    } else {
                        newheight = (int) Math.ceil(displayWidth * viewHeight / viewWidth);
                    }
                }

                ViewGroup.LayoutParams layoutParams = textureView
                        .getLayoutParams();
                layoutParams.width = newWidth;
                layoutParams.height = newheight;
                textureView.setLayoutParams(layoutParams);
                textureView.invalidate();
            }
        }
    }

    /**
     * Shows a dialog that cannot be dismissed; its only button asks playerViewCallback to retry,
     * so a callback must be set before it is shown.
     */
    private void showNetworkErrorDialog() {
        AlertDialogHelper.builder(this.getContext())
                .setCancelable(false)
                .setTitle(this.getContext().getString(R.string.network_error))
                .setPositiveText(this.getContext().getString(R.string.ok))
                .setPositiveListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NicePlayerViewV3.this.playerViewCallback.onRetry();
                    }
                })
                .show();
    }


    /**
     * Shows the loading spinner, not a stopped state: it notifies showLoadingListener and starts
     * the animation. If the loading view is not inflated yet, the work is deferred. Called on
     * buffering start, completion, error, and after open and replay.
     */
    private void onPlaybackStopped() {
        Runnable showAction = new Runnable() {
            @Override
            public void run() {
                if (NicePlayerViewV3.this.showLoadingListener != null) {
                    NicePlayerViewV3.this.showLoadingListener.onShowLoadingView();
                }
                NicePlayerViewV3.this.loadingView.startLoading();
            }
        };

        if (this.loadingView != null) {
            showAction.run();
        } else {
            this.inflateLoadingView(showAction);
        }
    }

    /**
     * Does nothing if already muted; the flag makes openVideo() mute later players too.
     */
    public void mute() {
        if (this.muted) {
            return;
        }

        this.muted = true;
        if (this.mediaPlayer != null) {
            this.mediaPlayer.setVolume(0, 0);
        }
    }

    /**
     * Releases on the calling thread, unlike release(), which hands the player to a worker thread.
     */
    private void releasePlayer() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Run by AndroidAnnotations after the layout is inflated. Sizes the texture view at screen
     * width by width/9*16; a 1080px-wide screen gives 120*16 = 1920px tall.
     */
    @AfterViews
    protected void initViews() {
        this.textureView = new NiceLiveTextureView(this.getContext());

        int screenWidth = ScreenUtils.getScreenWidthPx();
        int screenHeight = ScreenUtils.getScreenHeightPx();

        int topHeight = (screenWidth / 9) * 16;
        int top = (screenWidth - screenHeight / 16 * 9) / 2;

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenWidth, topHeight);
        this.textureView.setLayoutParams(lp);
        this.textureView.setSurfaceTextureListener(this.surfaceTextureListener);
        this.textureView.setOnTouchListener(this.touchListener);
        this.textureView.setKeepScreenOn(true);
        this.addView(this.textureView);

        // Binds the activity's hardware volume keys to a stream and keeps the AudioManager; a
        // non-Activity context makes the cast throw, and that exception is caught.
        try {
            ((Activity) this.getContext()).setVolumeControlStream(3);
            this.audioManager = (AudioManager) this.getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onCreate() {
        Log.e(TAG, "onCreate");
        // Re-enables live log events that requestStop() suppressed.
        this.stopRequested = false;
    }

    public void requestStop() {
        // Only suppresses live log events in infoListener; it does not stop playback.
        this.stopRequested = true;
    }

    /**
     * Resets the spinner, hides controls and detaches the player at once, so later calls see no
     * player. The actual release runs on a worker thread.
     */
    public void release() {
        this.showLoading();

        if (this.controlView != null) {
            this.controlView.setVisibility(View.GONE);
        }

        // 在工作线程中释放播放器
        final IMediaPlayer player = this.mediaPlayer;
        this.mediaPlayer = null;
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                try {
                    if (player != null) {
                        player.release();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void pause() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.pause();
            this.paused = true;

            // Only the HLS control bar reflects pause state; live streams have no control bar to
            // update.
            if (isHlsUri(this.videoUri) && this.controlView != null) {
                this.controlView.setPlaying(false);
            }
        }

    }

    public void resume() {
        if (this.mediaPlayer != null) {
            if (isHlsUri(this.videoUri)) { //判断是不是hls链接
                // HLS playback stays paused if the user paused it from the control bar or it has
                // finished; live playback always restarts.
                if (this.pausedByUser || completed) {
                    return;
                }

                if (this.controlView != null) {
                    this.controlView.setPlaying(true);
                }
            }

            this.mediaPlayer.start();
            this.paused = false;
        }
    }

    /**
     * Sets the open timestamp and arms the once-per-play first-frame event before opening the
     * stream.
     */
    public void play(String url) {
        DebugUtils.logTimestamp("live-play");
        openRequestTime = System.currentTimeMillis();
        firstFrameTime = -1;
        this.videoUri = Uri.parse(url);
        this.openVideo();
    }

    public boolean isAutoPlayEnabled() {
        return false;
    }

    /**
     * Restarts the existing player rather than creating a new one: reset, render mode again for
     * ijk, the stored surface, the data source (without the DNS step) and prepare. Only
     * IOException is caught; a missing URI or player is reported or ignored.
     */
    public void replay() {
        // Cleared even when there is no player, so resume() is no longer blocked by a finished
        // replay.
        this.completed = false;
        if (this.mediaPlayer == null) {
            return;
        }

        this.mediaPlayer.reset();

        final Map<String, String> headers = new HashMap<>();
        headers.put("key1", "value1");
        if (this.videoUri != null) {
            try {
                if (this.mediaPlayer instanceof IjkMediaPlayer) {
                    ((IjkMediaPlayer) this.mediaPlayer)
                            .setRenderMode(1);

                }

                this.mediaPlayer.setSurface(this.surface);
                this.mediaPlayer.setResolvedIPTimeOutMs(2000000);
                this.mediaPlayer.setDataSource(this.getContext(), this.videoUri, headers);

                this.mediaPlayer.prepareAsync();

                this.onPlaybackStopped();
            } catch (IOException e) {
                e.printStackTrace();
                this.onPlaybackStopped();

                if (this.playerViewCallback != null) {
                    this.playerViewCallback.onError(ERROR_REPLAY_FAILED, "replay IOException " + e.getMessage());
                }
            }
        } else {
            this.onPlaybackStopped();

            if (this.playerViewCallback != null) {
                this.playerViewCallback.onError(ERROR_REPLAY_FAILED, "openvideo uri is null");
            }

            Log.w(TAG, "openvideo uri is null");
        }
    }

    /**
     * Receives the position on every progress update.
     */
    private ReplayListener replayListener;

    /**
     * Guards against starting a second asynchronous inflation while one is running.
     */
    private boolean loadingViewInflating = false;

    /**
     * Action to run when inflation finishes; each new request overwrites it and hideLoading()
     * clears it.
     */
    private Runnable pendingLoadingAction;

    /**
     * Message 1 is the progress tick. While seeking it returns without rescheduling, which ends
     * the loop until onStopTrackingTouch() calls updateProgress() again.
     */
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (seeking) {
                    return;
                }
                updateProgress(0);
            }
        }
    };

    /**
     * A positive argument is used as the position; 0 or less reads the player. It updates the bar,
     * the time text and replayListener, then queues the next tick in 1000 ms. A position of 75,500
     * ms shows formatHms(75). Requires controlView, and returns -1 without a player.
     */
    public int updateProgress(int newProgress) {

        Log.e(TAG, "setVideoProgress " + newProgress);

        if (this.mediaPlayer == null) {
            return -1;
        }
        long position = newProgress > 0 ? newProgress : this.mediaPlayer
                .getCurrentPosition();

        this.controlView.setProgress((int) position);
        if (position >= 0) {
            this.controlView.setCurrTime(TimeTextView
                    .formatHms((int) position / 1000));
        }


        Message msg = this.progressHandler.obtainMessage(1);
        if (this.replayListener != null) {
            this.replayListener.onReplayProgress(position);
        }
        if (this.progressHandler != null) {
            // Each call queues one more tick, so callers that restart the loop must remove pending
            // ticks first, as onStopTrackingTouch() does.
            this.progressHandler.sendMessageDelayed(msg, 1000);
        }
        return (int) position;
    }

    public void setOnReplayListener(ReplayListener replayListener) {
        this.replayListener = replayListener;
    }

    public void setOnShowLoadingViewListener(
            NiceLiveView.OnShowLoadingViewListener loadingViewListener) {
        this.showLoadingListener = loadingViewListener;
    }

    public void setPlayerViewCallback(PlayerViewCallback playerViewCallback) {
        this.playerViewCallback = playerViewCallback;
    }

    public void setPlayerViewSeekCompleteListener(SeekCompleteListener seekCompleteListener) {
        this.playerSeekListener = seekCompleteListener;
    }

    /**
     * Shows the loading mask, inflating the loading view first if needed; the mask runs once
     * inflation finishes.
     */
    public void showLoadingView() {
        Runnable showAction = new Runnable() {
            @Override
            public void run() {
                loadingView.showMask();
            }
        };

        if (this.loadingView != null) {
            showAction.run();
        } else {
            this.inflateLoadingView(showAction);
        }

    }

    /**
     * Restores the player volume to the system music stream's current level, for example 6 of 15
     * becomes 0.4 on both channels. Requires initViews() to have set audioManager.
     */
    public void unmute() {
        if (!this.muted) {
            return;
        }
        this.muted = false;

        int streamMaxVolume = this.audioManager
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int streamVolume = this.audioManager
                .getStreamVolume(AudioManager.STREAM_MUSIC);

        if (this.mediaPlayer != null) {
            this.mediaPlayer.setVolume(streamVolume
                    / (float) streamMaxVolume, streamVolume
                    / (float) streamMaxVolume);
        }
    }

    /**
     * Inflation is asynchronous and runs once at a time. The view is added and the latest show
     * action runs only in the finished callback, on the main thread; a hide before then leaves it
     * hidden.
     */
    private void inflateLoadingView(final Runnable showAction) {
        this.pendingLoadingAction = showAction;
        if (this.loadingViewInflating) {
            return;
        }
        this.loadingViewInflating = true;
        // The parent is passed only for layout parameters; AsyncLayoutInflater does not attach the
        // view, so the callback adds it.
        new AsyncLayoutInflater(this.getContext()).inflate(R.layout.viewstub_live_player_loading_view, this, new AsyncLayoutInflater.OnInflateFinishedListener() {
            @Override
            public void onInflateFinished(View view, int resid, ViewGroup parent) {
                // The field is assigned as the view is added, so later calls run directly instead
                // of deferring.
                NicePlayerViewV3.this.addView(NicePlayerViewV3.this.loadingView = (MediaPlayerLoadingView) view);
                loadingViewInflating = false;
                Runnable action = pendingLoadingAction;
                pendingLoadingAction = null;
                if (action != null) {
                    action.run();
                } else {
                    // No pending action means a hide came first, so the freshly added spinner is
                    // stopped.
                    loadingView.stopLoading();
                }
            }
        });
    }

    /**
     * Copies the player's duration in milliseconds to the bar's max and the time label; 3,725,000
     * ms sets max 3725000 and shows formatHms(3725).
     */
    public void updateDuration() {
        if (this.controlView == null) {
            return;
        }

        if (this.mediaPlayer == null) {
            return;
        }
        this.duration = this.mediaPlayer.getDuration();
        this.controlView.setDuration(TimeTextView.formatHms((int) this.duration / 1000));
        this.controlView.setMax((int) this.duration);
    }


    /**
     * Play and pause from the control bar also set pausedByUser, which stops resume() from
     * restarting an HLS replay the user paused.
     */
    private NicePlayerControlView.PlayerControlListener controlViewListener = new NicePlayerControlView.PlayerControlListener() {
        @Override
        public void onPlayingChanged(boolean isPlaying) {
            if (isPlaying) {
                mediaPlayer.start();
                pausedByUser = false;
            } else {
                mediaPlayer.pause();
                pausedByUser = true;
            }
        }

    };

    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            Log.e(TAG, "onProgressChanged " + progress);

            // updateProgress() also moves the bar through setProgress, so only user drags change
            // the seek target; both kinds of change update the time label.
            if (fromUser) {
                seekTargetTime = progress;
            }

            // 根据当前位置设置时间文字
            if (progress >= 0 && NicePlayerViewV3.this.controlView != null) {
                NicePlayerViewV3.this.controlView.setCurrTime(TimeTextView
                        .formatHms(progress / 1000));
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Pauses the tick updates so the bar is not moved while the user drags.
            seeking = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            seeking = false;

            if (mediaPlayer == null) {
                return;
            }

            // After seeking, the pending tick is dropped and the loop restarts from the target, so
            // the bar shows the target at once instead of an older player position.
            mediaPlayer.seekTo(seekTargetTime);

            progressHandler.removeMessages(1);
            updateProgress((int) seekTargetTime);
        }
    };
}
