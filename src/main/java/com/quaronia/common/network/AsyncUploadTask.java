/*
 * Uploads one image, with optional form fields, as a multipart/form-data POST over
 * HttpURLConnection. run starts sendRequest on an RxJava io thread. sendRequest asks
 * DNSSwitchManager for a possibly replaced address and opens the connection through any proxy from
 * the shared static callback. It then writes the form fields, then the file part, and wraps the
 * reply stream for gzip or deflate. The request and response pair reaches dispatchResult on the
 * main thread, which calls onComplete or onError on the listener.
 */
package com.quaronia.common.network;

import android.net.Uri;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.quaronia.common.data.interfaces.IAsyncHttpTask;
import com.quaronia.common.network.dns.DNSRecord;
import com.quaronia.common.network.dns.DNSSwitchManager;
import com.quaronia.utils.CloseUtil;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.nice.UserAgent;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * 异步上传任务
 */
public class AsyncUploadTask {
    // 日志标签
    private static final String LOG_TAG = "AsyncUpload";
    // 初始化边界
    private static final String BOUNDARY = generateBoundary();
    // 多部分内容类型
    private static final String MULTIPART_CONTENT_TYPE = "multipart/form-data";
    // 边界行
    private static final String BOUNDARY_LINE = "--" + BOUNDARY;
    // 边界结束
    private static final String BOUNDARY_END = "--" + BOUNDARY + "--";

    /**
     * Shared by every instance and set only through init. It supplies the proxy and the context
     * used for the User-Agent.
     */
    private static IAsyncHttpTask.SettingCallback settingCallback;

    // The current URI. 当前uri
    private Uri uri;

    // POST parameters. 表单参数
    private Map<String, String> params;

    // 图片字节数据
    private byte[] data;

    // 图片名称
    private String fileName;

    // 异步网络监听器
    private AsyncNetworkListener listener;

    /**
     * 构造函数
     *
     * @param url      A valid URL need to be convert to {@link Uri}. url地址
     * @param params   表单参数
     * @param fileName 文件名称
     * @param data     图片数据
     */
    public AsyncUploadTask(String url, Map<String, String> params, String fileName, byte[] data) {
        // Parsed once here. run, getUrl and sendRequest all read this uri, and sendRequest keeps
        // its host as the original one even when the request goes to a replaced address.
        uri = Uri.parse(url);
        this.params = params;
        this.data = data;
        this.fileName = fileName;
    }

    /**
     * 上传请求发送
     *
     * @param urls url地址
     */
    private Pair<NetworkRequest, NetworkResponse> sendRequest(String... urls) throws Exception {
        // The original uri keeps the real host for the Host header and the certificate check,
        // while targetUri may point to another address chosen from the DNS record.
        Uri originUri = uri;
        // 获取DNSRecord
        DNSRecord record = DNSSwitchManager.getInstance().getDNSRecord(originUri.getHost());
        // 获得新地址
        Uri targetUri = DNSSwitchManager.getInstance().getNewUrl(record, originUri);

        HttpURLConnection conn;

        // 创建网络请求
        NetworkRequest request = NetworkRequest.builder()
                .uri(uri)
                .get();

        // 创建网址url
        URL url = new URL(targetUri.toString());
        // 获取代理
        Proxy proxy = null;
        if (settingCallback != null) {
            proxy = settingCallback.getProxy(targetUri);
        }

        if (proxy != null) {
            conn = (HttpURLConnection) url.openConnection(proxy);
        } else {
            conn = (HttpURLConnection) url.openConnection();
        }

        // The connection is cast only for https targets. When https switching is enabled for the
        // host, certificates are checked against the original host name, since the connected
        // address may differ from it.
        if ("https".equals(targetUri.getScheme())) {
            HttpsURLConnection nhuc = (HttpsURLConnection) conn;

            // 按原始域名校验证书，地址可能已被替换
            if (DNSSwitchManager.isHttpsEnable(uri.getHost())) {
                nhuc.setHostnameVerifier(new OriginHostnameVerifier(originUri.getHost()));
            } else {
                // 本域名是显式开启https 校验
                nhuc.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
            }
        }

        conn.setRequestMethod("POST");
        // Connect and read each wait up to 300000 ms, which is five minutes.
        conn.setConnectTimeout(300000);
        conn.setReadTimeout(300000);
        // host,取的均是原始的uri的host
        conn.setRequestProperty("Host", originUri.getHost());
        conn.setRequestProperty("Accept-Encoding", "gzip, deflate");
        conn.setRequestProperty("Accept", "application/json");
        conn.setRequestProperty("Content-Type", MULTIPART_CONTENT_TYPE + "; boundary=" + BOUNDARY);
        // Here settingCallback is read without a null check, so init must have been called with a
        // callback before run.
        conn.setRequestProperty("User-Agent", UserAgent.getUserAgent(settingCallback.getContext()) + ", HttpUrlConnection");
        conn.setDoOutput(true);
        // 将表单和图片数据写入连接
        OutputStream out = conn.getOutputStream();
        // Fields go first because writeFilePart ends the body with the closing boundary. On a
        // write failure the stream is closed and the connection dropped before the exception is
        // thrown again, so no half-sent request stays open.
        try {
            writeParams(out, params);
            writeFilePart(out, fileName, data);
        } catch (Exception e) {
            CloseUtil.close(out);
            conn.disconnect();
            throw e;
        }
        out.close();
        // 连接
        conn.connect();

        // 获取响应
        int statusCode = conn.getResponseCode();
        ContentType contentType = ContentType.parse(conn.getContentType());
        Log.e(LOG_TAG, "statusCode " + statusCode);

        String contentEncoding = conn.getContentEncoding();
        // For status 400 and above, HttpURLConnection's getInputStream throws, so such replies
        // reach the listener through the error path in run rather than the status check in
        // dispatchResult.
        InputStream stream = conn.getInputStream();
        // Only deflate and gzip are unwrapped. Any other or absent encoding leaves the raw stream,
        // which the listener receives unread.
        if (contentEncoding != null) {
            // 根据压缩类型 获取相应的输入流
            if (contentEncoding.equalsIgnoreCase("deflate")) {
                stream = new InflaterInputStream(stream);
            } else if (contentEncoding.equalsIgnoreCase("gzip")) {
                stream = new GZIPInputStream(stream);
            }
        }


        // 创建综合响应
        NetworkResponse response = NetworkResponse.builder()
                .stream(stream)
                .statusCode(statusCode)
                .contentType(contentType)
                .get();

        // The request records the original uri, not the replaced address, so callers see the URL
        // they asked for.
        return new Pair<>(request, response);
    }

    /**
     * 产生边界
     *
     * @return {@link String}
     */
    private static String generateBoundary() {
        // Builds 11 characters, one for each i from 1 to 11, from the clock plus i. Remainder 1 by
        // 3 gives an upper-case letter and remainder 2 a lower-case one: for example ts 1000 gives
        // 65 + 12, 'M', and ts 1001 gives 97 + 13, 'n'. It runs once when the class loads, so
        // every upload in the process shares one boundary.
        StringBuilder builder = new StringBuilder();

        long ts;
        for (int i = 1; i < 12; i++) {
            ts = System.currentTimeMillis() + i;
            if (ts % 3 == 0) {
                // 取余后为 int，追加的是数字
                builder.append((char) (int) ts % 9);
            } else if ((ts % 3) == 1) {
                builder.append((char) ((int) (ts % 26) + 65));
            } else {
                builder.append((char) ((int) (ts % 26) + 97));
            }
        }

        return builder.toString();
    }

    /**
     * 写入文件
     *
     * @param out      写入流
     * @param name     文件名
     * @param bytes    图片bytes
     */
    private static void writeFilePart(OutputStream out, String name, byte[] bytes) throws Exception {

        // Wrapping the array lets the loop below copy it in 50 KB chunks. A null array throws
        // here, before the file header is written.
        InputStream fileInputStream = new ByteArrayInputStream(bytes);

        StringBuilder builder = new StringBuilder();
        // 文件内容
        builder.append(BOUNDARY_LINE)
                .append("\r\n")
                .append("Content-Disposition: form-data; name=\"pic\"; filename=\"")
                .append(name)
                .append("\"")
                .append("\r\n")
                .append("Content-Type: image/jpeg\r\n\r\n");

        byte[] head = builder.toString().getBytes("UTF-8");

        try {
            out.write(head);

            byte[] buf = new byte[50 * 1024];
            int bytesRead = 0;
            while ((bytesRead = fileInputStream.read(buf)) != -1) {
                out.write(buf, 0, bytesRead);
            }

            // The closing boundary is written here, so this must be the last part. The body ends
            // without a trailing CRLF.
            String tail = "\r\n" + BOUNDARY_END;
            out.write(tail.getBytes("UTF-8"));

        } catch (IOException e) {
            e.printStackTrace();
            DebugUtils.log(e);
            // IOExceptions are wrapped in a plain Exception, which sendRequest passes on to its
            // caller and run then hands to the emitter.
            throw new Exception(e);
        } finally {
            try {
                fileInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                throw new Exception(e);
            }
        }
    }

    /**
     * 写入表单参数
     *
     * @param out    写入流
     * @param params 表单参数
     */
    private static void writeParams(OutputStream out, Map<String, String> params) throws Exception {
        // Each field becomes its own part: boundary line, header, blank line, value, CRLF. An
        // empty map writes no parts, leaving only the file part, and a null map throws here.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            StringBuilder builder = new StringBuilder(10);
            builder.setLength(0);
            builder.append(BOUNDARY_LINE)
                    .append("\r\n")
                    .append("content-disposition: form-data; name=\"").append(entry.getKey())
                    .append("\"").append("\r\n").append("\r\n")
                    .append(entry.getValue())
                    .append("\r\n");
            // Names and values are sent as UTF-8 bytes, with no charset declared in the part.
            byte[] data = builder.toString().getBytes("UTF-8");

            try {
                out.write(data);
            } catch (IOException e) {
                e.printStackTrace();
                DebugUtils.log(e);
                throw new Exception(e);
            }
        }
    }

    /**
     * dispatch response to listener. 回调触发
     *
     * @param response 网络response
     */
    protected void dispatchResult(final Pair<NetworkRequest, NetworkResponse> response) {
        Pair<NetworkRequest, NetworkResponse> result = response;

        // Status is checked before the stream, so a non-200 reply never reaches onComplete even
        // when it has a body. The catch also covers exceptions thrown by listener callbacks, which
        // then trigger onError as well. The listener must be set, since it is called without a
        // null check.
        try {
            if (result.second.getStatusCode() != 200) {
                listener.onError(new Exception("Status Code " + result.second.getStatusCode()));
            } else if (result.second.getStream() != null) {
                listener.onComplete(result.first, result.second);
            } else {
                listener.onError(new Exception("Null Stream"));
            }
        } catch (Exception e) {
            DebugUtils.log(e);
            listener.onError(e);
        }
    }

    /**
     * 触发上传，请求在后台线程执行，结果在主线程回调
     */
    public void run() {
        // An empty URL returns after a log entry only, and the listener is never called.
        if (TextUtils.isEmpty(uri.toString())) {
            Log.e(LOG_TAG, "url empty");
            return;
        }
        Log.e(LOG_TAG, "execute " + uri.toString());

        // sendRequest runs on an io thread and both callbacks run on the main thread. The observer
        // is not kept, so nothing here disposes of it.
        Single.create(new SingleOnSubscribe<Pair<NetworkRequest, NetworkResponse>>() {
            @Override
            public void subscribe(SingleEmitter<Pair<NetworkRequest, NetworkResponse>> emitter) throws Exception {
                try {
                    Pair<NetworkRequest, NetworkResponse> results = sendRequest(uri.toString());
                    emitter.onSuccess(results);
                } catch (Exception e) {
                    e.printStackTrace();
                    DebugUtils.log(e);
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSingleObserver<Pair<NetworkRequest, NetworkResponse>>() {

                    @Override
                    public void onError(Throwable t) {
                        DebugUtils.log(t);
                        // The throwable is passed on to the listener.
                        listener.onError(t instanceof Exception ? (Exception) t : new Exception(t));
                    }

                    @Override
                    public void onSuccess(Pair<NetworkRequest, NetworkResponse> tPair) {
                        dispatchResult(tPair);
                    }
                });
    }

    /**
     * 初始化
     *
     * @param callback 设置回调
     */
    public static void init(IAsyncHttpTask.SettingCallback callback) {
        AsyncUploadTask.settingCallback = callback;
    }

    /**
     * 获取url
     *
     * @return {@link String}
     */
    public String getUrl() {
        return uri.toString();
    }

    /**
     * 执行上传
     */
    public void load() {
        run();
    }

    /**
     * 设置网络监听器
     *
     * @param listener listener 网络监听器
     */
    public void setListener(AsyncNetworkListener listener) {
        this.listener = listener;
    }

    // 用原始域名校验证书
    private static class OriginHostnameVerifier implements HostnameVerifier {
        private final String host;

        OriginHostnameVerifier(String host) {
            this.host = host;
        }

        @Override
        public boolean verify(String s, SSLSession sslSession) {
            // The host name offered by the connection is ignored. The certificate is checked by
            // the default verifier against the host given at construction.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, sslSession);
        }
    }

}
