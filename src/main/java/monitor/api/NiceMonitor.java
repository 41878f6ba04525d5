/*
 * Static entry point for the monitor module. init wires the app context, default command handlers,
 * the log manager and the watchers in that order, and sets the initialized flag only once all of
 * these have run. Adding a handler or watcher requires that flag and throws otherwise, while
 * removal, command dispatch and log uploads never check it. stop shuts down the log manager,
 * notifies the watchers, clears the performance cache and resets the flag, so init can be called
 * again.
 */
package monitor.api;

import android.content.Context;

import androidx.annotation.WorkerThread;

import com.quaronia.monitor.bean.PLog;
import com.quaronia.monitor.bean.performance.PerformanceDataCache;
import com.quaronia.monitor.exe.BaseCommandHandler;
import com.quaronia.monitor.exe.CommandRegistry;
import com.quaronia.monitor.exe.ResultListener;
import com.quaronia.monitor.helper.AppContext;
import com.quaronia.monitor.manager.LogManager;
import com.quaronia.monitor.manager.WatcherManager;
import com.quaronia.monitor.upload.LogUploader;
import com.quaronia.monitor.utils.NetworkUtils2;
import com.quaronia.monitor.watcher.abs.AbstractWatcher;
import com.quaronia.utils.Log;

import java.util.List;

/**
 * 监控main executor
 */
public class NiceMonitor {

    private static final String TAG = "NiceMonitor";

    /**
     * Set only at the end of init and cleared by stop; guards addCommandHandler and addWatcher.
     */
    private static boolean initialized = false;

    /**
     * 初始化
     */
    public static void init(Context context, String mainProcessName, LogUploader.UploadDelegate uploader) {
        // On either early return nothing is set up and the flag stays false, so later add calls
        // throw.
        if (!MonitorConfig.ENABLED) {
            return;
        }
        if (context == null) {
            return;
        }
        Log.i(TAG, "======init monitor======");
        NetworkUtils2.setMainProcessName(mainProcessName);
        AppContext.setContext(context);
        // 注册默认命令处理者
        CommandRegistry.getInstance().registerDefaults(context);
        // 启动LogManager
        LogManager.getInstance().init(context, uploader);
        // 启动Watcher
        WatcherManager.getInstance().startWatchers(context);
        PerformanceDataCache.getInstance().release();
        // 标记本模块已经初始化完成
        NiceMonitor.initialized = true;
    }

    /**
     * 在init后，添加命令处理类
     */
    public static void addCommandHandler(BaseCommandHandler handler) {
        // Throws instead of queuing, so handlers can only be added between init and stop.
        if (!NiceMonitor.initialized) {
            throw new IllegalStateException("You must init NiceMonitor first.");
        }
        CommandRegistry.getInstance().register(handler);
    }


    /**
     * 在init后，注册一个Watcher
     */
    public static void addWatcher(AbstractWatcher watcher) {
        if (!NiceMonitor.initialized) {
            throw new IllegalStateException("You must init NiceMonitor first.");
        }
        WatcherManager.getInstance().addWatcher(watcher);
    }

    /**
     * 执行命令
     */
    public static void executeCommand(String cmd, ResultListener listener) {
        Log.i(TAG, "[exe]  [UploadFilesUtils]  cmd = " + cmd);
        CommandRegistry.getInstance().dispatch(cmd, listener);
    }


    /**
     * 停止NiceMonitor
     */
    public static void stop() {
        Log.i(TAG, "======stop monitor======");
        LogManager.getInstance().stop();
        // 停止Watchers
        WatcherManager.getInstance().notifyWatchers();
        PerformanceDataCache.getInstance().clear();
        // After this, addCommandHandler and addWatcher throw until init runs again.
        NiceMonitor.initialized = false;
    }

    /**
     * 上报{@link PLog}日志
     */
    @WorkerThread
    public static void uploadLog(PLog pLog) {
        // Marked @WorkerThread, so callers are expected to invoke it off the main thread.
        LogManager.getInstance().addLog(pLog);
    }

    /**
     * 上报{@link PLog}日志
     */
    public static void uploadLogs(List<PLog> pLogList) {
        LogManager.getInstance().addLogs(pLogList);
    }

    /**
     * try exe command
     */
    public static void runCommand(String cmd) {
        // Passes no listener, so this path gives the caller no result callback.
        NiceMonitor.executeCommand(cmd, null);
    }

    /**
     * 移除
     */
    public static void removeCommandHandler(BaseCommandHandler handler) {
        CommandRegistry.getInstance().unregister(handler);
    }

    /**
     * 移除
     */
    public static void removeWatcher(AbstractWatcher watcher) {
        WatcherManager.getInstance().removeWatcher(watcher);
    }
}
