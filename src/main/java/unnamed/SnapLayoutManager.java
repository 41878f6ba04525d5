package unnamed;

/**
 * A layout manager whose lists stop on whole items: it gives the item a fling ends on, and the
 * item snapped to now.
 */
public interface SnapLayoutManager {

    /** The item a fling with this velocity (px/s) stops on. */
    int findSnapPosition(int velocityX, int velocityY, boolean scrollingForward, boolean scrollingBackward);

    /** The item snapped to now. */
    int getSnapPosition();

    default int getSnapPosition(int velocityX, int velocityY, boolean scrollingForward, boolean scrollingBackward) {
        return findSnapPosition(velocityX, velocityY, scrollingForward, scrollingBackward);
    }

    default int getCurrentSnapPosition() {
        return getSnapPosition();
    }
}
