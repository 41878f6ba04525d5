/*
 * Wraps a video player view and its loading and seek-bar overlays inside a RelativeLayout, and
 * turns player callbacks into log events posted on EventBus. initPlayer adds the player view when
 * the layout is bound, and setDataSource stores the uri and DNS record and then opens them through
 * prepareSource. Info callbacks keep timing values in fields between related codes and post pull
 * logs only for the stream currently opened. For m3u8 sources, onPrepared shows a control view,
 * and uiHandler and updateProgress then refresh its progress once a second. The stopped flag, set
 * by markStopped and cleared by onCreate, ends that refresh loop.
 */
package com.quaronia.main.live.view.playerview;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.quaronia.common.network.dns.DNSRecord;
import com.quaronia.main.R;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.live.logevent.PullDelayInfo;
import com.quaronia.main.live.logevent.PullReconnLogEvent;
import com.quaronia.main.live.logevent.PullStartLogEvent;
import com.quaronia.main.live.logevent.PullStuckLogEvent;
import com.quaronia.main.live.view.MediaPlayerLoadingView;
import com.quaronia.main.live.view.NiceLiveView;
import com.quaronia.main.live.view.NicePlayerControlView;
import com.quaronia.main.live.view.NicePlayerControlView_;
import com.quaronia.main.live.widget.TimeTextView;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;

import player.MediaPlayerListener;
import player.PlayerController;
import player.PlayerViewCallback;
import player.ReplayListener;
import player.SeekCompleteListener;
import playerevents.BufferingStartEvent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 视频播放View
 */
@EViewGroup(R.layout.nice_player_view_layoutv2)
public class NiceLivePlayerView extends RelativeLayout {

    /**
     * onFinish passes 0 to the callback for m3u8 sources and 1 for all other sources, which
     * matches these two values.
     */
    public static final int FINISH_TYPE_REPLAY = 0;
    public static final int FINISH_TYPE_LIVE = 1;
    /**
     * openVideo sends this code to the callback when no uri has been set yet.
     */
    public static final int ERROR_URI_NULL = -2000;

    private static final String TAG = "NiceLivePlayerView";
    /**
     * The progress tick that uiHandler handles and updateProgress schedules.
     */
    private static final int MSG_UPDATE_PROGRESS = 1;

    @ViewById(R.id.viewstub_loading_view)
    protected ViewStub loadingStub;

    protected NicePlayerControlView controlView;
    protected MediaPlayerLoadingView loadingView;

    /**
     * Set in initPlayer to a TextureView-based player on Nougat and later and to a
     * SurfaceView-based one before that; it is added as child 0, so the overlays draw above it.
     */
    protected PlayerController player;

    private PlayerViewCallback playerCallback;

    /**
     * setDataSource sets startTime and resets firstFrameTime to -1. The first rendering-start info
     * for the current uri fills firstFrameTime and posts the start log, and after that the -1
     * check fails.
     */
    private long startTime;
    private long firstFrameTime;

    /**
     * Values carried between info callbacks: 506 and 507 store the break time and retry count that
     * 505 reports, 706 stores the pair that 803 reads, and buffering start stores the pair that
     * buffering end reads.
     */
    private long breakConnTime;
    private long retryFailedTimes;
    private long blockStartTime;
    private long stuckStartTime;
    private long blockStartPts;
    private long stuckFramePts;

    /**
     * While true, uiHandler drops progress ticks without rescheduling and info callbacks post no
     * log events.
     */
    private volatile boolean stopped;
    private boolean finished;

    /**
     * pausedByUser comes from the play button and finished from onFinish for m3u8 sources;
     * onResume checks both so that it does not restart such a source.
     */
    private boolean pausedByUser;
    private boolean seeking;
    private boolean limitBuffer;

    private long duration;
    /**
     * seekTarget is the last position the user dragged to, in the seek bar's millisecond units; it
     * is applied when the drag ends.
     */
    private long seekTarget;

    private AudioManager audioManager;

    private Uri uri;
    private boolean muted;
    private volatile DNSRecord dnsRecord;

    private ReplayListener replayListener;
    private SeekCompleteListener seekCompleteListener;
    private NiceLiveView.OnShowLoadingViewListener loadingListener;

    /**
     * Returns false for every code, so the info is never treated as consumed; codes not handled
     * below are only logged.
     */
    public IMediaPlayer.OnInfoListener2 infoListener = new IMediaPlayer.OnInfoListener2() {
        @Override
        public boolean onInfo2(IMediaPlayer mp, int what, int extra, long arg1, long arg2) {
            Log.d(TAG, "onInfo2, what:" + what + ",extra:" + extra);

            // The uri is parsed from the player's own data source, so a callback from a stream
            // opened earlier does not match this.uri and posts no pull log.
            Uri datasourceUri = Uri.parse(mp.getDataSource());
            // log events are only posted for the live stream that is currently opened
            boolean isSamePlayerUri =
                !MediaPlayerFactory.isM3u8Uri(datasourceUri) && !NiceLivePlayerView.this.stopped
                    && TextUtils.equals(mp.getDataSource(), NiceLivePlayerView.this.uri.toString());
            switch (what) {
                case 506:
                    // Code 506 keeps arg1 as the retry count and arg2 as the break time, then
                    // reports a reconnect with zeros in the fields that a later 505 fills.
                    NiceLivePlayerView.this.retryFailedTimes = arg1;
                    NiceLivePlayerView.this.breakConnTime = arg2;

                    if (isSamePlayerUri) {
                        EventBus.getDefault()
                            .post(new PullReconnLogEvent(datasourceUri.toString(), NiceLivePlayerView.this.dnsRecord,
                                arg2, 0, arg1, 0));
                    }
                    break;
                case 507:
                    // Code 507 only refreshes the break time that the next 505 report carries.
                    NiceLivePlayerView.this.breakConnTime = arg1;
                    break;
                case 505:
                    // Code 505 combines the stored break time and retry count with this callback's
                    // arg2 and arg1.
                    if (isSamePlayerUri) {
                        EventBus.getDefault()
                            .post(new PullReconnLogEvent(datasourceUri.toString(), NiceLivePlayerView.this.dnsRecord,
                                NiceLivePlayerView.this.breakConnTime, arg2, NiceLivePlayerView.this.retryFailedTimes,
                                arg1));
                    }
                    break;
                case 706:
                    // Code 706 only stores its pair; a later 803 callback reads it.
                    NiceLivePlayerView.this.blockStartTime = arg1;
                    NiceLivePlayerView.this.blockStartPts = arg2;
                    break;
                case 707:
                    // Code 707 posts a stuck log built only from its own args, with 0 in the last
                    // field.
                    if (isSamePlayerUri) {
                        EventBus.getDefault()
                            .post(new PullStuckLogEvent(datasourceUri.toString(), NiceLivePlayerView.this.dnsRecord, arg2,
                                arg1, 0));
                    }
                    break;
                // Buffering start: records the start time and frame pts for the matching
                // buffering end. BufferingStartEvent is posted even when the uri does not match.
                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    NiceLivePlayerView.this.stuckStartTime = arg1;
                    NiceLivePlayerView.this.stuckFramePts = arg2;
                    NiceLivePlayerView.this.resetLoading();
                    EventBus.getDefault().post(new BufferingStartEvent());
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                    // Pairs the values saved at buffering start with the current wall-clock time;
                    // the loading view is stopped even when the uri does not match.
                    if (isSamePlayerUri) {
                        EventBus.getDefault()
                            .post(new PullStuckLogEvent(datasourceUri.toString(), NiceLivePlayerView.this.dnsRecord,
                                NiceLivePlayerView.this.stuckFramePts, NiceLivePlayerView.this.stuckStartTime,
                                System.currentTimeMillis()));
                    }
                    NiceLivePlayerView.this.stopLoadingView();
                    break;
                case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    // Timestamps are logged and cleared on every rendering start; only the first
                    // one for the current source posts the start log, built from startTime, arg2
                    // and arg1.
                    DebugUtils.logTimestamp("live-start-real");
                    DebugUtils.clearTimestampList();
                    if (isSamePlayerUri && NiceLivePlayerView.this.firstFrameTime == -1) {
                        NiceLivePlayerView.this.firstFrameTime = arg2;
                        EventBus.getDefault()
                            .post(new PullStartLogEvent(datasourceUri.toString(), NiceLivePlayerView.this.dnsRecord,
                                NiceLivePlayerView.this.startTime, NiceLivePlayerView.this.firstFrameTime, arg1));
                    }
                    break;
                case 803:
                    // Code 803 posts a delay log with arg1 and arg2 as pts (endPts is passed
                    // twice), the two values stored by 706, and extra.
                    if (isSamePlayerUri) {
                        long startPts = arg1;
                        long endPts = arg2;
                        long startRealTime = NiceLivePlayerView.this.blockStartTime;
                        long endRealTime = NiceLivePlayerView.this.blockStartPts;
                        EventBus.getDefault()
                            .post(new PullDelayInfo(datasourceUri.toString(), NiceLivePlayerView.this.dnsRecord, startPts,
                                endPts, endPts, startRealTime, endRealTime, extra));
                    }
                    break;
            }

            return false;
        }
    };

    private final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return false;
        }
    };

    private final IMediaPlayer.OnBufferingUpdateListener bufferingUpdateListener =
        new IMediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(IMediaPlayer mp, int percent) {
                // Converts the buffered percent into the seek bar's duration units, for example 40
                // percent of 120000 gives 48000; multiplying before dividing keeps integer
                // precision.
                PlayerController playerController = NiceLivePlayerView.this.player;
                if (playerController != null) {
                    long secondaryProgress = (percent * playerController.getDuration()) / 100;
                    if (NiceLivePlayerView.this.controlView != null) {
                        NiceLivePlayerView.this.controlView.setSecondaryProgress((int) secondaryProgress);
                    }
                }
            }
        };

    private final IMediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener =
        new IMediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
                // Size changes are only logged; layout does not react to them.
                Log.e(TAG, String.format("onVideoSizeChanged %d %d %d %d", width, height, sar_num, sar_den));
            }
        };

    private final IMediaPlayer.OnSeekCompleteListener seekCompleteCallback = new IMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(IMediaPlayer mp) {
            Log.e(TAG, "onSeekComplete..............." + mp.getCurrentPosition());
            // Forwards the position after a seek to the listener set through
            // setPlayerViewSeekCompleteListener, if there is one.
            if (NiceLivePlayerView.this.seekCompleteListener != null) {
                NiceLivePlayerView.this.seekCompleteListener.onSeekComplete(mp.getCurrentPosition());
            }
        }
    };

    private final NicePlayerControlView.PlayerControlListener controlListener = new NicePlayerControlView.PlayerControlListener() {
        @Override
        public void onPlayingChanged(boolean isplaying) {
            // The control view's play button drives the player; pausedByUser records the user's
            // choice so that onResume keeps a user pause.
            if (isplaying) {
                NiceLivePlayerView.this.player.start();
                NiceLivePlayerView.this.pausedByUser = false;
            } else {
                NiceLivePlayerView.this.player.pause();
                NiceLivePlayerView.this.pausedByUser = true;
            }
        }
    };

    // refreshes the progress once a second until stopped or while the user drags the seek bar
    private final Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_UPDATE_PROGRESS) {
                // A stopped view drops the tick without scheduling another, which ends the loop.
                if (NiceLivePlayerView.this.stopped) {
                    return;
                }

                // While the user drags the thumb the loop stops completely; onStopTrackingTouch
                // restarts it through updateProgress.
                if (NiceLivePlayerView.this.seeking) {
                    return;
                }

                NiceLivePlayerView.this.updateProgress(0);
            }
        }
    };

    private final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            Log.e(TAG, "onProgressChanged " + progress);
            // Only drags by the user change seekTarget, so setProgress calls from updateProgress
            // leave it alone.
            if (fromUser) {
                NiceLivePlayerView.this.seekTarget = progress;
            }

            // The time label follows the thumb during a drag; for example, progress 65000 shows
            // formatHms(65).
            if (progress >= 0 && NiceLivePlayerView.this.controlView != null) {
                String curTimeString = TimeTextView.formatHms(progress / 1000);
                NiceLivePlayerView.this.controlView.setCurrTime(curTimeString);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            NiceLivePlayerView.this.seeking = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            NiceLivePlayerView.this.seeking = false;
            if (NiceLivePlayerView.this.player == null) {
                return;
            }

            // Pending ticks are removed before updateProgress schedules a new one, so two loops
            // never run at once. A target of 0 makes updateProgress read the player position
            // instead.
            NiceLivePlayerView.this.player.seekTo(NiceLivePlayerView.this.seekTarget);
            NiceLivePlayerView.this.uiHandler.removeMessages(MSG_UPDATE_PROGRESS);
            NiceLivePlayerView.this.updateProgress((int) NiceLivePlayerView.this.seekTarget);
        }
    };

    private final MediaPlayerListener playerListener = new MediaPlayerListener() {
        @Override
        public void onPrepared() {
            // m3u8 sources get a control view, created the first time it is needed, which is wired
            // up, shown, given the duration and set to start the progress loop; other sources hide
            // any control view that is visible.
            if (MediaPlayerFactory.isM3u8Uri(NiceLivePlayerView.this.uri)) {
                if (NiceLivePlayerView.this.controlView == null) {
                    NiceLivePlayerView.this.initControlView();
                }
                NiceLivePlayerView.this.controlView.setOnSeekBarChangeListener(NiceLivePlayerView.this.seekBarListener);
                NiceLivePlayerView.this.controlView.setOnNicePlayerControlViewListener(NiceLivePlayerView.this.controlListener);
                NiceLivePlayerView.this.controlView.setVisibility(View.VISIBLE);
                NiceLivePlayerView.this.updateDuration();
                NiceLivePlayerView.this.updateProgress(0);
                NiceLivePlayerView.this.controlView.setPlaying(true);
            } else {
                if (NiceLivePlayerView.this.controlView != null && NiceLivePlayerView.this.controlView.getVisibility() == View.VISIBLE) {
                    NiceLivePlayerView.this.controlView.setVisibility(View.GONE);
                }
            }

            NiceLivePlayerView.this.stopLoadingView();
            if (NiceLivePlayerView.this.playerCallback != null) {
                NiceLivePlayerView.this.playerCallback.onPrepared();
            }
        }

        @Override
        public void onError(final int connMsg, String msg) {
            // Code 1 is logged as unknown. Showing the loading view and calling the callback are
            // posted to the main thread, and the callback gets an empty message.
            if (1 == connMsg) {
                Log.e(TAG, "OnErrorListener, Error Unknown:" + connMsg);
            } else {
                Log.e(TAG, "OnErrorListener, Error:" + connMsg + "," + msg);
            }

            Worker.postMain(new Runnable() {
                @Override
                public void run() {
                    NiceLivePlayerView.this.showLoading(true);
                    if (NiceLivePlayerView.this.playerCallback != null) {
                        NiceLivePlayerView.this.playerCallback.onError(connMsg, "");
                    }
                }
            });
        }

        @Override
        public void onFinish() {
            if (NiceLivePlayerView.this.playerCallback != null) {
                // Only m3u8 sources set finished, so onResume keeps a finished source paused;
                // other sources are reported with 1. Nothing happens without a callback, except
                // resetting the loading view.
                if (MediaPlayerFactory.isM3u8Uri(NiceLivePlayerView.this.uri)) {
                    NiceLivePlayerView.this.finished = true;
                    NiceLivePlayerView.this.playerCallback.onFinish(0);
                } else {
                    NiceLivePlayerView.this.playerCallback.onFinish(1);
                }
            }
            NiceLivePlayerView.this.resetLoading();
        }

        @Override
        public void onLoadingStart() {
            NiceLivePlayerView.this.resetLoading();
        }
    };

    public NiceLivePlayerView(Context context) {
        super(context);
    }

    public NiceLivePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Acts only on a loading view that already exists and never inflates the stub.
     */
    private void hideLoadingView() {
        if (this.loadingView == null) {
            return;
        }
        loadingView.resetLoading();
    }

    private void initControlView() {
        // The bar is 48dp high, pinned to the bottom, and added after the player so that it draws
        // above it.
        this.controlView = NicePlayerControlView_.create(getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(48));
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
        this.controlView.setLayoutParams(layoutParams);
        addView(this.controlView);
    }

    private void prepareSource() {
        // Releases earlier playback before registering every listener again and opening the
        // source; uri must already be set, as setDataSource does.
        releasePlayer();
        this.player.setOnInfoListener2(this.infoListener);
        this.player.setOnBufferingUpdateListener(this.bufferingUpdateListener);
        this.player.setOnPreviewListener(this.playerListener);
        this.player.setOnVideoSizeChangedListener(this.videoSizeChangedListener);
        this.player.setOnSeekCompleteListener(this.seekCompleteCallback);
        this.player.setLimitBuffer(this.limitBuffer);
        this.player.setDataSource(this.uri.toString(), this.dnsRecord);
    }

    private void showNetworkError() {
        AlertDialogHelper.builder(getContext())
            .setCancelable(false)
            .setTitle(getContext().getString(R.string.network_error))
            .setPositiveText(getContext().getString(R.string.ok))
            .setPositiveListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The retry button uses the callback set through setPlayerViewCallback.
                    NiceLivePlayerView.this.playerCallback.onRetry();
                }
            }).show();
    }

    private void showLoading(boolean show) {
        // A ViewStub can be inflated only once, so the inflated view is kept in loadingView and
        // reused. The loading listener is notified on every call, including hides.
        if (this.loadingView == null) {
            this.loadingView = (MediaPlayerLoadingView) loadingStub.inflate();
        }

        if (this.loadingListener != null) {
            this.loadingListener.onShowLoadingView();
        }

        this.loadingView.showLoading(show);
    }

    private void releasePlayer() {
        // Any Throwable from release is printed and swallowed, so stopPlayback and prepareSource
        // carry on.
        try {
            if (this.player != null) {
                this.player.release();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Stops the progress loop and releases the player; openVideo starts it again.
     */
    public void stopPlayback() {
        // Marking stopped first means a tick already queued ends the loop instead of rescheduling.
        markStopped();
        releasePlayer();
    }

    public void stopLoadingView() {
        if (this.loadingView == null) {
            return;
        }
        this.loadingView.stopLoading();
    }

    @AfterViews
    protected void initPlayer() {
        if (SysUtilsNew.hasNougat()) {
            this.player = new NiceLiveTextureView(getContext());
        } else {
            this.player = new NiceLiveSurfaceView(getContext());
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        addView((View) this.player, 0, layoutParams);

        ((View) this.player).setOnTouchListener(this.touchListener);
        ((View) this.player).setKeepScreenOn(true);
        // The cast fails if the context is not an Activity; the catch then leaves audioManager
        // unset, and syncVolume reads that field.
        try {
            ((Activity) getContext()).setVolumeControlStream(AudioManager.STREAM_MUSIC);
            this.audioManager = (AudioManager) getContext().getApplicationContext()
                .getSystemService(Context.AUDIO_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // controlView is normally still null here, because onPrepared creates it.
        if (this.controlView != null) {
            this.controlView.setVisibility(View.GONE);
        }
    }

    public boolean isPlaying() {
        return false;
    }

    public void markStopped() {
        this.stopped = true;
    }

    public void mute() {
        // The muted flag makes repeated calls do nothing; mute also works before a player exists.
        if (this.muted) {
            return;
        }
        this.muted = true;
        if (this.player != null) {
            this.player.setVolume(0.0f, 0.0f);
        }
    }

    public void onCreate() {
        Log.e(TAG, "onCreate");
        this.stopped = false;
    }

    public void onDestroy() {
        hideLoadingView();
        if (this.controlView != null) {
            this.controlView.setVisibility(View.GONE);
        }
        // destroy runs on a worker thread. Pending ticks are removed here, so the loop stops even
        // if stopped was never set.
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                player.destroy();
            }
        });
        this.uiHandler.removeMessages(MSG_UPDATE_PROGRESS);
    }

    public void onNetworkError(int errorCode) {
        showNetworkError();
    }

    public void onPause() {
        // Every source is paused, but only the m3u8 control view shows the paused state.
        if (this.player != null) {
            this.player.pause();
            if (MediaPlayerFactory.isM3u8Uri(this.uri) && this.controlView != null) {
                this.controlView.setPlaying(false);
            }
        }
    }

    public void onResume() {
        if (this.player != null) {
            if (MediaPlayerFactory.isM3u8Uri(this.uri)) {
                // m3u8 sources paused by the user or already finished stay paused; other sources
                // always restart.
                if (this.pausedByUser || this.finished) {
                    return;
                }
                if (this.controlView != null) {
                    this.controlView.setPlaying(true);
                }
            }
            this.player.start();
        }
    }

    public void openVideo() {
        // Clearing finished lets onResume restart the source again. Reopening reuses the stored
        // uri and DNS record but resets neither startTime nor firstFrameTime, so it posts no
        // second start log.
        this.finished = false;
        if (this.player == null) {
            return;
        }
        this.player.release();
        if (this.uri != null) {
            this.player.setDataSource(this.uri.toString(), this.dnsRecord);
        } else {
            resetLoading();
            this.playerCallback.onError(ERROR_URI_NULL, "openvideo uri is null");
            Log.w(TAG, "openvideo uri is null");
        }
    }

    /**
     * A progress above 0 is shown as given; 0 or less reads the player position. For example,
     * 30000 sets the bar to 30000 and the label to formatHms(30). Each call schedules the next
     * tick one second later unless stopped, and the player must exist or -1 is returned.
     */
    public int updateProgress(int progress) {
        Log.e(TAG, "setVideoProgress " + progress);
        if (this.player == null) {
            return -1;
        }

        long position;
        if (progress > 0) {
            position = progress;
        } else {
            position = this.player.getProgress();
        }

        if (this.controlView != null) {
            this.controlView.setProgress((int) position);
        }

        if (position >= 0 && this.controlView != null) {
            String curTimeString = TimeTextView.formatHms((int) position / 1000);
            this.controlView.setCurrTime(curTimeString);
        }

        Message message = this.uiHandler.obtainMessage(MSG_UPDATE_PROGRESS);
        if (this.replayListener != null) {
            this.replayListener.onReplayProgress(position);
        }

        if (this.uiHandler != null && !this.stopped) {
            this.uiHandler.sendMessageDelayed(message, 1000L);
        }
        return (int) position;
    }

    public void resetLoading() {
        // Goes through showLoading, so it inflates the stub if needed and notifies the loading
        // listener.
        showLoading(false);
    }

    public void setLimitBuffer(boolean isLimit) {
        this.limitBuffer = isLimit;
    }

    public void setOnReplayListener(ReplayListener listener) {
        this.replayListener = listener;
    }

    public void setOnShowLoadingViewListener(NiceLiveView.OnShowLoadingViewListener listener) {
        this.loadingListener = listener;
    }

    public void setPlayerViewCallback(PlayerViewCallback callback) {
        this.playerCallback = callback;
    }

    public void setPlayerViewSeekCompleteListener(SeekCompleteListener listener) {
        this.seekCompleteListener = listener;
        // Needs the player from initPlayer; the listener receives positions through
        // seekCompleteCallback.
        this.player.setOnSeekCompleteListener(this.seekCompleteCallback);
    }

    public void setDataSource(String path, DNSRecord record) {
        // Must run after initPlayer, because prepareSource uses the player; startTime and the -1
        // reset prepare the start log for the new source.
        this.startTime = System.currentTimeMillis();
        this.firstFrameTime = -1L;
        this.uri = Uri.parse(path);
        this.dnsRecord = record;
        prepareSource();
    }

    public void showLoadingView() {
        // Inflates the stub the first time it is used, like showLoading, but calls showMask and
        // does not notify the loading listener.
        if (this.loadingView == null) {
            this.loadingView = (MediaPlayerLoadingView) loadingStub.inflate();
        }
        if (this.loadingView != null) {
            loadingView.showMask();
        }
    }

    public void syncVolume() {
        int max = this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int current = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (this.player != null) {
            // Maps the system music volume to a player gain from 0 to 1 on both channels; for
            // example, 7 of 15 gives about 0.47.
            float volume = ((float) current) / max;
            this.player.setVolume(volume, volume);
        }
    }

    public void unmute() {
        if (!this.muted) {
            return;
        }
        this.muted = false;
        // Unmuting restores full gain 1.0, not the system level that syncVolume applies.
        this.player.setVolume(1.0f, 1.0f);
    }

    public void updateDuration() {
        if (this.controlView == null) {
            return;
        }
        if (this.player == null) {
            return;
        }

        // The duration is in milliseconds: the label is built from seconds, for example 3725000
        // gives formatHms(3725), while the seek bar max stays in milliseconds, the same unit
        // updateProgress uses.
        this.duration = this.player.getDuration();
        this.controlView.setDuration(TimeTextView.formatHms((int) this.duration / 1000));
        this.controlView.setMax((int) this.duration);
    }
}
