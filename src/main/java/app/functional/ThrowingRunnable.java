package app.functional;

/**
 * Like Runnable, but run may throw checked exceptions.
 */
public interface ThrowingRunnable {
    void run() throws Exception;
}
