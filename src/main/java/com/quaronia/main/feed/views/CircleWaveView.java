/*
 * Draws two concentric stroked circles centred in the view, shaded by one radial gradient.
 * Colours, stroke widths and a scale factor come from the CircleWaveView styleable. onLayout
 * recomputes the centre, gradient and maximum ring sizes for the current size, and onDraw paints
 * both rings at the current innerRadius and outerRadius.
 */
package com.quaronia.main.feed.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

public class CircleWaveView extends View {

    private int viewWidth;
    private int viewHeight;
    private int centerX, centerY;
    // 渐变颜色
    private int centerColor = getResources().getColor(R.color.center_color);
    private int edgeColor = getResources().getColor(R.color.edge_color);
    private int startColor;
    private int endColor;

    private RadialGradient gradient;
    private Paint paint;
    private int innerStrokeWidth;
    private int outerStrokeWidth;
    private int innerRadius, outerRadius;
    private float scaleFactor; // 扩散比例
    private int innerRadiusMax, outerRadiusMax;  // 扩散尺寸


    public CircleWaveView(Context context) {
        this(context, null);
    }

    public CircleWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CircleWaveView);
        // Attributes are read by index within the styleable. Defaults are the resource colours, a
        // 5 px inner stroke, a 20 px outer stroke and a 0.7 scale factor.
        startColor = array.getColor(0, centerColor);
        endColor = array.getColor(1, edgeColor);
        innerStrokeWidth = array.getDimensionPixelSize(3, 5);
        outerStrokeWidth = array.getDimensionPixelSize(2, 20);
        scaleFactor = array.getFloat(4, 0.7f);
        array.recycle();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth();
        viewHeight = getHeight();
        centerX = viewWidth / 2;
        centerY = viewHeight / 2;
        // The cast binds before the division, so this is half the diagonal in integer arithmetic.
        // Example: 200x100 gives sqrt(50000)=223, halved to 111; with the defaults the maximums
        // are (111+5)/0.7=165 and (111+20)/0.7=187.
        int radius = (int) Math.sqrt((viewWidth * viewWidth + viewHeight * viewHeight)) / 2;
        innerRadiusMax = (int) ((radius + innerStrokeWidth) / scaleFactor);
        outerRadiusMax = (int) ((radius + outerStrokeWidth) / scaleFactor);
        gradient = new RadialGradient(centerX, centerY, radius, startColor, endColor,
                Shader.TileMode.CLAMP);
        paint.setShader(gradient);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStrokeWidth(innerStrokeWidth);//控制宽度
        // One paint serves both rings, so the stroke width is set again before each circle.
        canvas.drawCircle(centerX, centerY, innerRadius, paint);
        paint.setStrokeWidth(outerStrokeWidth);
        canvas.drawCircle(centerX, centerY, outerRadius, paint);
    }
}
