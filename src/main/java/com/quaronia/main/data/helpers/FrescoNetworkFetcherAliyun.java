/*
 * Supplies network image fetching to the Fresco image pipeline. fetch submits an AliyunFetchTask
 * for each request to a fixed pool of three named threads. It then registers
 * FetchCancellationCallbacks, built with the resulting Future, on that request's producer context.
 * isRequestKidnapped flags responses whose content type is not an image. uploadLog fills the
 * NetworkPerfLogActor entry for a request's URL and sends it. init stores a settings callback in a
 * static field shared by every instance.
 */
package com.quaronia.main.data.helpers;

import android.net.Uri;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.mac.MACService;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.producers.BaseNetworkFetcher;
import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.FetchState;
import com.facebook.imagepipeline.producers.NetworkFetcher;
import com.facebook.imagepipeline.producers.ProducerContext;
import com.quaronia.common.analytics.NetworkPerfLogActor;

import java.net.HttpURLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import unnamed.AliyunFetchTask;
import unnamed.ApiInfo;
import unnamed.ApiInfoUtils;
import unnamed.AppLogger;
import unnamed.FetchCancellationCallbacks;
import com.quaronia.utils.NamedThreadFactory;
import unnamed.NetworkSettings;

public class FrescoNetworkFetcherAliyun extends BaseNetworkFetcher<FetchState> {
    private static final String TAG = "FrescoNetworkFetcherAliyun";
    /**
     * At most three fetches run at once; further submissions wait in the pool's queue.
     */
    private static final int NUM_NETWORK_THREADS = 3;
    private static final int HTTP_OK = 200;

    private final ExecutorService mExecutor =
            Executors.newFixedThreadPool(NUM_NETWORK_THREADS, new NamedThreadFactory("fresco-aliyun"));

    public final String userAgent;

    public MACService macService;

    public FrescoNetworkFetcherAliyun(String userAgent) {
        // The caller's user agent gets the suffix ", Aliyun", so "Agent" becomes "Agent, Aliyun".
        this.userAgent = userAgent + ", Aliyun";
        // The MAC service is looked up from the SDK once per fetcher, when it is constructed.
        macService = AlibabaSDK.getService(MACService.class);
    }


    private static NetworkSettings.SettingCallback settingCallback;

    /**
     * The field is static, so one call sets the callback for all fetchers and a later call
     * replaces it.
     */
    public static void init(NetworkSettings.SettingCallback cb) {
        settingCallback = cb;
    }


    // A response whose content type is not an image is treated as hijacked
    public static boolean isRequestKidnapped(HttpURLConnection connection) {
        boolean isImage = true;

        try {
            // A response without a content type makes getContentType return null and the contains
            // call throw. The catch then leaves isImage true, so such a response is not flagged.
            String ct = connection.getContentType();

            // This is a plain substring test. "image/webp" and "image/jpeg" count as images, while
            // "text/html" is flagged and logged with its URL, Host header and content type.
            isImage = ct.contains("image");

            if (!isImage) {

                AppLogger.log(
                        TAG,
                        String.format(
                                "url: %s host: %s contentType: %s",
                                connection.getURL(),
                                connection.getRequestProperty("Host"),
                                ct));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return !isImage;
    }


    @Override
    public FetchState createFetchState(
            Consumer<EncodedImage> consumer, ProducerContext producerContext) {
        return new FetchState(consumer, producerContext);
    }

    @Override
    public void fetch(FetchState fetchState, NetworkFetcher.Callback callback) {
        // The task is queued on the pool, and the Future is kept only for the cancellation
        // callbacks registered next.
        final Future<?> future = mExecutor.submit(new AliyunFetchTask(this, fetchState, callback));

        fetchState.getContext().addCallbacks(
                new FetchCancellationCallbacks(this, future, callback));
    }

    /**
     * Records timing, response size and response code in the performance log entry that already
     * exists for uri, then sends that entry. If no entry exists for the URL, nothing happens. A
     * null connection gives contentLength and responseCode 0. Any exception, such as one from a
     * null liveAuthApiInfo, is printed and the log is not sent.
     */
    public static void uploadLog(long beforeTime, long afterTime, Uri uri, Uri finalUri, ApiInfo liveAuthApiInfo, boolean isMojingUrl, HttpURLConnection httpURLConnection) {
        //网络性能统计
        try {
            String url = uri.toString();
            NetworkPerfLogActor.LogInfo info = NetworkPerfLogActor.getInstance().getLogInfo(url);
            if (info != null) {
                info.contentLength = (httpURLConnection == null) ? 0 : httpURLConnection.getContentLength();
                info.responseCode = (httpURLConnection == null) ? 0 : httpURLConnection.getResponseCode();
                info.beforeTime = beforeTime;
                info.afterTime = afterTime;
                info.reportTime = System.currentTimeMillis();

                String apiName = liveAuthApiInfo.name;
                info.serverAddress = liveAuthApiInfo.address;
                //删掉域名和参数后的path
                info.path = uri.getPath();
                // Uses the host taken from the API address when the address exists, and otherwise
                // falls back to the API name.
                info.serverName = ApiInfoUtils.hasAddress(liveAuthApiInfo) ? ApiInfoUtils.extractHost(liveAuthApiInfo.address) : apiName;
                //响应码不为200且有响应message时才记录
                if (info.responseCode != HTTP_OK && httpURLConnection != null && httpURLConnection.getResponseMessage() != null) {
                    // Reached only for a non-200 code on a connection that has a response message,
                    // for example a 404 with "Not Found". A 200, a null connection or a missing
                    // message stores "" instead.
                    info.responseMessage = httpURLConnection.getResponseMessage();
                } else {
                    info.responseMessage = "";
                }
                NetworkPerfLogActor.getInstance().updateLogInfo(url, info);
                NetworkPerfLogActor.getInstance().sendLog(url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
