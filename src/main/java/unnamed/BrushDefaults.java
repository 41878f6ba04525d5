package unnamed;

/**
 * Starting values of the story sketch panel.
 */
public final class BrushDefaults {

    /** The brush the sketch panel shows selected when it opens (the sketch view also starts with it). */
    public static final ActionType DEFAULT_BRUSH = ActionType.BRUSH;

    private BrushDefaults() {
    }
}
