// Stand-in for the shaped bitmap drawable of Sketch, the image library bundled in Mojito (net.mikaelzero.mojito, not served): draws a bitmap through a shader, cut by the caller's shape drawer (any object with draw(Canvas, Paint, Rect)).
package net.mikaelzero.mojito.view.sketch.core.drawable;

import android.content.Context;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import java.lang.reflect.Method;
import net.mikaelzero.mojito.view.sketch.core.request.ShapeSize;

/**
 * Draws the bitmap through a clamped BitmapShader whose matrix, reset on each draw, stretches the
 * whole bitmap to the bounds on each axis, so a 200x100 bitmap in 400x400 bounds is scaled 2 by 4;
 * the context argument goes unused.
 */
public class SketchShapeBitmapDrawable extends Drawable {
    private final BitmapDrawable source;
    private final ShapeSize shapeSize;
    private final Object shaper;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();

    public <S> SketchShapeBitmapDrawable(Context context, BitmapDrawable source, ShapeSize shapeSize, S shaper) {
        this.source = source;
        this.shapeSize = shapeSize;
        this.shaper = shaper;
        if (source.getBitmap() != null) {
            paint.setShader(new BitmapShader(source.getBitmap(), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
    }

    /** The drawable of the source bitmap. */
    public BitmapDrawable getBitmapDrawable() {
        return source;
    }

    @Override
    public int getIntrinsicWidth() {
        return shapeSize != null ? shapeSize.width : source.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return shapeSize != null ? shapeSize.height : source.getIntrinsicHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (bounds.isEmpty() || source.getBitmap() == null) return;
        matrix.setScale(bounds.width() / (float) source.getBitmap().getWidth(),
                bounds.height() / (float) source.getBitmap().getHeight());
        matrix.postTranslate(bounds.left, bounds.top);
        paint.getShader().setLocalMatrix(matrix);
        if (shaper != null) {
            try {
                Method m = shaper.getClass().getMethod("draw", Canvas.class, Paint.class, Rect.class);
                m.invoke(shaper, canvas, paint, bounds);
                return;
            } catch (ReflectiveOperationException ignored) {
                // not a shape drawer: plain rectangle below
            }
        }
        canvas.drawRect(bounds, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        paint.setColorFilter(filter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
