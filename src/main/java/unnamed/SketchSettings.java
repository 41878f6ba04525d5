/*
 * Holds the pen the sketch view draws new strokes with, plus the single stroke record that belongs
 * to these settings. Each setter only replaces its value, so a change affects only strokes made
 * after it.
 */
package unnamed;

import android.graphics.Color;

/**
 * Current pen of the story sketch view (tool, colour, alpha, width in pixels) and the sketch's
 * stroke record.
 */
public class SketchSettings {

    /**
     * Final: these settings keep one record for their whole life.
     */
    private final SketchRecord record = new SketchRecord();

    private ActionType actionType = BrushDefaults.DEFAULT_BRUSH;

    private int color = Color.WHITE;

    private int alpha = 255;

    /**
     * 12 dp, turned into pixels once when the settings are made.
     */
    private float strokeSize = DensityUtils.dp2px(12);

    public SketchRecord getRecord() {
        return record;
    }

    public ActionType getActionType() {
        return actionType;
    }

    public void setActionType(ActionType actionType) {
        this.actionType = actionType;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getAlpha() {
        return alpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public float getStrokeSize() {
        return strokeSize;
    }

    /**
     * Takes an int but stores it as a float pixel width.
     */
    public void setStrokeSize(int strokeSize) {
        this.strokeSize = strokeSize;
    }
}
