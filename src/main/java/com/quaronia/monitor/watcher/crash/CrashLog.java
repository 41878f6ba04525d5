/*
 * Turns a throwable into a PLog of type android_crash that is sent immediately, with the trace
 * text under call_stack.
 */
package com.quaronia.monitor.watcher.crash;

import com.quaronia.monitor.bean.PLog;
import com.quaronia.monitor.bean.SendMode;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 错误
 */
public class CrashLog extends PLog {
    public String content = "";

    public CrashLog(final Throwable throwable) {
        content = formatThrowable(throwable);
    }

    private String formatThrowable(Throwable t) {
        try {
            StringBuilder str = new StringBuilder();
            StringWriter result = new StringWriter(512);
            PrintWriter printWriter = new PrintWriter(result);
            // Prints each throwable in the cause chain in turn. printStackTrace already appends a
            // throwable's causes, so a cause's trace appears once for every throwable above it.
            while (t != null) {
                t.printStackTrace(printWriter);
                t = t.getCause();
            }
            str.append(result.toString());
            printWriter.close();
            return str.toString();
        } catch (Exception e) {

        }
        // Reached when formatting throws. A null throwable skips the loop and yields the empty
        // buffer, so content is also "".
        return "";
    }

    @Override
    protected void fillExtra() {

    }

    @Override
    protected void fillAttr() {
        putAttr("call_stack", content);
    }


    @Override
    public String getLogType() {
        return "android_crash";
    }

    @Override
    public SendMode getSendMode() {
        return SendMode.IMMEDIATELY;
    }
}
