/*
 * Draws a horizontally scrollable price ruler with a fixed centre indicator and reports the value
 * under that indicator. The ruler's whole position is one pixel offset, mScrollDistanceX, kept
 * between zero and the width of all the gaps between lines. Drags, flings, snapping, jumps to a
 * value and re-measuring all move the offset through scrollBy, which also works out currentValue
 * and calls the listener. setRulerData stores the range and the highlight values, rebuilds the
 * scroll state, and posts the jump to the initial value so it lands after the next measure. onDraw
 * then paints the axis, the nearby ticks with labels and the highest-bid tip, and finally the
 * indicator, all placed from that offset.
 */
package com.quaronia.main.shop.bid.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import androidx.annotation.Nullable;
import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.ViewCompat;

import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

import java.util.Locale;

/**
 * 类功能描述: 自定义带滑动的刻度尺
 */

public class BidPriceRulerView extends View {

    public static final String TAG = "BidPriceRuleView";
    public static final long DEFAULT_DELAY = 10L;
    /**
     * Every draw step shares this paint. setupPaint restores only anti-alias and dither, so each
     * step sets its own colour, stroke width, text size, alignment or style before drawing.
     */
    private Paint paint;
    private GestureDetectorCompat gestureDetector;

    // 大头刻度线高度
    private int majorTickHeight = ScreenUtils.dp2px(7);
    // 小刻度线高度
    private int minorTickHeight = ScreenUtils.dp2px(5);

    // 大头刻度线宽度
    private int majorTickStrokeWidth = ScreenUtils.dp2px(1);
    // 小刻度线宽度
    private int minorTickStrokeWidth = ScreenUtils.dp2px(0.5f);
    // 红色高亮刻度线宽度
    private int highlightStrokeWidth = ScreenUtils.dp2px(2);
    // 刻度尺横线宽度
    private int axisStrokeWidth = ScreenUtils.dp2px(0.5f);

    // 指示线的高度
    private int indicatorLineHeight = ScreenUtils.dp2px(144);
    // 指示线的粗细
    private int indicatorStrokeWidth = ScreenUtils.dp2px(2);
    // 指示线指头的半径
    private int indicatorRadius = ScreenUtils.dp2px(3);

    // 大刻度线颜色
    private int tickColorDark = Color.parseColor("#333333");
    // 小刻度线颜色
    private int tickColorLight = Color.parseColor("#c5c5c5");
    // 标红刻度线颜色
    private int highlightColor = Color.parseColor("#ed1c24");
    // 刻度尺横线颜色
    private int axisColor = Color.parseColor("#c5c5c5");
    // 默认指示线颜色
    private int indicatorColor = Color.parseColor("#000000");
    // 刻度上面文字的颜色
    private int textColor = Color.parseColor("#c5c5c5");
    // 刻度上面文字的大小
    private int textSize = ScreenUtils.sp2px(11);
    // 每多少个刻度线 显示一个大刻度线
    private int linesPerLargeScale = 10;
    // 小刻度线宽度
    private int smallScaleWidth = ScreenUtils.dp2px(7.5f);
    // 大刻度线宽度
    private int largeScaleWidth = smallScaleWidth * linesPerLargeScale;
    // 单个刻度线 可以表示多少个刻度值
    private int smallScaleUnitValue = 5;

    // 刻度尺最小值
    private int minValue = 1;
    // 刻度尺最大值
    private int maxValue = 100;

    // 当前指示线指向的值
    private int currentValue;

    // 控件宽、高
    private int viewWidth, viewHeight;

    // 刻度文字的高度
    private int textHeight;

    // x值-起始值对应的x坐标
    int originX;
    // 滑动距离
    int mScrollDistanceX;
    // fling时起始X坐标
    private int mLastFlingX;

    /**
     * Used only for fling motion. computeScroll turns its absolute x into deltas against
     * mLastFlingX, and onDown stops it when a new touch starts.
     */
    private Scroller scroller;
    // 刻度尺 两边最大可滑动的距离
    private int mMaxScrollX;

    // 滑动监听器
    private RulerScrollListener listener;
    // 上下左右的间距
    private int textTopMargin = ScreenUtils.dp2px(5);
    private int tipBottomMargin = ScreenUtils.dp2px(5);
    /**
     * drawScale also uses this for the label baseline and the tip box, so it has to be brought up
     * to date through updateTextHeight before drawing.
     */
    private int tipHeight = ScreenUtils.dp2px(24);
    // 最高出价tip背景色
    private int maxBidTipBackgroundColor = Color.parseColor("#FAE100");
    // 最高出价t字体颜色
    private int maxBidTipTextColor = Color.parseColor("#333333");
    // 最高出价tip字体大小
    private int maxBidTipTextSize = ScreenUtils.sp2px(11);
    // 最高出价tip线的颜色
    private int maxBidLineColor = Color.parseColor("#999999");
    // 最高出价tip线的宽度
    private int maxBidLineWidth = ScreenUtils.dp2px(0.5f);
    // 最高出价tip内部文字间距
    private int maxBidTipPadding = ScreenUtils.dp2px(12);
    // 左侧拐点的刻度
    private int leftRedValue = -1;
    // 右侧拐点的刻度
    private int rightRedValue = -1;

    /**
     * Read by updateTextHeight for the vertical layout and by drawScale to decide whether the tip
     * is drawn. Changing the flag alone does not recompute textHeight.
     */
    private boolean showMaxBidTips = true;

    /**
     * 通过代码创建 调用此方法
     *
     * @param context the {@link Context} to use
     */
    public BidPriceRulerView(Context context) {
        this(context, null);
    }

    /**
     * 布局文件声明调用 调用此方法
     *
     * @param context the {@link Context} to use
     * @param attrs   the attributes of the XML tag from which the View should be
     */
    public BidPriceRulerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 布局文件声明 且制定了style 调用此方法
     *
     * @param context      the {@link Context} to use
     * @param attrs        the attributes of the XML tag from which the View should be
     * @param defStyleAttr 0 if no default style is to be applied
     */
    public BidPriceRulerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * @return 当前刻度尺 一共有多少刻度线
     */
    private int getTotalLineNum() {
        // A partial last step rounds up, so maxValue still gets its own line. With 1..100 and step
        // 5: ceil(99 / 5) + 1 = 21 lines, indexes 0 to 20.
        return (int) Math.ceil(1.0f * (maxValue - minValue) / smallScaleUnitValue) + 1;
    }

    /**
     * 初始化画笔和手势监听
     */
    private void init(Context context, AttributeSet attrs) {
        scroller = new Scroller(context);
        //注册手势滑动监听
        gestureDetector = new GestureDetectorCompat(getContext(), new GestureListener());

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);

        // Works out textHeight from the default text size and tip visibility before the first
        // measure.
        updateTextHeight();
    }

    private void updateTextHeight() {
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
        }
        // textHeight reserves space below the axis for one line of label text (font top to
        // descent), the tip band and its two margins. The axis is drawn at viewHeight -
        // textHeight.
        paint.setTextSize(textSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Hiding the tips sets tipHeight to 0; showing them restores the full tip height.
        if (!showMaxBidTips) {
            tipHeight = 0;
        } else {
            tipHeight = ScreenUtils.dp2px(24);
        }
        textHeight = textTopMargin + tipHeight + tipBottomMargin + (int) Math.ceil(fm.descent - fm.top);
    }

    /**
     * Only stores the flag. The tip band's height changes when updateTextHeight runs, which
     * setRulerData does right after calling this.
     */
    public void setShowMaxBidTips(boolean showMaxBidTips) {
        this.showMaxBidTips = showMaxBidTips;
    }

    /**
     * 重置滚动相关数据
     */
    private void resetScroll() {
        //到中间最多可滑动的距离
        mMaxScrollX = (getTotalLineNum() - 1) * smallScaleWidth;
        // 起始X
        originX = getPaddingLeft() + viewWidth / 2;

        // 初始化滑动状态为0 相当于回到起始位置
        mScrollDistanceX = 0;
        // originX depends on viewWidth, which stays zero until the first onMeasure, so the measure
        // pass calls this again to place it.
        mLastFlingX = 0;

        // Matches offset zero, but unlike scrollBy this does not notify the listener.
        currentValue = minValue;
    }

    /**
     * 滑动到一个距离
     *
     * @param distanceX 在X方向上移动一个距离，大于0向左边滑动，小于0向右边滑动
     */
    private void scrollBy(float distanceX) {
        // The sum is cast back to int, which drops the fraction toward zero: 10 + 3.7 gives 13,
        // and 10 - 3.7 gives 6.
        mScrollDistanceX += distanceX;
        if (mScrollDistanceX < 0) mScrollDistanceX = 0;
        if (mScrollDistanceX > mMaxScrollX) {
            mScrollDistanceX = mMaxScrollX;
        }
        // Between the ends, the value is the line the offset has reached, rounded down. Both ends
        // are replaced by the exact bounds: with 1..98 and step 5, offset 0 computes to 0 but
        // reports 1, and the last line computes to 100 but reports 98.
        currentValue = getValue();
        if (mScrollDistanceX == 0) {
            currentValue = minValue;
        }
        if (mScrollDistanceX == mMaxScrollX) {
            currentValue = maxValue;
        }
        //通知监听器
        if (listener != null) {
            // Runs on every scrollBy, including snaps, re-measures and steps that leave the value
            // unchanged, so a listener can receive the same value several times.
            listener.onValueChanged(currentValue);
        }
        ViewCompat.postInvalidateOnAnimation(this);
        Log.i(TAG, "scrollXBy() distanceX=" + distanceX + ",mScrollDistanceX=" + mScrollDistanceX + ",smallScaleWidth=" + smallScaleWidth + ",value=" + (mScrollDistanceX / smallScaleWidth * smallScaleUnitValue) + ",mLastFlingX=" + mLastFlingX);
    }

    private int getValue() {
        // Whole lines passed, times the step, plus minValue rounded down to a multiple of the
        // step. With step 5, min 1 and a 20 px line width, offset 47 gives 47 / 20 = 2 lines, so 2
        // * 5 + 0 = 10.
        return mScrollDistanceX / smallScaleWidth * smallScaleUnitValue + minValue / smallScaleUnitValue * smallScaleUnitValue;
    }

    /**
     * 判断当前是否可以滑动
     *
     * @param distanceX x轴的移动距离
     * @return true:可以滑动  false:不可以滑动
     */
    private boolean canScroll(float distanceX) {
        // A positive distanceX raises the offset. Scrolling is refused at zero when moving lower,
        // and at mMaxScrollX when moving higher or not moving at all.
        if (mScrollDistanceX == 0 && distanceX < 0) {
            return false;
        } else return mScrollDistanceX != mMaxScrollX || !(distanceX >= 0);
    }

    /**
     * 滑动到最近的刻度尺 上
     */
    private void snapToNearestScale() {
        // Math.rint rounds halves to the even integer. With a 20 px line: offset 47 gives 2.35, so
        // it goes to 40 with diff -7; offset 50 gives 2.5, rounded to 2, so 40; offset 70 gives
        // 3.5, rounded to 4, so 80.
        if (mScrollDistanceX % smallScaleWidth != 0) {//未与刻度线对齐
            int correctScale = (int) (Math.rint(mScrollDistanceX / (smallScaleWidth * 1f)) * smallScaleWidth);
            //需要微调的距离
            int diff = correctScale - mScrollDistanceX;
            Log.i(TAG, "correctScale=" + correctScale + "," + "diff=" + diff);
            // scrollBy clamps the aligned offset again and updates currentValue and the listener.
            scrollBy(diff);
        }
    }

    /**
     * 还原画笔状态
     */
    private void setupPaint() {
        paint.setAntiAlias(true);
        paint.setDither(true);
    }

    private void onScrolled() {

    }

    private void scrollToInitialValue(String initialValue) {
        try {
            // A string that does not parse as an int prints the exception and leaves the ruler
            // where it is.
            int value = Integer.parseInt(initialValue);
            scrollToValue(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void scrollToValue(int value) {
        // Targets outside the range are clamped first. On a 1..100 ruler, 150 becomes 100, which
        // from offset 0 is 100 / 5 = 20 lines, exactly mMaxScrollX, so scrollBy reports maxValue.
        value = Math.max(value, minValue);
        value = Math.min(value, maxValue);
        // The move is measured from the line value at the current offset (getValue), not from
        // currentValue, which holds the exact bound at either end, and is rounded to whole lines.
        // From offset 0 with 1..100 and step 5: 50 / 5 = 10 lines. minValue returns to the first line.
        int diffValue = value - getValue();
        float unitCount = diffValue * 1.0f / smallScaleUnitValue;
        float distanceX = value == minValue ? -mScrollDistanceX : (Math.round(unitCount) * smallScaleWidth);
        Log.i(TAG, "diffValue=" + diffValue + ",distanceX=" + distanceX);
        scrollBy(distanceX);
    }

    /**
     * 手势滑动监听器
     */
    private class GestureListener implements GestureDetector.OnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            //ACTION_DOWN的时候 不拦截（父View否则会滑动）
            getParent().requestDisallowInterceptTouchEvent(true);
            // A fling stopped here is not snapped by computeScroll. The snap comes instead from
            // onTouchEvent when this touch lifts without starting a new fling.
            scroller.forceFinished(true);
            //return false则无法监听到后续的ACTION事件
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        /**
         * 手指在刻度尺上滑动
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            Log.d(TAG, "onScroll() called with: e1 = [], e2 = [], distanceX = [" + distanceX + "], distanceY = [" + distanceY + "]");
            // distanceX is the previous x minus the current x, so dragging left gives a positive
            // value and moves toward higher values, the same sign scrollBy uses.
            if (canScroll(distanceX)) {
                scrollBy(distanceX);
                onScrolled();
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        /**
         * 处理ACTION_UP时 手指的抬起速度作为dx传入fling
         *
         * @return boolean
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            Log.i(TAG, "onFling() called with: e1 = [], e2 = [], velocityX = [" + velocityX + "], velocityY = [" + velocityY + "]");
            mLastFlingX = 0;
            // The scroller starts at x 0 with no bounds, because its positions are only used as
            // deltas in computeScroll and scrollBy does the clamping. A positive velocity (finger
            // moving right) raises currX, which gives negative deltas and lower values.
            scroller.fling(0, 0, (int) velocityX, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
            ViewCompat.postInvalidateOnAnimation(BidPriceRulerView.this);
            // Returning true marks the up event as handled, so onTouchEvent skips its snap;
            // computeScroll snaps once the fling stops.
            return true;
        }
    }

    /**
     * 模拟器计算滑动路径 Scroller原理：
     * 1. 手指抬起触发fling，使用Scroller为Fling的起始位置和速度建模
     * 2. 调用 computeScrollOffset 返回真表示还可以滑动
     * 3. 调用 getCurrX 获取当前滑动的距离，然后调用 scrollBy 更新位置
     * 4. 调用 ViewCompat.postInvalidateOnAnimation 开始下一次的模拟
     */
    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int tempX = scroller.getCurrX();
            // Previous position minus current position, the same sign convention as distanceX in
            // onScroll.
            int distanceX = mLastFlingX - tempX;
            mLastFlingX = tempX;
            if (!canScroll(distanceX)) {
                // Aborting marks the scroller finished, so the branch below snaps to a line
                // instead of pushing further against an edge.
                scroller.abortAnimation();
            }
            if (!scroller.isFinished()) {
                scrollBy(distanceX);
            } else {
                //滑动到某一刻度
                snapToNearestScale();
            }
        }
    }

    /**
     * The indicator is drawn last so it sits over the ticks and the tip.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        //绘制基线（横线）
        drawBaseLine(canvas);
        //画刻度
        drawScale(canvas);
        //画指示器
        drawIndicator(canvas);
    }

    /**
     * 绘制基线
     *
     * @param canvas 画布
     */
    private void drawBaseLine(Canvas canvas) {
        setupPaint();
        paint.setColor(axisColor);
        paint.setStrokeWidth(axisStrokeWidth);
        int startX = originX - mScrollDistanceX;
        int endX = startX + mMaxScrollX;
        canvas.drawLine(startX, viewHeight - textHeight, endX, viewHeight - textHeight, paint);
    }

    /**
     * 绘制指示线
     *
     * @param canvas 画布
     */
    private void drawIndicator(Canvas canvas) {

        canvas.save();
        // After translating, x 0 is the indicator, which stays fixed while the ruler moves under
        // it.
        canvas.translate(originX, 0);
        //从baseLine处开始 向上画indicatorLineHeight高的线
        int startY = viewHeight - textHeight;
        int stopY = startY - indicatorLineHeight;
        // Clamps the top end so the knob stays inside the view. The knob is a circle centred one
        // radius above the line's end, so at the limit its centre is one radius down and its top
        // is at 0.
        if (stopY < indicatorRadius * 2) {
            stopY = indicatorRadius * 2;
        }
        paint.setColor(indicatorColor);
        paint.setStrokeWidth(indicatorStrokeWidth);
        canvas.drawLine(0, startY, 0, stopY, paint);
        stopY = stopY - indicatorRadius;
        setupPaint();
        // The paint keeps FILL after this, since setupPaint does not restore the style.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(indicatorColor);
        canvas.drawCircle(0, stopY, indicatorRadius, paint);
        canvas.restore();
    }

    /**
     * 画刻度
     *
     * @param canvas 画布
     */
    private void drawScale(Canvas canvas) {
        int lines = getTotalLineNum();
        int stopY = viewHeight - textHeight;
        //起始点位置，以中点为原点向左偏移一段距离
        int startX = originX - mScrollDistanceX;
        // 刻度移动的单位是smallScaleWidth
        // 计算在屏幕上可以显示的刻度数
        int scaleNumScreen = viewWidth / smallScaleWidth;
        // 只绘制当前值附近一屏范围内的刻度
        int valueStart = Math.max(minValue, currentValue - scaleNumScreen * smallScaleUnitValue);
        // The window reaches one screen width of lines on each side of currentValue, measured in
        // values. With a 360 px width and 20 px lines that is 18 lines, so with step 5 a current
        // value of 500 covers values 410 to 590.
        int valueEnd = Math.min(maxValue, currentValue + scaleNumScreen * smallScaleUnitValue);
        int iStart = Math.max(0, getLineIndex(valueStart));
        int iEnd = Math.min(lines, getLineIndex(valueEnd));
        // Moves startX to iStart, so line i is drawn at originX - offset + i * smallScaleWidth.
        startX += iStart * smallScaleWidth;
        for (int i = iStart; i < iEnd; i++, startX += smallScaleWidth) {
            int value = getValueAtLine(i);
            //确定是否为大刻度线
            boolean large = value % (linesPerLargeScale * smallScaleUnitValue) == 0;
            int tempTickHeight;
            if (large) {
                setupPaint();
                paint.setColor(tickColorDark);
                paint.setStrokeWidth(majorTickStrokeWidth);
                tempTickHeight = majorTickHeight;
            } else {
                setupPaint();
                paint.setColor(tickColorLight);
                paint.setStrokeWidth(minorTickStrokeWidth);
                tempTickHeight = minorTickHeight;
            }
            // 最高出价折线，标记为红色
            int stopY1 = stopY - tempTickHeight;
            // The default -1, or any value below minValue, highlights nothing. maxValue maps
            // straight to the last line because getLineIndex returns one past it.
            int leftRedIndex = leftRedValue == maxValue ? lines - 1 : leftRedValue >= minValue ? getLineIndex(leftRedValue) : -1;
            // The right highlight appears only when rightRedValue equals maxValue; any other value
            // gives no index.
            int rightRedIndex = rightRedValue == maxValue ? lines - 1 : -1;
            if (i == leftRedIndex || i == rightRedIndex) {
                setupPaint();
                paint.setColor(highlightColor);
                paint.setStrokeWidth(highlightStrokeWidth);
                // Highlighted lines use the major tick height whether or not they are large.
                stopY1 = stopY - majorTickHeight;
            }
            canvas.save();
            canvas.drawLine(startX, stopY, startX, stopY1, paint);
            //绘制刻度文字
            if (large || i == 0) {
                setupPaint();
                paint.setColor(textColor);
                paint.setTextSize(textSize);
                paint.setTextAlign(Paint.Align.CENTER);
                // This baseline sits ceil(descent - top) below the axis, which is the text room
                // counted into textHeight.
                canvas.drawText(String.valueOf(value), startX, viewHeight - tipHeight - textTopMargin - tipBottomMargin, paint);
            }
            // Only the left highlight gets the tip, and only while tips are shown.
            if (i == leftRedIndex && showMaxBidTips) {
                setupPaint();
                paint.setColor(maxBidLineColor);
                paint.setStrokeWidth(maxBidLineWidth);
                // Connector running from the axis down to the top of the tip box.
                canvas.drawLine(startX, stopY, startX, viewHeight - tipBottomMargin - tipHeight, paint);
                // 绘制最高出价tips
                String text = String.format(Locale.CHINA, "当前最高出价¥%d", leftRedValue);
                int textWidth = measureTextWidth(maxBidTipTextSize, text);
                int tipsWidth = textWidth + maxBidTipPadding * 2;
                int tipsLeft = startX - tipsWidth / 2;
                int tipsTop = viewHeight - tipBottomMargin - tipHeight;
                int tipsRight = tipsLeft + tipsWidth;
                int tipsBottom = viewHeight - tipBottomMargin;
                setupPaint();
                paint.setColor(maxBidTipBackgroundColor);
                Rect r = new Rect(tipsLeft, tipsTop, tipsRight, tipsBottom);
                canvas.drawRect(r, paint);
                setupPaint();
                paint.setTextSize(maxBidTipTextSize);
                paint.setColor(maxBidTipTextColor);
                paint.setTextAlign(Paint.Align.CENTER);
                Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                // Centres the font's top-to-bottom box on the rectangle. Its middle is baseline +
                // (top + bottom) / 2, and setting that equal to centerY gives centerY + (bottom -
                // top) / 2 - bottom.
                float baseline = r.centerY() + ((fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom);
                canvas.drawText(text, r.centerX(), baseline, paint);
            }
            canvas.restore();
        }
    }

    private int getLineIndex(int value) {
        int index;
        if (value == minValue) {
            index = 0;
        } else if (value == maxValue) {
            // One past the last index, used as an exclusive loop end. Callers that need the last
            // line itself use getTotalLineNum() - 1.
            index = getTotalLineNum();
        } else {
            // Subtracts minValue rounded down to the step, then divides. With min 1 and step 5,
            // value 35 gives (35 - 0) / 5 = 7; a value between steps rounds down.
            index = (value - minValue / smallScaleUnitValue * smallScaleUnitValue) / smallScaleUnitValue;
        }
        return index;
    }

    private int getTextHeight(int textSize) {
        Paint p = new Paint();
        p.setTextSize(textSize);
        Paint.FontMetrics fm = p.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.top);
    }

    private int measureTextWidth(int textSize, String text) {
        Paint p = new Paint();
        p.setTextSize(textSize);
        // Uses a separate paint at the tip's text size so the shared paint is left alone. The
        // width is cut to whole pixels.
        return (int) p.measureText(text);
    }

    private int getValueAtLine(int index) {
        int value;
        int totalLineNum = getTotalLineNum();
        // 首尾两个刻度画线并考虑特殊值（首尾两个值）
        if (index == 0) {
            value = minValue;
        } else if (index == totalLineNum - 1) {
            value = maxValue;
        } else {
            // With 1..100 and step 5: index 7 gives 35, index 0 gives 1 and index 20 gives 100.
            value = index * smallScaleUnitValue + minValue / smallScaleUnitValue * smallScaleUnitValue;
        }
        return value;
    }

    /**
     * 测量view的宽高
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // viewWidth leaves out the left padding only. Every measure pass also calls resetScroll,
        // then scrolls back to the previous offset.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft();
        // Both sizes are read straight from the measure specs, whatever their mode.
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        int scrolled = mScrollDistanceX;
        resetScroll();
        if (scrolled != 0) {
            // scrollBy clamps the old offset to the new mMaxScrollX and notifies the listener with
            // the value found there.
            scrollBy(scrolled);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 缓存手势监听器处理的事件结果
        boolean res = this.gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        // If the detector did not report the event handled, an up means no fling started, so the
        // offset snaps here. After a fling, computeScroll snaps once the scroller stops.
        if (!res) {
            if (action == MotionEvent.ACTION_UP) {
                Log.i(TAG, "action_up "
                        + " mScrollDistanceX=" + mScrollDistanceX
                        + ",smallScaleWidth=" + smallScaleWidth
                        + ",value=" + (mScrollDistanceX / smallScaleWidth)
                        * smallScaleUnitValue
                        + ",isFinished=" + scroller.isFinished());
                snapToNearestScale();
            }
        }
        // onDown returns true, so the down event reports handled and the rest of the gesture keeps
        // arriving.
        return res;
    }

    /**
     * 设置刻度尺参数
     *
     * @param maxScaleValue     最大值
     * @param minScaleValue     最小值
     * @param smallScaleUnit    每个小刻度代表的值
     * @param initialValue      初始值
     * @param leftRedValue      左侧标红刻度值
     * @param rightRedValue     右侧标红刻度值
     * @param maxBidTipsVisible 是否显示最高出价tip
     */
    public void setRulerData(String maxScaleValue, String minScaleValue, String smallScaleUnit, String initialValue, int leftRedValue, int rightRedValue, boolean maxBidTipsVisible) {

        // 刻度具体最大值
        try {
            // The maximum, minimum and step are parsed separately. One that fails keeps its
            // earlier setting, and the three are not checked against each other.
            setMaxValue(Integer.parseInt(maxScaleValue));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 刻度具体小值
        try {
            setMinValue(Integer.parseInt(minScaleValue));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // 每个小刻度的值
        try {
            setSmallScaleUnitValue(Integer.parseInt(smallScaleUnit));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        //是否显示最高出价tip
        setShowMaxBidTips(maxBidTipsVisible);
        //设置标红刻度
        setLeftRedValue(leftRedValue);
        setRightRedValue(rightRedValue);
        //重置滚动参数，重新布局
        resetScroll();
        // Must come after setShowMaxBidTips so that tipHeight and textHeight reflect the new
        // visibility.
        updateTextHeight();
        // The layout pass runs onMeasure, which rebuilds the scroll state. The initial value is
        // therefore applied in a posted call that runs afterwards.
        requestLayout();
        //滚动到初始化默认值
        post(() -> scrollToInitialValue(initialValue));
    }

    public void setRulerDataWithTips(String maxScaleValue, String minScaleValue, String smallScaleUnit, String initialValue, int leftRedValue, int rightRedValue){

        // Same as setRulerData, with the tip always shown.
        setRulerData(maxScaleValue, minScaleValue,smallScaleUnit,initialValue,leftRedValue,rightRedValue,true);
    }

    /**
     * 设置滑动监听器
     *
     * @param listener
     */
    public void setOnRulerScrollListener(RulerScrollListener listener) {
        this.listener = listener;
    }

    /**
     * 供外部监听滑动执行回调的监听器
     */
    public interface RulerScrollListener {
        /**
         * 当值发生变化时进行回调
         *
         * @param value 当前指示线指向的值
         */
        void onValueChanged(int value);
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public void setSmallScaleUnitValue(int smallScaleUnitValue) {
        this.smallScaleUnitValue = smallScaleUnitValue;
    }

    public void setLeftRedValue(int leftRedValue) {
        this.leftRedValue = leftRedValue;
    }

    public void setRightRedValue(int rightRedValue) {
        this.rightRedValue = rightRedValue;
    }
}
