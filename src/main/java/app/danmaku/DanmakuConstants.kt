package app.danmaku

/**
 * 弹幕系统常量定义类
 */
object DanmakuConstants {
    // 时间相关常量
    const val FRAME_INTERVAL_MS = 16L      // 渲染帧间隔时间（毫秒）
    const val SYNC_INTERVAL_MS = 14L       // 同步间隔时间（毫秒）
    /**
     * Ten frame intervals, so 160 ms.
     */
    const val MAX_DELAY_MS = FRAME_INTERVAL_MS * 10  // 最大延迟时间（毫秒）

    // 弹幕类型定义
    const val TYPE_TEXT = 1000    // 文本弹幕
    /**
     * Types, states, qualities and orders all start at 1000. TYPE_TEXT, STATE_IDLE, QUALITY_LOW
     * and ORDER_FIRST are equal, so values only mean something within their own group.
     */
    const val TYPE_IMAGE = 1001   // 图片弹幕
    const val TYPE_SPECIAL = 1002 // 特殊弹幕
    const val TYPE_MOTION = 1003  // 动态弹幕
    const val TYPE_SHAPE = 1004   // 形状弹幕

    // 弹幕优先级定义
    const val PRIORITY_LOW = 1000    // 低优先级
    const val PRIORITY_MEDIUM = 1100 // 中优先级
    const val PRIORITY_HIGH = 1200   // 高优先级
    const val NO_LIMIT = Int.MAX_VALUE // 无限制优先级

    /**
     * Ordered from lowest to highest priority, with NO_LIMIT as the open-ended top.
     */
    val DURATION_LEVELS = arrayOf(
        PRIORITY_LOW,
        PRIORITY_MEDIUM,
        PRIORITY_HIGH,
        NO_LIMIT
    )

    // 播放状态定义
    const val STATE_IDLE = 1000     // 空闲状态
    const val STATE_RUNNING = 1001  // 运行状态
    const val STATE_PAUSED = 1002   // 暂停状态
    const val STATE_STOPPED = 1003  // 停止状态

    // 播放速度定义
    const val SPEED_NORMAL = 1   // 正常速度

    // 渲染质量定义
    const val QUALITY_LOW = 1000     // 低质量
    const val QUALITY_MEDIUM = 1001  // 中等质量
    const val QUALITY_HIGH = 1002    // 高质量
    const val QUALITY_ULTRA = 1003   // 超高质量

    // 渲染顺序定义
    const val ORDER_FIRST = 1000 // 第一顺序
    const val ORDER_SECOND = 1001 // 第二顺序
    const val ORDER_THIRD = 1002  // 第三顺序

    // 滚动步长
    const val STEP_SIZE = 1

    const val DEFAULT_LEVEL = 2 // 默认级别

    const val TRACE_TAG = "DanmakuRenderEnginePerformance"
}
