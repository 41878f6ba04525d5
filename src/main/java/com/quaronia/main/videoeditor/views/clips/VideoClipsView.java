/*
 * Draws a horizontal range picker: two bitmap sliders bound a selected span, translucent masks
 * cover the area outside it, border lines run above and below it, and a playback cursor sweeps
 * across it. setRange places the sliders and sets the duration bounds; until it is called
 * sliderDragEnable is false, so moves are ignored. Touch handling drags one slider at a time and
 * keeps a minimum pixel gap derived from minDuration. A pixel gap converts to a duration as its
 * fraction of the track width between fully spread sliders, scaled by the clip duration or
 * maxDuration. Drags report live values through onSliderSeek; releases report the final edges
 * through onSliderChange and restart the cursor over the new duration.
 */
package com.quaronia.main.videoeditor.views.clips;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ImageUtils;
import com.quaronia.main.R;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

public class VideoClipsView extends View {

    private static final String TAG = VideoClipsView.class.getSimpleName();

    /**
     * Fixed slider size in pixels, copied into sliderWidth and sliderHeight by initSliders;
     * onMeasure also forces the view height to sliderHeight.
     */
    public static final int SLIDER_WIDTH = ScreenUtils.dp2px(16.0f);

    private static final int SLIDER_HEIGHT = ScreenUtils.dp2px(50.0f);

    private final int lineWidth = ScreenUtils.dp2px(1.0f);

    private final int cursorStrokeWidth = ScreenUtils.dp2px(2.0f);

    private Paint leftBitmapPaint;

    private Paint rightBitmapPaint;

    /**
     * 边框画笔
     */
    private Paint borderPaint;

    /**
     * 蒙层画笔
     */
    private Paint maskPaint;

    /**
     * 左滑块图片
     */
    private Bitmap leftBitmap;

    /**
     * 右滑块图片
     */
    private Bitmap rightBitmap;

    /**
     * view宽度
     */
    private int viewWidth;

    /**
     * view高度
     */
    private int viewHeight;

    /**
     * 滑块宽度
     */
    private int sliderWidth;

    /**
     * 滑块高度
     */
    private int sliderHeight;

    /**
     * 左滑块rect
     */
    private Rect leftSliderRect;

    /**
     * 右滑块rect
     */
    private Rect rightSliderRect;

    /**
     * 左滑块开始rect
     */
    private final Rect leftSliderStartRect = new Rect();

    /**
     * 右滑块开始rect
     */
    private final Rect rightSliderStartRect = new Rect();

    /**
     * The mask rects keep the top and bottom set in initSliders, and their horizontal edges are
     * recomputed on every draw.
     */
    private Rect leftMaskRect;

    private Rect rightMaskRect;

    private Paint cursorPaint;

    private ValueAnimator cursorAnimator;

    /**
     * Cursor position in pixels, driven by cursorAnimator from the left slider's right edge to the
     * right slider's left edge.
     */
    private int cursorX;

    /**
     * X of the ACTION_DOWN inside a slider; the move and up handlers test it against the start
     * snapshots to tell which slider is being dragged.
     */
    private float touchStartX;

    /**
     * Horizontal inset each slider keeps from the view edge, set by setRange.
     */
    private int sidePadding;

    private boolean dragging;

    /**
     * True only after setRange is given a duration longer than minDuration; when false, moves and
     * releases do nothing.
     */
    private boolean sliderDragEnable;

    /**
     * At least minDuration after setRange; together with maxDuration it picks the scale for
     * converting pixels to time.
     */
    private long duration;

    private long minDuration;

    private long maxDuration;

    private SliderListener sliderListener;

    private boolean cursorVisible = false;

    public VideoClipsView(Context context) {
        super(context);
        init();
    }

    public VideoClipsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoClipsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Strict comparisons, so a touch exactly on the slider's border is not a hit.
     */
    private boolean isInLeftSlider(float x, float y) {
        if (x > leftSliderRect.left && x < leftSliderRect.right
                && y > leftSliderRect.top && y < leftSliderRect.bottom) {
            return true;
        }
        return false;
    }

    private boolean isInRightSlider(float x, float y) {
        if (x > rightSliderRect.left && x < rightSliderRect.right
                && y > rightSliderRect.top && y < rightSliderRect.bottom) {
            return true;
        }
        return false;
    }

    /**
     * The lines span only the gap between the sliders and are inset by half the line width, so the
     * whole stroke stays within the view height.
     */
    private void drawSliderBorders(Canvas canvas) {
        // draw top border
        canvas.drawLine(leftSliderRect.right, lineWidth / 2.0f,
                rightSliderRect.left, lineWidth / 2.0f, borderPaint);
        // draw bottom border
        canvas.drawLine(leftSliderRect.right, viewHeight - lineWidth / 2.0f,
                rightSliderRect.left, viewHeight - lineWidth / 2.0f, borderPaint);
    }

    private void drawLeftMask(Canvas canvas) {
        leftMaskRect.left = 0;
        // The mask reaches only to the slider's centre; the slider bitmap, drawn afterwards,
        // covers the rest of the slider's width.
        leftMaskRect.right = leftSliderRect.left + sliderWidth / 2;
        canvas.drawRect(leftMaskRect, maskPaint);
    }

    private void drawLeftSlider(Canvas canvas) {
        if (leftBitmap == null) {
            return;
        }
        // Clamps the slider to the left inset; when sidePadding is 0 and the rect is still empty,
        // only the second check fires, and it gives the rect its width.
        if (leftSliderRect.left < sidePadding) {
            leftSliderRect.left = sidePadding;
            leftSliderRect.right = sidePadding + sliderWidth;
        }
        if (leftSliderRect.left == 0) {
            leftSliderRect.left = sidePadding;
            leftSliderRect.right = sidePadding + sliderWidth;
        }
        drawLeftMask(canvas);
        canvas.drawBitmap(leftBitmap, null, leftSliderRect, leftBitmapPaint);
    }

    private void drawCursor(Canvas canvas) {
        if (!cursorVisible) {
            return;
        }
        // Shifts the line left by half the stroke width (>> 1 halves it); for example, a 6px
        // stroke at cursorX 300 draws at x 297.
        canvas.drawLine(cursorX - (cursorStrokeWidth >> 1), 0, cursorX - (cursorStrokeWidth >> 1), sliderHeight, cursorPaint);
    }

    /**
     * 根据滑块位置，返回新的时长
     */
    private long getNewDuration() {
        long newDuration;
        // Example: an 864px track with a 432px gap, duration 20000 and maxDuration 60000 gives 0.5
        // * 20000 = 10000. A duration above the maximum scales by maxDuration instead, and the
        // result is then clamped to [minDuration, maxDuration].
        if (duration > maxDuration) {
            newDuration = (long) ((rightSliderRect.left - leftSliderRect.right) * 1.0f / getTotalSpace() * maxDuration);
        } else {
            newDuration = (long) ((rightSliderRect.left - leftSliderRect.right) * 1.0f / getTotalSpace() * duration);
        }
        newDuration = Math.max(minDuration, newDuration);
        newDuration = Math.min(maxDuration, newDuration);
        return newDuration;
    }

    /**
     * 计算两个滑块的最小间距
     */
    private float getSpaceBetweenSilders() {
        float totalSpace = getTotalSpace();
        float spaceBetweenSilders;
        // 原视频时长，参与区间滑块计算，如果视频时长小于最大时长，以视频时长算，否则以最大时长算
        if (duration < maxDuration) {
            // The minimum gap is minDuration's share of the scale duration; for example, 3000 of
            // 20000 on an 864px track gives 0.15 * 864 = 129.6px.
            spaceBetweenSilders = (minDuration * 1.0f / duration * totalSpace);
        } else {
            spaceBetweenSilders = (minDuration * 1.0f / maxDuration * totalSpace);
        }
        return spaceBetweenSilders;
    }

    private void drawRightMask(Canvas canvas) {
        rightMaskRect.right = viewWidth;
        // Starts at the right slider's centre, mirroring drawLeftMask.
        rightMaskRect.left = rightSliderRect.right - sliderWidth / 2;
        canvas.drawRect(rightMaskRect, maskPaint);
    }

    private void drawRightSlider(Canvas canvas) {
        if (rightBitmap == null) {
            return;
        }
        // Keeps the slider inside the right inset, for example after onSizeChanged shrinks
        // viewWidth.
        if (rightSliderRect.right > viewWidth - sidePadding) {
            rightSliderRect.right = viewWidth - sidePadding;
            rightSliderRect.left = rightSliderRect.right - sliderWidth;
        }
        // A left edge of 0 means no position has been set yet, so the slider is parked against the
        // right inset.
        if (rightSliderRect.left == 0) {
            rightSliderRect.left = viewWidth - sliderWidth - sidePadding;
            rightSliderRect.right = rightSliderRect.left + sliderWidth;
        }
        drawRightMask(canvas);
        canvas.drawBitmap(rightBitmap, null, rightSliderRect, rightBitmapPaint);
    }

    private boolean onTouchDown(MotionEvent event) {
        float touchX = event.getX();
        float touchY = event.getY();
        if (isInLeftSlider(touchX, touchY)) {
            Log.i(TAG, "手指按在左侧滑块内");
            touchStartX = touchX;
            // Snapshots the touched slider and empties the other one, so later handlers find the
            // dragged slider by which snapshot contains touchStartX.
            leftSliderStartRect.set(leftSliderRect);
            rightSliderStartRect.setEmpty();
            return true;
        }
        if (isInRightSlider(touchX, touchY)) {
            Log.i(TAG, "手指按在右侧滑块内");
            touchStartX = touchX;
            rightSliderStartRect.set(rightSliderRect);
            leftSliderStartRect.setEmpty();
            return true;
        }
        // Returning false for a touch outside both sliders means the rest of that gesture is not
        // delivered to this view.
        return false;
    }

    private boolean onTouchMove(MotionEvent event) {
        if (!sliderDragEnable) {
            Log.i(TAG, "不可滑动");
            return false;
        }
        float touchX = event.getX();
        boolean move = false;
        if (this.touchStartX >= leftSliderStartRect.left && this.touchStartX <= leftSliderStartRect.right) {            // 左滑块移动，移动时，将中线定为左侧滑块右边
            cursorVisible = false;
            move = true;
            // The new position follows the current finger x rather than the change from
            // touchStartX, treating the finger as the slider's centre.
            float spaceBetweenSilders = getSpaceBetweenSilders();
            dragging = true;
            // 计算中线的位置
            int offset = (int) (touchX + sliderWidth / 2.0f);
            // 已经到达右侧边界
            if (offset + spaceBetweenSilders > rightSliderRect.left) {
                // Example: touchX 500 with sliderWidth 48 gives a right edge of 524. With the
                // right slider at 600 and a 129.6px gap, 653.6 exceeds 600, so the edge becomes
                // 470 and the left edge 422.
                offset = (int) (rightSliderRect.left - spaceBetweenSilders);
            }
            // 计算左侧滑块左边界位置
            offset -= sliderWidth;
            // 限制滑块的移动范围
            offset = Math.max(offset, sidePadding);
            // 更新左侧滑块位置
            leftSliderRect.left = offset;
            leftSliderRect.right = leftSliderRect.left + sliderWidth;
        } else if (this.touchStartX >= rightSliderStartRect.left && this.touchStartX <= rightSliderStartRect.right) {            // 右滑块移动，移动时，将中线定为右侧滑块左边
            cursorVisible = false;
            move = true;
            float spaceBetweenSilders = getSpaceBetweenSilders();
            dragging = true;
            // 计算中线的位置
            int offset = (int) (touchX - sliderWidth / 2.0f);
            // 已经达到左侧边界
            if (offset - spaceBetweenSilders < leftSliderRect.right) {
                // Mirrors the left case: offset is the slider's left edge with the finger at its
                // centre. It is pushed right until the gap reaches spaceBetweenSilders, then
                // turned into the right edge and clamped to the right inset.
                offset = (int) (leftSliderRect.right + spaceBetweenSilders);
            }
            offset += sliderWidth;
            // 限制滑块的移动范围
            offset = Math.min(offset, viewWidth - sidePadding);
            // 更新右侧滑块位置
            rightSliderRect.right = offset;
            rightSliderRect.left = rightSliderRect.right - sliderWidth;
        }
        if (move) {
            invalidate();
            // Reports the live duration and edges on every move that shifts a slider, before the
            // finger is lifted.
            notifyRangeChanged();
        }
        return move;
    }

    private void onTouchUp() {
        if (!sliderDragEnable) {
            Log.i(TAG, "不可滑动");
            return;
        }
        // 松手后，通知区间变化，并按新的区间时长开始游标动画
        if (this.touchStartX >= leftSliderStartRect.left && this.touchStartX <= leftSliderStartRect.right) {            // 左滑块松手
            // Only one of the two checks can match, because onTouchDown emptied the other
            // snapshot. Either way, the final gap edges are reported and the cursor replays over
            // the new duration.
            if (sliderListener != null) {
                sliderListener.onSliderChange(leftSliderRect.right, rightSliderRect.left);
            }
            startCursorAnimation(getNewDuration());
        }
        if (this.touchStartX >= rightSliderStartRect.left && this.touchStartX <= rightSliderStartRect.right) {            // 右滑块松手
            if (sliderListener != null) {
                sliderListener.onSliderChange(leftSliderRect.right, rightSliderRect.left);
            }
            startCursorAnimation(getNewDuration());
        }
    }

    private void initSliders() {
        sliderWidth = SLIDER_WIDTH;
        sliderHeight = SLIDER_HEIGHT;
        Log.i(TAG, "sliderWidth : " + sliderWidth + ", sliderHeight : " + sliderHeight);
        leftSliderRect = new Rect();
        rightSliderRect = new Rect();
        leftMaskRect = new Rect();
        rightMaskRect = new Rect();
        // load bitmaps
        leftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.clip_compose_range_length_left);
        rightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.clip_compose_range_length_right);
        // Decoded bitmaps are copied to mutable ARGB_8888 and scaled to the slider size, so they
        // match the rect they are drawn into.
        leftBitmap = ImageUtils.scale(leftBitmap.copy(Bitmap.Config.ARGB_8888, true), sliderWidth, sliderHeight, true);
        rightBitmap = ImageUtils.scale(rightBitmap.copy(Bitmap.Config.ARGB_8888, true), sliderWidth, sliderHeight, true);
        Log.i(TAG, "leftBitmap width : " + leftBitmap.getWidth() + ", height : " + leftBitmap.getHeight());
        Log.i(TAG, "rightBitmap width : " + rightBitmap.getWidth() + ", height : " + rightBitmap.getHeight());
        // initialize rect data
        // left slider， top fixed， bottom fixed
        leftSliderRect.top = 0;
        // Only the tops and bottoms are fixed here; the horizontal edges come from setRange,
        // dragging or the draw fallbacks.
        leftSliderRect.bottom = sliderHeight;
        // left mask
        leftMaskRect.top = 0;
        leftMaskRect.bottom = sliderHeight;
        // right slider， top fixed， bottom fixed
        rightSliderRect.top = 0;
        rightSliderRect.bottom = sliderHeight;
        // right mask
        rightMaskRect.top = 0;
        rightMaskRect.bottom = sliderHeight;
    }

    private void initPaints() {
        leftBitmapPaint = new Paint();
        leftBitmapPaint.setAntiAlias(true);
        leftBitmapPaint.setDither(true);
        leftBitmapPaint.setFilterBitmap(true);

        rightBitmapPaint = new Paint();
        rightBitmapPaint.setAntiAlias(true);
        rightBitmapPaint.setDither(true);
        rightBitmapPaint.setFilterBitmap(true);

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setDither(true);
        borderPaint.setColor(ContextCompat.getColor(getContext(), R.color.black));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(lineWidth);

        maskPaint = new Paint();
        maskPaint.setColor(ContextCompat.getColor(getContext(), R.color.white_alpha_50));
        maskPaint.setAntiAlias(true);
        maskPaint.setDither(true);

        cursorPaint = new Paint();
        cursorPaint.setColor(ContextCompat.getColor(getContext(), R.color.brand_color));
        cursorPaint.setAntiAlias(true);
        cursorPaint.setDither(true);
        cursorPaint.setStrokeWidth(cursorStrokeWidth);
    }

    private void init() {
        initSliders();
        initPaints();
    }

    private float getTotalSpace() {
        // Track width between the fully spread sliders, which is the denominator for every
        // pixel-to-time conversion; for example, 1080 - 2 * 48 - 2 * 60 = 864.
        return viewWidth - sliderWidth * 2 - sidePadding * 2;
    }

    /**
     * 获取两个Slider总宽
     */
    public int getAllSliderWidth() {
        return sliderWidth * 2;
    }

    private void onCursorAnimationUpdate(ValueAnimator animation) {
        cursorX = (int) animation.getAnimatedValue();
        // The int animator reaches the right slider's left edge only at the end of its sweep, so
        // the listener is notified when a sweep completes.
        if (cursorX == rightSliderRect.left) {
            if (sliderListener != null) {
                sliderListener.onSliderStart();
            }
        }
        invalidate();
    }

    private void notifyRangeChanged() {
        if (sliderListener != null) {
            long newDuration = getNewDuration();
            sliderListener.onSliderSeek(newDuration, leftSliderRect.right, rightSliderRect.left);
        }
    }

    public void setRange(long duration, long maxDuration, long minDuration, int sidePadding) {
        this.sidePadding = sidePadding;
        // Durations below minDuration are raised to it, and dragging is allowed only if the range
        // can still shrink; for example, duration 2000 with minDuration 3000 becomes 3000 with
        // dragging off.
        this.duration = Math.max(minDuration, duration);
        this.maxDuration = maxDuration;
        this.minDuration = minDuration;
        sliderDragEnable = this.duration > minDuration;
        Log.i(TAG, "silderDragEnable : " + sliderDragEnable);

        leftSliderRect.left = sidePadding;
        leftSliderRect.right = sidePadding + sliderWidth;
        // Takes the screen width, replacing the size from onSizeChanged until the next size
        // change.
        viewWidth = ScreenUtils.getScreenWidthPx();
        rightSliderRect.right = viewWidth - sidePadding;
        rightSliderRect.left = rightSliderRect.right - sliderWidth;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // draw left slider
        drawLeftSlider(canvas);
        // draw right slider
        drawRightSlider(canvas);

        // draw borders
        drawSliderBorders(canvas);

        drawCursor(canvas);
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height is forced to the slider height whatever the parent offers; width takes the spec
        // size.
        this.setMeasuredDimension(width, sliderHeight);
        Log.i(TAG, String.format("onMeasure width : %d, height : %d", width, sliderHeight));
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.i(TAG, String.format("onSizeChanged width : %d, height : %d", w, h));
        viewWidth = w;
        viewHeight = h;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_UP and every other action fall through to return false.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                return onTouchDown(event);
            }
            case MotionEvent.ACTION_MOVE: {
                return onTouchMove(event);
            }
            case MotionEvent.ACTION_UP: {
                onTouchUp();
                break;
            }
        }
        return false;
    }

    public void startCursorAnimation(long duration) {
        // Cancelling first keeps a single animator writing cursorX.
        cancelCursorAnimation();

        cursorVisible = true;
        // One pass from the left slider's right edge to the right slider's left edge over the
        // given time.
        cursorAnimator = ValueAnimator.ofInt(leftSliderRect.right, rightSliderRect.left);
        cursorAnimator.setDuration(duration);
        cursorAnimator.addUpdateListener(this::onCursorAnimationUpdate);
        cursorAnimator.start();
    }

    public void cancelCursorAnimation() {
        cursorVisible = false;
        if (cursorAnimator != null) {
            cursorAnimator.cancel();
        }
        invalidate();
    }

    public void startPlayback() {
        // Replays the cursor over the duration of the current selection.
        startCursorAnimation(getNewDuration());
    }

    public void setSliderListener(SliderListener listener) {
        this.sliderListener = listener;
    }
}
