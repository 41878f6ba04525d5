/*
 * Downloads a URL to a local file path on a worker thread and reports progress, success or failure
 * to an AsyncDownloadListener on the main thread. load first posts a progress of 0, then queues
 * the download. The download creates the parent directory, replaces any existing file and streams
 * the body into it while throttling progress updates. It finally posts the saved path, or an empty
 * path that the completion notifier turns into onError. The listener is read when each notifier
 * runs, so it should be set before load.
 */
package com.quaronia.common.network;

import android.text.TextUtils;

import com.quaronia.common.data.listeners.AsyncDownloadListener;
import com.quaronia.utils.CloseUtil;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.Worker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AsyncDownloadTask {
    private static final String TAG = "AsyncDownload";

    private String url = "";
    private String localPath = "";

    private AsyncDownloadListener listener;

    /**
     * Greedy match up to the last slash, so for "/sdcard/app/file.apk" group 1 is "/sdcard/app".
     */
    private static final Pattern PARENT_PATH_PATTERN = Pattern.compile("(.+)\\/");

    private Runnable downloadRunnable = new Runnable() {
        @Override
        public void run() {
            // 构造文件上级目录
            Matcher matcher = PARENT_PATH_PATTERN.matcher(localPath);
            matcher.find();
            String parentPath = matcher.group(1);
            Log.d(TAG, "parentPath " + parentPath);
            File parentFile = new File(parentPath);
            // 上级目录不存在，则建一个
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }

            String path;
            InputStream is = null;
            OutputStream os = null;
            try {
                URL target = new URL(url);
                File file = new File(localPath);
                // Any existing file is removed first so the download never appends to old content.
                if (file.exists()) {
                    file.delete();
                }
                file.createNewFile();

                URLConnection con = target.openConnection();
                is = con.getInputStream();
                os = new FileOutputStream(localPath);

                // Reads 1 KB at a time and writes each chunk straight to the file.
                byte[] buffer = new byte[1024];
                int length;

                long currentSize = 0;
                // URLConnection reports -1 when the length is unknown; the percent is then
                // negative, no progress beyond 0 is posted and the completeness check below
                // passes.
                long totalSize = con.getContentLength();
                int currentPercent = 0;
                int percent;
                long last = System.currentTimeMillis();
                long current = System.currentTimeMillis();

                while ((length = is.read(buffer)) != -1) {
                    currentSize += length;
                    os.write(buffer, 0, length);

                    // For example, 512 of 2048 bytes gives (512 / 2048.0) * 100 = 25.
                    percent = (int) ((currentSize / (float) totalSize) * 100);
                    current = System.currentTimeMillis();
                    // Throttle: posts at most about once a second, and only when the whole percent
                    // has grown since the last post.
                    if (current - last > 1000 && percent > currentPercent) {
                        Worker.postMain(new ProgressNotifier(percent));
                        currentPercent = percent;
                        last = current;
                    }
                }

                os.flush();

                os.close();
                is.close();
                path = localPath;
                // Receiving fewer bytes than the reported length is treated as a failure, so path
                // becomes empty and the listener gets onError.
                if (currentSize < totalSize) {
                    DebugUtils.log("the current loaded = " + currentSize + ",the total = " + totalSize);
                    DebugUtils.log(new Exception("download not complete"));
                    throw new Exception("download not complete");
                }
            } catch (Exception e) {
                e.printStackTrace();
                path = "";
            } finally {
                CloseUtil.close(os);
                CloseUtil.close(is);
            }
            // Always posted, with the saved path on success and an empty string on any failure.
            Worker.postMain(new CompletionNotifier(path));
        }
    };

    private class ProgressNotifier implements Runnable {

        private int progress;

        public ProgressNotifier(int progress) {
            this.progress = progress;
        }

        @Override
        public void run() {
            listener.onProgress(progress);
        }
    }

    private class CompletionNotifier implements Runnable {

        private String path;

        public CompletionNotifier(String path) {
            this.path = path;
        }

        @Override
        public void run() {
            // An empty path marks failure; the listener gets a bare Exception with no message.
            if (path.isEmpty()) {
                listener.onError(new Exception());
            } else{
                listener.onComplete(this.path);
            }
        }
    }

    public AsyncDownloadTask(String url, String localPath) {
        this.url = url;
        this.localPath = localPath;
    }

    /**
     * Does nothing unless both the URL and the local path are non-empty; each call queues a new
     * download of the same URL.
     */
    public void load() {
        if (!TextUtils.isEmpty(this.url) && !TextUtils.isEmpty(this.localPath)) {
            Worker.postMain(new ProgressNotifier(0));
            Worker.postWorker(downloadRunnable);
        }
    }

    public void cancel() {
        //TODO 实现任务取消
    }

    public String getUrl() {
        return url;
    }

    public void setListener(AsyncDownloadListener listener) {
        this.listener = listener;
    }

}
