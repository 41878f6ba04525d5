/*
 * Draws the background block for every cell, picking for each one a fill, normal or selected
 * colour according to the cursor index and the highlighted flag. Subclasses supply the shape
 * through three paint hooks, while this class decides which hook each cell gets and where its
 * bounds lie. Every setter redraws at once, except that stroke width and corner radius redraw only
 * for the shapes the setter checks.
 */
package com.quaronia.main.views.codeedittext.block;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.ColorInt;

import com.quaronia.main.views.codeedittext.base.CodeCanvasDrawer;
import com.quaronia.main.views.codeedittext.style.BlockShape;

/**
 * <pre>
 * 背景描绘类
 * </pre>
 */
public abstract class BlockDrawer extends CodeCanvasDrawer {

    /**
     * 背景默认色值
     */
    @ColorInt
    protected int normalColor;
    /**
     * 背景选中色值
     */
    @ColorInt
    protected int selectedColor;
    /**
     * 背景激活色值
     */
    @ColorInt
    protected int activeColor;
    /**
     * 背景形状（圆角，边线）
     */
    @BlockShape
    protected int shape;
    /**
     * 线条宽度，这里作为背景画线的线条宽度使用
     */
    protected int strokeWidth;
    /**
     * 如果是圆角，则作为圆弧大小
     */
    protected int cornerRadius;
    /**
     * 绘制背景Paint
     */
    protected Paint paint;
    /**
     * 背景是否为填充状态
     */
    protected boolean filled;

    /**
     * With this constructor the colours, shape and sizes stay 0 until set.
     */
    public BlockDrawer() {
        initPaint();
    }

    /**
     * Fields are assigned before initPaint so an overriding initPaint already sees strokeWidth and
     * the colours.
     */
    public BlockDrawer(int normalColor, int selectedColor, int activeColor, @BlockShape int shape, int strokeWidth, int cornerRadius) {
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        this.activeColor = activeColor;
        this.shape = shape;
        this.strokeWidth = strokeWidth;
        this.cornerRadius = cornerRadius;
        initPaint();
    }

    /**
     * 绘制填充背景Rect
     */
    protected abstract void drawFilledBlock(RectF rect);

    /**
     * 绘制选中背景
     */
    protected abstract void drawSelectedBlock(RectF rectF);

    /**
     * 绘制所有（除当前外）背景
     */
    protected abstract void drawStrokedBlock(RectF rectF);

    /**
     * Needs rects to be set once a canvas exists, since its size is read without a null check.
     */
    @Override
    public void draw() {
        if (canvas == null) {
            return;
        }
        clearCanvas(canvas);
        int size = rects.size();
        for (int i = 0; i < size; i++) {
            // The highlighted cell is skipped here and painted last with the selected colour, so
            // it sits on top of its neighbours.
            if (i == currentIndex && isHighlighted()) {
                continue;
            }
            // 如果不是当前游标上的背景直接绘制（当前选中活动的游标单独绘制高亮背景）
            RectF rectF = getBlockBounds(i);
            if (filled) {
                drawFilledBlock(rectF);
            } else {
                drawStrokedBlock(rectF);
            }
        }
        // If currentIndex is out of range, getBlockBounds returns null and the subclass hooks draw
        // nothing.
        if (isHighlighted()) {
            drawSelectedBlock(getBlockBounds(currentIndex));
        }

    }

    /**
     * 获取背景RECT,根据传递游标，调整背景位置防止背景间出现空隙
     */
    protected RectF getBlockBounds(int index) {
        // Returns null for any index outside rects, and each shown subclass hook treats null as
        // draw nothing.
        if (index >= 0 && index < rects.size()) {
            Rect rect = rects.get(index);
            // DEFAULT uses the cell rectangle exactly as it is, with no stroke inset.
            if (shape == BlockShape.DEFAULT) {
                return new RectF(rect);
            }
            int left = rect.left;
            int right = rect.right;
            int top = rect.top;
            int bottom = rect.bottom;
            // The first cell is inset on the left and the last on the right; with a single cell
            // only the left inset applies, because of the else-if.
            if (index == 0) {
                left += strokeWidth / 2;
            } else if (index == rects.size() - 1) {
                right -= strokeWidth / 2;
            }
            // Example: strokeWidth 4 and a cell of (0,0,100,80) at index 0 gives (2,2,100,76).
            top += strokeWidth / 2;
            bottom -= strokeWidth;
            return new RectF(left, top, right, bottom);
        } else {
            return null;
        }
    }

    protected void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(normalColor);
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        draw();
    }

    public void setActiveColor(int activeColor) {
        this.activeColor = activeColor;
        draw();
    }

    public void setShape(@BlockShape int shape) {
        this.shape = shape;
        draw();
    }

    /**
     * The paint width changes and a redraw happens only for ROUND or DEFAULT; for other shapes
     * only the field is stored and is used at the next draw.
     */
    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        if (shape == BlockShape.ROUND || shape == BlockShape.DEFAULT) {
            paint.setStrokeWidth(strokeWidth);
            draw();
        }
    }

    /**
     * Redraws only for ROUND or LINE; other shapes keep the value for later.
     */
    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        if (shape == BlockShape.ROUND || shape == BlockShape.LINE) {
            draw();
        }
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        draw();
    }

    public void setFilled(boolean filled) {
        this.filled = filled;
        draw();
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public int getActiveColor() {
        return activeColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public int getNormalColor() {
        return normalColor;
    }

    @BlockShape
    public int getShape() {
        return shape;
    }

    public boolean isFilled() {
        return filled;
    }
}
