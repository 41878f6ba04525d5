package unnamed;

/**
 * Stand-in for the video camera engine's preloader, which warms its GL filters and encoder up ahead
 * of a recording: there is nothing to warm up.
 */
public final class CameraPreloader {

    private CameraPreloader() {
    }

    public static void preload() {
    }
}
