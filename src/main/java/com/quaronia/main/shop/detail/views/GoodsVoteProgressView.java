/*
 * Draws a two-sided vote bar on a rounded background: a dark left segment and a yellow right
 * segment, each growing in from its own end. The inner edges are slanted and leave a gap between
 * the segments. setPercentages stores two fractions, recomputes the segment widths from the width
 * recorded in onSizeChanged, and invalidates. onDraw paints the background, then the left path,
 * then the right path. A fraction of 1 or more on one side forces the other side to 0 and draws
 * the full side as a rounded rectangle.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.quaronia.utils.ScreenUtils;

public class GoodsVoteProgressView extends View {

    public static final String TAG = "GoodsVoteProgressView";

    /**
     * These are the slopes of the inner edges, 64° each, kept in radians because they are passed
     * to Math.tan.
     */
    public static final double leftAngle = Math.toRadians(64);
    public static final double rightAngle = Math.toRadians(64);

    /**
     * Space between the two segments; updateBarWidths sets it to 0 while one side is full.
     */
    public static final int gapPx = ScreenUtils.dp2px(2f);

    public static final int cornerRadiusPx = ScreenUtils.dp2px(2f);

    /**
     * Fraction of availableWidth taken by this side; the setters clamp any value of 1 or more down
     * to 1.
     */
    private float leftPercentage = 0;

    private float rightPercentage = 0;

    private Paint backgroundPaint;

    private Paint leftPaint;

    private Paint rightPaint;

    private int leftColor = Color.parseColor("#333333");

    private int rightColor = Color.parseColor("#FAE100");

    private int backgroundColor = Color.parseColor("#F2F2F2");

    private int highlightColor = Color.parseColor("#FFFFFF");
    /**
     * 画布宽高
     */
    private int width;

    private int height;

    /**
     * 画布可用宽度
     */
    private int availableWidth;

    /**
     * 左右高度
     */
    private int barHeight;

    /**
     * 左右区域的宽度
     */
    private int leftBarWidth;

    private int rightBarWidth;

    private Path leftPath;

    private Path rightPath;

    /**
     * Set to 0 for a full side, which keeps the slant offset at 0 so that the edge is vertical.
     */
    private double leftSlopeAngle = leftAngle;

    private double rightSlopeAngle = rightAngle;

    /**
     * 圆角
     */
    private int cornerRadius = cornerRadiusPx;

    private int gap = gapPx;

    /**
     * The padded content rectangle; it is null until the first onSizeChanged, and the full-bar
     * shortcut needs it.
     */
    private RectF bounds;

    public GoodsVoteProgressView(Context context) {
        this(context, null);
    }

    public GoodsVoteProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsVoteProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.initPaints();
    }

    /**
     * 绘制左边占用区域
     */
    private void drawLeftBar(Canvas canvas) {
        // Nothing is drawn for 0. At exactly 1 the padded area is filled, unless bounds is still
        // null, in which case the path below is drawn instead.
        if (this.leftPercentage == 0) {
            return;
        }

        if (this.leftPercentage == 1) {
            if (null != bounds) {
                // 满赛道的话，用圆角矩形
                canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, leftPaint);
                return;
            }
        }
        // 左边的x
        int rectLeftX = this.getPaddingLeft() + this.cornerRadius;
        // 左边y的极值，顶部
        int rectTopY = getPaddingTop();
        // 右边x, 右边顶部
        int rectTopRightX = this.getPaddingLeft() + leftBarWidth;

        int deltaX = 0;
        if (this.leftSlopeAngle != 0) {
            // Example: with barHeight 20 px and tan 64° ≈ 2.05, deltaX ≈ 9 px, so the bottom-right
            // corner sits 9 px left of the top-right corner.
            deltaX = (int) ((double) this.barHeight / Math.tan(this.leftSlopeAngle));
        }
        // 右边底部
        int rectBottomRightX = rectTopRightX - deltaX;
        // 左边y的极值，底部
        int rectBottomY = barHeight + rectTopY;

        // The path goes from the bottom-right corner left along the bottom, round the bottom-left
        // arc, up the left side, round the top-left arc and along the top. close() then returns
        // along the slant.
        this.leftPath.reset();
        this.leftPath.moveTo(rectBottomRightX, rectBottomY);
        this.leftPath.lineTo(rectLeftX, rectBottomY);

        // 底部圆弧
        RectF leftBottomRectF = new RectF(rectLeftX - cornerRadius, rectBottomY - cornerRadius * 2, rectLeftX + cornerRadius, rectBottomY);
        leftPath.arcTo(leftBottomRectF, 90, 90);

        leftPath.lineTo(rectLeftX - cornerRadius, rectTopY + cornerRadius);

        // 顶部圆弧
        RectF leftTopRectF = new RectF(rectLeftX - cornerRadius, rectTopY, rectLeftX + cornerRadius, rectTopY + cornerRadius * 2);
        // 180度 开始角度，90顺时针旋转角度
        leftPath.arcTo(leftTopRectF, 180, 90);
        leftPath.lineTo(rectLeftX, rectTopY);
        leftPath.lineTo(rectTopRightX, rectTopY);

        this.leftPath.close();
        canvas.drawPath(leftPath, this.leftPaint);
    }

    private void drawRightBar(Canvas canvas) {
        if (this.rightPercentage == 0) {
            return;
        }
        if (this.rightPercentage == 1) {
            if (null != bounds) {
                canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, rightPaint);
                return;
            }
        }

        // 右边x
        int rightX = this.width - this.getPaddingEnd() - rightBarWidth;
        int rightDeltaX = 0;
        if (this.rightSlopeAngle != 0) {
            rightDeltaX = (int) ((double) this.barHeight / Math.tan(this.rightSlopeAngle));
        }
        // 左边x
        int leftX = rightX + rightDeltaX;
        // 左边y的极值，顶部
        int rectTopY = getPaddingTop();
        // 左边y的极值，底部
        int rectBottomY = barHeight + rectTopY;
        // 右边底部实体x
        int rightEntityX = rightX + rightBarWidth - cornerRadius;
        // 左边y的顶部实体
        int leftY = rectBottomY - barHeight;

        this.rightPath.reset();
        this.rightPath.moveTo(rightX, rectBottomY);

        this.rightPath.lineTo(rightEntityX, rectBottomY);
        // 底部圆弧
        RectF rightBottomRectF = new RectF(rightEntityX - cornerRadius, rectBottomY - cornerRadius * 2, rightEntityX + cornerRadius, rectBottomY);
        // Negative sweeps trace the right-hand corners from the bottom up to the top.
        rightPath.arcTo(rightBottomRectF, 90, -90);
        rightPath.lineTo(rightEntityX + cornerRadius, leftY + cornerRadius);
        // 顶部圆弧
        RectF rightTopRectF = new RectF(rightEntityX - cornerRadius, rectTopY, rightEntityX + cornerRadius, rectTopY + cornerRadius * 2);

        rightPath.arcTo(rightTopRectF, 0, -90);
        rightPath.lineTo(rightEntityX, leftY);

        rightPath.lineTo(leftX, rectTopY);
        this.rightPath.close();
        canvas.drawPath(rightPath, rightPaint);
    }

    private void drawBackground(Canvas canvas) {
        // The background covers the whole view, ignoring padding, and switches to the highlight
        // color only when both sides have a share.
        RectF rectF = new RectF(0, 0, this.width, this.height);
        if (leftPercentage != 0 && rightPercentage != 0) {
            backgroundPaint.setColor(highlightColor);
        } else {
            backgroundPaint.setColor(backgroundColor);
        }
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, backgroundPaint);
    }

    private void initPaints() {
        this.backgroundPaint = new Paint();
        this.backgroundPaint.setColor(this.backgroundColor);
        this.backgroundPaint.setAntiAlias(true);

        this.leftPath = new Path();
        this.leftPaint = new Paint();
        this.leftPaint.setColor(this.leftColor);
        leftPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.leftPaint.setAntiAlias(true);

        this.rightPath = new Path();
        this.rightPaint = new Paint();
        this.rightPaint.setColor(this.rightColor);
        this.rightPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.rightPaint.setAntiAlias(true);
    }

    private void updateBarWidths() {
        // With a full side the gap is 0, so that side spans the whole padded width.
        if (leftPercentage == 1 || rightPercentage == 1) {
            gap = 0;
        } else {
            gap = gapPx;
        }

        this.updateAvailableWidth();
        // Example: width 300, no padding, a gap of 4 px and fractions 0.4 and 0.6 give an
        // available width of 296 and bars of 118 and 177; truncation leaves 1 px beyond the gap.
        this.leftBarWidth = (int) (this.availableWidth * this.leftPercentage);
        this.rightBarWidth = (int) (availableWidth * this.rightPercentage);
    }

    private void updateAvailableWidth() {
        // Before the first onSizeChanged the width is 0, so this value and the bar widths are
        // negative until onSizeChanged recomputes them.
        this.availableWidth = this.width - this.getPaddingLeft() - this.getPaddingRight() - gap;
    }

    /**
     * Left is applied first, so when both values are 1 or more the right side wins:
     * setRightPercentage sets the left side back to 0.
     */
    public void setPercentages(float leftPercentage, float rightPercentage) {
        // 如果左右各自满的话，不能共存
        this.setLeftPercentage(leftPercentage);

        this.setRightPercentage(rightPercentage);

        this.updateBarWidths();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.drawBackground(canvas);
        this.drawLeftBar(canvas);
        this.drawRightBar(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;

        this.barHeight = h - this.getPaddingTop() - this.getPaddingBottom();
        bounds = new RectF();
        bounds.left = getPaddingLeft();
        bounds.top = getPaddingTop();
        bounds.right = width - getPaddingEnd();
        bounds.bottom = h - getPaddingBottom();

        this.updateAvailableWidth();
        // Reapplies any fractions set before layout, now that the width is known.
        this.updateBarWidths();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setLeftPercentage(float leftPercentage) {
        // 如果左右各自满的话，不能共存
        if (leftPercentage >= 1) {
            leftPercentage = 1;
            this.leftSlopeAngle = 0;
            this.setRightPercentage(0);
        } else {
            this.leftSlopeAngle = leftAngle;
        }

        this.leftPercentage = leftPercentage;
    }

    public void setRightPercentage(float rightPercentage) {
        if (rightPercentage >= 1) {
            rightPercentage = 1;
            this.rightSlopeAngle = 0;
            this.setLeftPercentage(0);
        } else {
            this.rightSlopeAngle = rightAngle;
        }
        this.rightPercentage = rightPercentage;
    }

    public float getLeftPercentage() {
        return leftPercentage;
    }

    public float getRightPercentage() {
        return rightPercentage;
    }
}
