package unnamed;

import android.graphics.Paint;

/**
 * A see-through marker stroke: square ends and at most half opacity, so what lies under it shows.
 */
public class HighlighterStroke extends SketchStroke {

    private static final int MAX_ALPHA = 128;

    public HighlighterStroke(Paint basePaint) {
        super(basePaint);
        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setAlpha(Math.min(paint.getAlpha(), MAX_ALPHA));
    }

    @Override
    public void setColor(int color) {
        super.setColor(color);
        paint.setAlpha(Math.min(paint.getAlpha(), MAX_ALPHA));
    }

    @Override
    public void setAlpha(int alpha) {
        super.setAlpha(Math.min(alpha, MAX_ALPHA));
    }
}
