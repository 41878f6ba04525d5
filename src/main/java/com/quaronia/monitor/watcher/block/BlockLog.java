/*
 * Wraps one sampled main-thread stack as a PLog of type android_block that is sent in DELAYED
 * mode. The sample's time becomes the log time, and fillAttr renders the stack under call_stack.
 */
package com.quaronia.monitor.watcher.block;

import com.quaronia.monitor.bean.PLog;
import com.quaronia.monitor.bean.SendMode;

/**
 * 卡顿上报内容
 */
public class BlockLog extends PLog {

    private BlockTraceInfo traceInfo;

    public BlockLog(BlockTraceInfo traceInfo) {
        this.traceInfo = traceInfo;
        // With a null sample the log keeps its default time, and fillAttr adds no call_stack.
        if (traceInfo != null) {
            setTime(traceInfo.time);
        }
    }

    @Override
    protected void fillExtra() {

    }

    @Override
    protected void fillAttr() {
        if (traceInfo != null && traceInfo.stackTrace != null) {
            putAttr("call_stack", formatStack(traceInfo.stackTrace));
        }
    }

    /**
     * Writes one "\tat <frame>" line per element, so a 3-frame stack gives 3 lines. A null or
     * empty array gives "".
     */
    public String formatStack(StackTraceElement[] stackTrace) {
        StringBuilder sb = new StringBuilder();
        if (stackTrace != null && stackTrace.length > 0) {
            for (int i = 0; i < stackTrace.length; ++i) {
                sb.append("\tat ").append(stackTrace[i].toString()).append("\n");
            }
        }
        return sb.toString();
    }


    @Override
    public String getLogType() {
        return "android_block";
    }

    @Override
    public SendMode getSendMode() {
        return SendMode.DELAYED;
    }


}
