package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * Clips a canvas to a rounded rectangle: set the corner radius and the bounds, then clip before
 * drawing.
 */
public class RoundClipHelper {

    private final RectF bounds = new RectF();
    private final Path path = new Path();
    private float radius;

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setBounds(float left, float top, float right, float bottom) {
        bounds.set(left, top, right, bottom);
    }

    public void clip(Canvas canvas) {
        path.reset();
        path.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        canvas.clipPath(path);
    }
}
