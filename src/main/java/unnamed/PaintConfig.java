package unnamed;

/**
 * Brush defaults of the story sketch panel. The panel starts its size bar at progress 8, and the
 * bar maps progress p to dp2px(p + 4) pixels, so the default brush is 12 dp wide.
 */
public final class PaintConfig {

    private PaintConfig() {
    }

    /** Default brush diameter in pixels. */
    public static final int defaultPaintSize = DensityUtils.dp2px(12);
}
