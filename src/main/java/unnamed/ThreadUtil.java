package unnamed;

import android.os.Looper;

import com.quaronia.utils.Worker;

/**
 * Runs tasks on the worker pool or on the main thread (at once when already there).
 */
public class ThreadUtil {

    public static void execute(Runnable task) {
        Worker.postWorker(task);
    }

    public static void runOnBackground(Runnable task) {
        Worker.postWorker(task);
    }

    /**
     * Posts the task to the main thread; it runs later even when called from there.
     */
    public static void post(Runnable task) {
        Worker.postMain(task);
    }

    /**
     * Posts the task to the main thread to run after delayMillis.
     */
    public static void postDelayed(Runnable task, long delayMillis) {
        Worker.postMain(task, (int) delayMillis);
    }

    public static void runOnMainThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            Worker.postMain(task);
        }
    }
}
