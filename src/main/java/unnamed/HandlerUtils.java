package unnamed;

import android.os.Looper;

import com.quaronia.utils.Worker;

/**
 * Runs tasks on the main thread (post, runOnUi ...) or on the worker pool (execute, runAsync).
 */
public class HandlerUtils {

    public static void post(Runnable task) {
        Worker.postMain(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        Worker.postMain(task, (int) delayMillis);
    }

    public static void postToUiThread(Runnable task) {
        Worker.postMain(task);
    }

    public static void runOnUi(Runnable task) {
        runOnMainThread(task);
    }

    public static void runOnUiThread(Runnable task) {
        runOnMainThread(task);
    }

    public static void runOnMain(Runnable task) {
        runOnMainThread(task);
    }

    public static void execute(Runnable task) {
        Worker.postWorker(task);
    }

    /** Hands the task to the worker pool after the delay (ms). */
    public static void execute(Runnable task, long delayMillis) {
        executeDelayed(task, delayMillis);
    }

    public static void runAsync(Runnable task) {
        Worker.postWorker(task);
    }

    /**
     * Waits on the main thread, then hands the task to the worker pool.
     */
    public static void executeDelayed(Runnable task, long delayMillis) {
        Worker.postMain(() -> Worker.postWorker(task), (int) delayMillis);
    }

    private static void runOnMainThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            Worker.postMain(task);
        }
    }
}
