package unnamed;

/**
 * Told when a page load fails.
 */
public interface LoadErrorHandler {
    void onError(Throwable cause);
}
