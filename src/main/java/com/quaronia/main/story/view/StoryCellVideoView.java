/*
 * Shows one story card as a video, with a cover image kept over it until the first frame is drawn.
 * bindData takes the cover and video URLs from the bound cell and starts loading both. play,
 * resume, pause and release then drive the player through shared flags (wantPlay, paused,
 * released, prepared, startPlayed, completed), and the player callbacks read these flags to decide
 * whether to start playback. The info callback and pause/resume keep wall-clock timestamps from
 * which getProgress derives progress for reporting. A video error reopens the source up to three
 * times, and a cover error reloads the cover up to three times.
 */
package com.quaronia.main.story.view;

import androidx.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.common.analytics.extensions.cdn.NetworkPerfLogActor;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.helpers.utils.VideoPlayErrorLogUtil;
import com.quaronia.main.video.cache.ProxyCacheException;
import com.quaronia.main.video.views.VideoTextureView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import unnamed.CrashReporter;
import unnamed.ErrorLogger;
import unnamed.EventTracker;
import com.quaronia.common.image.ImageDisplayer;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.quaronia.common.cache.utils.IoUtils;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import unnamed.Logger;
import unnamed.MediaPlayerPoolHelper;
import unnamed.MediaSourceFactory;
import unnamed.NetworkLogEvents;
import unnamed.PlayLogEvent;
import com.facebook.imagepipeline.common.Priority;
import unnamed.ProxyCache;
import unnamed.ProxyServer;
import com.quaronia.common.analytics.NiceLogAgent;
import unnamed.ThreadUtils;

/**
 * Custom Widget Class
 */
@EViewGroup
public class StoryCellVideoView extends StoryCellView implements LifecycleObserver {

    public static final String TAG = StoryCellVideoView.class.getSimpleName();

    @ViewById
    protected VideoTextureView videoView;
    @ViewById
    protected RemoteDraweeView pictureView;
    @ViewById
    protected ImageView loadingView;

    /**
     * Snapshot of the video frame taken on pause and shown in pictureView; it is recycled before
     * being replaced and again, in a posted task, on release.
     */
    private Bitmap lastFrame;

    /**
     * videoUrl is the source opened by loadVideo and is set to null on release; play and resume
     * compare it with the cell's URL to decide whether the prepared player can simply start again.
     */
    private String coverUrl;
    private String videoUrl;

    private boolean wantPlay = false;   // 确定要显示或收播放卡片的时候的标记
    private boolean completed = false;  // 视频是否播放结束的标记
    private boolean prepared = false;   // 视屏的第一次缓存已经加载的标记
    private boolean loop = false;       // 注意这个字段和接口 #setLoop() 是和实际播放的循环设置相关联的
    private boolean supportVideo = true;    // 视频载入是否允许的标记，提前加以判定
    private boolean startPlayed = false;    // 已经播放过一次的标记
    private volatile boolean released = false;  // videoPlayer 资源是否已经清空的标记
    private volatile boolean paused = false; // 是否暂停的标记

    private int coverRetryNum = 0;  // 加载封面失败后的重试次数，达到上限后将不再加载封面
    private int retryNum = 0;       // 加载视频失败后的重试次数，达到上限后将不再加载视频

    private long progressMs;        // 进度参数 用于上报
    private long pausedMs = 0;      // 暂停时长 用于上报
    private long pauseStartTime = 0;    // 暂停的起始时间，用以获取当前的暂停时长
    private long startPlayTime = 0;     // 缓冲开始的时间，缓冲结束后清零
    /**
     * bindData resets this to -1 so getDuration asks the player again for the new cell.
     */
    private volatile long durationMs = -1;     // 剧情卡片时长缓存 用于上报

    public boolean enabled = true;

    /**
     * Runs once the player has buffered enough to play: it logs, records the stream size, copies
     * the real video size onto the cell and applies the loop flag. Preparation is asynchronous, so
     * it starts playback only if play is still wanted and neither pause nor release happened while
     * loading.
     */
    private IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer iMediaPlayer) {
            try {
                Logger.info(TAG, "onPrepared");
                hideVideoLoadingView();
                EventTracker.track(new PlayLogEvent(
                        Me.getCurrentUser().uid,
                        videoUrl,
                        PlayLogEvent.Scene.STORY,
                        PlayLogEvent.Action.PREPARE,
                        "needPlay ? " + (wantPlay && !paused && !released)));
                // The network log entry is written only when the prepared source is still the
                // current videoUrl, so a late prepare for an earlier URL skips it. The file size
                // stays 0 for players other than IjkMediaPlayer.
                if (iMediaPlayer.getDataSource().equals(videoUrl)) {
                    long fileSize = 0;
                    if (iMediaPlayer instanceof IjkMediaPlayer) {
                        IjkMediaPlayer ijkMediaPlayer = (IjkMediaPlayer) iMediaPlayer;
                        fileSize = ijkMediaPlayer.getStreamFileSizeByte();
                    }
                    EventTracker.track(NetworkLogEvents.create(Me.getCurrentUser().uid,
                            NiceLogAgent.getSessionId(), true, fileSize, videoUrl
                                    + " , from MediaPlayer"));
                }

                prepared = true;
                cell.media.video.width = iMediaPlayer.getVideoWidth();
                cell.media.video.height = iMediaPlayer.getVideoHeight();
                iMediaPlayer.setLooping(loop);

                // If play() finds the player already prepared, it fires onCellReady and starts
                // playback itself. Otherwise this branch does both once preparation ends.
                if (!paused && !released && wantPlay) {
                    if (listener != null) {
                        listener.onCellReady(cell);
                    }
                    videoView.start();
                }
            } catch (IllegalStateException ise) {
                ErrorLogger.log(ise);
                CrashReporter.report(ise);
            } catch (Throwable throwable) {
                ErrorLogger.log(throwable);
                CrashReporter.report(throwable);
            }
        }
    };

    /**
     * Handles a playback error by reading the proxy cache state for the log, then either retrying
     * or giving up. It returns true only when a retry was started. After the last retry it writes
     * a detailed error log and calls release().
     */
    private IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            Logger.info(TAG, "onError,what = " + what);
            EventTracker.track(new PlayLogEvent(
                    Me.getCurrentUser().uid,
                    videoUrl,
                    PlayLogEvent.Scene.STORY,
                    PlayLogEvent.Action.ERROR,
                    "i = " + what + " , i1 = " + extra + " , retryNum = " + retryNum));

            boolean result = false;
            boolean cacheCompleted = false;
            int cacheAvailable = 0;
            // 读取当前视频的缓存状态，用于错误日志
            ProxyCache proxyCache = null;
            try {
                ProxyServer proxyServer = ProxyServer.getInstance();
                // A fresh ProxyCache is opened on the cached file only to read its completion flag
                // and byte count. The finally block closes it whether or not reading failed. Any
                // failure just leaves false and 0 in the log.
                proxyCache = new ProxyCache(proxyServer.getCacheFile(videoUrl), proxyServer.cacheConfig);
                cacheCompleted = proxyCache.isCompleted();
                cacheAvailable = proxyCache.available();
                IoUtils.checkFile(proxyCache.getFile());
            } catch (Exception e) {
                ErrorLogger.log(e);
            } finally {
                if (proxyCache != null) {
                    try {
                        proxyCache.close();
                    } catch (ProxyCacheException e) {
                        ErrorLogger.log(e);
                    } catch (Exception e) {
                        ErrorLogger.log(e);
                    }
                }
            }
            // 约定的重试次数 3 次
            if (retryNum < 3) {
                retryNum += 1;
                result = true;
                EventTracker.track(new PlayLogEvent(
                        Me.getCurrentUser().uid,
                        videoUrl,
                        PlayLogEvent.Scene.STORY,
                        PlayLogEvent.Action.START,
                        "onError setVideoPath retry , retryNum = " + retryNum));
                loadVideo();
            } else {
                // 3 次重试未果之后，记录下错误的日志，将不再进行重试
                try {
                    StringBuilder errBuilder = new StringBuilder();
                    errBuilder.append("onError , i = ").append(what).append(" , i1 = ").append(extra);
                    errBuilder.append('\n');
                    errBuilder.append("duration = ").append(getDuration())
                            .append(" , progress = ").append(getProgress());
                    errBuilder.append('\n');
                    errBuilder.append("cacheCompleted = ").append(cacheCompleted);
                    errBuilder.append('\n');
                    errBuilder.append("cacheAvailable = ").append(cacheAvailable);
                    errBuilder.append('\n');
                    if (mp instanceof IjkMediaPlayer) {
                        errBuilder.append("IJKPlayer tcpSpeed = ")
                                .append(((IjkMediaPlayer) mp).getTcpSpeed() / 1024);
                        errBuilder.append('\n');
                    }
                    VideoPlayErrorLogUtil.logVideoPlayError(contextRef.get(), TAG, videoUrl, errBuilder.toString());
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
                // release() nulls videoUrl and resets the flags, so isPlayable turns false and a
                // later play or resume reloads the source.
                release();
            }

            return result;
        }
    };

    /**
     * The cover is hidden when a frame is actually drawn rather than at prepare, so it stays up
     * until there is a picture to replace it.
     */
    private VideoTextureView.FirstFrameListener firstFrameListener = new VideoTextureView.FirstFrameListener() {
        @Override
        public void onFirstFrame() {
            Logger.debug("TEST_TIME", "hideCoverPic " + System.currentTimeMillis());
            hideCover(0);
            hideVideoLoadingView();
        }
    };

    /**
     * Buffering is counted like pausing: the gap between buffering start and end is added to
     * pausedMs, so it is left out of progress. Example: buffering from 30000 to 31500 adds 1500 to
     * pausedMs. The callback returns true for every code.
     */
    private IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
            Logger.info(TAG, "OnInfo, what = " + what + ", extra = " + extra);
            switch (what) {
                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    startPlayTime = System.currentTimeMillis();
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                    // The non-zero guard skips an end event with no matching start, which would
                    // otherwise add the whole epoch time to pausedMs.
                    if (startPlayTime != 0) {
                        pausedMs += System.currentTimeMillis() - startPlayTime;
                    }
                    startPlayTime = 0;
                    break;
                // Code 405 stamps the load time in the network log. Rendering start stamps the
                // render time, sets pausedMs to now as the base for getProgress(), and marks
                // playback as started.
                case 405:
                    recordNetworkPerf(System.currentTimeMillis(), -1);
                    break;
                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    recordNetworkPerf(-1, System.currentTimeMillis());
                    pausedMs = System.currentTimeMillis();
                    startPlayed = true;
                    break;
            }
            return true;
        }
    };

    /**
     * Only sets the completed flag, after which getProgress reports the full duration; play and
     * resume clear the flag.
     */
    private IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer iMediaPlayer) {
            Logger.info(TAG, "onCompletion " + System.currentTimeMillis());
            completed = true;
        }
    };


    /**
     * Feeds supportVideo in the constructor; as written it returns true for every instance.
     */
    private static boolean isVideoSupported() {
        return true;
    }

    public StoryCellVideoView(Context context) {
        this(context, null);
    }

    public StoryCellVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StoryCellVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 初始化
        supportVideo = isVideoSupported();
    }

    /**
     * Runs after the child views are injected, so pictureView and videoView are non-null here.
     */
    @AfterViews
    protected void initViews() {
        initPicView();  // 适配屏幕
        initVideoView();
    }

    /**
     * A cover load error reloads the cover up to three times. A successful load resets the
     * counter, so a later failure gets three fresh tries.
     */
    private void initPicView() {
        fitVideoLayout(pictureView);
        pictureView.setWebPEnabled(true);
        pictureView.setOnImageChangeListener(true, new ImageDisplayer.OnImageChangeListener() {
            @Override
            public void onImageLoading(int frameNumber) {
            }

            @Override
            public void onImageLoaded(ImageInfo imageInfo) {
                coverRetryNum = 0;
            }

            @Override
            public void onImageLoadError() {
                if (coverRetryNum < 3) {
                    coverRetryNum += 1;
                    loadCover();
                }
            }
        });
    }

    /**
     * Wires all five player callbacks to videoView; these callbacks are what update prepared,
     * startPlayed, completed and the timing fields.
     */
    private void initVideoView() {
        fitVideoLayout(videoView);
        videoView.setOnPreparedListener(preparedListener);
        videoView.setOnErrorListener(errorListener);
        videoView.setOnCompletionListener(completionListener);
        videoView.setOnInfoListener(infoListener);
        videoView.setOnGetFirstFrameListener(firstFrameListener);
    }

    /**
     * Called through bind() for each new cell. It clears wantPlay so the prepare callback will not
     * auto-start, resets the duration cache and both retry counters, and preloads the cover and
     * video so a later play() can start at once. loadVideo, not this method, resets prepared. Any
     * exception is only logged, which can leave the view partly bound.
     */
    @Override
    protected void bindData() {
        try {
            durationMs = -1;
            wantPlay = false;
            coverRetryNum = 0;
            retryNum = 0;
            coverUrl = cell.media.video.picUrl;
            loadCover();
            showCover();
            videoUrl = cell.media.video.url;
            loadVideo();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Resets all per-playback state, sets wantPlay, then takes one of three paths. If the URL is
     * the same and already prepared, it notifies the listener and starts now. If the URL is the
     * same but still preparing, it does nothing, because the prepare callback starts it. If the
     * URL is different or there is none, it shows the spinner and opens the new source.
     */
    @Override
    public void play() {
        // This local shadows the field: the field holds what was last loaded, the local holds what
        // the cell wants now, and the branches below compare the two.
        String videoUrl = cell.media.video.url;
        EventTracker.track(new PlayLogEvent(
                Me.getCurrentUser().uid,
                videoUrl,
                PlayLogEvent.Scene.STORY,
                PlayLogEvent.Action.START,
                "supportVideo ? " + supportVideo));
        if (!supportVideo) {
            return;
        }

        retryNum = 0;
        coverRetryNum = 0;
        progressMs = 0;
        pausedMs = 0;
        paused = false;
        released = false;
        completed = false;
        startPlayed = false;
        pauseStartTime = 0;

        wantPlay = true;
        showCover();
        Logger.debug("TEST_TIME", "show " + System.currentTimeMillis());
        if (!TextUtils.isEmpty(this.videoUrl)) {
            if (this.videoUrl.equals(videoUrl)) {
                if (this.prepared) {
                    if (listener != null) {
                        listener.onCellReady(cell);
                    }
                    this.videoView.start();
                }
            } else {
                this.videoUrl = videoUrl;
                showLoading(loadingView);
                loadVideo();
            }
        } else {
            this.videoUrl = videoUrl;
            showLoading(loadingView);
            loadVideo();
        }
    }

    /**
     * Acts only when the view is not playable, that is, paused, released or without a source. The
     * time since pauseStartTime is added to pausedMs so the paused gap drops out of progress; for
     * example, pausing at 15000 and resuming at 18000 adds 3000. If the cell's URL still matches
     * and is prepared, it restarts and hides the cover after 20 ms. Otherwise it reloads from
     * scratch.
     */
    @Override
    public void resume() {
        if (!supportVideo) {
            return;
        }
        if (!isPlayable()) {
            paused = false;
            released = false;
            completed = false;
            pausedMs += System.currentTimeMillis() - pauseStartTime;
            wantPlay = true;    // 暂停时长需要累积，不跟随重刷重置
            String videoUrl = "";
            if (cell != null &&
                    cell.media != null &&
                    cell.media.video != null) {
                videoUrl = cell.media.video.url;
            }
            // A cell with no video leaves the local empty, which fails this test and takes the
            // reload branch, where loadVideo ignores the empty URL.
            if (!TextUtils.isEmpty(this.videoUrl) && this.videoUrl.equals(videoUrl)) {
                if (this.prepared) {
                    videoView.start();
                    hideCover(20);
                }
            } else {
                showLoading(loadingView);
                showCover();
                this.videoUrl = videoUrl;
                loadVideo();
            }
        }
    }

    /**
     * Only a playable view pauses, so a second call does nothing. Once rendering has begun, the
     * current frame is copied into pictureView before the cover is shown, so the paused card keeps
     * its last picture. Before the first render there is no frame and the cover image stays.
     */
    @Override
    public void pause() {
        if (isPlayable()) {
            paused = true;
            wantPlay = false;
            pauseStartTime = System.currentTimeMillis();
            videoView.pause();
            // 优先加载上一帧的图片
            if (startPlayed) {
                // The previous snapshot is recycled before a new one is taken, so at most one
                // frame bitmap is held.
                if (lastFrame != null && !lastFrame.isRecycled()) {
                    lastFrame.recycle();
                    lastFrame = null;
                }
                lastFrame = videoView.getBitmap();
                if (lastFrame != null && !lastFrame.isRecycled()) {
                    pictureView.setImageBitmap(lastFrame);
                }
            }
            showCover();
        }
    }

    /**
     * Stops the player, clears videoUrl and the timing state, and restores the cover image over
     * the video. Since videoUrl becomes null, isPlayable is false afterwards and a repeat call
     * returns early.
     */
    @Override
    public void release() {
        // 重复调用
        if (released && !isPlayable()) {
            return;
        }
        wantPlay = false;
        paused = true;
        released = true;
        startPlayed = false;
        videoUrl = null;
        pausedMs = 0;
        pauseStartTime = 0;
        videoView.stopPlayback();

        // Recycling is posted instead of done inline, so it runs after loadCover below has asked
        // pictureView for the cover in place of the snapshot.
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                if (lastFrame != null && !lastFrame.isRecycled()) {
                    lastFrame.recycle();
                    lastFrame = null;
                }
            }
        });

        loadCover();
        hideVideoLoadingView();
        showCover();
    }

    /**
     * Caches the player's duration once it is positive; while the player reports 0 or less it
     * keeps asking on each call.
     */
    @Override
    public long getDuration() {
        if (durationMs <= 0) {
            durationMs = videoView.getDuration();
        }
        return durationMs;
    }

    /**
     * Progress is measured with the wall clock, not the player position. It is the full duration
     * when completed and 0 before prepare. While paused after the first render it is pauseStartTime - pausedMs. While
     * buffering it stays at the buffering start. Example: render at 10000, pause at 15000, resume
     * at 18000 gives pausedMs 13000, so at 20000 progress is 7000.
     */
    @Override
    public long getProgress() {
        long ms = 0;
        if (completed) {
            ms = getDuration();
        } else if (this.prepared) {
            if (paused) {
                if (startPlayed) {
                    // pausedMs holds the render time plus later gaps, so subtracting it leaves
                    // played time. Before the first render progressMs keeps its last value, which
                    // is 0 after play().
                    progressMs = pauseStartTime - pausedMs;
                }
                Logger.debug(TAG, "getProgress isPaused " + progressMs);
            } else {
                Logger.debug(TAG, "getProgress not isPaused " + startPlayed + " " + progressMs);
                if (startPlayed) {
                    Logger.debug(TAG, "getProgress isStartPlay " + startPlayTime);
                    if (startPlayTime != 0) {
                        progressMs = startPlayTime - pausedMs;
                    } else {
                        progressMs = System.currentTimeMillis() - pausedMs;
                    }
                    Logger.debug(TAG, "getProgress isStartPlay end " + progressMs);
                }
            }
            Logger.debug(TAG, "getProgress final " + progressMs);
            ms = progressMs;
        }

        return ms;
    }

    /**
     * Views injected, a source URL set and not paused; pause and release both make this false, and
     * resume, pause and release use it to skip redundant work.
     */
    @Override
    public boolean isPlayable() {
        return videoView != null && videoUrl != null && !paused;
    }

    /**
     * Called on the lifecycle's ON_DESTROY once this view is registered as an observer. It tears
     * down the video view and spinner but leaves the state flags as they are.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        videoView.destroy();
        hideVideoLoadingView();
    }

    /**
     * Called on bind, on each cover retry and on release. An empty coverUrl loads nothing and
     * leaves pictureView as it is.
     */
    private void loadCover() {
        if (!TextUtils.isEmpty(coverUrl)) {
            pictureView.clearOldUri();
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(coverUrl))
                    .setRequestPriority(Priority.HIGH).build();
            pictureView.setUri(request);
        }
    }

    private void showCover() {
        if (pictureView.getVisibility() != VISIBLE) {
            pictureView.setVisibility(VISIBLE);
        }
    }

    /**
     * A delay of 0 or less hides the cover at once; a positive delay (resume uses 20 ms) posts the
     * hide to run later.
     */
    private void hideCover(int delayMS) {
        if (pictureView.getVisibility() == VISIBLE) {
            if (delayMS <= 0) {
                pictureView.setVisibility(INVISIBLE);
            } else {
                ThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pictureView.setVisibility(INVISIBLE);
                    }
                }, delayMS);
            }
        }
    }

    /**
     * Clears prepared before opening, so play and resume wait for the prepare callback instead of
     * starting a player that is still loading the new source.
     */
    private void loadVideo() {
        if (supportVideo && !TextUtils.isEmpty(this.videoUrl)) {
            prepared = false;
            videoView.openSource(MediaSourceFactory.create(this.videoUrl), true);
        }
    }

    public boolean getLoop() {
        return loop;
    }

    /**
     * Stores the flag, which the prepare callback applies to the next prepared player, and sets it
     * on the current player too.
     */
    public void setLoop(boolean loop) {
        this.loop = loop;
        videoView.setLooping(loop);
    }

    /**
     * Does nothing before views are injected, since videoView is null until then.
     */
    public void setMediaPlayerPoolHelper(MediaPlayerPoolHelper provider) {
        if (videoView != null) {
            videoView.setMediaPlayerPoolHelper(provider);
        }

    }

    /**
     * Pass -1 for either timestamp to leave that field untouched; only values above 0 are written
     * to the entry for videoUrl, and nothing is written when there is no entry.
     */
    private void recordNetworkPerf(long loadedTime, long renderedTime) {
        try {
            NetworkPerfLogActor.LogInfo logInfo = NetworkPerfLogActor.getInstance().getLogInfo(videoUrl);
            if (logInfo != null) {
                if (loadedTime > 0) {
                    logInfo.timestampFirstGetData = loadedTime;
                }
                if (renderedTime > 0) {
                    logInfo.timestampPlay = renderedTime;
                }
            }
        }catch (Exception e){
            ErrorLogger.log(e);
        }
    }

}
