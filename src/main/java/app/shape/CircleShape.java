/*
 * Draws an anti-aliased filled circle centred in the given bounds, optionally with a stroke ring,
 * and builds a circular outline path. setStroke sets color and width and lazily creates the stroke
 * paint that draw uses. getPath reuses one Path and one Rect and rebuilds only when the bounds
 * change. transform leaves its arguments untouched.
 */
package app.shape;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.mikaelzero.mojito.view.sketch.core.request.ShapeSize;

/**
 * 圆形
 */
public class CircleShape implements ShapeDrawer {

    private int strokeWidth;
    private int strokeColor;
    @Nullable
    private Paint strokePaint;
    @Nullable
    private Path pathCache;
    @Nullable
    private Rect boundsCache;

    @Override
    public void draw(@NonNull Canvas canvas, @NonNull Paint realPaint, @NonNull Rect realBounds) {
        // Centre and radius come from float half-extents, so odd sizes keep their half pixel. The
        // radius is the smaller half so the circle fits, e.g. 100x60 bounds give radius 30.
        float centerX = realBounds.width() / 2f + realBounds.left;
        float centerY = realBounds.height() / 2f + realBounds.top;
        float radius = Math.min(realBounds.width() / 2f, realBounds.height() / 2f);
        realPaint.setAntiAlias(true);
        canvas.drawCircle(centerX, centerY, radius, realPaint);
        if (strokeColor != 0 && strokeWidth > 0 && strokePaint != null) {
            // Drawing at the radius minus half the width keeps the stroke inside the fill edge:
            // radius 30 and width 4 put the stroke between 26 and 30.
            canvas.drawCircle(centerX, centerY, radius - strokeWidth / 2f, strokePaint);
        }
    }

    @Override
    public void transform(@NonNull Matrix realMatrix, @NonNull Rect realBounds,
                          int drawableWidth, int drawableHeight, @Nullable ShapeSize resize,
                          @NonNull Rect realDisplayBoundsOut) {
    }

    @NonNull
    @Override
    public Path getPath(@NonNull Rect bounds) {
        // The same Path object is returned and later reset, so callers must not hold it across
        // calls with other bounds.
        if (pathCache != null && boundsCache != null && boundsCache.equals(bounds)) {
            return pathCache;
        }

        if (boundsCache == null) {
            boundsCache = new Rect();
        }
        boundsCache.set(bounds);

        if (pathCache == null) {
            pathCache = new Path();
        }
        pathCache.reset();

        int centerX = bounds.centerX();
        int centerY = bounds.centerY();
        // Integer radius from the larger half-extent, unlike draw: 100x60 bounds at the origin
        // give radius 50 here.
        int radius = Math.max(centerX - bounds.left, centerY - bounds.top);
        pathCache.addCircle(centerX, centerY, radius, Path.Direction.CW);
        return pathCache;
    }

    private void updateStrokePaint() {
        if (strokeColor != 0 && strokeWidth > 0) {
            if (strokePaint == null) {
                strokePaint = new Paint();
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setAntiAlias(true);
            }
            strokePaint.setColor(strokeColor);
            strokePaint.setStrokeWidth(strokeWidth);
        }
    }

    @NonNull
    public CircleShape setStroke(int strokeColor, int strokeWidth) {
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        updateStrokePaint();
        return this;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }
}
