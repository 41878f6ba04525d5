package com.quaronia.main.video.views;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * TextureView that scales its content (a video frame of contentWidth x contentHeight) into the
 * view by a scale type instead of stretching it. Until the content size is known the frame is
 * shown stretched, as a plain TextureView shows it.
 */
public class ScalableTextureView extends TextureView {

    public enum ScaleType {
        /** Fills the view, cropping the overflowing side; centred. */
        CENTER_CROP,
        /** Fits inside the view, leaving bars; centred. */
        FIT_CENTER,
        /** Stretches to the view. */
        FILL
    }

    private ScaleType scaleType = ScaleType.FILL;
    private int contentWidth;
    private int contentHeight;

    public ScalableTextureView(Context context) {
        super(context);
    }

    public ScalableTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScalableTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ScalableTextureView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType == null ? ScaleType.FILL : scaleType;
        updateTextureViewSize();
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    /**
     * Sets the size of the frames shown, usually the video size, and rescales.
     */
    public void setContentSize(int width, int height) {
        this.contentWidth = width;
        this.contentHeight = height;
        updateTextureViewSize();
    }

    public void setContentWidth(int width) {
        setContentSize(width, contentHeight);
    }

    public void setContentHeight(int height) {
        setContentSize(contentWidth, height);
    }

    public int getContentWidth() {
        return contentWidth;
    }

    public int getContentHeight() {
        return contentHeight;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateTextureViewSize();
    }

    /**
     * Applies the scale type to the current view and content sizes.
     */
    public void updateTextureViewSize() {
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        if (viewWidth <= 0 || viewHeight <= 0 || contentWidth <= 0 || contentHeight <= 0) {
            return;
        }
        Matrix matrix = new Matrix();
        if (scaleType != ScaleType.FILL) {
            float scale = scaleType == ScaleType.CENTER_CROP
                    ? Math.max(viewWidth / contentWidth, viewHeight / contentHeight)
                    : Math.min(viewWidth / contentWidth, viewHeight / contentHeight);
            // The frame is first stretched to the view, so the factors undo that stretch.
            float sx = contentWidth * scale / viewWidth;
            float sy = contentHeight * scale / viewHeight;
            matrix.setScale(sx, sy, viewWidth / 2f, viewHeight / 2f);
        }
        setTransform(matrix);
    }
}
