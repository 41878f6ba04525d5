/*
 * Base for the layered drawers of a code-entry view: each subclass paints one layer (blocks,
 * cursor or text) onto a shared Canvas bound to its own bitmap. The view side supplies the cell
 * rectangles, the cursor index and the highlighted flag, then calls draw(), which every subclass
 * starts by wiping the canvas. createBitmap must run, or setCanvas be called, before draw() has a
 * target; subclass draw() methods that check for it return early while canvas is null.
 */
package com.quaronia.main.views.codeedittext.base;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;

import java.util.ArrayList;

/**
 * <pre>
 * 用户代码编辑绘制父类
 * </pre>
 */
public abstract class CodeCanvasDrawer {

    /**
     * 每个格子引用
     */
    protected ArrayList<Rect> rects;
    /**
     * 当前游标所在格子的位置
     */
    protected int currentIndex;
    /**
     * 当前View的画布
     */
    protected Canvas canvas;
    /**
     * 画布是否处于激活状态
     */
    private boolean highlighted = false;

    /**
     * 创建Bitmap
     */
    public Bitmap createBitmap(int w, int h) {
        // ARGB_8888 keeps an alpha channel, so cleared pixels stay transparent and the layers can
        // be stacked over each other.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // The Canvas object is made once and reused; a later call (for example after a size
        // change) only rebinds it to the new bitmap.
        if (canvas == null) {
            canvas = new Canvas();
        }
        canvas.setBitmap(bitmap);
        return bitmap;
    }

    /**
     * 清空画布
     */
    protected void clearCanvas(Canvas canvas) {
        // CLEAR mode sets every pixel to transparent rather than painting a colour over the old
        // content.
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
    }

    /**
     * 绘制内容
     */
    public abstract void draw();

    public ArrayList<Rect> getRects() {
        return rects;
    }

    public Canvas getCanvas() {
        return canvas;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setRects(ArrayList<Rect> rects) {
        this.rects = rects;
    }

    public void setCanvas(Canvas canvas) {
        this.canvas = canvas;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }
}
