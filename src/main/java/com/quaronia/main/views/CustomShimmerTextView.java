/*
 * Text view that sweeps a moving band of originalColor across text that is otherwise drawn in
 * shimmerColor. On the first size change it installs a LinearGradient shader on its own paint.
 * Each draw then slides the shader right and schedules another draw 45 ms later, so the loop keeps
 * going while shimmering is true.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.quaronia.emoji.views.NiceEmojiTextView;

import java.lang.ref.WeakReference;

import unnamed.DisplayUtils;

public class CustomShimmerTextView extends NiceEmojiTextView {
    private LinearGradient shimmerGradient;
    private Matrix shimmerMatrix;
    private Paint shimmerPaint;

    private int gradientWidth = 0;
    private int shimmerOffset = 0;

    private boolean shimmering = true;

    /**
     * Both colors are read only when the gradient is built, so setters called after the first size
     * change have no effect.
     */
    private int originalColor = 0x99999999;
    private int shimmerColor = 0xffffffff;


    public CustomShimmerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new WeakReference<>(context);
    }

    public void setOriginalColor(int color) {
        originalColor = color;
    }

    public void setShimmerColor(int color) {
        shimmerColor = color;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // The gradient is built once. After that gradientWidth is non-zero, so later resizes keep
        // the first width.
        if (gradientWidth == 0) {
            gradientWidth = getMeasuredWidth() + DisplayUtils.dp2px(55);
            // If this fails, shimmerMatrix stays null and onDraw skips the animation.
            if (gradientWidth > 0) {
                shimmerPaint = getPaint();
                shimmerGradient = new LinearGradient(0 - gradientWidth, 0, 0, 0,
                        new int[] {shimmerColor, shimmerColor, shimmerColor, shimmerColor,
                                originalColor, shimmerColor, shimmerColor, shimmerColor,
                                shimmerColor},
                        new float[] {0, 0.125f, 0.25f, 0.375f, 0.5f, 0.625f, 0.75f, 0.875f, 1},
                        Shader.TileMode.CLAMP);
                shimmerPaint.setShader(shimmerGradient);
                shimmerMatrix = new Matrix();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (shimmering && shimmerMatrix != null) {
            // The step uses integer division. With gradientWidth 460, the offset grows by 20 per
            // frame and wraps to 0 at 700, which is the first value above 690. That is 35 frames,
            // or at least 1.6 s at 45 ms each.
            shimmerOffset += gradientWidth / 23;
            if (shimmerOffset > gradientWidth * 1.5) {
                shimmerOffset = 0;
            }
            shimmerMatrix.setTranslate(shimmerOffset, 0);
            shimmerGradient.setLocalMatrix(shimmerMatrix);
            postInvalidateDelayed(45);
        }
    }

}
