// Stand-in for RealtimeBlurView (com.github.mmin18.widget, not served): a frosted overlay; on Android 12+ it blurs
// its own drawing with the platform RenderEffect, before that it only draws the translucent overlay colour.
package com.github.mmin18.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

public class RealtimeBlurView extends View {
    private float blurRadius = 10;
    private int overlayColor = 0xAAFFFFFF;

    public RealtimeBlurView(Context context) {
        this(context, null);
    }

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyBlur();
    }

    public void setBlurRadius(float radius) {
        blurRadius = radius;
        applyBlur();
        invalidate();
    }

    public void setOverlayColor(int color) {
        overlayColor = color;
        invalidate();
    }

    private void applyBlur() {
        if (Build.VERSION.SDK_INT >= 31 && blurRadius > 0) {
            setRenderEffect(RenderEffect.createBlurEffect(blurRadius, blurRadius, Shader.TileMode.CLAMP));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(overlayColor);
    }
}
