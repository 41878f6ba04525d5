package unnamed;

/**
 * Whether a story is being composed (a video story's file being written): no story is saved or
 * published while one is.
 */
public final class StoryComposeState {

    private static int composing;

    private StoryComposeState() {
    }

    public static synchronized boolean canPublish() {
        return composing == 0;
    }

    static synchronized void begin() {
        composing++;
    }

    static synchronized void end() {
        if (composing > 0) {
            composing--;
        }
    }
}
