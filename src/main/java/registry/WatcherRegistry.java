/*
 * Builds the monitor's watcher list and gives every watcher one shared handler that passes its
 * logs to the LogManager singleton. Each call to load creates new watcher instances in a new list.
 */
package registry;

import com.quaronia.monitor.bean.PLog;
import com.quaronia.monitor.manager.LogManager;
import com.quaronia.monitor.watcher.abs.AbstractWatcher;
import com.quaronia.monitor.watcher.abs.LogHandler;
import com.quaronia.monitor.watcher.anr.AnrWatcher;
import com.quaronia.monitor.watcher.block.BlockWatcher;
import com.quaronia.monitor.watcher.crash.CrashWatcher;
import com.quaronia.monitor.watcher.net.NetWatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * The monitor's default watchers (crash, ANR, main-thread block, traffic). Each hands what it
 * catches to LogManager, which stores and uploads it.
 */
public final class WatcherRegistry {

    /**
     * Holds no state, so this one instance serves every watcher in every list that load builds.
     */
    private static final LogHandler TO_LOG_MANAGER = new LogHandler() {
        @Override
        public void handle(PLog log) {
            // Null logs are dropped here instead of being passed to LogManager.
            if (log != null) {
                LogManager.getInstance().addLog(log);
            }
        }
    };

    private WatcherRegistry() {
    }

    public static List<AbstractWatcher> load() {
        List<AbstractWatcher> watchers = new ArrayList<>();
        watchers.add(new CrashWatcher());
        watchers.add(new AnrWatcher());
        watchers.add(new BlockWatcher());
        watchers.add(new NetWatcher());
        for (AbstractWatcher watcher : watchers) {
            watcher.setHandler(TO_LOG_MANAGER);
        }
        return watchers;
    }
}
