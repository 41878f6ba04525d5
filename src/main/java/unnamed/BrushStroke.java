package unnamed;

import android.graphics.Paint;

/**
 * An opaque sketch stroke with round ends.
 */
public class BrushStroke extends SketchStroke {

    public BrushStroke(Paint basePaint) {
        super(basePaint);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }
}
