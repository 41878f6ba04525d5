/*
 * Downloads one URL in the background with OkHttp and reports to a ProgressListener on the main
 * thread. downloadStartPoint enqueues a GET with a Range header. The client's network interceptor,
 * proceedWithProgress, wraps the body in a ProgressResponseBody whose reads post progress
 * messages. The enqueue callback then hands the response to saveResponse, which streams it to a
 * temp file and copies that to targetFile. Every listener call goes through the main-looper
 * handler. pause cancels the call but keeps tempFile, and resume restarts from that file's length,
 * so both must be called on the same instance.
 */
package com.quaronia.common.http.download;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaronia.common.http.utils.ApiConfig;
import com.quaronia.utils.CloseUtil;
import com.quaronia.utils.FileUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载的 task
 */
public class DownloaderTask {

    private static final String TAG = "DownloaderTask";

    /**
     * 设置监听, 当下载进度变化 文件存储成功 或者网络请求失败等 回调监听
     */
    @Nullable
    private final ProgressListener listener;

    /**
     * 带下载进度拦截器的 OkHttpClient
     */
    private OkHttpClient client;

    /**
     * 要下载的 url 地址
     */
    @NonNull
    private final String url;

    /**
     * 存储的 file
     */
    @Nullable
    private File targetFile;

    /**
     * In-flight call, replaced by each downloadStartPoint; pause and cancelDownload cancel
     * whichever is current.
     */
    private Call call;

    /**
     * Raw network response stored by the interceptor so wrapProgressBody can take its body;
     * overwritten by every request.
     */
    private Response response;

    /**
     * Written on the OkHttp callback thread and read by resume on the caller's thread, hence
     * volatile; true from just before enqueue until the request fails or saveResponse ends.
     */
    private volatile boolean downloading = false;

    /**
     * Taken from the contentLength of the latest response body, which OkHttp reports as -1 when
     * unknown; passed to onBefore and onProgress.
     */
    private long totalLength;

    /**
     * Last absolute position reported to the listener; resume falls back to it when no temp file
     * exists.
     */
    private long progress;

    private boolean success = false;

    /**
     * Temp file of the latest attempt, kept after a pause so a 206 reply on resume can be appended
     * to it.
     */
    private File tempFile;

    /**
     * Start offset of the current request, added to the per-call byte count so progress is
     * absolute. Example: resuming at 5000 and reading 2048 bytes reports 7048.
     */
    private long progressBase;


    /**
     * Creates this task's own client, whose network interceptor is bound to this task,
     * so buildCall goes through this instance's proceedWithProgress.
     */
    public DownloaderTask(@NonNull String url, @Nullable File targetFile, @Nullable ProgressListener listener) {
        this.url = url;
        this.targetFile = targetFile;
        this.listener = listener;
        client = getProgressClient();
    }

    /**
     * @param startPoint 下载的起始点，即断点位置
     */
    private void saveResponse(final Response response, final long startPoint) {

        // 该对象的内容分可读和可写, 如果是读 网络通信的 input 流
        final ResponseBody body = response.body();
        // A response without a body cannot be saved, so failure is reported at once.
        if (body == null) {
            handler.sendEmptyMessage(DownloadConstants.DOWNLOAD_FAIL);
            return;
        }
        FileOutputStream fos = null;
        InputStream in = null;
        Log.i(TAG, "\u5f00\u59cb\u4fdd\u5b58\u6587\u4ef6");
        File file = null;
        try {
            // The stream is written to a temp file first, appended to when a range is resumed. It
            // reaches targetFile only after the whole body has been read.
            final boolean append = startPoint > 0 && tempFile != null && response.code() == 206;
            file = append ? tempFile : createTempFile();
            tempFile = file;
            byte[] bs = new byte[2 * 1024];
            int len;
            in = body.byteStream();
            fos = new FileOutputStream(file, append);

            // Each read pulls through the counting source, which posts a progress message per
            // chunk; cancelling the call makes read throw, which lands in the catch below.
            while ((len = in.read(bs)) != -1) {
                fos.write(bs, 0, len);
            }

            fos.flush();

            // With a target the temp file is copied there and deleted; without one the temp file
            // itself becomes the result.
            if (targetFile != null) {
                FileUtils.copy(ApiConfig.getAppContext(), file, targetFile);
                FileUtils.deleteFile(file);
            } else {
                targetFile = file;
            }
            success = true;
            Message message = new Message();
            message.what = DownloadConstants.DOWNLOAD_SUCCESS;
            message.obj = targetFile;
            handler.sendMessage(message);
            Log.i(TAG, "\u4fdd\u5b58\u6210\u529f\uff1a" + targetFile.getName());
        } catch (Exception e) {
            // Any error deletes the target file if one is set and reports failure; the temp file
            // is left in place for resume.
            try {
                if (targetFile != null) {
                    targetFile.delete();
                }
            } catch (Exception se) {
                se.printStackTrace();
            }
            handler.sendEmptyMessage(DownloadConstants.DOWNLOAD_FAIL);
            e.printStackTrace();
            Log.i(TAG, e.toString());
        } finally {
            try {
                CloseUtil.close(in);
                CloseUtil.close(fos);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cleared in every outcome of the save so resume can start another request.
            downloading = false;
        }

    }

    @NonNull
    private File createTempFile() {
        // 获取 download 缓存目录

        File cacheDir = StorageUtils.getCacheDir(ApiConfig.getAppContext(), "download");
        // Each attempt gets a new random name in the download cache directory.
        String randomFileName = FileUtils.getRandomFileName(".tmp");
        File file = new File(cacheDir, randomFileName);
        if (file.exists()) {
            // 如果临时文件已经存在,看是否删除
            file.delete();
        }
        return file;
    }

    /**
     * 提取出response 送给 responseBody 对象中的 responseProgressListener
     *
     * @param chain chain
     * @return Response
     * @throws IOException e
     */
    private Response proceedWithProgress(Interceptor.Chain chain) throws IOException {
        Request original = chain.request();
        // As a network interceptor this sees the response as received from the server; the field
        // keeps it for wrapProgressBody.
        response = chain.proceed(original);
        // 上面是去网络 获取 原始的 ResponseBody, 之后我们再重新返回的 Response 中重新赋值我们新的 ResponseBody 放在 response 对象中

        ResponseBody rawBody = wrapProgressBody();
        // Set before the rebuilt response is returned, so it is known before saveResponse reads
        // anything.
        totalLength = rawBody.contentLength();
        Log.i(TAG, "totalLength : " + totalLength);

        // The returned response carries the counting body, so saveResponse reads through it.
        return response.newBuilder()
                .body(rawBody)
                .build();
    }

    private Call buildCall(long startPoint) {
        // Asks for bytes from startPoint to the end; with 0 this is the whole file.
        Request fileRequest = new Request.Builder()
                .url(url)
                .header("RANGE", "bytes=" + startPoint + "-")
                .build();
        return client.newCall(fileRequest);
    }

    /**
     * Besides cancelling, removes every message still queued on the handler, so pending progress,
     * success or failure callbacks are dropped; pause leaves them queued.
     */
    public void cancelDownload(){
        if(call != null && !call.isCanceled()) {
            call.cancel();
        }

        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Bound to the main looper, so each listener method runs on the main thread whatever thread
     * posted the message.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DownloadConstants.DOWNLOAD_FAIL:
                    if (listener != null) {
                        listener.onFail();
                    }
                    break;
                case DownloadConstants.DOWNLOAD_UPDATE:
                    UpdateMsg updateMsg = (UpdateMsg) msg.obj;
                    // Turns the per-call cumulative count into an absolute position.
                    progress = progressBase + updateMsg.getProgress();
                    if (listener != null) {
                        listener.onProgress(progress, totalLength);
                    }
                    break;
                case DownloadConstants.DOWNLOAD_EXECUTE:
                    if (listener != null) {
                        listener.onBefore(totalLength);
                    }
                    break;
                case DownloadConstants.DOWNLOAD_SUCCESS:
                    File file = (File) msg.obj;
                    if (listener != null) {
                        listener.onSuccess(file);
                    }
            }
        }
    };

    /**
     * 从指定的起始点下载文件
     */
    public void downloadStartPoint(final long startPoint) {
        // Set before the call is built so this call's progress messages add to the new start.
        progressBase = startPoint;
        call = buildCall(startPoint);
        // Set before enqueue so a resume made right after this returns is ignored.
        downloading = true;
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                downloading = false;
                handler.sendEmptyMessage(DownloadConstants.DOWNLOAD_FAIL);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // Runs on an OkHttp worker thread, so the file is written off the main thread.
                saveResponse(response, startPoint);
            }
        });
    }


    public OkHttpClient getProgressClient() {
        // A method reference to this instance, so any client built here reports into this task's
        // fields and handler.
        Interceptor interceptor = this::proceedWithProgress;
        return new OkHttpClient.Builder()
                .addNetworkInterceptor(interceptor)
                .build();
    }

    /**
     * 暂停 做的操作,关闭 call 线程, 保存断点的位置保存在 progress 中
     */
    public void pause() {
        // Cancelling makes the pending request or read fail, which posts DOWNLOAD_FAIL; tempFile
        // and the bytes already written remain.
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * 如果是 下载状态, 直接 return
     * 如果是 暂停  重新 下载
     * 恢复线程
     */
    public void resume() {
        if (isDownloading()) {
            return;
        }
        // Restarts from the end of the temp file the range is appended to; progress counts bytes
        // read ahead of what was written.
        downloadStartPoint(tempFile != null && tempFile.exists() ? tempFile.length() : progress);
    }

    /**
     * 把 response 用自定义的 ProgressResponseBody 进行包装起来 , 让里面的回调 ProgressListener
     * 从 response 获取 原始的 body  , response 用建造者模式 方便 body 里面添加监听器回调.
     *
     * @return ProgressResponseBody
     */
    private ProgressResponseBody wrapProgressBody() {
        // Must run after proceedWithProgress stores the response; creating the body posts
        // DOWNLOAD_EXECUTE.
        return new ProgressResponseBody(response.body(), handler);
    }

    public boolean isDownloading() {
        return downloading;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * A start of 0 never appends, so a fresh temp file is used.
     */
    public void startDownload() {
        downloadStartPoint(0);
    }
}
