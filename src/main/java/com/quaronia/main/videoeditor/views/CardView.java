package com.quaronia.main.videoeditor.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quaronia.utils.ScreenUtils;

/**
 * A RelativeLayout that clips its children's drawing to a rounded rectangle with an 8dp corner
 * radius, recomputed from the canvas size on every draw pass.
 */
public class CardView extends RelativeLayout {
    private float cornerRadius = 0f;
    private RectF clipRect;
    private Path clipPath;

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.cornerRadius =  ScreenUtils.dp2px(8.0F);
        // The path and rect are created once and reset on each draw, so drawing allocates nothing.
        this.clipPath = new Path();
        this.clipRect = new RectF();

    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int saveCount = canvas.save();
        // Bounds are taken from the canvas on each draw, so the clip follows size changes without
        // any size callback.
        clipRect.set(0, 0, canvas.getWidth(), canvas.getHeight());
        clipPath.reset();
        clipPath.addRoundRect(clipRect, cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.clipPath(clipPath);
        // Only child drawing happens here, so the view's own background, drawn before
        // dispatchDraw, keeps square corners.
        super.dispatchDraw(canvas);
        // Restoring to the saved count drops the clip, so later drawing on this canvas is not
        // clipped.
        canvas.restoreToCount(saveCount);
    }
}
