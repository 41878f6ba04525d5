/*
 * Custom view that draws a white arc running around a 16 dp circle. A ValueAnimator sweeps
 * progress from 0 to 1 every 1500 ms without end, and each update invalidates the view. onDraw
 * turns progress into a segment of the circle through PathMeasure. The animator starts on
 * construction, is cancelled on detach and restarts on attach.
 */
package com.quaronia.main.shop.snkrsuserlist.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

import unnamed.DisplayUtils;

public class LoadingView extends View {
    protected float width;
    protected float height;

    private Path circlePath;
    private PathMeasure pathMeasure;
    private Path segmentPath;
    private Paint paint;

    private float progress;
    private float pathLength;
    private ValueAnimator animator;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    protected void initView(Context context) {
        // Radius and stroke width in pixels. With round caps, the drawn arc reaches half the
        // stroke width past each end.
        int mRadius = DisplayUtils.dp2px(16);
        int STROKE_WIDTH = DisplayUtils.dp2px(8);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(STROKE_WIDTH);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.WHITE);

        //创建圆形绘制路径
        circlePath = new Path();
        //添加一个圆到指定的路径中
        circlePath.addCircle(0, 0, mRadius, Path.Direction.CCW);
        pathMeasure = new PathMeasure();
        pathMeasure.setPath(circlePath, true);
        // The circumference, computed once; a 16 dp radius gives about 100.5 dp.
        pathLength = pathMeasure.getLength();
        segmentPath = new Path();


        animator = ValueAnimator.ofFloat(0, 1);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The circle is centered on the origin, so the canvas moves to the view center. width and
        // height stay 0 until onSizeChanged, and until then the arc is drawn around the top-left
        // corner.
        canvas.translate(width / 2, height / 2);
        segmentPath.reset();
        float stop = pathLength * progress;
        // The arc's tail stays at 0 for the first half, then the arc shrinks. With L the
        // circumference: at 0.25 the arc spans 0 to 0.25L, at 0.5 it spans 0 to 0.5L, and at 0.75
        // it spans 0.5L to 0.75L. At 0 or 1, start equals stop and nothing is drawn.
        float start = (float) (stop - ((0.5 - Math.abs(progress - 0.5)) * pathLength));
        pathMeasure.getSegment(start, stop, segmentPath, true);
        canvas.drawPath(segmentPath, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor already started it, so this only restarts it after a detach has
        // cancelled it.
        if (animator != null && !animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
