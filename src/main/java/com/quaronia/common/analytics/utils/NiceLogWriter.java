/*
 * Turns queued log messages into LogPojo records on the thread of the given Looper and passes each
 * one to MobclickAgent. forward wraps any object in a Message and posts it. handleMessage drops
 * anything that is not a NiceLogMessage and calls reportEvent, which fills the pojo from one of
 * two message layouts. quit stops that Looper, after which further posts fail.
 */
package com.quaronia.common.analytics.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.analytics.MobclickAgent;
import com.quaronia.common.analytics.NiceLogMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * Flow logger to write down log.
 *
 */
public class NiceLogWriter extends Handler {

    private static final String TAG = "NiceLogWriter";

    private static final String keyLogType = "lt";
    private static final String keyAct = "act";
    private static final String keyAttrs = "attr";
    private static final String keySessionId = "seid";
    private static final String keyTimestamp = "ts";
    private static final String keySource = "src";
    private static final String keyTargetId = "tpid";

    /**
     * Kept so that quit stops the same looper this handler delivers on.
     */
    private final Looper looper;

    public NiceLogWriter(Looper looper) {
        super(looper);
        this.looper = looper;
    }

    /**
     * The layout is chosen by which event name is set. The older one gets the session id and
     * timestamp added here and has null values replaced by "". The newer one brings its own
     * timestamp and passes its properties map through unchanged, so nulls there are dropped when
     * the pojo is written. If neither name is set, or a step throws, the pojo is still sent with
     * whatever was filled in.
     */
    private static void reportEvent(NiceLogMessage logMessage) {
        if (logMessage == null) {
            return;
        }
        LogPojo log = new LogPojo();
        try {
            if (!TextUtils.isEmpty(logMessage.getEvent())) {
                Map<String, String> attrs = new HashMap<>();
                if (logMessage.getValues() != null) {
                    for (Map.Entry<String, String> stringStringEntry : logMessage.getValues().entrySet()) {
                        String key = stringStringEntry.getKey();
                        String value = stringStringEntry.getValue() == null ? "" : stringStringEntry.getValue();
                        attrs.put(key, value);
                    }
                }
                log.lt = logMessage.getType();
                log.act = logMessage.getEvent();
                // Session id and time are read when the message is handled on the looper thread,
                // not when it was forwarded, so queue delay shifts them.
                log.seid = MobclickAgent.getInstance().getSessionId();
                log.ts = System.currentTimeMillis();
                log.src = logMessage.getFrom();
                log.tpid = logMessage.getTo();
                log.attrs = attrs;
            } else if (!TextUtils.isEmpty(logMessage.getEventNew())) {
                log.ts = logMessage.getTimeStamp();
                log.act = logMessage.getEventNew();
                log.attrs = logMessage.getProperties();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The delay flag picks which MobclickAgent entry point receives the record.
        if (logMessage.isDelay()){
            MobclickAgent.onActionDelayEvent(log);
        }else{
            MobclickAgent.onActionEvent(log);
        }
    }

    /**
     * Returns the result of sendMessage, which is false once the looper is quitting, and then the
     * object is never handled.
     */
    public boolean forward(Object o) {
        Message message = obtainMessage();
        message.obj = o;
        return sendMessage(message);
    }

    @Override
    public void handleMessage(Message msg) {
        // Exceptions are caught and printed so that one bad message does not stop the looper
        // thread.
        try {
            Object o = msg.obj;
            if (o == null) {
                return;
            }
            if (o instanceof NiceLogMessage) {
                reportEvent((NiceLogMessage) o);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void quit() {
        try {
            // Looper.quit discards messages still waiting in the queue, so logs that were
            // forwarded but not yet handled are lost.
            looper.quit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Field names match the JSON keys read and written by NiceLogWriter$LogPojo$$JsonObjectMapper,
     * and null fields are left out of the output.
     */
    @JsonObject
    public static class LogPojo {
        @JsonField(name = "lt")
        public Integer lt;
        //事件名
        @JsonField(name = "act")
        public String act;
        @JsonField(name = "log")
        public Map<String, String> extraLog;
        //参数
        @JsonField(name = "attr")
        public Map<String, String> attrs;
        @JsonField(name = "seid")
        public String seid;
        @JsonField(name = "ts")
        public Long ts;
        @JsonField(name = "src")
        public String src;
        @JsonField(name = "tpid")
        public String tpid;
    }
}
