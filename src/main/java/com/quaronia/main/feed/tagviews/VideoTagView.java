/*
 * Shows a feed show's short video in one cell. The cover image stays up until the Aliyun render
 * view draws its first frame, and after that a label counts down the remaining time from position
 * info events. Playback starts from a tap on the play icon, from setData when autoplay applies,
 * from feed or view-pager events whose show id matches this show, or when the window becomes
 * visible again; events for any other show stop it. Stopping or resetting reports the last
 * recorded position once, then stops the player; detaching resets, and refreshViews releases it.
 * afterViews wires the player's cache, looping and callbacks once the layout is bound, and the
 * playback calls rely on those callbacks to update playState and the label.
 */
package com.quaronia.main.feed.tagviews;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.media.AudioManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.source.UrlSource;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.activities.ShowDetailListActivity;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.providable.ShowDataProvider;
import com.quaronia.main.helpers.events.ShowStateEvent;
import com.quaronia.main.helpers.events.VideoEvent;
import com.quaronia.main.utils.TimeFormatter;
import com.quaronia.main.video.events.KeyDownEvent;
import com.quaronia.main.videoeditor.views.aliyunplayer.AliyunRenderView;
import com.quaronia.main.views.feedview.MultiBaseView;
import com.quaronia.main.views.SingleClickListener;
import com.quaronia.utils.Log;
import com.quaronia.utils.NetworkUtils;
import com.quaronia.utils.StorageUtils;
import com.quaronia.utils.Worker;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.AnimationRes;
import org.json.JSONObject;

/**
 * 视频类型单图view
 */
@EViewGroup(R.layout.video_tag_view_layout)
public class VideoTagView extends MultiBaseView {

    private static final String TAG = VideoTagView.class.getSimpleName();

    @ViewById(R.id.root)
    protected RelativeLayout rootLayout;
    @ViewById(R.id.img_video_tag_cover_pic)
    protected RemoteDraweeView coverImage;
    @ViewById(R.id.videoRenderView)
    protected AliyunRenderView renderView;
    @ViewById(R.id.tv_time_bottom)
    protected TextView timeText;
    @ViewById(R.id.img_loading)
    protected ImageView loadingImage;
    @ViewById(R.id.video_icon)
    protected ImageView videoIcon;
    @ViewById(R.id.click_view)
    protected View clickView;

    @AnimationRes(R.anim.fadeout)
    protected Animation fadeOutAnim;
    @AnimationRes(R.anim.fadein)
    protected Animation fadeInAnim;
    @AnimationRes(R.anim.rotate)
    protected Animation rotateAnim;
    @AnimationRes(R.anim.video_loading_up)
    protected Animation loadingUpAnim;
    @AnimationRes(R.anim.video_loading_low)
    protected Animation loadingLowAnim;

    /**
     * Held here rather than set on the view, because setOnLongClickListener is overridden to store
     * it; onPicLongClick then hands it the cover image.
     */
    private View.OnLongClickListener longClickListener;
    private boolean isAttached = false;
    public boolean isFullscreen = false;
    public boolean startIfVisible = false;//窗口重新可见时是否播放视频

    /**
     * Makes the first VISIBLE window change after startIfVisible is set pass without starting;
     * only later ones restart playback.
     */
    private boolean firstWindowVisible = true;
    private final AtomicInteger pendingCount = new AtomicInteger(0);
    private String sourceName;//播放来源
    /**
     * Last state from the player's state listener; isPlaying compares it with 3, so it stays 0 and
     * reads as not playing until the first callback.
     */
    private int playState = 0;
    /**
     * Playback position last reported by the player while playing; reportPlayEnd sends it as the
     * watched time.
     */
    private long playPosition = 0;
    private boolean isVideoSet = false;
    /**
     * Obtained in afterViews from the application context; onVolumeKey uses it to change the music
     * stream.
     */
    private AudioManager audioManager;

    public VideoTagView(Context context) {
        this(context, null);
    }

    public VideoTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 视频信息回调，更新剩余播放时长
     *
     * @param infoBean 视频信息
     */
    private void onVideoInfo(InfoBean infoBean) {
        // Only CurrentPosition events carry a playback position, in getExtraValue(). Other codes
        // are ignored. The position is kept as the watched time, and the label shows duration
        // minus position: 15000 - 4000 gives 11000.
        if (infoBean.getCode() == InfoCode.CurrentPosition) {
            playPosition = infoBean.getExtraValue();
            MediaInfo mediaInfo = renderView.getMediaInfo();
            // With no media info the position is still stored, but the label keeps its previous
            // text.
            if (mediaInfo != null) {
                long duration = mediaInfo.getDuration();
                long currentPosition = infoBean.getExtraValue();
                long remainValue = duration - currentPosition;
                timeText.setText(TimeFormatter.formatDuration(remainValue));
            }
        }
    }

    /**
     * 视频渲染开始回调
     */
    private void onRenderingStart() {
        // The first frame is on screen, so the loading image, cover and play icon are hidden, and
        // the label starts at the full duration (for example 15000 ms) until position events count
        // it down.
        loadingImage.setVisibility(View.GONE);
        timeText.setVisibility(View.VISIBLE);
        coverImage.setVisibility(View.GONE);
        videoIcon.setVisibility(View.GONE);
        MediaInfo mediaInfo = renderView.getMediaInfo();
        if (mediaInfo != null) {
            long duration = mediaInfo.getDuration();
            timeText.setText(TimeFormatter.formatDuration(duration));
        }
    }

    /**
     * 视频播放状态回调
     *
     * @param state 视频播放状态
     */
    private void onStateChanged(int state) {
        playState = state;
    }

    /**
     * Puts the cover back over the stopped player and blanks the label; stopPlayback posts this to
     * the main thread because it touches views.
     */
    private void showCover() {
        coverImage.setVisibility(View.VISIBLE);
        timeText.setText("");
    }

    /**
     * Sends the watched time in two ways: as a delayed analytics action with play_len in ms and,
     * when the context is a BaseActivity, to ShowDataProvider.watchVideo in seconds, so 4000
     * becomes "4.0". Nothing is sent when no position was recorded or vid is 0. Any exception,
     * such as a null data or shortVideo or a context that is not an Activity, is caught and
     * printed.
     */
    private void reportPlayEnd() {
        try {
            long duration = getPlayDuration();
            long vid = data.shortVideo.vid;
            if (duration <= 0 || vid == 0) {
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("function_tapped", "video_play_end");
            params.put("id", String.valueOf(vid));
            params.put("play_len", String.valueOf(duration));
            NiceLogAgent.onActionDelayEventByWorker(getContext(), "video_play", params);

            Activity reader = (Activity) getContext();
            if (reader instanceof BaseActivity) {
                String pageId = ((BaseActivity) reader).getCurrentPageId();
                JSONObject extend = new JSONObject();
                extend.put("sid", String.valueOf(vid));
                extend.put("duration", String.valueOf(duration / 1000.0f));
                ShowDataProvider.watchVideo(pageId, extend);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private long getPlayDuration() {
        // Read once: a second stop reports nothing until playback moves on again.
        long duration = playPosition;
        playPosition = 0;
        return duration;
    }

    /**
     * 设置播放数据源
     */
    private void setupDataSource() {
        // Without data, shortVideo or a non-empty URL, nothing is set up and isVideoSet keeps its
        // old value.
        if (data != null && data.shortVideo != null && !TextUtils.isEmpty(data.shortVideo.url)) {
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(data.shortVideo.url);
            renderView.setDataSource(urlSource);
            renderView.prepare();
            renderView.setMute(data.shortVideo.disableAudio);
            this.isVideoSet = true;
        }
    }

    /**
     * Sets and prepares the show's video source after the caller has sized the view; starting is
     * left to startVideo or the visibility callback.
     */
    public void prepareVideoView() {
        setupDataSource();
    }

    /**
     * 更新首帧图片
     */
    private void updateCover() {
        if (data == null) {
            return;
        }
        // Prefers the short video's own cover, then the first image's picUrl; with neither, the
        // cover view is hidden.
        String coverUrl = null;
        if (data.shortVideo != null && !TextUtils.isEmpty(data.shortVideo.cover)) {
            coverUrl = data.shortVideo.cover;
        } else if (data.images != null && data.images.size() > 0) {
            coverUrl = data.images.get(0).picUrl;
        }
        if (TextUtils.isEmpty(coverUrl)) {
            coverImage.setVisibility(View.GONE);
        } else {
            coverImage.setVisibility(View.VISIBLE);
            coverImage.setUri(Uri.parse(coverUrl));
        }
    }

    @AfterViews
    protected void afterViews() {
        audioManager = (AudioManager) getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        videoIcon.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(@NonNull View v) {
                startVideo();
            }
        });
        // Taps on the area outside the play icon go to the base class's click handling.
        clickView.setOnClickListener(view -> {
            handleClick(null, view, 0);
        });

        renderView.setSurfaceType(AliyunRenderView.SurfaceType.SURFACE_VIEW);

        renderView.setCacheConfig(getCacheConfig());

        // Looping keeps the clip replaying while the view is shown, until stop or release.
        renderView.setLoop(true);

        /*
         * 设置播放状态变化监听。
         */
        renderView.setOnStateChangedListener(state -> onStateChanged(state));

        /*
         * 设置视频信息监听，用于获取视频当前播放时间。
         * @see{@link com.aliyun.player.bean.InfoCode.CurrentPosition}
         */
        renderView.setOnInfoListener(infoBean -> {
            onVideoInfo(infoBean);
        });

        /*
         * 设置视频渲染监听，用于监听视频的第一帧渲染状态
         */
        renderView.setOnRenderingStartListener(() -> {
            onRenderingStart();
        });

    }

    private CacheConfig getCacheConfig() {
        // Builds a new config on each call; afterViews applies it once to the render view.
        CacheConfig cacheConfig = new CacheConfig();
        cacheConfig.mEnable = true;
        //设置缓存目录
        String cacheDir = StorageUtils.getCacheDir(getContext(), "aliyun_video_cache").getAbsolutePath();
        cacheConfig.mDir = cacheDir;
        // 设置缓存文件的过期时间(多长时间会被删除)，单位是ｓ
        cacheConfig.mMaxDurationS = 100;
        //最大缓存大小(M)
        cacheConfig.mMaxSizeMB = 100;
        return cacheConfig;
    }

    /* 点击了视频 */
    public void onVideoSingleClick() {
        Log.i(TAG, "onVideoSingleClick()");
        // Ignores taps while playing, so a running video is not set up and started again.
        if (!isPlaying()) {
            startVideo();
        }
    }

    /* 暂停播放视频 */
    public void pauseVideo() {
        Log.i(TAG, "pauseVideo()");
        // Pausing here is a full stop: the cover returns and the watched time is reported.
        stopPlayback();
    }

    /* 重置视频播放内容 */
    public void resetVideo() {
        Log.i(TAG, "reset()");
        // Reports before stopping so that the last recorded position is counted; the player is
        // stopped but not released.
        reportPlayEnd();
        renderView.stop();
        this.isVideoSet = false;
    }

    /**
     * 动态设置视频大小
     */
    public void resizeVideo(float sharpRatio, int measuredWidth, int measureHeight) {
        // The caller passes the final pixel sizes; the cast needs renderView's parent to be a
        // RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) renderView.getLayoutParams();
        layoutParams.width = measuredWidth;
        layoutParams.height = measureHeight;
        renderView.setLayoutParams(layoutParams);
    }

    /* 设置视频地址并开始播放 */
    public void setVideoPath(String path, long vid) {
        Log.i(TAG, "setVideoPath url " + path);
        // path is only checked for being empty, and the source comes from the show's own URL. The
        // call is skipped while playing, so a repeated event for the same show does not restart
        // it. The loading image shows until onRenderingStart hides it.
        if (!TextUtils.isEmpty(path) && !isPlaying()) {

            UrlSource urlSource = new UrlSource();
            urlSource.setUri(data.shortVideo.url);
            renderView.setDataSource(urlSource);
            renderView.prepare();
            renderView.setMute(data.shortVideo.disableAudio);
            this.isVideoSet = true;
            loadingImage.setVisibility(View.VISIBLE);
            renderView.start();
        }
    }

    public void setVideoPathWithSource(String path, long vid, String source) {
        Log.i(TAG, "setVideoPath(String path, long vid, String source)");
        this.sourceName = source;
        setVideoPath(path, vid);
    }

    // 播放状态 3 表示正在播放
    public boolean isPlaying() {
        return playState == 3;
    }

    /* 开始播放视频 */
    public void startVideo() {
        Rect rect = new Rect();
        // False when no part of the view is on screen, such as a cell scrolled out of the list;
        // then nothing is prepared or started.
        boolean b = getGlobalVisibleRect(rect);
        if (!b) {
            Log.i(TAG, "visibile is false不可见");
            return;//不可见时不播放
        }
        Log.i(TAG, "startVideo()");
        // Each start sets and prepares the source again before calling start.
        setupDataSource();
        renderView.start();
    }

    /* 停止播放 */
    public void stopPlayback() {
        Log.i(TAG, "stopPlayback()");
        // Posted to the main thread because showCover changes views; the report and stop below run
        // on the calling thread right away.
        Worker.postMain(() -> {
            showCover();
        });
        reportPlayEnd();
        renderView.stop();
    }

    /**
     * viewpager变化监听
     *
     * @param event ShowStateEvent
     */
    public void onViewPagerScroll(ShowStateEvent event) {
        if (data == null) {
            return;
        }
        // Matches by show id: the matching show plays with source "profile", and a null or
        // different show stops this cell.
        if (event.show != null && event.show.id == this.data.id) {
            Log.i(TAG, "viewpagerScroll setVideoPath");
            setVideoPathWithSource(this.data.shortVideo.url, this.data.shortVideo.vid, "profile");
        } else {
            Log.i(TAG, "viewpagerScroll stopPlayback");
            stopPlayback();
        }
    }

    /**
     * A feed video event: the show it names plays here, and any other show stops this view.
     */
    public void onVideoEvent(VideoEvent event) {
        if (data == null) {
            return;
        }
        if (event.show != null && event.show.id == this.data.id) {
            setVideoPath(this.data.shortVideo.url, this.data.shortVideo.vid);
        } else {
            stopPlayback();
        }
    }

    public void handleVideoEvent(VideoEvent event) {
        onVideoEvent(event);
    }

    @Override
    public void refreshViews() {
        Log.e(TAG, "destroy");
        // Releases the player instead of only stopping it, and reports no watched time.
        renderView.release();
        this.isVideoSet = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.i(TAG, "onDetachedFromWindow ");
        // Leaving the window resets the video, which reports the watched time and stops the
        // player.
        resetVideo();
    }

    public void onAttach() {
    }

    public void onDetach() {
    }

    @Override
    @MainThread
    public void resetViews() {
    }

    @Override
    public int getDisplayImageSize() {
        return -1;
    }

    @Click(R.id.img_pic)
    protected void onPicClick(View v) {
        handleClick(null, v, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height follows the first image's sharpRatio as width divided by the ratio, so width 1080
        // at 1.5 gives 720; with no images the cell is square. The height spec is forced to
        // EXACTLY so the children lay out at that size.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = width;
        if (this.data != null && this.data.images != null && this.data.images.size() > 0) {
            float r = this.data.images.get(0).sharpRatio;
            height = Math.round(width / r);
        }
        int newHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, newHeightSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public void updateViews() {
    }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener listener) {
        this.longClickListener = listener;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Acts only when the window turns visible and startIfVisible is set. The first such change
        // is consumed; later ones restart through startVideo, which still checks that the view is
        // on screen.
        if (visibility == View.VISIBLE && startIfVisible) {
            if (firstWindowVisible) {
                Log.i(TAG, "onWindowVisibilityChanged true");
                firstWindowVisible = false;
            } else {
                Log.i(TAG, "onWindowVisibilityChanged false");
                startVideo();
            }
        }
    }

    @Override
    @MainThread
    @SuppressLint("WrongThread")
    public void setData(final Show show) {
        this.data = show;
        updateCover();
        // Without autoplay and off WLAN, only the play icon is shown and nothing starts. Otherwise
        // playback begins only inside a ShowDetailListActivity whose visible show id equals this
        // show's id.
        if (!NiceApplication.autoPlayVideo && !NetworkUtils.isWlan(getContext())) {
            videoIcon.setVisibility(View.VISIBLE);
        } else {
            if (getContext() instanceof ShowDetailListActivity) {
                ShowDetailListActivity activity = (ShowDetailListActivity) getContext();
                long visibleShowId = activity.getVisibleShowId();
                if (getData().id == visibleShowId) {
                    setVideoPath(getData().shortVideo.url, getData().shortVideo.vid);
                    videoIcon.setVisibility(View.GONE);
                }
            }
        }
    }

    public void setStartIfVISIBLE(boolean bool) {
        Log.i(TAG, "setStartIfVISIBLE " + bool);
        this.startIfVisible = bool;
    }

    /**
     * 音量调节
     *
     * @param event 按键事件
     */
    public void onVolumeKey(KeyDownEvent event) {
        // Volume keys adjust the music stream and show the system volume UI only while playing;
        // other keys, and any key when not playing, do nothing.
        if (isPlaying()) {
            switch (event.keyCode) {
                case KeyEvent.KEYCODE_VOLUME_UP:
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                    break;
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                    break;
            }
        }
    }

    @LongClick(R.id.img_pic)
    protected void onPicLongClick() {
        // A long press passes the cover image, not the pressed view, to the stored listener.
        if (longClickListener != null) {
            if (coverImage != null) {
                longClickListener.onLongClick(coverImage);
            }
        }
    }

}
