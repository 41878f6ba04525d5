/*
 * Collects image-CDN network timing records and sends them in batches through a GenericLogAgent
 * channel named "img_cdn". The singleton's constructor registers that channel with
 * ImageCdnLogMapper. The mapper turns a batch into one JSON body wrapped as {"logs":[...]}, builds
 * the device and session headers, and names the endpoint. After serializing a batch, the mapper
 * also removes each record's key from NetworkPerfLogActor.
 */
package com.quaronia.common.analytics.extensions.cdn;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.analytics.AnalyticsConfigDelegate;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.core.GenericLogAgent;
import com.quaronia.common.analytics.mappers.OutputMapper;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.NetworkUtils;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.storage.LocalDataPrvdr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 图片图片CDN网络质量监控日志
 */
public class ImageCDNLogAgent {
    private static final String TAG = "ImageCDNLogAgent";
    private static final String CHANNEL_NAME = "img_cdn";
    /**
     * The agent is created lazily in getInstance. Creating it is what registers the channel, so
     * log only works through an instance obtained there.
     */
    private static ImageCDNLogAgent instance;

    private static final String UID_KEY = "uid";
    private static final String VERSION_KEY = "version";
    private static final String TIMESTAMP_KEY = "ts";
    private static final String DID_KEY = "did";
    private static final String TOKEN_KEY = "token";
    private static final String OSN_KEY = "osn";
    private static final String OSV_KEY = "osv";
    private static final String APP_VERSION_KEY = "appv";
    private static final String DEVICE_NAME_KEY = "dt";
    private static final String LATITUDE_KEY = "latitude";
    private static final String LONGITUDE_KEY = "longitude";

    private static final String NET_KEY = "net";
    private static final String DNS_KEY = "dns";
    private static final String MAA_KEY = "maa";


    private ImageCDNLogAgent() {
        // 注册网络监控相关APP LOG渠道
        GenericLogAgent.getInstance().register(CHANNEL_NAME, new GenericLogAgent.LogChannel<NetworkPerfLogActor.LogInfo>(new ImageCdnLogMapper()) {
            @Override
            protected int getSendThreshold() {
                return 50;
            }
        });
    }

    /**
     * 获取实例对象
     */
    public static ImageCDNLogAgent getInstance() {
        // The first call builds the agent and registers the channel. Later calls return the same
        // object without registering again.
        if (instance == null) {
            instance = new ImageCDNLogAgent();
        }
        return instance;
    }

    /**
     * 网络请求延迟监控
     */
    public void log(NetworkPerfLogActor.LogInfo networkLag) {
        GenericLogAgent.getInstance().logDelay(CHANNEL_NAME, networkLag);
    }

    /**
     * 本地pojo对象
     */
    @JsonObject
    public static class LocalPojo {
        @JsonField(name = "logs")
        public List<NetworkPerfLogActor.LogInfo> logs;
    }

    /**
     * Handles a channel's records in both directions: it parses stored bodies back into LogInfo
     * lists and serializes batches for sending.
     */
    private static class ImageCdnLogMapper implements OutputMapper<NetworkPerfLogActor.LogInfo> {

        private static final String ENDPOINT_URL = "https://log.analytics.example/prof";
        /**
         * The login platform is cached in this static field. Once it is non-empty, later headers
         * reuse it without reading local storage again.
         */
        private static String loginPlatform = "";

        @Override
        public List<NetworkPerfLogActor.LogInfo> deserializeBody(String body) {
            // A parse failure returns this empty list. A body that parses but has no "logs" array
            // returns null instead, for example "{}" gives null.
            List<NetworkPerfLogActor.LogInfo> results = new ArrayList<>();
            try {
                results = LoganSquare.parse(body, LocalPojo.class).logs;
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            return results;
        }

        @Override
        public List<String> serializeBodyForNetwork(List<NetworkPerfLogActor.LogInfo> logInfos) {
            long s = System.currentTimeMillis();

            List<String> perfNetworkLogs = new ArrayList<>();
            // Returns either one body string or none. An empty input list or a failed
            // serialization produces no entry, rather than a list holding an empty string.
            if (!TextUtils.isEmpty(serializeBody(logInfos))) {
                perfNetworkLogs.add(serializeBody(logInfos));
            }
            return perfNetworkLogs;
        }

        @Override
        public Map<String, String> getHeader() {
            Context context = AnalyticsConfigDelegate.getImpl().getContext();

            Locale curLocale = SysUtilsNew.getCurrentLocale(context);

            final Map<String, String> headers = new HashMap<>();

            // If any header lookup throws, the headers already added are kept and the rest of this
            // block is skipped. The device name sits in its own try, so it is still added.
            try {
                loginPlatform = TextUtils.isEmpty(loginPlatform) ? LocalDataPrvdr.get("login_platform") : loginPlatform;

                headers.put(UID_KEY, String.valueOf(AnalyticsConfigDelegate.getImpl().getUid()));
                headers.put("ver", "1");
                headers.put(TIMESTAMP_KEY, String.valueOf(System.currentTimeMillis()));
                headers.put(DID_KEY, AnalyticsConfigDelegate.getImpl().getDid());
                headers.put(TOKEN_KEY, AnalyticsConfigDelegate.getImpl().getToken());
                headers.put(OSN_KEY, "android");
                headers.put(OSV_KEY, Build.VERSION.RELEASE);
                headers.put("im", "");
                headers.put(APP_VERSION_KEY, SysUtilsNew.getVersionName(context));
                headers.put("sw", String.valueOf(ScreenUtils.getScreenWidthPx()));
                headers.put("sh", String.valueOf(ScreenUtils.getScreenHeightPx()));
                headers.put("ch", AnalyticsConfigDelegate.getImpl().getDistributeChannel());
                // Builds a language-country tag, for example a locale with language "en" and
                // country "US" gives "en-US".
                headers.put("la", curLocale.getLanguage() + "-" + curLocale.getCountry());
                headers.put("lp", LocalDataPrvdr.get("accuracy"));
                headers.put("lm", loginPlatform);
                headers.put(NET_KEY, NetworkUtils.netTypeToNum(context));
                headers.put("seid", NiceLogAgent.getSessionId());
                headers.put(DNS_KEY, NetworkUtils.getDnsAddress());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                String deviceName = SysUtilsNew.getDeviceName();
                if (!TextUtils.isEmpty(deviceName)) {
                    headers.put(DEVICE_NAME_KEY, deviceName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return headers;
        }

        @Override
        public String getEndPoint() {
            return ENDPOINT_URL;
        }

        @Override
        public String serializeBody(List<NetworkPerfLogActor.LogInfo> logInfos) {
            // An empty batch returns "" at once, without serializing anything or removing any
            // keys.
            if (logInfos.size() == 0) {
                return "";
            }
            String body = "";

            try {
                LocalPojo pojo = new LocalPojo();
                pojo.logs = logInfos;
                body = LoganSquare.serialize(pojo);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                DebugUtils.log(throwable);
            }
            // Every record's key is removed from NetworkPerfLogActor even when serialization
            // failed and body is still "".
            for (NetworkPerfLogActor.LogInfo logInfo : logInfos) {
                NetworkPerfLogActor.getInstance().removeLogInfo(logInfo.key);
            }
            return body;
        }
    }
}
