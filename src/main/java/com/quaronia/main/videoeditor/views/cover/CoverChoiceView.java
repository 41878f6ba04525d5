/*
 * Draws a fixed-size selection box over a strip of cover frames, with translucent masks on both
 * sides, and turns the box's horizontal centre into a time within the video for a
 * CoverChoiceListener. Touches are ignored until setup has supplied positive sizes and a duration.
 * A press records the box's position; moving a finger that started inside the box drags it, while
 * a quick tap outside it animates the box until it is centred on the tap. Every drag step and
 * animation frame goes through updateSelection, which clamps the box, moves the masks, redraws and
 * reports the time.
 */
package com.quaronia.main.videoeditor.views.cover;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.quaronia.main.R;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

public class CoverChoiceView extends View {
    private static final String TAG = CoverChoiceView.class.getSimpleName();
    //边框宽度
    private static final int STROKE_WIDTH = ScreenUtils.dp2px(3);
    private static final long ANIMATION_DURATION = 400;

    //手指touch down时的x坐标
    private float touchDownX;
    //手指touch down时的时间
    private long touchDownTime = 0;
    //选中位置变化时回调此监听器
    private CoverChoiceListener listener;

    //选中的选项框
    private final RectF selectRect = new RectF();
    //高亮区域左边半透明遮罩
    private final RectF leftMask = new RectF();
    //高亮区域右边半透明遮罩
    private final RectF rightMask = new RectF();
    //touch down时，保存之前的位置
    private final RectF previousRect = new RectF();

    //canvas选中框paint
    private final Paint selectPaint = new Paint();
    //canvas遮罩paint
    private final Paint maskPaint = new Paint();
    //选中框移动的动画
    private ValueAnimator animator;

    //封面宽度
    private int coverWidth;
    //封面高度
    private int coverHeight;
    //整段视频的时长
    private long duration;

    //是否准备完毕
    private boolean ready = false;
    //是否处于滑动动画中
    private volatile boolean animating = false;
    //手指按下后只能判定为滑动或long touch，两者不能同时
    private boolean dragging = false;

    /**
     * Every constructor sets up the paints and the animator, so animator stays non-null until
     * cancelAnimation.
     */
    public CoverChoiceView(Context context) {
        super(context);
        initPaints();
    }

    /**
     * 处理手指离开屏幕的touch事件
     *
     * @param event touch事件
     */
    private void handleRelease(MotionEvent event) {
        // 手指在滑动，不处理touch事件
        if (dragging) {
            return;
        }
        // 超过400毫秒，触发了long touch
        if (System.currentTimeMillis() - touchDownTime > 400) {
            return;
        }
        // 手指点在选中框内部，不处理touch事件
        if (event.getX() >= previousRect.left && event.getX() <= previousRect.right) {
            return;
        }
        // Only a short tap outside the box's press-time position gets this far.
        startSnapAnimation();
    }

    /**
     * 处理手指drag的touch事件
     *
     * @param event touch事件
     */
    private void handleDrag(MotionEvent event) {
        // 动画执行中，不处理touch事件
        if (animating) {
            return;
        }
        // 已经在拖动中
        if (dragging) {
            // do nothing
        } else {
            // 初始化的时候，手指在选中框内部才处理touch事件
            if (touchDownX < previousRect.left || touchDownX > previousRect.right) {
                return;
            }
        }
        // Once dragging is set, later moves follow the finger anywhere, and the release that ends
        // the gesture does not snap.
        dragging = true;

        // 选中框左边界
        int left = (int) (event.getX() - coverWidth / 2f);
        // 选中框右边界
        int right = left + coverWidth;
        // The box is centred on the finger; updateSelection clamps it to the view.
        updateSelection(left, right);

    }

    private void initPaints() {
        // 选中框边框颜色和线宽
        selectPaint.setAntiAlias(true);
        selectPaint.setStyle(Paint.Style.STROKE);
        selectPaint.setColor(ContextCompat.getColor(getContext(), R.color.main_color));
        selectPaint.setStrokeWidth(STROKE_WIDTH);
        // 遮罩颜色
        maskPaint.setAntiAlias(true);
        maskPaint.setColor(ContextCompat.getColor(getContext(), R.color.white_alpha_50));
        // 初始化对象动画
        initAnimator();
    }

    /**
     * 初始化选中动画
     */
    private void initAnimator() {
        // Runs from 0 to 1 linearly; the distance for each tap is supplied through the update
        // listener added in startSnapAnimation, and the start and end callbacks keep animating in
        // step so touches are refused while it runs.
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
            }
        });
    }

    /**
     * 动画执行过程回调该监听器方法
     *
     * @param maxDistance 动画需移动的总距离
     * @param animation   当前动画
     */
    private void onAnimationUpdate(float maxDistance, ValueAnimator animation) {
        float progress = (float) animation.getAnimatedValue();
        // At progress 0 the centre is touchDownX - maxDistance, which is where the box's centre
        // was when the tap started the animation, and at progress 1 it is touchDownX, so the box
        // slides evenly onto the tap point.
        int left = (int) (touchDownX - coverWidth / 2f - (1 - progress) * maxDistance);
        int right = left + coverWidth;

        updateSelection(left, right);
    }

    /**
     * 重新设置选框位置和遮罩区域
     *
     * @param left  选中框左边在x轴上位置
     * @param right 选中框右边在x轴上位置
     */
    private void updateSelection(int left, int right) {
        // The right edge is clamped first and the left edge second, so the left edge wins when
        // coverWidth exceeds the view width. Example: on a 1000 px view with coverWidth 100, left
        // 950 becomes a box from 900 to 1000.
        if (right >= getWidth()) {
            right = getWidth();
            left = right - coverWidth;
        }

        if (left <= 0) {
            left = 0;
            right = coverWidth;
        }

        // The stroke is centred on the rectangle's edges, so insetting by half its width keeps the
        // whole border inside left..right.
        selectRect.left = left + (STROKE_WIDTH >> 1);
        selectRect.right = right - (STROKE_WIDTH >> 1);

        // The masks cover only what lies outside the box; their outer edges are set in setup.
        leftMask.right = left;
        rightMask.left = right;

        invalidate();

        if (listener != null) {
            // The time is the box centre as a fraction of the view width: a centre at 250 px on a
            // 1000 px view of a 10000 ms video gives 2500 ms.
            long time = (long) ((1f * (selectRect.right - (selectRect.right - selectRect.left) / 2f)) / getWidth() * duration);
            listener.onCoverChanged(time);
        }
    }

    /**
     * 手指抬起，且非long touch事件时，启动动画将选中框移动到手指按下的位置
     */
    private void startSnapAnimation() {
        Log.i(TAG, "animStarted : " + animating);
        if (animating) {
            return;
        }
        // 每毫秒移动的像素数
        float pxPerMillis = getWidth() / 1000f;
        float distance = touchDownX - (selectRect.right - (selectRect.right - selectRect.left) / 2);
        long duration = (long) (Math.abs(distance) / pxPerMillis);
        // animator is null after cancelAnimation, and taps then move nothing.
        if (animator != null) {
            animator.setDuration(duration);
            // Earlier update listeners are removed so only the current tap's distance drives the
            // shared animator.
            animator.removeAllUpdateListeners();
            animator.addUpdateListener(valueAnimator -> onAnimationUpdate(distance, valueAnimator));
            animator.start();
        }
    }

    public CoverChoiceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public CoverChoiceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CoverChoiceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaints();
    }

    /**
     * True while a finger drags the box or the snap animation runs; CoverFrameClipView exposes
     * this as hasActiveChoice.
     */
    public boolean isBusy() {
        return dragging || animating;
    }

    /**
     * 手指按下
     *
     * @param event touch事件
     */
    public void handleTouchDown(MotionEvent event) {
        // Resets dragging and takes a snapshot of the box, so handleDrag and handleRelease test
        // the finger against where the box was at press time.
        dragging = false;
        previousRect.set(selectRect);
        touchDownX = event.getX();
        touchDownTime = System.currentTimeMillis();
    }

    public void setOnCoverChoiceListener(CoverChoiceListener listener) {
        this.listener = listener;
    }

    public void setup(int coverWidth, int coverHeight, long duration) {
        // If any value is not positive, nothing changes and ready keeps its previous value.
        if (coverWidth > 0 && coverHeight > 0 && duration > 0) {
            ready = true;

            this.coverWidth = coverWidth;
            this.coverHeight = coverHeight;
            this.duration = duration;

            // The box starts at the left edge, inset by half the stroke; the masks are inset a
            // full stroke width from the top and bottom.
            selectRect.left = STROKE_WIDTH >> 1;
            selectRect.top = STROKE_WIDTH >> 1;
            selectRect.right = coverWidth - (STROKE_WIDTH >> 1);
            selectRect.bottom = coverHeight - (STROKE_WIDTH >> 1);

            leftMask.left = 0;
            leftMask.top = STROKE_WIDTH;
            leftMask.right = 0;
            leftMask.bottom = coverHeight - STROKE_WIDTH;

            rightMask.left = coverWidth;
            rightMask.top = STROKE_WIDTH;
            // rightMask reaches the view width as it is when setup runs.
            rightMask.right = getWidth();
            rightMask.bottom = coverHeight - STROKE_WIDTH;

            invalidate();
        }
    }

    public void cancelAnimation() {
        if (animator != null) {
            // Cancelling ends the animation, and the end callback clears animating; the listener
            // is dropped so no more times are reported.
            animator.cancel();
            animator = null;
        }
        listener = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(selectRect, selectPaint);
        canvas.drawRect(leftMask, maskPaint);
        canvas.drawRect(rightMask, maskPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the event unconsumed; if it is refused on ACTION_DOWN, the rest
        // of that gesture does not come here.
        if (!ready || animating) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handleTouchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                handleDrag(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // handleRelease reads dragging before it is reset, so a release that ends a drag
                // never snaps.
                handleRelease(event);
                dragging = false;
                break;
            default:
                // Any other action also ends a drag.
                dragging = false;
                break;
        }
        return true;
    }
}
