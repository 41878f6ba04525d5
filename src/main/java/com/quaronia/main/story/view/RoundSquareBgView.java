/*
 * Draws the outline of a rounded rectangle whose stroke is painted with a diagonal linear
 * gradient, sized to the view's current bounds. The colors, stroke width and corner radius are
 * read from XML attributes in the constructor, or set later through setColorsAndSize or the plain
 * setters. Each call to onDraw rebuilds the gradient and rectangle from the current width and
 * height. setColorsAndSize invalidates the view, but the single-field setters do not, so their
 * changes only show on the next redraw.
 */
package com.quaronia.main.story.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorRes;

import com.quaronia.main.R;
import com.quaronia.utils.ScreenUtils;

/**
 * 圆角边框背景
 */
public class RoundSquareBgView extends View {

    private static final int DEFAULT_START_COLOR = 0xff000000;
    private static final int DEFAULT_END_COLOR = 0xff000000;
    /**
     * Passed to getDimension as the fallback, so it is used directly as 4 pixels, not as dp; the
     * same applies to DEFAULT_RADIUS.
     */
    private static final float DEFAULT_SIZE = 4.0f;
    private static final float DEFAULT_RADIUS = 20.0f;

    /**
     * Serves both as the stroke width and as the inset of the rectangle from every edge of the
     * view.
     */
    private float size;
    private float radius;

    private float viewWidth;
    private float viewHeight;
    private int startColor;
    private int endColor;

    private Paint paint;
    private RectF rect;
    private LinearGradient gradient;

    public RoundSquareBgView(Context context) {
        this(context, null);
    }

    public RoundSquareBgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundSquareBgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray option =
                context.obtainStyledAttributes(attrs, R.styleable.RoundSquareBgView);
        // getDimension returns the attribute already converted to pixels.
        this.size = option.getDimension(R.styleable.RoundSquareBgView_size, DEFAULT_SIZE);
        this.startColor =
                option.getColor(R.styleable.RoundSquareBgView_startColor, DEFAULT_START_COLOR);
        this.endColor =
                option.getColor(R.styleable.RoundSquareBgView_endColor, DEFAULT_END_COLOR);
        this.radius = option.getDimension(R.styleable.RoundSquareBgView_radius, DEFAULT_RADIUS);
        // All attributes must be read before recycle, because the TypedArray cannot be used after
        // it.
        option.recycle();
        initPaint();
    }

    private void initPaint() {
        // STROKE draws only the outline, so the inside of the rectangle stays transparent.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * 设置渐变色和边框大小
     *
     * @param startColorResId 渐变起始色资源Id
     * @param endColorResId   渐变结束色资源Id
     * @param sizeDP          边框矩行大小dp
     * @param radiusDp        圆角大小dp
     */
    public void setColorsAndSize(@ColorRes int startColorResId, @ColorRes int endColorResId, int sizeDP, int radiusDp) {
        this.startColor = getResources().getColor(startColorResId);
        this.endColor = getResources().getColor(endColorResId);
        // Unlike the XML path, sizes given here are in dp and are converted to pixels.
        this.size = ScreenUtils.dp2px(sizeDP);
        this.radius = ScreenUtils.dp2px(radiusDp);
        // Forces onDraw to run again with the new colors and sizes.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.viewWidth = this.getWidth();
        this.viewHeight = this.getHeight();

        // The gradient runs from the inner bottom-left corner to the inner top-right corner; with
        // a width of 200, a height of 100 and a size of 4, it goes from (4,96) to (196,4), and
        // REPEAT tiles it beyond those points.
        gradient = new LinearGradient(
                size,
                viewHeight - size,
                viewWidth - size,
                size,
                startColor,
                endColor,
                Shader.TileMode.REPEAT);
        paint.setShader(gradient);
        // The stroke is centered on the rectangle's edge, so with a size of 4 and the rectangle
        // inset by 4, the line covers 2 to 6 px from each side of the view, and its outer half
        // never gets clipped.
        paint.setStrokeWidth(size);

        rect = new RectF(size, size, viewWidth - size, viewHeight - size);

        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    /**
     * These setters do not call invalidate, so the caller has to request a redraw itself.
     */
    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }
}
