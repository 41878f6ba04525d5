package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * One stroke of the story sketch view: its path (extended in place while the finger moves), the
 * paint settings it was begun with and the time it was begun (the view redraws only strokes newer
 * than the last one it rendered).
 */
public abstract class SketchStroke {

    private static long lastTimestamp;

    public Path path;

    /** Time the stroke was begun in ms, made strictly increasing so no two strokes share one. */
    public final long timestamp;

    protected final Paint paint;

    protected SketchStroke(Paint basePaint) {
        // Each stroke keeps its own copy, so a later colour or size change leaves it as drawn.
        this.paint = new Paint(basePaint);
        this.timestamp = nextTimestamp();
    }

    private static synchronized long nextTimestamp() {
        lastTimestamp = Math.max(System.currentTimeMillis(), lastTimestamp + 1);
        return lastTimestamp;
    }

    public void setColor(int color) {
        // setColor also sets the alpha, so the stroke's own alpha is put back after it.
        int alpha = paint.getAlpha();
        paint.setColor(color);
        paint.setAlpha(alpha);
    }

    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    public void setStrokeWidth(float width) {
        paint.setStrokeWidth(width);
    }

    public float getStrokeWidth() {
        return paint.getStrokeWidth();
    }

    public void draw(Canvas canvas) {
        if (path != null) {
            canvas.drawPath(path, paint);
        }
    }
}
