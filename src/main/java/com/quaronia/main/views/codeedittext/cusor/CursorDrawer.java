/*
 * Draws a blinking vertical cursor in the cell at currentIndex on its own canvas layer. Instead of
 * an animation, a java.util.Timer task alternately draws the line and clears the canvas every
 * blinkInterval milliseconds on the timer's background thread. refreshCursor (also reached through
 * draw) is the single entry point: it stops any running blink, clears the layer and starts a new
 * timer only when blinking is on, the drawer is highlighted and the index lies within rects.
 * Shared state between the timer thread and callers is guarded by the instance lock.
 */
package com.quaronia.main.views.codeedittext.cusor;

import android.graphics.Paint;
import android.graphics.Rect;

import androidx.annotation.ColorInt;

import com.quaronia.main.views.codeedittext.base.CodeCanvasDrawer;
import com.quaronia.utils.Log;

import java.util.Timer;
import java.util.TimerTask;

/**
 * <pre>
 * 光标绘制类，对于游标绘制做了优化。
 * 不使用动画，而是用循环任务连续性绘制和清空立游标Canvas
 * </pre>
 */
public class CursorDrawer extends CodeCanvasDrawer {


    /**
     * 游标闪烁循环间隔
     */
    private int blinkInterval;
    /**
     * 游标宽度
     */
    private int cursorWidth;
    /**
     * 游标高度
     */
    private int cursorHeight;
    /**
     * 游标颜色
     */
    @ColorInt
    private int cursorColor;
    /**
     * 游标是否闪烁
     */
    private boolean blinking;
    /**
     * 用于绘制游标Paint
     */
    private Paint paint;
    /**
     * 游标闪烁循环任务
     */
    private TimerTask blinkTask;
    /**
     * 游标闪烁循环句柄
     */
    private Timer timer;
    /**
     * 游标是否可见
     */
    private boolean cursorVisible = true;

    /**
     * Blink interval, width, colour and blinking changed later through setters take effect at the
     * next refreshCursor; colour and width go straight into the paint.
     */
    public CursorDrawer(boolean blinking, int blinkInterval, int cursorWidth, int cursorHeight, int cursorColor) {
        this.blinking = blinking;
        this.blinkInterval = blinkInterval;
        this.cursorWidth = cursorWidth;
        this.cursorColor = cursorColor;
        this.cursorHeight = cursorHeight;
        initPaint();
    }

    // 清空游标
    private void clearCursor() {
        clearCanvas(canvas);
        Log.e("clearCursor --------- " + canvas.toString());
    }

    // 绘制游标
    private void drawCursorLine() {
        // The cursor index equals rects.size() once every cell is filled, so no cursor is drawn
        // there.
        if (currentIndex >= rects.size()) {
            return;
        }
        Rect rect = rects.get(currentIndex);
        // Example: a cell with centerX 100 and height 60, cursorWidth 4 and cursorHeight 40 gives
        // a line at x 98 from y 10 to y 50; a cursorHeight larger than the cell clamps startY to
        // 0.
        int startX = rect.centerX() - cursorWidth / 2;
        int startY = Math.max((rect.height() - cursorHeight) / 2, 0);
        int stopX = startX;
        int stopY = startY + cursorHeight;
        canvas.drawLine(startX, startY, stopX, stopY, paint);
        Log.e("drawCursorLine --------- " + canvas.toString());
    }

    // 开始光标循环
    private void startBlink() {
        // Cancelling the old task and timer before making new ones keeps at most one blink loop
        // alive.
        if (blinkTask != null) {
            blinkTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
            // Reset so each restarted loop begins by showing the cursor.
            cursorVisible = true;
        }
        blinkTask = new TimerTask() {
            @Override
            public void run() {
                synchronized (CursorDrawer.this) {
                    // A task that was cancelled or replaced while waiting for the lock sees that
                    // it is no longer the current blinkTask and exits without touching the canvas.
                    if (blinkTask != this) {
                        return;
                    }
                    if (cursorVisible) {
                        drawCursorLine();
                    } else {
                        clearCursor();
                    }
                    cursorVisible = !cursorVisible;
                }
            }
        };
        timer = new Timer();
        // Starts at once, then repeats every blinkInterval milliseconds; Timer rejects a period of
        // zero or less with an IllegalArgumentException.
        timer.schedule(blinkTask, 0, blinkInterval);
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(cursorColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(cursorWidth);
    }

    /**
     * 停止循环，取消循环任务
     */
    public synchronized void stopBlink() {
        if (blinkTask != null) {
            blinkTask.cancel();
            // Clearing the reference makes any timer run already waiting on the lock return early.
            blinkTask = null;
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * 是否绘制游标（游标是否闪烁、是否高亮、游标位置是否有效）
     */
    public boolean isActive() {
        // Same three conditions refreshCursor checks before starting the blink.
        return blinking && isHighlighted() && currentIndex < rects.size();
    }

    /**
     * 刷新并绘制游标（游标闪烁间隔、游标闪烁状态、游标移动位置时变化）
     */
    public synchronized void refreshCursor() {
        // Every path stops the blink and clears first. The blink restarts only when blinking,
        // highlighted and the index lies within rects.
        stopBlink();
        if (!blinking) {
            clearCursor();
            return;
        }
        if (!isHighlighted()) {
            clearCursor();
            return;
        }
        if (currentIndex >= rects.size()) {
            clearCursor();
            return;
        }
        clearCursor();
        startBlink();
    }

    public int getCursorColor() {
        return cursorColor;
    }

    public int getBlinkInterval() {
        return blinkInterval;
    }

    public int getCursorWidth() {
        return cursorWidth;
    }

    public void setCursorColor(int cursorColor) {
        this.cursorColor = cursorColor;
        paint.setColor(cursorColor);
    }

    public void setBlinkInterval(int blinkInterval) {
        this.blinkInterval = blinkInterval;
    }

    public void setCursorWidth(int cursorWidth) {
        this.cursorWidth = cursorWidth;
        paint.setStrokeWidth(cursorWidth);
    }

    public void setBlinking(boolean blinking) {
        this.blinking = blinking;
    }

    /**
     * Any redraw request restarts the blink cycle rather than painting a single frame.
     */
    @Override
    public void draw() {
        refreshCursor();
    }

    /**
     * Changing the index or highlight does not redraw by itself; the caller has to call draw or
     * refreshCursor afterwards.
     */
    @Override
    public void setCurrentIndex(int currentIndex) {
        super.setCurrentIndex(currentIndex);
    }

    @Override
    public void setHighlighted(boolean highlighted) {
        super.setHighlighted(highlighted);
    }

}
