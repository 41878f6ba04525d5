/*
 * Trimming timeline: a horizontal strip of key-frame thumbnails, with a mask view and a draggable
 * clip frame on top. setVideoState picks the frame count and width from the video length, derives
 * msPerPixel, and gives the clip frame its limits and the mask its region. Dragging the frame
 * reports the selected duration live, and the start and duration on release. Strip scrolling
 * counts only for videos longer than maxDurationSec; the range is reported when scrolling stops.
 * bindListeners must run after the child views are set.
 */
package com.quaronia.main.videoeditor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.videoeditor.bean.VideoOperationState;
import com.quaronia.main.videoeditor.views.adapter.KeyFrameAdapter;

import unnamed.DisplayUtils;
import unnamed.EditConstants;
import unnamed.KeyFrameExtractor;

/**
 * 裁剪视频用
 */
public class VideoEditClipsView extends RelativeLayout {
  private float frameWidth;
  private float frameHeight;
  // 这个是总的帧数
  private int frameCount;

  /**
   * Pixel x at which the strip starts; dispatchRange subtracts it to turn a screen x into a
   * timeline offset.
   */
  private float leftPadding;
  private float totalDurationMs;
  private long selectedDurationMs;
  /**
   * Milliseconds of video per strip pixel: videoDuration divided by the full strip width,
   * frameCount * frameWidth.
   */
  private double msPerPixel;
  private VideoOperationState operationState;

  protected SubtitleClipView clipView;
  protected RecyclerView keyFrameView;
  protected VideoClipMaskView maskView;

  /**
   * Current selection edges in pixels, taken from clipView's inner clip edges.
   */
  private int selectStartPx;
  private int selectEndPx;
  /**
   * Left edge from the last release; layoutClips reuses it and falls back to 16 dp while it is 0.
   */
  private int dragStartPx;

  private float maxDurationSec = EditConstants.MAX_DURATION_SEC;
  private float minDurationSec = EditConstants.MIN_DURATION_SEC;
  /**
   * Total horizontal scroll of the strip, added to the selection start so the time includes frames
   * scrolled off screen.
   */
  private int scrollOffset;
  private long startMs;
  private long endMs;
  private OnDurationListener durationListener;
  private KeyFrameExtractor keyFrameExtractor;
  private KeyFrameAdapter keyFrameAdapter;

  private SubtitleClipView.OnClipScrollListener clipScrollListener =
      new SubtitleClipView.OnClipScrollListener() {
        @Override
        public void onClipDrag(int left, int right) {
          selectStartPx = left;
          selectEndPx = right;
          // For example, 300 px at 20 ms per px gives 6000 ms.
          selectedDurationMs = (long) ((selectEndPx - selectStartPx) * msPerPixel);
          maskView.setRange(left, right);
          if (durationListener != null) {
            durationListener.onDurationChanged(selectedDurationMs);
          }
        }

        @Override
        public void onClipRelease(int left, int right) {
          selectStartPx = left;
          selectEndPx = right;
          // Kept so a later setVideoState leaves the frame where the user released it.
          dragStartPx = left;
          dispatchRange();
        }
      };

  private RecyclerView.OnScrollListener scrollListener =
      new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
          // 只有时长比最大的时长长的时候才开启滚动
          if (operationState != null && !(operationState.videoDuration <= maxDurationSec * 1000)) {
            scrollOffset += dx;
            if (durationListener != null) {
              durationListener.onScrolled();
            }
          }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
          // 只有时长比最大的时长长的时候才开启滚动
          if (operationState != null && !(operationState.videoDuration <= maxDurationSec * 1000) && newState == RecyclerView.SCROLL_STATE_IDLE) {
            dispatchRange();
          }
        }
      };

  /**
   * Thumbnail height is fixed at 50 dp.
   */
  public VideoEditClipsView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.frameHeight = DisplayUtils.dpToPx(50.0F);
  }

  public VideoEditClipsView(Context context) {
    this(context, null);
  }

  public VideoEditClipsView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  protected void bindListeners() {
    this.clipView.setOnScrollListener(this.clipScrollListener);
    this.keyFrameView.addOnScrollListener(this.scrollListener);
  }

  public void setMaxDurationSeconed(float s) {
    this.maxDurationSec = s;
  }

  public void setMinDurationSecond(float s) {
    this.minDurationSec = s;
  }

  public void setOnDurationListener(OnDurationListener listener) {
    this.durationListener = listener;
  }

  /**
   * The defaults apply only when us and ue are both -1: the start becomes 0 and the end becomes
   * the video length capped at maxDurationSec, scaled by 1000 from milliseconds. For example, a 90
   * s video with a 60 s cap gives ue = 60,000,000.
   */
  public void setVideoState(VideoOperationState state, long us, long ue) {
    if (state == null) {
      return;
    }
    this.operationState = state;
    // 初始化之后先定格为最初，然后随着滑动才开始发生变化
    if (us == -1 && ue == -1) {
      us = 0;
      // 如果视频时长大于规定时长，那么时间轴的时长显示规定时长
      if (this.maxDurationSec < ((float) state.videoDuration / 1000)) {
        ue = (long) ((this.maxDurationSec * 1000) * 1000);
      } else {
        ue = state.videoDuration * 1000L;
      }
    }

    // The frame layout must exist before layoutClips derives msPerPixel from it.
    computeFrameLayout();
    this.startMs = us;
    this.endMs = ue;

    layoutClips();
  }

  /**
   * The strip is the screen width minus 32 dp on each side. Up to 120 s, 8 frames fill it, with a
   * truncated integer width; up to 300 s, 16 frames fill it. Longer videos keep the 16-frame width
   * but get 16 frames per 5 minutes, so the strip overflows and scrolls; for example, 600 s gives
   * ceil(16 * 2) = 32 frames.
   */
  private void computeFrameLayout() {
    // 根据视频的时长，计算帧展示的大小和数目
    float videoDurationSec = (float) operationState.videoDuration / 1000;
    int totalPx = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(32.0F) * 2;
    if (videoDurationSec <= 120) {
      int frameSize = 8;
      this.frameCount = frameSize;
      this.frameWidth = totalPx / frameSize;
    } else if (videoDurationSec <= 300) {
      int frameSize = 16;
      this.frameCount = frameSize;
      this.frameWidth = Math.round(totalPx / (double) frameSize);
    } else {
      // 每5分钟展示16帧
      int frameSize = 16;
      float units = videoDurationSec / 5f / 60f;
      this.frameCount = (int) Math.ceil(frameSize * units);
      this.frameWidth = Math.round(totalPx / (double) frameSize);
    }
  }

  private void dispatchRange() {
    // Start = (selection x - leftPadding + scrolled px) * msPerPixel, floored at 0, and the
    // reported duration is floored at minDurationSec. For example, x = leftPadding + 100 with 200
    // px scrolled at 20 ms/px gives 6000 ms.
    long print = (long) ((selectStartPx - this.leftPadding + this.scrollOffset) * this.msPerPixel);
    this.selectedDurationMs = (long) ((this.selectEndPx - this.selectStartPx) * this.msPerPixel);
    if (this.durationListener != null) {
      this.durationListener
          .onRangeChanged(Math.max(0, print),
              Math.max(this.selectedDurationMs, (long) (this.minDurationSec * 1000)));
    }
  }

  private void layoutClips() {
    if (this.operationState == null) {
      this.totalDurationMs = 0;
      return;
    }
    this.totalDurationMs = this.operationState.videoDuration;

    // For example, 60 s over 8 frames of 120 px gives 60000 / 960 = 62.5 ms per px.
    this.msPerPixel = this.totalDurationMs / (this.frameCount * this.frameWidth);

    // 将时间按照比例换算成宽度值
    int cp = SubtitleClipView.CLIP_PADDING;
    // The duration limits converted to allowed selection widths in pixels.
    int min = (int) ((this.minDurationSec * 1000) / msPerPixel);
    int max = (int) ((this.maxDurationSec * 1000) / msPerPixel);

    int dragStartX = this.dragStartPx != 0 ? this.dragStartPx : DisplayUtils.dpToPx(16.0F);
    this.selectStartPx = dragStartX;
    // The selection width is endMs / 1000 converted to pixels, capped at max.
    this.selectEndPx = dragStartX + (int) ((this.endMs / 1000f / msPerPixel > max) ? max : ((this.endMs / 1000f) / msPerPixel));

    // calculate position of selection
    this.leftPadding = DisplayUtils.dpToPx(16.0F);
    this.selectedDurationMs = (long) ((this.selectEndPx - this.selectStartPx) * msPerPixel);

    // 裁剪滑框
    int l1 = DisplayUtils.dpToPx(16.0F) - cp;
    int r1 = DisplayUtils.dpToPx(16.0F)
        + (int) ((this.frameCount * this.frameWidth > max) ? max : this.frameCount * this.frameWidth)
        + cp;
    this.clipView.setRange(l1, r1, min, max);

    // 半透明层
    boolean extendToEnd = this.frameCount * this.frameWidth > max;
    int l2 = DisplayUtils.dpToPx(16.0F);
    int r2 = DisplayUtils.dpToPx(16.0F)
        + (int) ((extendToEnd) ? max : this.frameCount * this.frameWidth);
    this.maskView.setRegion(l2, r2, extendToEnd);
    this.maskView.setRange(this.selectStartPx, this.selectEndPx);

    // callback
    this.ensureAdapter();
    if (this.durationListener != null) {
      // Both times are divided by 1000 before they are reported.
      if (this.startMs != -1 || this.endMs != -1) {
        this.durationListener
            .onDurationChanged((long) (this.endMs / 1000f));
        this.durationListener
            .onRangeChanged((long) (this.startMs / 1000f), (long) (this.endMs / 1000f));
      } else {
        this.durationListener
            .onDurationChanged(this.operationState.videoDuration);
        this.durationListener
            .onRangeChanged(0, this.operationState.videoDuration);
      }
    }
  }

  private void ensureAdapter() {
    // Builds the thumbnail extractor and adapter only once, or again if the existing adapter has
    // no items; the extractor gets the duration multiplied by 1000.
    if (this.keyFrameAdapter == null || this.keyFrameAdapter.getItemCount() <= 0) {
      this.keyFrameExtractor =
          new KeyFrameExtractor(getContext(), this.operationState.videoUri,
              (long) (totalDurationMs * 1000));
      this.keyFrameAdapter = new KeyFrameAdapter(getContext(), this.operationState, keyFrameExtractor,
          (int) this.frameWidth, (int) this.frameHeight);
      this.keyFrameView.setAdapter(this.keyFrameAdapter);
      this.keyFrameAdapter.setData(this.frameCount);
      this.keyFrameView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    }
  }

  /**
   * Does nothing until ensureAdapter has created an extractor.
   */
  public void cancelFrameLoading() {
    if (this.keyFrameExtractor != null) {
      this.keyFrameExtractor.cancel();
    }
  }

  public void clearMask() {
    this.maskView.clearHighlight();
  }

  /**
   * The marker crosses the selection once, over selectedDurationMs milliseconds.
   */
  public void startHighlight() {
    this.maskView.startHighlight(selectedDurationMs);
  }

  public interface OnDurationListener {
    /**
     * 指定区域的时长，ms
     *
     * @param duration
     */
    public void onDurationChanged(long duration);

    /**
     * 指定区域时间轴的起始点和时长，ms
     *
     * @param startTime
     * @param duration
     */
    public void onRangeChanged(long startTime, long duration);

    /**
     * Called on each scroll step that counts, before the range is dispatched once the strip is
     * idle.
     */
    public void onScrolled();
  }
}
