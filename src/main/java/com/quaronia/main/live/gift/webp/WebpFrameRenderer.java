/*
 * Holds one reusable canvas-sized bitmap and the WebP frame to draw into it, with the frame's
 * size, offset and index that WebpDecoder fills before handing it to a Worker. render() draws the
 * frame once and frees it, and reset() frees an undrawn frame before the renderer is pooled again.
 */
package com.quaronia.main.live.gift.webp;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

import com.facebook.animated.webp.WebPFrame;

public class WebpFrameRenderer {
    /**
     * 渲染的图片
     */
    private Bitmap bitmap;

    /**
     * 帧在图片集的偏移量
     */
    private int frameIndex;

    /**
     * 帧图宽
     */
    private int frameWidth;

    /**
     * 帧图高
     */
    private int frameHeight;

    /**
     * 画布宽
     */
    private int canvasWidth;

    private int canvasHeight;

    /**
     * 帧相对画布的水平坐标
     */
    private int xOffset;

    /**
     * 帧相对画布的垂直坐标
     */
    private int yOffset;

    private Rect bounds = new Rect();

    private volatile WebPFrame webpFrame;

    /**
     * Volatile because render() on a Worker thread sets it while another thread may read
     * isReady().
     */
    private volatile boolean rendered = false;

    public WebpFrameRenderer() {

    }

    public WebpFrameRenderer(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getFrameHeight() {
        return frameHeight;
    }

    public int getFrameWidth() {
        return frameWidth;
    }

    public int getFrameIndex() {
        return frameIndex;
    }

    public boolean isReady() {
        return bitmap != null && !bitmap.isRecycled() && rendered;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setFrameHeight(int frameHeight) {
        this.frameHeight = frameHeight;
    }

    public void setFrameWidth(int frameWidth) {
        this.frameWidth = frameWidth;
    }

    public void setFrameIndex(int frameIndex) {
        this.frameIndex = frameIndex;
    }

    public void setRendered(boolean rendered) {
        this.rendered = rendered;
    }

    public void setWebpFrame(WebPFrame webpFrame) {
        this.webpFrame = webpFrame;
    }

    public void setFrameSize(int width, int height) {
        this.frameWidth = width;
        this.frameHeight = height;
    }

    public void setCanvasSize(int width, int height) {
        this.canvasWidth = width;
        this.canvasHeight = height;
    }

    public void setFrameOffset(int x, int y) {
        this.xOffset = x;
        this.yOffset = y;
    }

    /**
     * Returns the shared bounds field, so each call overwrites the previous result. Example:
     * offset (10, 20), canvas 100x200, scale 2 gives rect (20, -40, 220, 360); the y offset is
     * negated.
     */
    public Rect getScaledBounds(float scaleX, float scaleY) {
        int x = (int) (xOffset * scaleX);
        int y = (int) (-yOffset * scaleY);
        int width = (int) (canvasWidth * scaleX);
        int height = (int) (canvasHeight * scaleY);
        bounds.set(x, y, width + x, height + y);

        return bounds;
    }

    public void reset() {
        rendered = false;
        if (webpFrame != null) {
            webpFrame.dispose();
            webpFrame = null;
        }
    }

    /**
     * No-op when no frame is set, leaving the rendered flag as it was. Erasing first keeps the
     * bitmap's previous pixels from showing through; the frame is drawn at frameWidth x
     * frameHeight, then disposed so it is rendered only once.
     */
    public void render() {
        if (webpFrame == null) {
            return;
        }

        bitmap.eraseColor(Color.TRANSPARENT);
        webpFrame.renderFrame(frameWidth, frameHeight, bitmap);
        rendered = true;

        webpFrame.dispose();
        webpFrame = null;
    }
}
