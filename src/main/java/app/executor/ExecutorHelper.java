package app.executor;

import android.os.AsyncTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorHelper {

    private static ExecutorService executor;

    static {
        /*
         * Gets the number of available cores
         * (not always the same as the maximum number of cores)
         */
        int numberOfCores = Runtime.getRuntime().availableProcessors();
        // SynchronousQueue holds no tasks, so each submit needs an idle or new thread, up to
        // cores*2+1. Beyond that, execute rejects. Threads above the core count end after 20 idle
        // seconds.
        executor = new ThreadPoolExecutor(
                numberOfCores,       // Initial pool size
                numberOfCores * 2 + 1,       // Max pool size
                20,
                TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>());
    }

    public static void execute(Runnable runnable) {
        // A rejected runnable is run on a thread of its own instead.
        try {
            executor.execute(runnable);
        } catch (Exception e) {
            e.printStackTrace();
            new Thread(runnable).start();
        }
    }

    public static <Params, Progress, Result> void executeAsyncTask(AsyncTask<Params, Progress, Result> asyncTask, Params... params) {
        asyncTask.executeOnExecutor(executor, params);
    }
}
