/*
 * Queues analytics events onto one background HandlerThread, which turns them into
 * NiceLogWriter.LogPojo records and passes them to ImpressSupportedAgent. onActionEvent builds a
 * message from the event, its values and the source and target page codes taken from the activity.
 * onXLogEvent builds one from the event, its merged attributes and the call time. Both start the
 * writer thread on first use and then enqueue. The handler fills the pojo in whichever of two
 * formats the message carries.
 */
package com.quaronia.common.analytics.extensions.impress;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.quaronia.common.analytics.MobclickAgent;
import com.quaronia.common.analytics.NiceLogMessage;
import com.quaronia.common.analytics.activities.AbsActivity;
import com.quaronia.common.analytics.utils.FromToDataConfig;
import com.quaronia.common.analytics.utils.NiceLogWriter;
import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.utils.DebugUtils;

import java.util.HashMap;
import java.util.Map;

public class ImpressLogAgent {

    private static final String TAG = "ImpressLogAgent";
    /**
     * Volatile so a handler built on one thread is seen fully built on others. The null check
     * before each enqueue plus the second check inside the synchronized method start at most one
     * writer thread.
     */
    private static volatile ImpressLogWriterHandler writerHandler = null;

    private static synchronized void startWriterThread() {
        if (writerHandler != null) {
            return;
        }
        HandlerThread thread = new HandlerThread("NiceImpressLogWriter");
        thread.start();
        // getLooper blocks until the new thread has prepared its looper, so the handler is bound
        // to a live looper.
        writerHandler = new ImpressLogWriterHandler(thread.getLooper());
    }

    /**
     * 通过上下文来获取上个page和当前page的名称
     *
     * @param context 上下文
     * @param event   事件名称
     * @param values  事件参数
     */
    public static void onActionEvent(Context context, final String event, final Map<String, String> values) {
        String from = "";
        String to = "";
        try {
            // 获取src和tpid
            if (context instanceof AbsActivity) {
                AbsActivity absActivity = (AbsActivity) context;
                // Page codes are looked up only when the activity has page info. Page names
                // missing from FromToDataConfig.data give empty strings.
                if (absActivity.getIPageMsg() != null) {
                    final String lastName = absActivity.getPreviousPage();
                    final String curName = absActivity.getCurrentPage();
                    from = FromToDataConfig.data.containsKey(lastName) ? FromToDataConfig.data.get(lastName) : "";
                    to = FromToDataConfig.data.containsKey(curName) ? FromToDataConfig.data.get(curName) : "";
                }
            }
        } catch (Exception e) {
            // Any failure while reading the pages falls back to empty from and to, so the event is
            // still logged.
            e.printStackTrace();
            DebugUtils.log(e);
            from = "";
            to = "";
        }
        NiceLogMessage message = new NiceLogMessage(event, values, from, to, false, 1);
        if (writerHandler == null) {
            startWriterThread();
        }
        writerHandler.enqueue(message);
    }

    /**
     * 合并场景模块的额外参数后记录事件
     */
    public static void onXLogEvent(final String event, final Map<String, String> values) {
        Map<String, String> allAttrs = new HashMap<>();
        try {
            Map<String, String> moduleData = SceneModuleConfig.getExtras(event);
            // Scene module extras for this event are used once. They are copied, then cleared and
            // removed from SceneModuleConfig, so the next event with this name starts without
            // them.
            if (moduleData != null && moduleData.size() > 0) {
                allAttrs.putAll(moduleData);
                moduleData.clear();
                SceneModuleConfig.removeEvent(event);
            }
            // values are added after the extras, so a key present in both keeps the caller's
            // value; for example, extras {k=1} and values {k=2} give k=2.
            if (values != null && values.size() > 0) {
                allAttrs.putAll(values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This path stamps the time when the event is recorded, whereas onActionEvent messages get
        // their time when the writer thread handles them.
        long curTimeStamp = System.currentTimeMillis();
        NiceLogMessage message = new NiceLogMessage(event, allAttrs, curTimeStamp);
        if (writerHandler == null) {
            startWriterThread();
        }
        writerHandler.enqueue(message);
    }

    private static class ImpressLogWriterHandler extends Handler {

        public ImpressLogWriterHandler(Looper looper) {
            super(looper);
        }

        public boolean enqueue(Object po) {
            final Message message = obtainMessage();
            message.obj = po;
            // sendMessage returns false when the message can't be queued, for example after the
            // looper has quit. The callers here ignore the result.
            return sendMessage(message);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                final Object obj = msg.obj;
                if (obj == null) {
                    return;
                }
                // Objects of any other type are ignored.
                if (obj instanceof NiceLogMessage) {
                    writeLogMessage((NiceLogMessage) obj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 把事件交给负责数据采集的类对象
         * 参数值去除null
         */
        private static void writeLogMessage(NiceLogMessage message) {
            NiceLogWriter.LogPojo logPojo = new NiceLogWriter.LogPojo();
            if (message == null) {
                return;
            }
            try {
                // A non-empty getEvent selects the first format, which adds the session id, the
                // page codes and the write-time timestamp. Otherwise a non-empty getEventNew
                // selects the second, which keeps the stored timestamp and passes properties
                // through unchanged.
                if (!TextUtils.isEmpty(message.getEvent())) {
                    Map<String, String> valuesWithoutNull = new HashMap<>();
                    if (message.getValues() != null) {
                        // Null values become empty strings, so {a=null, b=x} becomes {a=, b=x};
                        // the message's own map is left as it is.
                        for (Map.Entry<String, String> entry : message.getValues().entrySet()) {
                            String value = entry.getValue();
                            if (value == null) {
                                value = "";
                            }
                            valuesWithoutNull.put(entry.getKey(), value);
                        }
                    }
                    logPojo.lt = message.getType();
                    logPojo.act = message.getEvent();
                    logPojo.seid = MobclickAgent.getInstance().getSessionId();
                    logPojo.ts = System.currentTimeMillis();
                    logPojo.src = message.getFrom();
                    logPojo.tpid = message.getTo();
                    logPojo.attrs = valuesWithoutNull;
                } else if (!TextUtils.isEmpty(message.getEventNew())) {
                    logPojo.ts = message.getTimeStamp();
                    logPojo.act = message.getEventNew();
                    logPojo.attrs = message.getProperties();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs even when neither event name is set or an exception stopped the filling part
            // way, so the pojo passed on may be empty or only partly filled.
            ImpressSupportedAgent.onActionEvent(logPojo);
        }
    }
}
