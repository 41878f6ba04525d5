/*
 * Draws translucent masks over the parts of the strip outside the selected range, plus a vertical
 * marker that can sweep across the selection. setRegion fixes the masks' outer bounds, and
 * setRange moves the selection and redraws. startHighlight animates the marker from the range
 * start to its end over the given duration. The marker is hidden when cleared or stopped, and
 * detaching the view stops it.
 */
package com.quaronia.main.videoeditor.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import unnamed.DisplayUtils;

/**
 * 负责显示蒙层和当前播放进度的view
 */
public class VideoClipMaskView extends View {
  private static final int MASK_COLOR = Color.parseColor("#CCffffff");
  private static final int MARKER_WIDTH = DisplayUtils.dpToPx(12.0F);

  private Paint maskPaint;
  private Paint highlightPaint;
  private Rect leftRect = new Rect();
  private Rect rightRect = new Rect();
  private Rect highlightRect = new Rect();

  /**
   * When true, the right mask runs to the view's right edge instead of stopping at regionRight.
   */
  private boolean extendToEnd = false;
  private int startX;
  private int endX;
  private int regionLeft;
  private int regionRight;
  /**
   * Marker x position; the marker is drawn only while this is positive, and -1 hides it.
   */
  private int highlightX;
  private ValueAnimator highlightAnimator;

  public VideoClipMaskView(Context context, AttributeSet attrs) {
    super(context, attrs);

    maskPaint = new Paint();
    maskPaint.setColor(MASK_COLOR);

    highlightPaint = new Paint();
    highlightPaint.setAntiAlias(true);
    highlightPaint.setColor(Color.parseColor("#FAE100"));

    // Each animated int becomes highlightX and triggers a redraw.
    highlightAnimator = new ValueAnimator();
    highlightAnimator.setInterpolator(new LinearInterpolator());
    highlightAnimator.addUpdateListener(
        new ValueAnimator.AnimatorUpdateListener() {
          @Override
          public void onAnimationUpdate(ValueAnimator animation) {
            highlightX = (Integer) animation.getAnimatedValue();
            invalidate();
          }
        });
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // The left mask spans regionLeft to startX and is drawn only when startX is positive.
    if (this.startX > 0) {
      leftRect.set(this.regionLeft, 0, this.startX, canvas.getHeight());
      canvas.drawRect(leftRect, maskPaint);
    }
    // The right mask starts at endX and is skipped once endX reaches the view's width.
    if (this.endX < canvas.getWidth()) {
      rightRect.set(this.endX, 0, this.extendToEnd ? canvas.getWidth() : this.regionRight, canvas.getHeight());
      canvas.drawRect(rightRect, maskPaint);
    }

    // The marker is 8 px wide, centred on highlightX.
    if (highlightX > 0) {
      highlightRect.set(highlightX - 4, 0, highlightX + 4,
          canvas.getHeight());
      canvas.drawRect(highlightRect, highlightPaint);
    }
  }

  public void setRange(final int startX, int endX) {
    this.startX = startX;
    this.endX = endX;
    invalidate();
  }

  /**
   * Does not redraw; the new region shows on the next draw, such as the one setRange triggers.
   */
  public void setRegion(int left, int right, boolean extendToEnd) {
    this.regionLeft = left;
    this.regionRight = right;
    this.extendToEnd = extendToEnd;
  }

  public void clearHighlight() {
    highlightX = -1;
    highlightAnimator.cancel();
    invalidate();
  }

  /**
   * Sweeps at constant speed from the startX to the endX held at the time of the call; a later
   * setRange does not change a running sweep.
   */
  public void startHighlight(long duration) {
    highlightAnimator.cancel();
    highlightAnimator.setIntValues(startX, endX);
    highlightAnimator.setDuration(duration);
    highlightAnimator.start();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    this.stopHighlight();
  }

  /**
   * Unlike clearHighlight, this does not redraw, so a marker already on screen stays until the
   * next draw.
   */
  public void stopHighlight() {
    highlightAnimator.cancel();
    this.highlightX = -1;
  }
}
