package unnamed;

import android.os.Looper;

import com.quaronia.utils.Worker;
import java.util.concurrent.Executor;

/**
 * Runs tasks on the main thread (at once when already there) or on the worker pool.
 */
public class ThreadUtils {

    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            Worker.postMain(task);
        }
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        Worker.postMain(task, (int) delayMillis);
    }

    public static void runDelayed(Runnable task, long delayMillis) {
        postDelayed(task, delayMillis);
    }

    public static void runInBackground(Runnable task) {
        Worker.postWorker(task);
    }

    public static void runInWorker(Runnable task) {
        Worker.postWorker(task);
    }

    public static void execute(Runnable task) {
        Worker.postWorker(task);
    }

    public static void runOnUi(Runnable task) {
        runOnUiThread(task);
    }

    public static void runOnMainThread(Runnable task) {
        runOnUiThread(task);
    }

    /** Runs the task now when on the main thread, else queues it there. */
    public static void runOnUiThreadNow(Runnable task) {
        runOnUiThread(task);
    }

    /** Always queues the task on the main thread, even when called from it. */
    public static void post(Runnable task) {
        Worker.postMain(task);
    }

    public static void postOnUiThread(Runnable task) {
        Worker.postMain(task);
    }

    public static void post(Runnable task, long delayMillis) {
        postDelayed(task, delayMillis);
    }

    public static void runOnUiThreadDelayed(Runnable task, long delayMillis) {
        postDelayed(task, delayMillis);
    }

    public static void runOnBackground(Runnable task) {
        Worker.postWorker(task);
    }

    public static void runOnWorker(Runnable task) {
        Worker.postWorker(task);
    }

    public static void runOnWorkerThread(Runnable task) {
        Worker.postWorker(task);
    }

    public static void runAsync(Runnable task) {
        Worker.postWorker(task);
    }

    /** Waits on the main thread, then hands the task to the worker pool. */
    public static void executeDelayed(Runnable task, long delayMillis) {
        Worker.postMain(() -> Worker.postWorker(task), (int) delayMillis);
    }

    public static void runOnBackgroundDelayed(Runnable task, long delayMillis) {
        executeDelayed(task, delayMillis);
    }

    public static void runInBackgroundDelayed(Runnable task, long delayMillis) {
        executeDelayed(task, delayMillis);
    }

    /** The worker pool that runInBackground and execute use. */
    public static Executor getExecutor() {
        return Worker.getExecutorService();
    }

    public static Executor getWorkerExecutor() {
        return Worker.getExecutorService();
    }

    public static Executor getScheduler() {
        return Worker.getExecutorService();
    }
}
