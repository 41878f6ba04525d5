/*
 * Fetches a second-landing URL on a worker thread with a plain GET and parses the JSON reply into
 * SecondLandData. The result is reported through CallBack on the main thread. Only an HTTP 200
 * leads to onSuccess; any other status code or any exception leads to onError. Streams and the
 * connection are released in all outcomes. Data and SecondLandData are the JSON models that the
 * two mappers fill.
 */
package com.quaronia.common.analytics.extensions.ad;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.utils.CloseUtil;
import com.quaronia.utils.Log;
import com.quaronia.utils.Worker;
import com.quaronia.utils.pool.ByteArrayPool;
import com.quaronia.utils.pool.INicePoolableObjectFactory;
import com.quaronia.utils.pool.NiceObjectPool;
import com.quaronia.utils.pool.PoolingByteArrayInputStream;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class DSPSecondLandUtil {

    public static final String TAG = "DSPSecondLandUtils";
    private static final int BUFFER_SIZE = 8 * 1024;
    private static final int POOL_BUFFER_SIZE = 512 * 1024;

    public static void gotoSecondLand(final Context context, final String secondLandUrl, final CallBack callBack) throws Exception {
        // This early failure calls onError at once on the caller's thread, unlike every later
        // outcome, which is posted to the main thread.
        if (context == null || TextUtils.isEmpty(secondLandUrl)) {
            if (callBack != null) {
                callBack.onError(new Exception());
            }
            return;
        }
        // 使用网络请求相关的变量 放到worker中实现网络访问
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                InputStream inputStream = null;
                HttpURLConnection connection = null;
                ByteArrayInputStream bais = null;
                Uri reqUri = Uri.parse(secondLandUrl);
                try {
                    URL am_url = new URL(reqUri.toString());
                    // The choice of cast follows the URI scheme; either way the same
                    // HttpURLConnection calls are made afterwards.
                    if (reqUri.getScheme().equals("https")) {
                        connection = (HttpsURLConnection) am_url.openConnection();
                    } else {
                        connection = (HttpURLConnection) am_url.openConnection();
                    }
                    // Connecting and each read are limited to 5000 ms, so a stalled server ends in
                    // a timeout exception and then onError.
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    connection.setRequestMethod("GET");
                    connection.connect();

                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        Log.d(TAG, "the response is success");
                        inputStream = connection.getInputStream();
                        // The body is buffered through a byte-array pool of 512 * 1024 = 524288
                        // bytes and a pool of 8192-byte chunk buffers with capacity 5, which is
                        // built fresh for each request.
                        bais = PoolingByteArrayInputStream.get(inputStream, new ByteArrayPool(POOL_BUFFER_SIZE), createBufferPool(5));
                        // If the reply is not a JSON object, the mapper returns null, and
                        // onSuccess then receives null.
                        final SecondLandData data = LoganSquare.parse(bais, SecondLandData.class);
                        if (callBack != null) {
                            Worker.postMain(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.onSuccess(data);
                                }
                            });
                        }
                    } else {
                        if (callBack != null) {
                            Worker.postMain(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.onError(new Exception());
                                }
                            });
                        }
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                    if (callBack != null) {
                        Worker.postMain(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onError(e);
                            }
                        });
                    }
                } finally {
                    // Both streams are closed and the connection is disconnected whatever
                    // happened. An error during disconnect is only printed, so it cannot replace
                    // the callback already posted.
                    CloseUtil.close(inputStream);
                    CloseUtil.close(bais);
                    if (connection != null) {
                        try {
                            connection.disconnect();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * The factory makes 8192-byte arrays. Activating or passivating a buffer returns it unchanged,
     * and destroying one does nothing, so pooled buffers are reused without being cleared.
     */
    private static NiceObjectPool<byte[]> createBufferPool(final int capacity) {
        return new NiceObjectPool<byte[]>(new INicePoolableObjectFactory<byte[]>() {
            @Override
            public byte[] activateObject(byte[] buffer) {
                return buffer;
            }

            @Override
            public void destroyObject(byte[] buffer) {

            }

            @Override
            public byte[] makeObject() {
                return new byte[BUFFER_SIZE];
            }

            @Override
            public byte[] passivateObject(byte[] buffer) {
                return buffer;
            }
        }, capacity, 0);
    }


    @JsonObject
    public static class Data {
        @JsonField(name = "dstlink")
        public String dstLink;

        @JsonField(name = "clickid")
        public String clickId;
    }

    @JsonObject
    public static class SecondLandData {
        @JsonField(name = "data")
        public Data data;

        @JsonField(name = "ret")
        public String ret;
    }

    /**
     * onSuccess and onError run on the main thread through Worker.postMain, except the input-check
     * error in gotoSecondLand, which runs on the calling thread.
     */
    public interface CallBack {
        /**
         * 请求成功
         *
         * @param secondLandData response数据，可以获取SecondLandUrl
         */
        void onSuccess(SecondLandData secondLandData);

        /**
         * 请求失败
         *
         * @param exception 异常数据
         */
        void onError(Exception exception);
    }
}
