/*
 * Provides process-wide access to a shared worker thread pool and to a Handler on the main looper.
 * Both are built lazily by checkInit on the first post or getExecutorService call, using the sizes
 * from the ParameterSupplier, so setParameterSupplier must be called first. Until a supplier is
 * set, checkInit only logs and leaves both null, and every call tries again. destroy shuts the
 * pool down and clears it so that the next call builds a fresh one.
 */
package com.quaronia.utils;

import android.os.Handler;
import android.os.Looper;

import com.quaronia.utils.concurrent.ScalingThreadPoolExecutor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public class Worker {
    private final static String TAG = "Worker";
    private static int NUMBER_OF_CORES = Runtime.getRuntime().availableProcessors();
    private static ParameterSupplier parameterSupplier;
    private static ExecutorService EXECUTOR = null;
    private static Handler handlerMain = null;

    /**
     * Synchronized so that concurrent first calls create only one executor and one Handler.
     */
    private static synchronized void checkInit() {
        if (EXECUTOR == null) {
            if (parameterSupplier == null) {
                Log.e(TAG, "Null Supplier");
            } else {
                EXECUTOR = new ScalingThreadPoolExecutor(parameterSupplier.getPoolSizeCore(),
                        parameterSupplier.getPoolSizeMax(), parameterSupplier.getKeepAliveTime(),
                        parameterSupplier.getKeepAliveTimeUnit(), new NamedThreadFactory("nice-worker"));

                // Created together with the executor, so handlerMain stays null while no supplier
                // is set, and the main-thread posts then silently drop their tasks.
                handlerMain = new Handler(Looper.getMainLooper());

                Log.d(TAG, "check init POOL_SIZE_CORE:"
                        + parameterSupplier.getPoolSizeCore() + ", POOL_SIZE_MAX:" + parameterSupplier.getPoolSizeMax());
            }
        }
    }

    /**
     * Waits at most one second for running tasks to finish, then forces shutdown; handlerMain is
     * kept, and only the executor is rebuilt on later use.
     */
    public static void destroy() {
        if (EXECUTOR == null) {
            return;
        }
        EXECUTOR.shutdown();
        try {
            if (EXECUTOR.awaitTermination(1, TimeUnit.SECONDS)) {
            } else {
                EXECUTOR.shutdownNow();
            }
        } catch (Exception e) {
            EXECUTOR.shutdownNow();
            // Restores the interrupt flag when the wait was interrupted, so callers can still see
            // it.
            Thread.currentThread().interrupt();
        } finally {
            // Clearing the field lets checkInit create a new pool on the next call.
            EXECUTOR = null;
        }
    }

    public static ExecutorService getExecutorService() {
        checkInit();
        return EXECUTOR;
    }

    public static void postMain(Runnable task) {
        checkInit();
        if (handlerMain != null) {
            handlerMain.post(task);
        }
    }

    public static void postMainNow(Runnable task) {
        checkInit();
        if (handlerMain != null) {
            handlerMain.postAtFrontOfQueue(task);
        }
    }

    /**
     * Errors thrown by execute, such as a rejection after shutdown, are printed and the task is
     * dropped.
     */
    public static void postWorker(Runnable task) {
        checkInit();
        try {
            EXECUTOR.execute(task);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setParameterSupplier(ParameterSupplier likeLoadSupplier) {
        parameterSupplier = likeLoadSupplier;
    }

    public static void postMain(Runnable task, int delay) {
        checkInit();
        if (handlerMain != null) {
            handlerMain.postDelayed(task, delay);
        }
    }

    /**
     * Values read by checkInit, only when it first creates the executor; later changes to the
     * supplier do not resize a pool that already exists.
     */
    public interface ParameterSupplier {
        int getPoolSizeCore();

        int getPoolSizeMax();

        long getKeepAliveTime();

        TimeUnit getKeepAliveTimeUnit();
    }

}
