// Stand-in for the Aliyun player SDK's Logger (com.cicada.player.utils, not served): the player's log settings; the player writes no log here.
package com.cicada.player.utils;

import android.content.Context;

public final class Logger {
    public enum LogLevel {
        AF_LOG_LEVEL_NONE, AF_LOG_LEVEL_FATAL, AF_LOG_LEVEL_ERROR, AF_LOG_LEVEL_WARNING, AF_LOG_LEVEL_INFO,
        AF_LOG_LEVEL_DEBUG, AF_LOG_LEVEL_TRACE
    }

    public interface OnLogCallback {
        void onLog(LogLevel level, String message);
    }

    private static Logger instance;
    private boolean consoleLog = true;
    private LogLevel level = LogLevel.AF_LOG_LEVEL_INFO;
    private OnLogCallback callback;

    private Logger() {}

    public static synchronized Logger getInstance(Context context) {
        if (instance == null) instance = new Logger();
        return instance;
    }

    public void enableConsoleLog(boolean enable) {
        consoleLog = enable;
    }

    public void setLogLevel(LogLevel level) {
        this.level = level;
    }

    /**
     * The callback is only stored and never called here; the player SDK sends its log lines to it.
     */
    public void setLogCallback(OnLogCallback callback) {
        this.callback = callback;
    }
}
