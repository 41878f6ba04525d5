/*
 * Performs a single Qiniu upload of a file, path or byte array through the shared UploadManager. A
 * Builder fills the fields and rejects a task that has no source. start passes the source, key,
 * token and handler objects to UploadManager.put. The manager's completion and progress callbacks
 * are forwarded to the ResultListener and ProgressListener2. cancel sets a volatile flag that the
 * manager reads through the cancellation signal.
 */
package com.quaronia.main.utils.qiniu;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;

import org.json.JSONObject;

public class QiniuUploadTask {

    // 上传文件的路径
    private String              filePath = null;
    // 上传二进制流
    private byte[]              bytes = null;
    // 上传文件
    private File                file = null;

    /**
     * Both key and token are passed to put exactly as set; the Builder does not check either.
     */
    private String              key = null;
    private String              token = null;

    /**
     * Written by cancel on the caller's thread and read through cancellationHandler from the
     * manager's thread, so it is volatile.
     */
    private volatile boolean    canceled = false;

    private ResultListener resultListener;
    private ProgressListener2 progressListener;

    public QiniuUploadTask() {}

    /**
     * Created once per task, so every put from this task reports to the same listeners.
     */
    private final UpCompletionHandler completionHandler = (key, info, response) -> onComplete(key, info, response);

    /**
     * The first task ever created triggers the shared manager's construction.
     */
    private final UploadManager uploadManager = QiniuUploadManager.getUploadManager();

    private final UpProgressHandler progressHandler = (key, percent) -> onUploadProgress(key, percent);

    private final UpCancellationSignal cancellationHandler = () -> isCanceled();

    /**
     * Must stay below progressHandler and cancellationHandler, because field initializers run in
     * textual order and this one reads both.
     */
    private final UploadOptions uploadOptions = new UploadOptions(null, null, false, progressHandler, cancellationHandler);

    /**
     * info.isOK decides the branch; on success the listener gets the key reported by Qiniu, not
     * the one set on the task.
     */
    private void onComplete(String key, ResponseInfo info, JSONObject response) {
        if (info.isOK()) {
            // 上传成功
            if (this.resultListener != null) {
                resultListener.onSuccess(key);
            }
        } else {
            // 上传失败
            if (this.resultListener != null) {
                // filePath appears in the message even when the upload came from file or bytes, in
                // which case it prints as null.
                resultListener.onError(new Exception(String.format("%s filePath:%s", info.error, filePath)));
            }
        }
    }

    private void onUploadProgress(String key, double percent) {
        if (this.progressListener != null) {
            progressListener.onProgress(percent);
        }
    }

    /**
     * Only one source is uploaded, checked in the order file, then non-empty filePath, then bytes;
     * build guarantees at least one is set.
     */
    public void start() {

        if (this.file != null) {
            uploadManager.put(this.file, this.key, this.token, completionHandler, uploadOptions);
        } else if (!TextUtils.isEmpty(this.filePath)) {
            uploadManager.put(this.filePath, this.key, this.token, completionHandler, uploadOptions);
        } else if (this.bytes != null) {
            uploadManager.put(this.bytes, this.key, this.token, completionHandler, uploadOptions);
        }
    }

    private boolean isCanceled() {
        return canceled;
    }

    /**
     * Only sets the flag; the upload stops once the manager next polls the cancellation signal.
     */
    public void cancel() {
        this.canceled = true;
    }


    public interface ResultListener{
        void onError(@NonNull Throwable throwable);
        void onSuccess(@NonNull String key);
    }

    public interface ProgressListener2 {
        void onProgress(double percent);
    }

    /**
     * Gathers the fields and copies them into a new task in build; setters can be called in any
     * order, and the last value wins.
     */
    public static class Builder {

        // 上传文件的路径
        private String              filePath = null;
        // 上传二进制流
        private byte[]              bytes = null;
        // 上传文件
        private File                file = null;

        private String              key = null;

        private String              token = null;

        private ResultListener resultListener;

        private ProgressListener2 progressListener;


        /**
         * An empty filePath counts as missing, so a Builder with only filePath("") fails here.
         * Several sources may be set at once; start's order decides which one is used.
         */
        public QiniuUploadTask build() throws Exception {
            if (bytes == null && TextUtils.isEmpty(filePath) && file == null) {
                throw new Exception("There is no valid upload file");
            }

            QiniuUploadTask task = new QiniuUploadTask();
            task.filePath = this.filePath;
            task.bytes = this.bytes;
            task.file  = this.file;
            task.key = this.key;
            task.token = this.token;
            task.resultListener = this.resultListener;
            task.progressListener = this.progressListener;
            return task;
        }

        public QiniuUploadTask.Builder file(File v) {
            this.file = v;
            return this;
        }

        public QiniuUploadTask.Builder filePath(String v) {
            this.filePath = v;
            return this;
        }

        public Builder bytes(byte[] v) {
            this.bytes = v;
            return this;
        }

        public Builder key(String key) {
            this.key = key;
            return this;
        }

        public QiniuUploadTask.Builder progressListener(QiniuUploadTask.ProgressListener2 v) {
            this.progressListener = v;
            return this;
        }

        public QiniuUploadTask.Builder token(String v) {
            this.token = v;
            return this;
        }

        public QiniuUploadTask.Builder resultListener(ResultListener v) {
            this.resultListener = v;
            return this;
        }

    }


}
