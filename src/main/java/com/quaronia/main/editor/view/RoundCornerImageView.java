/*
 * An image view that clips its drawing to a rounded rectangle covering its full bounds, with the
 * corner radius set through setCornerRadius.
 */
package com.quaronia.main.editor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundCornerImageView extends AppCompatImageView {

    private float cornerRadius;

    public RoundCornerImageView(Context context) {
        super(context);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Any exception while clipping or drawing is printed rather than propagated; if it happens
        // before super.onDraw, the image is not drawn for that frame.
        try {
            Path path = new Path();

            int i = getWidth();
            int j = getHeight();
            RectF rect = new RectF(0.0F, 0.0F, i, j);

            // The radius is in pixels as passed to setCornerRadius; the default of 0 gives square
            // corners.
            path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
            canvas.clipPath(path);
            super.onDraw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }
}
