/*
 * Wraps an OkHttp response body so every read of its source posts the running byte count to a
 * Handler as a DOWNLOAD_UPDATE message, while the original body still supplies length and type.
 * Creating an instance posts DOWNLOAD_EXECUTE, so that message is queued ahead of any progress
 * message sent through the same handler.
 */
package com.quaronia.common.http.download;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 自定义 ResponseBody, 在 source 方法中回调  progressListener 监听器
 */
public class ProgressResponseBody extends ResponseBody {

    /**
     * 把 原始的 body 对象放在这里面, 拦截器 proceed() 的结果中是 Response 由网络去获取, 把 ResponseBody 处理下重新赋值给 Response 对象
     */
    private final ResponseBody body;

    /**
     * 包装后带进度回调的 source
     */
    private BufferedSource source;

    private final Handler handler;

    public ProgressResponseBody(ResponseBody body, Handler handler) {
        this.body = body;
        this.handler = handler;
        handler.sendEmptyMessage(DownloadConstants.DOWNLOAD_EXECUTE);
    }

    @NonNull
    @Override
    public BufferedSource source() {
        // Built once and cached, so every caller shares one counting stream and the count never
        // resets.
        if (source == null) {
            source = Okio.buffer(wrapSource(body.source()));
        }
        return source;
    }


    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            long bytesRead = 0L;
            @Override
            public long read(@NonNull Buffer sink, long byteCount) throws IOException {
                // This local shadows the field; at end of stream super.read returns -1, which adds
                // nothing but still posts a message with the final total.
                long bytesRead = super.read(sink, byteCount);

                this.bytesRead += bytesRead != -1 ? bytesRead : 0;

                Message message = new Message();
                // 不断的 发送消息 更新进度
                UpdateMsg updateMsg = new UpdateMsg(this.bytesRead);
                message.what = DownloadConstants.DOWNLOAD_UPDATE;
                message.obj = updateMsg;
                handler.sendMessage(message);

                return bytesRead;
            }
        };
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }
}
