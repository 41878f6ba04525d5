package unnamed;

import com.quaronia.utils.Worker;

/**
 * Runs a task off the main thread on the app's worker pool.
 */
public class TaskRunner {

    public static void execute(Runnable task) {
        Worker.postWorker(task);
    }
}
