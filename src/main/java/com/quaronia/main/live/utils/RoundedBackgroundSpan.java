package com.quaronia.main.live.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws the text at its own size over a rounded rect. draw reuses the width from getSize, so
 * getSize must run first.
 */
public class RoundedBackgroundSpan extends ReplacementSpan {
    int width = 0;
    private int backgroundColor;
    private int textColor;
    private int cornerRadius;

    private float bottomOffset;
    private float topOffset;
    private final float textSize;
    private final int paddingLeft;
    private final int paddingRight;

    /**
     * -1 marks it unset. getSize captures it once, before applying textSize, so it holds the
     * descent of the surrounding paint.
     */
    private float cachedDescent = -1;

    public RoundedBackgroundSpan(int bgColor, int cornerRadius, float textSize, int textColor,
                                 int paddingLeft, int bottomOffset,
                                 int paddingRight, int topOffset) {
        this.backgroundColor = bgColor;
        this.cornerRadius = cornerRadius;
        this.textSize = textSize;
        this.textColor = textColor;
        this.paddingLeft = paddingLeft;
        this.bottomOffset = bottomOffset;
        this.paddingRight = paddingRight;
        this.topOffset = topOffset;
    }

    /**
     * 修改Canvas
     *
     * @param canvas      Canvas画布
     * @param text        当前 Span 覆盖的文字
     * @param start       当前 Span 覆盖的文字的起始位置
     * @param end         当前 Span 覆盖的文字的结束位置
     * @param x           MetricSet 计算出的绘制的 x 坐标（left）
     * @param top         MetricSet 计算出的绘制的 y 坐标（top）
     * @param y           绘制的 Baseline 位置
     * @param bottom      MetricSet 计算出的绘制的 y 坐标（bottom）
     * @param paint       必要的 Paint，当前被 Draw 的 Paint
     */
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        if (canvas == null || paint == null) return;

        // Text size, color and anti-alias are set on the passed paint and stay changed after
        // drawing.
        paint.setTextSize(textSize); // 设置文本大小
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float textHeight = fontMetrics.bottom - fontMetrics.top; // 计算文本高度

        // With top 0, y 100, descent 10 and text height 40, centerY is 35, the rect spans 35 -
        // bottomOffset to 75 + topOffset, and the baseline sits at 65. bottomOffset raises the top
        // edge; topOffset lowers the bottom edge.
        float centerY = (y + cachedDescent - top - textHeight) / 2;
        float newTop = y + cachedDescent - centerY - textHeight - bottomOffset;//内边距调整
        float newBottom = y + cachedDescent - centerY + topOffset;//内边距调整
        canvas.save();
        // 绘制背景
        RectF rect = new RectF(x, newTop, x + width, newBottom);
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        // 绘制文本
        paint.setAntiAlias(true);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, (x + paddingLeft), y - centerY, paint);

        canvas.restore();
    }

    /**
     * 为 Span 添加 size 信息
     *
     * @param paint MetricSet的Paint
     * @param text  当前Span的包含文字整行的Text
     * @param start 封装span的Text起始位置
     * @param end   封装span的Text结束位置
     * @param fm    Font信息
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // With a null paint, the last measured width is returned.
        if (paint == null) return width;
        if (cachedDescent == -1) {
            cachedDescent = paint.getFontMetricsInt().descent;
        }

        paint.setTextSize(textSize); // 设置文本大小
        // For example, 48 px of text with 8 px padding on each side gives 64.
        width = Math.round(measureTextWidth(paint, text, start, end) + paddingLeft + paddingRight);
        return width;
    }

    private float measureTextWidth(Paint paint, CharSequence text, int start, int end) {
        return paint.measureText(text, start, end);
    }
}
