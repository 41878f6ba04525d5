/*
 * Runs socket work on one shared cached thread pool whose threads are named socket_thread-N. The
 * pool is created lazily and created again after it has terminated.
 */
package com.quaronia.socketv2.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class SocketRunnableUtil {
    private static final String TAG = "SocketRunnableUtil";

    private static ExecutorService executor;
    private static final int MAX_POOL_SIZE = 10;

    private static void ensureExecutor() {
        // A pool that is shut down but not yet terminated is kept, so its rejections are caught
        // below.
        if (executor == null || executor.isTerminated()) {
            executor = Executors.newCachedThreadPool(new NameThreadFactory("socket_thread"));
        }
    }


    public static void post(Runnable r) {
        ensureExecutor();
        try {
            executor.execute(r);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static Future submit(Runnable r) {
        ensureExecutor();
        Future f = null;
        try {
            f = executor.submit(r);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Null when submission failed, so callers must check it before using the Future.
        return f;
    }

}
