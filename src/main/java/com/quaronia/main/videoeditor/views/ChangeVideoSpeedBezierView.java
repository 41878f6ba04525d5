/*
 * Draws an editable speed curve over a clip's timeline and turns it into per-point speeds and a
 * stretched duration. A list of points, seeded with four defaults that onMeasure places, is joined
 * by cubic segments across a center line. Points above the line raise the speed toward 2x and
 * points below lower it toward 0.5x. Touch input drags points, adds one on a long press in empty
 * space, deletes one on a long press on a point, and moves a cursor line. On release,
 * recalculateSpeed maps the points to timestamps and speeds, and the listener receives the curve,
 * the new duration and the cursor progress. A ValueAnimator sweeps the cursor toward the right
 * edge.
 */
package com.quaronia.main.videoeditor.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;

import com.quaronia.main.R;
import com.quaronia.main.videoeditor.activities.NiceVideoEditorActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfirmDialogBuilder;
import unnamed.DisplayUtils;
import unnamed.ThreadUtils;

/**
 * @类名: ChangeVideoSpeedBezierView
 * @描述: 用于对于时间线上速度曲线的绘制和速度的调整
 */
public class ChangeVideoSpeedBezierView extends View {
    // 细线宽度
    private static final int THIN_STROKE_WIDTH = DisplayUtils.dp2px(1.0F);
    // 粗线宽度
    private static final int STROKE_WIDTH = DisplayUtils.dp2px(2.0F);
    private static final int ICON_SPACING = DisplayUtils.dp2px(3.0F);
    // 字体边距
    private static final int TEXT_MARGIN = DisplayUtils.dp2px(4.0F);
    // 播放点的位置大小相关
    private static final int POINT_SIZE = DisplayUtils.dp2px(10.0F);
    // 字体大小
    private static final int LABEL_TEXT_SIZE = DisplayUtils.sp2px(11.0F);
    // 易于操作点的间隔距离
    private static final int MIN_POINT_GAP = DisplayUtils.dp2px(35.0F);

    // 视频总共时间长度
    private long videoDuration;
    // 视频当前的开始时间
    private long videoStartTime;
    // 能够编辑的视频最大时间长度
    private long maxDuration;
    /**
     * Stretched length in seconds. It starts as newDuration / 1000 in setVideoTimeline and is
     * replaced by recalculateSpeed whenever that sum is positive. It is sent through
     * onDurationChanged and times the cursor sweep.
     */
    private float durationSeconds;

    /**
     * True until the first onDraw appends the four default points, so they join the list only
     * after onMeasure has positioned them.
     */
    private boolean pointsInitialized;
    // 调速状态是否发生了变化
    private boolean pointDragged;
    // 允许增加调速点标记
    private boolean canAddPoint;
    // 允许删除调速点标记
    private boolean canDeletePoint;

    /**
     * Time of the last ACTION_DOWN. A move event arriving more than 1000 ms later counts as a long
     * press for adding or deleting a point.
     */
    private long lastTouchTime;
    /**
     * Index in points of the point grabbed on ACTION_DOWN, or -1 when the touch missed every
     * point.
     */
    private int selectedIndex;
    private ValueAnimator animator;
    /**
     * The four default points are shared objects. While they sit in points, each onMeasure moves
     * them, but a drag replaces the list entry with a new Point. resetPoints puts these objects
     * back.
     */
    private Point startPoint = new Point();
    private Point endPoint = new Point();
    private Point firstControlPoint = new Point();
    private Point secondControlPoint = new Point();
    // 当前界面中调速点
    private List<Point> points;
    // 游标线位置
    private Point cursorPoint;
    /**
     * Where the current gesture started. Moving more than POINT_SIZE from it on either axis
     * cancels a pending add or delete.
     */
    private Point touchDownPoint;
    /**
     * Reused for every segment and reset before each one, so each drawPath call paints exactly one
     * curve between two neighbouring points.
     */
    private Path curvePath;
    private Paint curvePaint;
    private Paint pointPaint;
    private Paint centerLinePaint;
    private Paint cursorPaint;
    private Paint textPaint;
    private Paint handlePaint;
    private int curveColor = Color.parseColor("#333333");
    private int pointColor = Color.parseColor("#333333");
    private int centerLineColor = Color.parseColor("#F2F2F2");
    private int cursorColor = Color.parseColor("#FAE100");
    private int handleColor = Color.parseColor("#858585");
    private int textColor = Color.parseColor("#999999");

    /**
     * Receives point, speed, duration, progress and curve updates. Every call site checks it for
     * null.
     */
    private SpeedChangeListener speedChangeListener;

    public ChangeVideoSpeedBezierView(Context context) {
        this(context, null);
    }

    public ChangeVideoSpeedBezierView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChangeVideoSpeedBezierView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        selectedIndex = -1;
        lastTouchTime = 0L;
        cursorPoint = new Point(0, 0);
        touchDownPoint = new Point();
        // Stays empty until the first onDraw, so calls that run earlier see no points.
        points = new ArrayList<>();
        pointsInitialized = true;
        curvePath = new Path();

        // While this is zero, ACTION_UP falls back to videoDuration / 1000 when timing the cursor
        // sweep.
        durationSeconds = 0f;

        initPaints();
        initAnimator();
    }

    private void initAnimator() {
        animator = new ValueAnimator();
        // Added once here; every animateCursorTo run reuses it to move the cursor.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Values are Integers because setIntValues is used. Each frame moves the cursor x
                // and redraws.
                cursorPoint.x = ((Integer) animation.getAnimatedValue()).intValue();
                invalidate();
            }
        });
    }

    private void initPaints() {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setTextSize(LABEL_TEXT_SIZE);
        textPaint.setColor(textColor);

        curvePaint = new Paint();
        curvePaint.setAntiAlias(true);
        curvePaint.setDither(true);
        curvePaint.setColor(curveColor);
        curvePaint.setStyle(Paint.Style.STROKE);
        curvePaint.setStrokeWidth(STROKE_WIDTH);

        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        pointPaint.setDither(true);
        pointPaint.setStyle(Paint.Style.STROKE);
        pointPaint.setStrokeWidth(POINT_SIZE);
        pointPaint.setColor(pointColor);

        handlePaint = new Paint();
        handlePaint.setStyle(Paint.Style.STROKE);
        handlePaint.setStrokeWidth(THIN_STROKE_WIDTH);
        handlePaint.setColor(handleColor);

        centerLinePaint = new Paint();
        centerLinePaint.setAntiAlias(true);
        centerLinePaint.setDither(true);
        // 设置中间线属性
        centerLinePaint.setStyle(Paint.Style.STROKE);
        centerLinePaint.setStrokeWidth(STROKE_WIDTH);
        centerLinePaint.setColor(centerLineColor);
        // 设置滑动线属性
        cursorPaint = new Paint();
        cursorPaint.setAntiAlias(true);
        cursorPaint.setDither(true);
        cursorPaint.setStyle(Paint.Style.STROKE);
        cursorPaint.setStrokeWidth(STROKE_WIDTH);
        cursorPaint.setColor(cursorColor);
    }

    public void setVideoChangeSpeedListener(SpeedChangeListener listener) {
        speedChangeListener = listener;
    }

    /**
     * 设定速度时间线调整的数据源
     * @param needNotify 是否需要调用接口通知调速完成
     * @param speedControlStartTime 开始编辑视频时候的开始时间
     * @param newDuration 编辑视频的时间长度，类似于影片的初始编辑区间段的时间长度
     * @param maxDuration 最长编辑影片的时间长度
     */
    public void setVideoTimeline(boolean needNotify, long speedControlStartTime, long newDuration, long maxDuration) {
        // Milliseconds in, seconds out: 15000 becomes 15.0, which recalculateSpeed may then
        // replace.
        durationSeconds = newDuration / 1000f;
        videoStartTime = speedControlStartTime;
        videoDuration = newDuration;
        this.maxDuration = maxDuration;
        // Uses the current measured size. Before the first onDraw the points list is empty, so an
        // empty curve is reported.
        recalculateSpeed(getMeasuredHeight() / 2, getMeasuredWidth());
        animateCursorTo(0, durationSeconds);
        // With needNotify false, the listener hears only onCurveChanged from recalculateSpeed.
        if(needNotify){
            if (null != speedChangeListener){
                speedChangeListener.onDurationChanged(durationSeconds);
            }
        }
    }

    public void animateCursorTo(final int xStart, final float durationSeconds) {
        // Posted to the view's message queue, so the animator is driven from the UI thread and the
        // width is read when the runnable runs, not at call time.
        post(new Runnable() {
            @Override
            public void run() {
                // Cancelling first means a new sweep never runs alongside an older one.
                animator.cancel();
                cursorPoint.x = 0;
                animator.setInterpolator(new ChangeVideoSpeedBezierView.LinearInterpolator2());
                animator.setIntValues(xStart, getMeasuredWidth());
                // The duration argument is rounded up to a whole number for setDuration; for
                // example, 14.2 becomes 15.
                animator.setDuration((int) Math.ceil(durationSeconds));
                animator.start();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Runs once: the default points join the list on the first draw rather than in the
        // constructor.
        if (pointsInitialized) {
            points.add(startPoint);
            points.add(firstControlPoint);
            points.add(secondControlPoint);
            points.add(endPoint);
            pointsInitialized = false;
        }
        // draw text
        if(getContext() != null) {
            // The fast label sits at the top and the slow label at the bottom, matching
            // recalculateSpeed, where higher points mean higher speed.
            canvas.drawText(getContext().getString(R.string.fast), TEXT_MARGIN, TEXT_MARGIN * 3, textPaint);
            canvas.drawText(getContext().getString(R.string.slow), TEXT_MARGIN, getMeasuredHeight() - TEXT_MARGIN, textPaint);
        }
        // draw the center line
        canvas.drawLine(0f, getMeasuredHeight() / 2, getMeasuredWidth(), getMeasuredHeight() / 2, centerLinePaint);
        // draw the cursor line
        canvas.drawLine(cursorPoint.x, 0, cursorPoint.x, getMeasuredHeight(), cursorPaint);
        // draw the points on this curve and their handles
        for (int i = 0; i < points.size(); i++) {
            // A stroked circle with stroke width POINT_SIZE and radius POINT_SIZE / 2 renders as a
            // solid disk of radius POINT_SIZE.
            canvas.drawCircle(points.get(i).x, points.get(i).y, POINT_SIZE / 2, pointPaint);
            // Two short grip lines sit STROKE_WIDTH above and below the point centre (j * 2 - 1
            // gives -1, then +1). Each is 2 * TEXT_MARGIN long.
            for (int j = 0; j < 2; j++) {
                canvas.drawLine(
                        points.get(i).x - TEXT_MARGIN,
                        points.get(i).y + STROKE_WIDTH * (j * 2 - 1),
                        points.get(i).x + TEXT_MARGIN,
                        points.get(i).y + STROKE_WIDTH * (j * 2 - 1),
                        handlePaint);
            }
            curvePath.reset();
            // draw the speed curve
            if (i < (points.size() - 1)) {
                curvePath.moveTo(points.get(i).x, points.get(i).y);
                // Both control points sit at the horizontal midpoint, one at each end's height.
                // The segment therefore leaves and enters each point flat and changes level
                // smoothly between them.
                curvePath.cubicTo((points.get(i).x + points.get(i + 1).x) / 2, points.get(i).y, (points.get(i).x + points.get(i + 1).x) / 2, points.get(i + 1).y,
                        points.get(i + 1).x, points.get(i + 1).y);
                canvas.drawPath(curvePath, curvePaint);
            }
        }
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measured size must be set first, because all four default points are derived from
        // it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 曲线的起始点
        startPoint.x = POINT_SIZE;
        // The end points sit POINT_SIZE in from each edge on the center line, matching the touch
        // bounds that keep the cursor off the edges.
        startPoint.y = getMeasuredHeight() / 2;
        // 曲线的结束点
        endPoint.x = getMeasuredWidth() - POINT_SIZE;
        endPoint.y = getMeasuredHeight() / 2;
        // 第一个控制点
        firstControlPoint.x = (startPoint.x + endPoint.x) / 3;
        firstControlPoint.y = (startPoint.y + endPoint.y) / 2;
        //第二个控制点
        secondControlPoint.x = (startPoint.x + endPoint.x) / 3 * 2;
        secondControlPoint.y = (startPoint.y + endPoint.y) / 2;
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 默认没有选中的点
                selectedIndex = -1;
                pointDragged = false;
                for (int i = 0; i < points.size(); i++) {
                    // The hit test is a square of POINT_SIZE in each direction. If several points
                    // overlap, the last one in the list wins.
                    if (Math.abs(points.get(i).x - event.getX()) < POINT_SIZE && Math.abs(points.get(i).y - event.getY()) < POINT_SIZE) {
                        selectedIndex = i;
                    }
                }
                // 获取到按下位置的一些信息
                lastTouchTime = System.currentTimeMillis();
                touchDownPoint.x = (int) event.getX();
                touchDownPoint.y = (int) event.getY();
                canAddPoint = true;
                canDeletePoint = true;
                // Touches within POINT_SIZE of either edge leave the cursor where it is.
                if (event.getX() > POINT_SIZE && event.getX() < getMeasuredWidth() - POINT_SIZE) {
                    cursorPoint.x = (int) event.getX();
                    cursorPoint.y = (int) event.getY();
                    // 人为拖动时关闭动画
                    if (null != animator && animator.isRunning()) {
                        animator.cancel();
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // 选中了点，需要删除或者变更位置
                if (selectedIndex != -1) {
                    // 允许删除点位置
                    // 达到阈值，取消删除
                    if (Math.abs(touchDownPoint.x - event.getX()) > POINT_SIZE || Math.abs(touchDownPoint.y - event.getY()) > POINT_SIZE) {
                        canDeletePoint = false;
                    }
                    // 达到时间，有删除功能
                    if (canDeletePoint && (System.currentTimeMillis() - lastTouchTime) > 1000) {
                        // Delete is checked only when a move event arrives more than 1000 ms after
                        // touch down with the finger still near its start. The first and last
                        // points cannot be deleted, and a curve needs more than three points to
                        // lose one.
                        if (points.size() > 3 && selectedIndex != 0 && selectedIndex != points.size() - 1) {
                            new ConfirmDialogBuilder.Builder(getContext())
                                    .setTitle(getResources().getString(R.string.delete_speed_point))
                                    .setPositiveText(getContext().getString(R.string.delete))
                                    .setNegativeText(getContext().getString(R.string.cancel))
                                    .setPositiveListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Removal recomputes the speeds and reports the new
                                            // duration, because the curve's timestamps have
                                            // changed.
                                            points.remove(selectedIndex);
                                            recalculateSpeed(getMeasuredHeight() / 2, getMeasuredWidth());
                                            if (null != speedChangeListener) {
                                                speedChangeListener.onDurationChanged(durationSeconds);
                                            }
                                            invalidate();
                                        }
                                    }).setNegativeListener(new ConfirmDialogBuilder.DialogCallback()).setSingleButton(false).show();
                            // Cleared so later move events of the same press do not open another
                            // dialog.
                            canDeletePoint = false;
                        }
                    }

                    // Interior points move on both axes; the first and last points keep their x
                    // and only change height.
                    if (selectedIndex != 0 && selectedIndex != points.size() - 1) {
                        Point point = new Point((int) event.getX(), (int) event.getY());
                        // 在可移动的范围内
                        if (event.getX() - points.get(selectedIndex - 1).x > MIN_POINT_GAP && points.get(selectedIndex + 1).x - event.getX() > MIN_POINT_GAP && event.getY() > POINT_SIZE && event.getY() < getMeasuredHeight() - POINT_SIZE) {
                            points.set(selectedIndex, point);
                            // The cursor follows the dragged point, so notifySpeedChange reads the
                            // point's height through cursorPoint.y.
                            cursorPoint.x = points.get(selectedIndex).x;
                            cursorPoint.y = points.get(selectedIndex).y;
                            invalidate();
                            pointDragged = true;
                            // 判断速度变化的值并回调接口
                            notifySpeedChange(getMeasuredHeight() / 2);
                        }
                    } else {
                        Point point2 = new Point(points.get(selectedIndex).x, (int) event.getY());
                        // 在可移动的范围内
                        if (event.getY() > POINT_SIZE && event.getY() < getMeasuredHeight() - POINT_SIZE) {
                            points.set(selectedIndex, point2);
                            cursorPoint.x = points.get(selectedIndex).x;
                            cursorPoint.y = points.get(selectedIndex).y;
                            invalidate();
                            pointDragged = true;
                            notifySpeedChange(getMeasuredHeight() / 2);
                        }
                    }
                }
                // 点击增加选中功能，需要动态增加一个点的位置
                else {
                    // 达到阈值，取消添加功能
                    if (Math.abs(touchDownPoint.x - event.getX()) > POINT_SIZE || Math.abs(touchDownPoint.y - event.getY()) > POINT_SIZE) {
                        canAddPoint = false;
                    }
                    // 达到时间，有添加功能
                    if (canAddPoint && (System.currentTimeMillis() - lastTouchTime) > 1000) {
                        // Adding works like deleting: it needs a move event more than 1000 ms
                        // after touch down, with the finger still within POINT_SIZE of where it
                        // landed.
                        if (canAddPoint) {
                            // Scans the gaps from left to right and uses the first gap whose two
                            // ends are both more than MIN_POINT_GAP from the finger. The break
                            // stops after that gap even when the limit dialog is shown.
                            for (int i = 0; i < points.size() - 1; i++) {
                                if (event.getX() - points.get(i).x > MIN_POINT_GAP && points.get(i + 1).x - event.getX() > MIN_POINT_GAP) {
                                    // Requiring fewer than 8 points before insertion caps the
                                    // curve at 8 points; beyond that only the limit dialog
                                    // appears.
                                    if(points.size() < 8) {
                                        Point point3 = new Point((int) event.getX(), (int) event.getY());
                                        points.add(i + 1, point3);
                                        // 埋点
                                        if (getContext() instanceof NiceVideoEditorActivity) {
                                            ((NiceVideoEditorActivity) getContext()).postPageEnterLog("add_speed_point");
                                        }
                                        invalidate();
                                    }else{
                                        new ConfirmDialogBuilder.Builder(getContext()).setMessage(getContext()
                                                .getString(R.string.speed_point_limit_tips))
                                                .setPositiveText(getContext().getString(R.string.ok))
                                                .setPositiveListener(new View.OnClickListener() {
                                                    @Override public void onClick(View v) {
                                                    }
                                                }).setSingleButton(true).show();
                                    }
                                    break;
                                }
                            }
                            // Cleared whether or not a gap was found, so one press adds at most
                            // one point.
                            canAddPoint = false;
                        }
                    }

                    // With no point grabbed, the cursor just follows the finger inside the edge
                    // margins.
                    if (event.getX() > POINT_SIZE && event.getX() < getMeasuredWidth() - POINT_SIZE) {
                        cursorPoint.x = (int) event.getX();
                        cursorPoint.y = (int) event.getY();
                        invalidate();
                    }
                }
                // 通知调速点发生了移动
                if(null != speedChangeListener) {
                    // Fires on every move event, whether or not a point changed.
                    speedChangeListener.onPointsChanged();
                }
                break;
            // The curve is recomputed on every release, even a plain tap, so onCurveChanged
            // follows each gesture.
            case MotionEvent.ACTION_UP:
                // 根据当前速度位置信息换算变速
                recalculateSpeed(getMeasuredHeight() / 2, getMeasuredWidth());
                // 调速的点位置发生了变化，调整时间长度
                if (pointDragged) {
                    if(speedChangeListener != null) {
                        speedChangeListener.onDurationChanged(durationSeconds);
                    }
                }
                float startTime;
                // The cursor restarts from its current x and runs for the share of the duration
                // that is left. Example: width 1000, x 250 and durationSeconds 20 give 0.75 * 20 =
                // 15.
                startTime = cursorPoint.x;
                // 根据当前试听的视频的总时长计算出把视频播放到当前的滑动指示线段位置还需要的时长
                animateCursorTo((int) startTime, (1.0F - cursorPoint.x / (float) getMeasuredWidth()) * (durationSeconds > 0 ? durationSeconds : (videoDuration / 1000F)));
                // 通知UI刷新当前位置的时间戳
                if (null != speedChangeListener) {
                    // 当前时间戳
                    long progress = (long) ((cursorPoint.x / (float) getMeasuredWidth()) * videoDuration);
                    // 剩余时间
                    long remainingTime = (long) ((1 - cursorPoint.x / (float) getMeasuredWidth()) * videoDuration);
                    // Progress and remaining time split videoDuration at the cursor. Example: with
                    // videoDuration 20000, videoStartTime 5000 and x at a quarter of the width,
                    // the listener gets 10000 and 15000.
                    speedChangeListener.onProgressChanged(videoStartTime + progress, remainingTime);
                }
                break;
            default:
                break;
        }
        // Always consumes the event, so the view keeps receiving the whole gesture.
        return true;
    }

    private void notifySpeedChange(int middleY) {
        // The percent is the cursor's distance from the center line divided by the usable
        // half-height. Example: with middleY 100 and POINT_SIZE 30, y 65 gives 35 / 70 * 100 = 50
        // percent ACCELERATE. A cursor exactly on the line sends nothing.
        if (cursorPoint.y < middleY && null != speedChangeListener) {
            float percent = (middleY - cursorPoint.y) / (float) (middleY - POINT_SIZE) * 100.0f;
            speedChangeListener.onSpeedAdjusted(SpeedChangeType.ACCELERATE, percent);
        }
        if (cursorPoint.y > middleY && null != speedChangeListener) {
            float percent2 = (cursorPoint.y - middleY) / (float) (middleY - POINT_SIZE) * 100.0f;
            speedChangeListener.onSpeedAdjusted(SpeedChangeType.DECELERATE, percent2);
        }
    }

    private void recalculateSpeed(float middleY, float totalWidth) {
        List<Long> timelineList = new ArrayList<>();
        List<Float> speedList = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            long timeStamp;
            float speed = 1.0F;
            float offset;
            // 第一个
            if (0 == i) {
                // The first point maps to videoStartTime. The last maps to videoStartTime +
                // videoDuration, capped at maxDuration. Interior points map by their x share of
                // totalWidth.
                timeStamp = videoStartTime;
            } else if (i == points.size() - 1) {
                // 最后一个
                if ((videoStartTime + videoDuration) > maxDuration) {
                    timeStamp = maxDuration;
                } else {
                    timeStamp = videoStartTime + videoDuration;
                }
            } else {
                // Example: start 5000, duration 20000 and x 250 of width 1000 give 5000 + 20000 *
                // 0.25 = 10000.
                timeStamp = (long) (videoStartTime + (videoDuration) * (points.get(i).x / totalWidth));
            }

            // Above the center line, the speed rises from 1.0 to 2.0 at y = 0; below it, the speed
            // falls to 0.5 at y = 2 * middleY. Example: with middleY 100, y 50 gives 1.5 and y 150
            // gives 0.5 + 0.5 * 0.5 = 0.75. A point on the line keeps 1.0.
            if (points.get(i).y < middleY) {
                offset = 1.0F - points.get(i).y / middleY;
                speed += 1.0F * offset;
            } else if (points.get(i).y > middleY) {
                offset = (2 * middleY - points.get(i).y) / middleY;
                speed = 0.5F;
                speed += 0.5F * offset;
            }
            timelineList.add(timeStamp);
            speedList.add(speed);
        }
        float calculatedSpeed = 0;
        for (int j = 0; j < timelineList.size() - 1; j++) {
            // The segment length is converted from milliseconds to seconds and divided by 200, so
            // the segment is sampled every 200000 ms. A segment shorter than that gets zero
            // samples.
            int count = (int) (((timelineList.get(j + 1) - (timelineList.get(j))) / 1000f) / 200.0f);
            // y = kx + b 求曲线方程公式
            float k = (speedList.get(j + 1) - speedList.get(j)) / (timelineList.get(j + 1) - (timelineList.get(j)));
            // The speed is linear in time across the segment: k is the change per millisecond and
            // b is the speed at the segment's start.
            float b = speedList.get(j);
            float z = 0;
            for (int l = 0; l < count; l++) {
                float x = l * 200.0f * 1000f;
                float y = k * x + b;
                // Each sample adds 200 divided by the speed there. Example: a 400000 ms segment
                // from speed 1 to 2 has k = 2.5e-6, samples the speeds 1.0 and 1.5, and adds 200 +
                // 133.3 = 333.3.
                float fps = 1 / y * 200;
                z += fps;
            }
            calculatedSpeed += z;
        }
        // 确保不会出现负倍速
        if (calculatedSpeed > 0) {
            // When every segment is shorter than 200000 ms, the sum is 0 and durationSeconds keeps
            // its previous value.
            durationSeconds = calculatedSpeed;
        }
        // 把当前的调速曲线的信息回传给监听者
        if (null != speedChangeListener) {
            // Both lists hold one entry per point, in point order.
            speedChangeListener.onCurveChanged(timelineList, speedList);
        }
    }

    /**
     * 恢复调速点到起始位置，并重新绘制曲线
     */
    public void resetPoints() {
        // Restores the four default Point objects, which still hold their last measured positions,
        // and drops added and dragged points.
        if (null != points) {
            points.clear();
            points.add(startPoint);
            points.add(firstControlPoint);
            points.add(secondControlPoint);
            points.add(endPoint);
        }

        if (null != animator) {
            // Stops the sweep and parks the cursor at 0. The redraw runs 300 ms later through
            // ThreadUtils.
            animator.cancel();
            cursorPoint.x = 0;
            ThreadUtils.postDelayed(new Runnable() {
                @Override public void run() {
                    invalidate();
                }
            }, 300);
        }
    }

    @Override protected void onVisibilityChanged(View changedView, int visibility) {
        // Hiding the view stops the sweep the same way resetPoints does; becoming visible again
        // does not restart it.
        if (visibility != VISIBLE) {
            if (null != animator) {
                animator.cancel();
                cursorPoint.x = 0;
                ThreadUtils.postDelayed(new Runnable() {
                    @Override public void run() {
                        invalidate();
                    }
                }, 300);
            }
        }
    }

    /**
     * Direction reported by onSpeedAdjusted: ACCELERATE above the center line, DECELERATE below
     * it.
     */
    public enum SpeedChangeType {
        ACCELERATE, DECELERATE
    }

    public interface SpeedChangeListener {

        /**
         * 调速点发生了变化
         */
        void onPointsChanged();
        /**
         * 需要通知影片区间段阶段拉伸至的时间长度，类似于影片的初始编辑区间段的时间长度
         * @param newDuration 拉伸至的时间长度
         */
        void onDurationChanged(float newDuration);

        /**
         * 需要通知UI的进度滚动条更新到指定位置
         * @param progress 当前帧的时间戳
         * @param remaining 播放结束剩余的时间
         */
        void onProgressChanged(long progress, long remaining);

        /**
         * 当前的播放速度删除或者增加，需要传递一个进度值比例
         * @param type 曲线之于中间水平线所在的增速还是降速
         * @param percent 当前点位于曲线与中间水平线之间的比率
         */
        void onSpeedAdjusted(SpeedChangeType type, float percent);

        /**
         * 曲线本身发生了变化，把最终的时间线和对应的速度回传给视频真实的播放器进行整体调整
         * @param timeline 播放的时间线
         * @param speeds 当前处于的播放速度列表
         */
        void onCurveChanged(List<Long> timeline, List<Float> speeds);
    }

    /**
     * Identity interpolation, so the cursor moves at a constant speed across the width.
     */
    class LinearInterpolator2 implements Interpolator {
        private LinearInterpolator2() {}

        @Override
        public float getInterpolation(float input) {
            return input;
        }
    }
}
