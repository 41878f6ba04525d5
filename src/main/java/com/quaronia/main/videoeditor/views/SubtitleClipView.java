/*
 * An image view used as a trim frame whose left and right edges can be dragged sideways. A touch
 * that starts within twice CLIP_PADDING of either edge grabs that edge. Each move shifts the
 * stored bounds, clamps them to the limits given by setRange, lays the view out again and reports
 * the inner clip edges; a release reports them once more. Touches in the middle are not consumed.
 * The overridden layout keeps dragged bounds from being reset by the parent's layout pass.
 */
package com.quaronia.main.videoeditor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import unnamed.DisplayUtils;

public class SubtitleClipView extends AppCompatImageView {

  /**
   * Inset between the view's bounds and the reported clip edges on each side; each grab zone is
   * twice this wide.
   */
  public static final int CLIP_PADDING = DisplayUtils.dpToPx(14.0F);

  protected int lastRawX;
  protected int lastRawY;
  /**
   * Outer limits for the view's own bounds, set by setRange; minWidth and maxWidth include both
   * paddings.
   */
  protected int maxRight;
  protected int minLeft;
  protected int minWidth;
  /**
   * Bounds being dragged; captured on ACTION_DOWN, then changed by adjustLeft and adjustRight.
   */
  private int startLeft;
  private int startRight;
  private int startTop;
  private int startBottom;
  private int maxWidth;
  private boolean dragged;
  /**
   * 22 for the left grab zone, 24 for the right one, 25 for the middle, and 0 after release.
   */
  private int touchRegion;
  private static final int screenWidth = DisplayUtils.getScreenWidth();

  private OnClipScrollListener scrollListener;

  public interface OnClipScrollListener {
    public void onClipDrag(int left, int right);
    public void onClipRelease(int left, int right);
  }

  public SubtitleClipView(Context context, AttributeSet defStyle, int p) {
    super(context, defStyle, p);
    this.init(context);
  }

  public SubtitleClipView(Context context, AttributeSet defStyle) {
    super(context, defStyle);
    this.init(context);
  }

  public SubtitleClipView(Context context) {
    super(context);
    this.init(context);
  }

  private void init(Context context) {

  }

  /**
   * With CLIP_PADDING at 42 px, for example, a minWidth of 100 is stored as 184.
   */
  public void setRange(int min, int max, int minWidth, int maxWidth) {
    this.minLeft = min;
    this.maxRight = max;
    // 设备左右边距14
    this.minWidth = minWidth + CLIP_PADDING * 2;
    this.maxWidth = maxWidth + CLIP_PADDING * 2;
  }

  public int getClipLeft() {
    return this.getLeft() + CLIP_PADDING;
  }

  public int getClipRight() {
    return this.getRight() - CLIP_PADDING;
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent xi) {
    int action = xi.getAction();
    if (action == MotionEvent.ACTION_DOWN) {
      startLeft = getLeft();
      startRight = getRight();
      startTop = getTop();
      startBottom = getBottom();
      lastRawY = (int) xi.getRawY();
      lastRawX = (int) xi.getRawX();
      touchRegion = getTouchRegion(this, (int) xi.getX(), (int) xi.getY());
    }
    handleTouch(this, xi, action);
    return touchRegion == 22 || touchRegion == 24;
  }

  protected void handleTouch(View view, MotionEvent event, int action) {
    switch (action) {
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        touchRegion = 0;
        // scrollListener must be set before any touch arrives; both callbacks call it directly.
        scrollListener.onClipRelease(getClipLeft(), getClipRight());
        break;
      case MotionEvent.ACTION_MOVE: {
        dragged = true;
        // Offsets are measured from the previous event's raw screen position, so each move applies
        // only the change since the last event.
        int offsetX = (int) event.getRawX() - lastRawX;
        int offsetY = (int) event.getRawY() - lastRawY;
        switch (touchRegion) {
          case 22:
            adjustLeft(view, offsetX);
            break;
          case 24:
            adjustRight(view, offsetX);
            break;
        }
        // A middle-zone gesture never changes the bounds, so it skips the relayout and the
        // callback.
        boolean isMoved = touchRegion != 25;
        if (isMoved) {
          view.layout(startLeft, startTop, startRight, startBottom);
          // notify changes
          scrollListener.onClipDrag(getClipLeft(), getClipRight());
        }

        lastRawX = (int) event.getRawX();
        lastRawY = (int) event.getRawY();
        invalidate();
        break;
      }
    }
  }

  @Override
  public void layout(int l, int t, int r, int b) {
    l = this.startLeft > 0 ? this.startLeft : l;
    r = this.startRight > 0 ? this.startRight : r;
    super.layout(l, t, r, b);
  }

  /**
   * Clamps to maxRight first, then applies the width limits against the current left edge, so the
   * width limits win. For example, with left 100, right 400 and minWidth 184, a drag of -300 gives
   * right 100, which is then raised to 284.
   */
  private void adjustRight(View view, int offsetX) {
    this.startRight += offsetX;
    if (this.startRight > this.maxRight) {
      this.startRight = this.maxRight;
    }
    if (this.startRight - this.startLeft < this.minWidth) {
      this.startRight = this.startLeft + this.minWidth;
    }
    if (this.startRight - this.startLeft > this.maxWidth) {
      this.startRight = this.startLeft + this.maxWidth;
    }
  }

  /**
   * Mirrors adjustRight: minLeft is applied first, then the width limits move the left edge
   * relative to the current right edge.
   */
  private void adjustLeft(View view, int offsetX) {
    this.startLeft += offsetX;
    if (this.startLeft < this.minLeft) {
      this.startLeft = this.minLeft;
    }
    if (this.startRight - this.startLeft < this.minWidth) {
      this.startLeft = this.startRight - this.minWidth;
    }
    if (this.startRight - this.startLeft > this.maxWidth) {
      this.startLeft = this.startRight - this.maxWidth;
    }
  }

  /**
   * x is local to the view. The left zone is tested first, so on a view narrower than four
   * paddings an overlapping touch grabs the left edge.
   */
  protected int getTouchRegion(View view, int x, int y) {
    int left = view.getLeft();
    int right = view.getRight();
    if (x < CLIP_PADDING * 2) {
      return 22;
    }
    if (right - left - x < CLIP_PADDING * 2) {
      return 24;
    }
    return 25;
  }

  public void setOnScrollListener(OnClipScrollListener scrollListener) {
    this.scrollListener = scrollListener;
  }
}
