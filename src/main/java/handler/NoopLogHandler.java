package handler;

import com.quaronia.monitor.bean.PLog;
import com.quaronia.monitor.watcher.abs.LogHandler;

/**
 * Log handler of a watcher that nobody listens to: the log is dropped.
 */
public class NoopLogHandler implements LogHandler {

    @Override
    public void handle(PLog log) {
    }
}
