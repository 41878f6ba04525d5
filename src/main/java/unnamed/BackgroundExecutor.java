package unnamed;

import com.quaronia.utils.Worker;

/**
 * Runs tasks off the main thread on the app's worker pool (optionally after a delay), or defers them to the main
 * thread's queue.
 */
public final class BackgroundExecutor {

    private BackgroundExecutor() {
    }

    public static void execute(Runnable task) {
        Worker.postWorker(task);
    }

    /** The task runs on the worker pool once the delay (ms) has passed. */
    public static void execute(Runnable task, int delayMillis) {
        Worker.postMain(() -> Worker.postWorker(task), delayMillis);
    }

    /** The task runs on the main thread after what is already queued there. */
    public static void executeDeferred(Runnable task) {
        Worker.postMain(task);
    }
}
