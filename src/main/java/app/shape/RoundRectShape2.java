/*
 * Draws a filled rounded rectangle with per-corner x and y radii, optionally with a border, and
 * supplies the matching outline path. The constructors turn corner radii into the eight-value
 * array that Path.addRoundRect reads as x,y pairs. setStroke stores color and width and, when both
 * enable a stroke, creates the stroke paint and the outer, inner and clip paths that draw uses.
 * getPath keeps its own bounds, Path and RectF cache, separate from draw's paths. transform leaves
 * its arguments untouched.
 */
package app.shape;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.mikaelzero.mojito.view.sketch.core.request.ShapeSize;

public class RoundRectShape2 implements ShapeDrawer {

    /**
     * 8个数值，依次为x,y的圆角半径
     */
    private float[] radii;
    private int strokeWidth;
    private int strokeColor;
    @Nullable
    private Paint strokePaint;

    @NonNull
    private Rect boundsRect = new Rect();
    @NonNull
    private Path path = new Path();
    @Nullable
    private Path outerPath;
    @Nullable
    private Path innerPath;
    @Nullable
    private Path clipPath;

    //for getPath
    @Nullable
    private Rect cachedBounds;
    @Nullable
    private Path cachedPath;
    @Nullable
    private RectF cachedRectF;

    /**
     * 四角统一圆角
     *
     * @param radius 圆角
     */
    public RoundRectShape2(float radius) {
        // Uses the same radius for all four corners and both axes.
        this(radius, radius, radius, radius);
    }

    /**
     * 四角分别指定圆角
     */
    public RoundRectShape2(float topLeftRadius, float topRightRadius, float bottomLeftRadius, float bottomRightRadius) {
        // Each corner uses its radius for both x and y. The pairs are stored in the order
        // top-left, top-right, bottom-right, bottom-left.
        this(new float[]{
                topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius
        });
    }

    /**
     * 8个数值，依次为x,y的圆角半径
     *
     * @param outerRadii 8个数值
     */
    public RoundRectShape2(float[] outerRadii) {
        // Null or fewer than eight values is rejected. Extra values are accepted, and the array is
        // kept by reference, not copied.
        if (outerRadii == null || outerRadii.length < 8) {
            throw new ArrayIndexOutOfBoundsException("outer radii must have >= 8 values");
        }
        this.radii = outerRadii;
    }

    @Override
    public void draw(@NonNull Canvas canvas, @NonNull Paint realPaint, @NonNull Rect realBounds) {
        // Paths are rebuilt only when realBounds differs from boundsRect.
        if (!boundsRect.equals(realBounds)) {
            RectF rectF = new RectF(realBounds);
            path.reset();
            path.addRoundRect(rectF, radii, Path.Direction.CW);
            // The three stroke paths are non-null here, because stroke settings change only
            // through setStroke, which creates them whenever hasStroke is true.
            if (hasStroke()) {
                float halfStroke = strokeWidth / 2f;
                // Insets by half the width so the outer stroke's outer edge lands on the bounds:
                // width 6 on 0..100 gives a path at 3..97 whose stroke covers 0..6.
                rectF.set(realBounds.left + halfStroke, realBounds.top + halfStroke,
                        realBounds.right - halfStroke, realBounds.bottom - halfStroke);
                outerPath.reset();
                outerPath.addRoundRect(rectF, radii, Path.Direction.CW);

                innerPath.reset();
                rectF.set(realBounds.left, realBounds.top, realBounds.right, realBounds.bottom);
                innerPath.addRoundRect(rectF, radii, Path.Direction.CW);

                clipPath.reset();
                rectF.set(realBounds);
                clipPath.addRoundRect(rectF, radii, Path.Direction.CW);
            }
        }

        // Turns on anti-aliasing on the caller's own paint object.
        realPaint.setAntiAlias(true);
        canvas.drawPath(path, realPaint);

        if (hasStroke() && strokePaint != null) {
            // Clipping to the full rounded rect cuts off the outer half of the inner path's
            // stroke, leaving a band of half the width just inside the edge.
            canvas.clipPath(clipPath);
            canvas.drawPath(outerPath, strokePaint);
            canvas.drawPath(innerPath, strokePaint);
        }
    }

    @Override
    public void transform(@NonNull Matrix realMatrix, @NonNull Rect realBounds, int drawableWidth, int drawableHeight, @Nullable ShapeSize resize, @NonNull Rect realDisplayBoundsOut) {
    }

    @NonNull
    @Override
    public Path getPath(@NonNull Rect bounds) {
        // Returns the shared cached Path while bounds match; it is reset and rebuilt in place when
        // bounds change.
        if (cachedPath != null && cachedBounds != null && cachedBounds.equals(bounds)) {
            return cachedPath;
        }

        if (cachedBounds == null) {
            cachedBounds = new Rect();
        }
        cachedBounds.set(bounds);

        if (cachedPath == null) {
            cachedPath = new Path();
        }
        cachedPath.reset();

        if (cachedRectF == null) {
            cachedRectF = new RectF();
        }
        cachedRectF.set(cachedBounds);
        cachedPath.addRoundRect(cachedRectF, radii, Path.Direction.CW);
        return cachedPath;
    }

    private void updateStrokePaint() {
        if (hasStroke()) {
            if (strokePaint == null) {
                strokePaint = new Paint();
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setAntiAlias(true);
            }
            strokePaint.setColor(strokeColor);
            strokePaint.setStrokeWidth(strokeWidth);

            if (outerPath == null) {
                outerPath = new Path();
            }
            if (innerPath == null) {
                innerPath = new Path();
            }
            if (clipPath == null) {
                clipPath = new Path();
            }
        }
    }

    /**
     * Both a nonzero color and a positive width are needed. Color 0 or width 0 turns the stroke
     * off without freeing the paint or paths.
     */
    private boolean hasStroke() {
        return strokeColor != 0 && strokeWidth > 0;
    }

    @NonNull
    public RoundRectShape2 setStroke(int strokeColor, int strokeWidth) {
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        updateStrokePaint();
        return this;
    }

    /**
     * Returns the internal array itself, so edits to it change later path builds.
     */
    public float[] getRadii() {
        return radii;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }
}
