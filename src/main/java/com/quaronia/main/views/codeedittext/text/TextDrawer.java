/*
 * Base for the layer that shows the entered characters: draw() clears the canvas and hands each
 * character with its cell rectangle to drawChar, which subclasses implement as text, a dot or
 * nothing. One Paint is shared, centred horizontally and set to the text colour and size. The
 * setters update the paint and redraw, with size and radius redrawing only for the input type that
 * uses them.
 */
package com.quaronia.main.views.codeedittext.text;

import android.graphics.Paint;
import android.graphics.Rect;

import androidx.annotation.ColorInt;

import com.quaronia.main.views.codeedittext.base.CodeCanvasDrawer;
import com.quaronia.main.views.codeedittext.style.CodeInputType;

/**
 * <pre>
 * 字符绘制基础类
 * </pre>
 */
public abstract class TextDrawer extends CodeCanvasDrawer {

    /**
     * 绘制字符Paint
     */
    protected Paint paint;
    /**
     * 显示内容
     */
    protected String text = new String();
    /**
     * 绘制类型
     */
    @CodeInputType
    protected int inputType;
    /**
     * 显示字符色值
     */
    @ColorInt
    protected int textColor;
    /**
     * Used by the paint for the text size in pixels.
     */
    protected int textSize;
    /**
     * Dot radius used by the circle variant.
     */
    protected int radius;


    public TextDrawer() {
        initPaint();
    }

    /**
     * Fields are set before initPaint so the paint picks up the colour and size.
     */
    public TextDrawer(@CodeInputType int inputType, int textColor, int textSize, int radius) {
        this.inputType = inputType;
        this.textColor = textColor;
        this.textSize = textSize;
        this.radius = radius;
        initPaint();
    }


    protected abstract void drawChar(Rect rect, char charAt);

    @Override
    public void draw() {
        if (canvas == null) {
            return;
        }
        // Rebuilds the paint if it has been cleared, so drawChar never gets a null paint.
        if (paint == null) {
            initPaint();
        }
        clearCanvas(canvas);
        // Character i is drawn in rects.get(i), so the text must be no longer than rects; an empty
        // string just leaves the layer cleared.
        int length = text.length();
        for (int i = 0; i < length; i++) {
            drawChar(rects.get(i), text.charAt(i));
        }
    }

    public void initPaint() {
        paint = new Paint();
        paint.setColor(textColor);
        paint.setAntiAlias(true);
        // FILL_AND_STROKE also fills the circles drawn by the dot variant.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(textSize);
    }

    /**
     * 设置字体颜色
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        paint.setColor(textColor);
        draw();
    }

    /**
     * 设置字体大小
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        paint.setTextSize(textSize);
        if (inputType == CodeInputType.CHAR) {
            draw();
        }
    }

    /**
     * 设置需要绘制内容
     */
    public void setText(String text) {
        this.text = text;
        draw();
    }

    /**
     * Stores the type only; the next draw or type-specific setter uses it.
     */
    public void setInputType(@CodeInputType int inputType) {
        this.inputType = inputType;
    }

    public void setRadius(int radius) {
        this.radius = radius;
        if (inputType == CodeInputType.CIRCLE) {
            draw();
        }
    }

    @CodeInputType
    public int getInputType() {
        return inputType;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public String getText() {
        return text;
    }

    public int getRadius() {
        return radius;
    }
}
