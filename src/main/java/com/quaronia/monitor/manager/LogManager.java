/*
 * Accepts log entries from any thread, saves them to storage on one consumer thread, and asks the
 * uploader to send what is stored. Callers put entries in an in-memory queue; the consumer takes
 * each, saves it, and the save callback starts an upload pass. init must run before anything is
 * kept, and stop ends the consumer and the uploader loop.
 */
package com.quaronia.monitor.manager;

import android.content.Context;

import androidx.annotation.WorkerThread;

import com.quaronia.monitor.bean.PLog;
import com.quaronia.monitor.upload.LogUploader;
import com.quaronia.utils.Log;
import com.quaronia.utils.Worker;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import monitor.storage.PLogStorage;

public class LogManager {
    private static final String TAG = "PLogManager";

    private static LogManager instance = new LogManager();

    @WorkerThread
    public void addLog(PLog log) {
        // Entries added before init or after stop are discarded without notice.
        if (!started) { return; }
        if (log == null) { return; }
        try {
            String content = "add log > " + log;
            Log.i(TAG, content);

            // 加入到 Queue 中
            logQueue.put(log);
        } catch (Exception e) {
            return;
        }
    }

    public void addLogs(List<PLog> logs) {
        if (!started) { return; }
        if (logs == null || logs.size() == 0) { return; }

        // One try wraps the whole loop, so a failure on one entry leaves the entries after it
        // unqueued.
        try {
            for (PLog log : logs) {
                String content = "add log > " + log;
                Log.i(TAG, content);
                logQueue.put(log);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private boolean started = false;

    public void init(final Context context, final LogUploader.UploadDelegate delegate) {
        if (context == null) {
            return;
        }

        // 实例化 service、worker、uploader
        logService = new PLogStorage(context);
        // The thread is only created here; it starts at the end of init, after started is true,
        // because the consumer loop exits at once when started is false.
        workerThread = new Thread(consumerTask, TAG);
        workerThread.setPriority(Thread.MIN_PRIORITY + 1);
        uploader = new LogUploader(logService, delegate);
        uploader.start();

        // 启动的时候触发一次上传操作
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                if (LogManager.this.uploader != null) {
                    LogManager.this.uploader.uploadPending();
                }
            }
        });

        // 启动消费者线程
        started = true;
        workerThread.start();
    }

    public void stop() {
        // Clearing started first matters: the interrupted take throws, the loop catches it,
        // rechecks started and exits.
        started = false;
        uploader.stop();

        if (workerThread != null) {
            workerThread.interrupt();
        }
        workerThread = null;
        logService = null;
    }

    private LogManager() {
        this.logQueue = new LinkedBlockingQueue<>();
    }

    public static LogManager getInstance() {
        return instance;
    }

    private PLogStorage logService = null;
    private LogUploader uploader = null;
    private LinkedBlockingQueue<PLog> logQueue;
    private Thread workerThread = null;

    public void flushLogs() {
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                // Any exception ends this task quietly, so a failed cleanup also skips the upload.
                try {
                    // 首先清理已经发送的日志
                    LogManager.this.logService.clearSent();

                    // 然后触发一次上传
                    if (LogManager.this.uploader != null) {
                        LogManager.this.uploader.uploadPending();
                    }
                } catch (Exception e) {
                    return;
                }
            }
        });
    }

    // 消费者线程逻辑
    private Runnable consumerTask = new Runnable() {
        @Override
        public void run() {
            while (started) {
                try {
                    final PLog log = logQueue.take();
                    // The upload is triggered from the save callback rather than after this call,
                    // so it runs only once storage reports the save finished.
                    logService.saveWithCallback(log, new PLogStorage.SaveCallback() {
                        @Override
                        public void finish() {
                            onLogSaved(log);
                        }
                    });
                } catch (Exception e) {
                    Log.e(e.toString());
                }
            }
        }
    };

    /**
     * Each saved log triggers a full pending upload pass, not an upload of just this entry; the
     * uploader skips ids it has already queued.
     */
    private void onLogSaved(PLog log) {
        if (log == null) {
            return;
        }

        // 通知上传线程开始上传操作
        if (this.uploader != null) {
            this.uploader.uploadPending();
        }
    }
}
