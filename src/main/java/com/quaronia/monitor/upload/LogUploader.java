/*
 * Sends stored log records through a caller-supplied delegate on one background thread and deletes
 * each record from storage after its upload returns. uploadPending, when the network is available,
 * reads immediate and delayed records from storage into two in-memory queues, skipping ids already
 * queued. The upload thread, started by start and ended by stop, alternates between the queues,
 * passes the delay flag to the delegate and reports success to a listener that picks the matching
 * delete call.
 */
package com.quaronia.monitor.upload;

import com.quaronia.monitor.bean.SendMode;
import com.quaronia.monitor.utils.NetworkUtils2;
import com.quaronia.utils.Log;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import monitor.storage.PLogRecord;
import monitor.storage.PLogStorage;

public class LogUploader {
    private static final String TAG = "LogUploader";

    private PLogStorage uploadService = null;

    private volatile boolean running = false;

    /**
     * Ids of every record put in either queue since start; an id stays here after upload, so it is
     * not queued again until start replaces the set.
     */
    private Set<String> uploadedIds = new LinkedHashSet<>();
    private LinkedBlockingQueue<PLogRecord> realtimeQueue = new LinkedBlockingQueue<>();
    private LinkedBlockingQueue<PLogRecord> delayedQueue = new LinkedBlockingQueue<>();

    private UploadDelegate delegate;

    public LogUploader(PLogStorage service, UploadDelegate delegate) {
        this.uploadService = service;
        this.delegate = delegate;
    }

    private UploadListener uploadListener = new UploadListener() {
        @Override
        public void onUploaded(long logId, SendMode mode) {
            if (LogUploader.this.uploadService == null) {
                return;
            }

            // Only the two modes handled here lead to a delete; any other mode leaves the record
            // in storage.
            switch (mode) {
                case IMMEDIATELY:
                    LogUploader.this.uploadService.deleteImmediate(logId);
                    break;
                case DELAYED:
                    LogUploader.this.uploadService.deleteDelayed(logId);
                    break;
            }
        }
    };

    private Thread uploadThread = null;

    private Runnable uploadLoop = new Runnable() {
        @Override
        public void run() {
            // The counter is incremented before the test, so the first pass (1) polls the delayed
            // queue, the second (2) the immediate one, and so on.
            int counter = 0;

            while (running) {
                counter++;

                try {
                    // 如果为偶数则消费即时队列，为奇数则消费延迟队列
                    if (counter % 2 == 0) {
                        // Waiting at most 100 ms keeps the loop checking running; an empty queue
                        // costs that wait before the other queue gets its turn.
                        PLogRecord record = realtimeQueue.poll(
                                100,
                                TimeUnit.MILLISECONDS
                        );

                        if (record == null) { continue; }

                        // If the delegate or JSON parsing throws, the catch below logs it and
                        // onUploaded is skipped, so the record stays stored.
                        delegate.upload(new JSONObject(record.getText()), false);

                        Log.i(TAG, "[Immedia][upload log success] id = "
                                + record.getPid() + ";\ttext = " + record.getText());

                        uploadListener.onUploaded(record.getPid(), SendMode.IMMEDIATELY);
                    } else {
                        PLogRecord record = delayedQueue.poll(
                                100,
                                TimeUnit.MILLISECONDS
                        );

                        if (record == null) { continue; }

                        delegate.upload(new JSONObject(record.getText()), true);
                        Log.i(TAG, "[Delayed] [upload log success] id = "
                                + record.getPid() + ";\ttext = " + record.getText());

                        uploadListener.onUploaded(record.getPid(), SendMode.DELAYED);
                    }
                } catch (Exception e) {
                    Log.e(e.toString());
                }
            }
        }
    };

    // 装入延迟发送队列
    private void loadDelayedLogs() {
        List<PLogRecord> records = uploadService.getDelayedLogs();
        if (records == null) { return; }

        for (PLogRecord record : records) {
            try {
                // Ids are compared as strings; a pid seen before in either queue is skipped, so
                // repeated calls do not enqueue it twice.
                if (uploadedIds.contains(String.valueOf(record.getPid()))) {
                    continue;
                }
                uploadedIds.add(String.valueOf(record.getPid()));
                delayedQueue.put(record);
            } catch (Exception e) {
                continue;
            }
        }
    }

    // 装入即时发送队列
    private void loadRealtimeLogs() {
        List<PLogRecord> records = uploadService.getImmediateLogs();
        if (records == null) { return; }

        for (PLogRecord record : records) {
            try {
                if (uploadedIds.contains(String.valueOf(record.getPid()))) {
                    continue;
                }
                uploadedIds.add(String.valueOf(record.getPid()));
                realtimeQueue.put(record);
            } catch (Exception e) {
                continue;
            }
        }
    }

    public interface UploadDelegate {
        void upload(JSONObject jsonLog, boolean delayMode);
    }

    public void start() {
        if (uploadService == null) {
            return;
        }

        // A fresh set on each start lets every stored record be queued again.
        this.uploadedIds = new LinkedHashSet<>();

        this.uploadThread = new Thread(null, uploadLoop, "LogUploader-RealTime");
        this.uploadThread.setPriority(Thread.MIN_PRIORITY + 1);
        running = true;
        uploadThread.start();
    }

    public void uploadPending() {
        if (uploadService == null) {
            return;
        }

        // With no network nothing is loaded; records wait in storage for a later call.
        if (NetworkUtils2.isNetworkAvailable()) {
            // 装入即时发送队列
            loadRealtimeLogs();

            // 装入延迟发送队列
            loadDelayedLogs();
        }
    }

    public void stop() {
        // The loop exits after its current poll or upload finishes, within about 100 ms when idle.
        running = false;
    }
}
