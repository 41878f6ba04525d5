package unnamed;

/**
 * Told the brush size, in pixels, whenever the story sketch size bar moves.
 */
public interface StorySketchSizeListener {

    void onSketchSizeChanged(int size);
}
