/*
 * Uploads every channel of the map it is given, one channel after another, each time it runs on
 * the agent's handler thread. For each channel it moves logging to sending, serializes the batch
 * into bodies, and posts each body with the channel's headers to the mapper's endpoint. It then
 * clears the batch or returns it to the logging queue. A static lock keeps runs of separate
 * instances from overlapping.
 */
package com.quaronia.common.analytics.core;

import android.content.Context;

import androidx.annotation.WorkerThread;

import com.quaronia.common.analytics.utils.LogAgentUtils;
import com.quaronia.utils.Log;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 发送数据到服务器端
 *
 *
 */
final class ReportRunnable implements Runnable {
    private static final String TAG = "ReportMsgRunnable";
    /**
     * Static, so reports started by the alarm, the job or direct logging never run at the same
     * time, even when posted from different threads.
     */
    private static final Object LOCK = new Object();

    private final Map<String, GenericLogAgent.LogChannel<?>> logChannels;
    private final Context context;

    public ReportRunnable(Context context, Map<String, GenericLogAgent.LogChannel<?>> logChannels) {
        this.context = context;
        this.logChannels = logChannels;
    }

    @WorkerThread
    private void reportChannels(final Map<String, GenericLogAgent.LogChannel<?>> channels) {
        Iterator<Map.Entry<String, GenericLogAgent.LogChannel<?>>> i = channels.entrySet().iterator();
        while (i.hasNext()) {
            Map.Entry<String, GenericLogAgent.LogChannel<?>> logChannelEntry = i.next();
            this.reportChannel(logChannelEntry.getValue());
        }
    }

    @WorkerThread
    private void reportChannel(final GenericLogAgent.LogChannel<?> channel) {
        List<String> bodies;
        try {
            channel.moveLoggingToSending();
            bodies = channel.serializeForNetwork();
        } catch (Exception ex) {
            Log.v(TAG, "createFromLogs is error " + channel.getOutputMapper().getEndPoint());
            // Returning here leaves items in sendingQueue, and moveLoggingToSending adds them to
            // the next batch.
            return;
        }

        if (bodies.size() == 0) {
            // No bodies means nothing to send, and the sending queue is left as it is.
            return;
        }

        Log.v(TAG,String.format("got %s logs for %s", bodies.size(), channel.getOutputMapper().getEndPoint()));
        Map<String, String> headers;

        try {
            headers = channel.getHeaders();
        } catch (Throwable e) {
            e.printStackTrace();
            // A header failure also leaves the batch in sendingQueue for the next report.
            return;
        }

        // 所有消息都发送成功才清空发送队列
        boolean sendBodySuccess = true;

        // Sending stops at the first failed body. On failure the whole batch is queued again,
        // so bodies already sent before it are sent again.
        Iterator<String> x = bodies.iterator();
        while (sendBodySuccess && x.hasNext()) {
            String aMessage = x.next();
            // No network counts as a failed body without any send being attempted. For example,
            // with 3 bodies and the second failing, the third is never tried.
            sendBodySuccess = LogAgentUtils.isNetworkAvailable(this.context)
                    && LogAgentUtils
                    .sendMessage(
                            this.context,
                            aMessage, channel.getOutputMapper().getEndPoint(), headers);
        }

        if (sendBodySuccess) {
            channel.clearSending();
        } else {
            channel.onSendingFailed();
        }
    }

    @Override
    public void run() {
        try {
            synchronized (LOCK) {
                // An exception from one channel ends the run, so later channels wait for the next
                // report. It is caught below and logged.
                this.reportChannels(this.logChannels);
            }
        } catch (Exception e) {
            Log.v("ReportMsgRunnable", "Exception occurred when sending message.");
        }

    }
}
