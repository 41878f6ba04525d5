/*
 * Builds a horizontal strip of video thumbnails under a pair of range sliders and turns slider and
 * scroll positions into start and end times in milliseconds. setVideo sizes the track from the
 * screen width, widening it by totalDuration / maxDuration when the video is longer than the
 * allowed maximum so the strip can scroll, then requests one thumbnail per item slot. Only after
 * every slot has a bitmap does it hand them to the adapter, attach the scroll and slider listeners
 * and call onInitSuccess, so no range callbacks fire before that. Slider moves update startBound
 * and viewportEnd, scrolls update scrollX, and getStartTime and getEndTime read all three. release
 * detaches the listeners and frees the fetcher and adapter.
 */
package com.quaronia.main.videoeditor.views.clips;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.svideosdk.common.AliyunIThumbnailFetcher;
import com.aliyun.svideosdk.common.impl.AliyunThumbnailFetcherFactory;
import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode;
import com.quaronia.main.R;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 时间切片
 *
 */
public class VideoFrameClipsView extends FrameLayout {
    //最大允许编辑的时长 300*1000:默认最长时长300秒
    public static final long DEFAULT_MAX_DURATION = 300 * 1000L;
    //最小允许编辑的时长 3*1000:默认最短时长3秒
    public static final long DEFAULT_MIN_DURATION = 3 * 1000L;

    private static final String TAG = VideoFrameClipsView.class.getSimpleName();
    //两端空白宽度
    private static final int PADDING = ScreenUtils.dp2px(16);

    private AliyunIThumbnailFetcher thumbnailFetcher;
    /**
     * Frames collected by the thumbnail callbacks in the order the callbacks deliver them; handed
     * to the adapter once it holds imageCnt - 1 entries.
     */
    private final List<Bitmap> bitmaps = new ArrayList<>();

    private VideoClipsView clipsView;
    private RecyclerView recyclerView;
    private VideoFramesAdapter adapter;

    //视频的总时长
    private long totalDuration;
    //最大允许编辑的时长
    private long maxDuration = DEFAULT_MAX_DURATION;
    //最小允许编辑的时长
    private long minDuration = DEFAULT_MIN_DURATION;
    //时间格式
    private final DecimalFormat minuteFormat = new DecimalFormat("00");
    /**
     * Both formats pad to two digits, so 1 becomes "01".
     */
    private final DecimalFormat secondFormat = new DecimalFormat("00");

    //RecyclerView的Item宽度
    private int itemWidth;
    //RecyclerView的Item高度
    private final int itemHeight = ScreenUtils.dp2px(49);
    //起始slider的x坐标
    private int startBound = VideoClipsView.SLIDER_WIDTH;
    //结束slider的x坐标
    private int viewportEnd;
    //可滑动范围的宽度
    private int trackWidth;
    //是否为首次滚动回调
    private boolean initialScroll = true;
    //RecyclerView的x轴滚动的距离
    private int scrollX = 0;

    /**
     * Receives every drag, range and position callback; it is null-checked before each use and
     * cleared by release.
     */
    private ClipsViewListener listener;

    /**
     * Every constructor ends in initView, so the slider view and strip exist before setVideo is
     * called.
     */
    public VideoFrameClipsView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    /**
     * Attached to the slider view only after all thumbnails are ready. Each callback stores the
     * slider x positions first, because getStartTime and getEndTime read those fields.
     */
    private final SliderListener sliderListener = new SliderListener() {
        @Override
        public void onSliderStart() {
            if (listener != null) {
                listener.onDragStart();
            }
        }

        @Override
        public void onSliderChange(int startBound, int endBound) {
            VideoFrameClipsView.this.startBound = startBound;
            VideoFrameClipsView.this.viewportEnd = endBound;
            if (listener != null) {
                listener.onDragChanged();
                long startTime = getStartTime();
                long endTime = getEndTime();
                listener.onRangeChanged(startTime, endTime);
            }
        }

        @Override
        public void onSliderSeek(long seekTime, int startBound, int endBound) {
            // On a seek the listener gets the seek time as display text, then the drag end, and
            // playback is moved to the clip start rather than to the seek time.
            VideoFrameClipsView.this.startBound = startBound;
            VideoFrameClipsView.this.viewportEnd = endBound;
            if (listener != null) {
                listener.onDurationText(formatDuration(seekTime));
                listener.onDragEnd();
                listener.onPositionChanged(getStartTime());
            }
        }
    };

    /**
     * Drives the clip range from the strip's scroll; the strip can scroll only when totalDuration
     * exceeds maxDuration. Not final because release sets it to null.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // The range is reported once scrolling settles instead of on every frame, and the
            // slider view is told to start playback at that point.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                syncSlider();
                if (listener != null) {
                    long startTime = getStartTime();
                    long endTime = getEndTime();
                    listener.onRangeChanged(startTime, endTime);
                }
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            //首次初始化时的滚动回调不处理
            if (dx == 0 && dy == 0 && initialScroll) {
                Log.i(TAG, "onScrolled dx : " + dx + ", dy : " + dy);
                initialScroll = false;
                return;
            }
            // scrollX accumulates dx into the strip's total horizontal offset, which getStartTime
            // and getEndTime add to the slider x.
            scrollX += dx;
            Log.i(TAG, "onScrolled dx : " + dx + ", rvScrollX : " + scrollX);
            // While scrolling, the slider cursor animation is cancelled and playback is moved to
            // the new clip start.
            refreshSlider();
            if (listener != null) {
                listener.onDragEnd();
                listener.onPositionChanged(getStartTime());
            }
        }
    };

    /**
     * 获取开始时间
     */
    private long getStartTime() {
        // Maps the left slider's x to a time: its offset inside the track divided by trackWidth,
        // times totalDuration. When the video is longer than maxDuration the track is wider than
        // the screen, so the scrolled distance is added first. Example: an offset of 450 px on a
        // 900 px track of a 60000 ms video gives 30000 ms.
        long seekTime;
        if (totalDuration > maxDuration) {
            float toPos = 1.0f * (scrollX + startBound - PADDING - VideoClipsView.SLIDER_WIDTH);
            seekTime = (long) (toPos / trackWidth * totalDuration);
        } else {
            float toPos = 1.0f * (startBound - PADDING - VideoClipsView.SLIDER_WIDTH);
            seekTime = (long) (toPos / trackWidth * totalDuration);
        }
        Log.i(TAG, "startTime : " + seekTime);
        return seekTime;
    }

    /**
     * 获取结束时间
     */
    private long getEndTime() {
        // Same mapping as getStartTime, applied to the right slider's x in viewportEnd; with the
        // same 900 px track and 60000 ms video, an offset of 900 px gives 60000 ms.
        long seekTime;
        if (totalDuration > maxDuration) {
            float toPos = 1.0f * (scrollX + viewportEnd - PADDING - VideoClipsView.SLIDER_WIDTH);
            seekTime = (long) (toPos / trackWidth * totalDuration);
        } else {
            float toPos = 1.0f * (viewportEnd - PADDING - VideoClipsView.SLIDER_WIDTH);
            seekTime = (long) (toPos / trackWidth * totalDuration);
        }
        Log.i(TAG, "endTime : " + seekTime);
        return seekTime;
    }

    /**
     * 时间格式化
     *
     * @param duration 时长
     * @return 格式化后的时长文字
     */
    private String formatDuration(long duration) {
        // Up to 60 s the text is whole seconds, raised to minDuration, so 2500 ms with a 3000 ms
        // minimum shows "3s"; up to an hour it is mm:ss, so 90000 ms shows "01:30"; beyond that it
        // is h:mm:ss with unpadded hours.
        String timeStr;
        float tmp = duration / 1000f;
        if (tmp <= 60f) {
            timeStr = (Math.max(duration, minDuration) / 1000) + "s";
        } else if (tmp <= 3600f) {
            String ss = secondFormat.format(tmp % 60);
            String mm = minuteFormat.format((int) tmp / 60);
            timeStr = mm + ":" + ss;
        } else {
            String ss = secondFormat.format(tmp % 60);
            // (int) tmp % 3600 / 60 keeps only the minutes within the current hour.
            String mm = minuteFormat.format((int) tmp % 3600 / 60);
            String hh = String.valueOf((int) tmp / 3600);
            timeStr = hh + ":" + mm + ":" + ss;
        }
        Log.i(TAG, "duration : " + duration + ", tmp : " + tmp + ", timeStr : " + timeStr);
        return timeStr;
    }

    private void initView(Context context) {
        // Inflates the slider view and the thumbnail strip; shared by every constructor.
        View rootView = inflate(context, R.layout.view_video_frame_clips, this);
        clipsView = rootView.findViewById(R.id.clips_view);
        recyclerView = rootView.findViewById(R.id.clips_recyclerview);
        recyclerView.setItemAnimator(null);
        recyclerView.setHasFixedSize(true);
        // Horizontal scrolling is allowed only when the video exceeds maxDuration; otherwise the
        // whole video fits between the sliders on screen.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return totalDuration > maxDuration;
            }
        });
        adapter = new VideoFramesAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * A request made this way steps forward (direction 1) if its frame comes back unusable.
     */
    private void requestThumbnail(long inc, int position, int imageCnt) {
        requestThumbnail(inc, position, imageCnt, 1);
    }

    private void requestThumbnail(long inc, int position, int imageCnt, int startDirection) {
        long[] times = new long[1];
        // Asks for the middle of the slot: slots are 1-based and inc ms wide, so with inc 6000,
        // position 1 requests 3000 ms and position 2 requests 9000 ms.
        times[0] = inc * (position - 1) + inc / 2;
        Log.d(TAG, "requestThumbnailImage() times :" + times[0] + " ,position = " + position);
        thumbnailFetcher.requestThumbnailImage(times, new AliyunIThumbnailFetcher.OnThumbnailCompletion() {
            //取帧失败时重试的方向
            private int direction = startDirection;

            @Override
            public void onThumbnailReady(Bitmap frame, long time, int index) {
                if (frame != null && !frame.isRecycled()) {
                    bitmaps.add(frame);
                    // Completion is detected by count alone: the list only grows, so the strip and
                    // both listeners are set up exactly once, when the (imageCnt - 1)th frame
                    // arrives.
                    if (bitmaps.size() == imageCnt - 1) {
                        Log.i(TAG, "onInitSuccess");
                        adapter.setNewInstance(bitmaps);
                        recyclerView.addOnScrollListener(scrollListener);
                        clipsView.setSliderListener(sliderListener);
                        if (listener != null) {
                            listener.onInitSuccess();
                        }
                    }
                } else {
                    // A null or recycled frame is retried at the next position. At the last
                    // position (imageCnt - 1) the retry turns back, and the direction carries over
                    // to later retries. onError does not retry.
                    if (position <= 1) {
                        direction = 1;
                    } else if (position >= (imageCnt - 1)) {
                        direction = -1;
                    }
                    int newPosition = position + direction;
                    Log.i(TAG, "requestThumbnailImage  failure: thisPosition = " + position + "newPosition = " + newPosition);
                    requestThumbnail(inc, newPosition, imageCnt, direction);
                }
            }

            @Override
            public void onError(int errorCode) {
                // Only logged, so the frame count for this slot does not advance.
                Log.w(TAG, "requestThumbnailImage error msg: " + errorCode);
            }
        });
    }

    /**
     * 加载视频的时间切片
     *
     * @param videoDuration 视频总时长
     * @param maxDuration   允许剪辑的最大时长
     * @param minDuration   允许剪辑的最小时长
     * @param source        路径
     */
    public void setVideo(long videoDuration, long maxDuration, long minDuration, String source) {
        // Sets the durations and the track geometry that getStartTime and getEndTime depend on,
        // then starts the thumbnail requests.
        this.totalDuration = videoDuration;
        this.maxDuration = maxDuration;
        this.minDuration = minDuration;

        clipsView.setRange(videoDuration, maxDuration, minDuration, PADDING);

        int space = ScreenUtils.dp2px(36);

        int screenWidth = ScreenUtils.getScreenWidthPx();
        // The right slider starts at the far end of the visible area, one padding in from the
        // screen edge.
        viewportEnd = screenWidth - PADDING;
        // trackWidth is the pixel width that stands for totalDuration: the screen minus both
        // sliders and both paddings.
        trackWidth = screenWidth - clipsView.getAllSliderWidth() - PADDING * 2;

        if (totalDuration > maxDuration) {
            // A longer video stretches the track so the visible part still spans maxDuration; for
            // example 600000 ms with a 300000 ms maximum doubles it.
            trackWidth = (int) (trackWidth * (1f * totalDuration / maxDuration));
        }

        // One item per 36dp of track, and imageCnt counts one extra, so imageCnt - 1 is the number
        // of thumbnails. Example: a 1000 px track with a 108 px space gives imageCnt 10 and nine
        // items of ceil(1000 / 9) = 112 px.
        int imageCnt = trackWidth / space + 1;
        itemWidth = (int) Math.ceil(1f * trackWidth / (imageCnt - 1));

        adapter.setItemSize(itemWidth, itemHeight);

        thumbnailFetcher = AliyunThumbnailFetcherFactory.createThumbnailFetcher();
        thumbnailFetcher.addVideoSource(source, 0, Integer.MAX_VALUE, 0);
        int frameWidth = itemWidth;
        int frameHeight = this.itemHeight;
        thumbnailFetcher.setParameters(frameWidth, frameHeight,
                AliyunIThumbnailFetcher.CropMode.Mediate, VideoDisplayMode.SCALE, imageCnt - 1);
        // inc is the stretch of video each thumbnail slot covers; requests go out for positions 1
        // through imageCnt - 1.
        final long inc = videoDuration / (imageCnt - 1);
        for (int i = 1; i < imageCnt; i++) {
            requestThumbnail(inc, i, imageCnt);
        }
    }

    public void setOnClipsViewListener(ClipsViewListener listener) {
        this.listener = listener;
    }

    /**
     * RecyclerView停止滚动时通知滑块
     */
    public void syncSlider() {
        clipsView.startPlayback();
    }

    /**
     * RecyclerView滚动过程中通知滑块
     */
    public void refreshSlider() {
        clipsView.cancelCursorAnimation();
    }

    /**
     * Detaches the scroll listener and drops the callback so no more events reach the caller;
     * thumbnailFetcher is still null if setVideo was never called.
     */
    public void release() {
        recyclerView.removeOnScrollListener(scrollListener);
        scrollListener = null;
        listener = null;
        if (thumbnailFetcher != null) {
            thumbnailFetcher.release();
        }
        adapter.onDestroy();
        clipsView.cancelCursorAnimation();
        Log.i(TAG, "onDestory");
    }

    public VideoFrameClipsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideoFrameClipsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public VideoFrameClipsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

}
