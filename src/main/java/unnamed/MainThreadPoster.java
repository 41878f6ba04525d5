package unnamed;

import android.os.Looper;

import com.quaronia.utils.Worker;
import java.util.concurrent.Executor;

/**
 * Hands tasks to the main thread: post always queues, run and runOnUiThread run at once when
 * already on the main thread.
 */
public class MainThreadPoster {

    public static void post(Runnable task) {
        Worker.postMain(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        Worker.postMain(task, (int) delayMillis);
    }

    public static void run(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            Worker.postMain(task);
        }
    }

    public static void runOnUiThread(Runnable task) {
        run(task);
    }

    public static void runOnMainThread(Runnable task) {
        run(task);
    }

    /** Runs the task on the worker pool. */
    public static void runAsync(Runnable task) {
        Worker.postWorker(task);
    }

    /** The worker pool, as an Executor. */
    public static Executor getExecutor() {
        return Worker.getExecutorService();
    }
}
