/*
 * Keeps one process-wide log level and offers level checks; tag and message arguments are ignored.
 * The level starts at Log.ERROR, and a check passes when the stored level is at or below that
 * priority, e.g. after setLogLevel(Log.DEBUG) every check except isVerboseEnabled returns true.
 */
package app.danmaku

import android.util.Log

object DanmakuLogger {
    private const val TAG = "Logger" // 默认标签
    private var logLevel: Int = Log.ERROR // 默认日志级别

    fun error(msg: String) = error(TAG, msg)
    fun warn(msg: String) = warn(TAG, msg)
    fun info(msg: String) = info(TAG, msg)
    fun debug(msg: String) = debug(TAG, msg)
    fun verbose(msg: String) = verbose(TAG, msg)

    // Output is disabled; only the level is checked
    fun error(tag: String, msg: String) {
        isErrorEnabled()
    }

    fun warn(tag: String, msg: String) {
        isWarnEnabled()
    }

    fun info(tag: String, msg: String) {
        isInfoEnabled()
    }

    fun debug(tag: String, msg: String) {
        isDebugEnabled()
    }

    fun verbose(tag: String, msg: String) {
        isVerboseEnabled()
    }

    // 判断是否需要输出日志
    fun isErrorEnabled() = logLevel <= Log.ERROR
    fun isWarnEnabled() = logLevel <= Log.WARN
    fun isInfoEnabled() = logLevel <= Log.INFO
    fun isDebugEnabled() = logLevel <= Log.DEBUG
    fun isVerboseEnabled() = logLevel <= Log.VERBOSE

    // 设置日志级别
    fun setLogLevel(level: Int) {
        logLevel = level
    }

    // 获取当前日志级别
    fun getLogLevel(): Int {
        return logLevel
    }
}
