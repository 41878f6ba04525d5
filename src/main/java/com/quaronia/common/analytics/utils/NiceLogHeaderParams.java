/*
 * Collects the device, app and session fields sent with log uploads into a string map, and builds
 * a request URL from a base address plus such a map. getNiceLogHeaderParams reads the shared
 * analytics config, build info, screen size, stored values and the current session, and keys each
 * value by a short code. getUrl can take that map as its query: it keeps only the host and path of
 * the given address and appends each entry whose key and value are both non-null.
 */
package com.quaronia.common.analytics.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.WorkerThread;

import com.quaronia.common.analytics.AnalyticsConfigDelegate;
import com.quaronia.common.analytics.MobclickAgent;
import com.quaronia.utils.LocaleUtils;
import com.quaronia.utils.NetworkUtils;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.StringUtils;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.storage.LocalDataPrvdr;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;

public class NiceLogHeaderParams {
    public final static String NICE_LOG_LOGS = "logs";

    public static final String URL_REPORT_NETWORK_TEST_MSG = "https://log.app.example/report";

    private static final String keyVersion = "ver"; //Log版本号
    private static final String keyTimestamp = "ts"; // 时间戳，ms
    private static final String keyDeviceId = "did";//设备唯一id
    private static final String keyToken = "token";
    private static final String keyOsName = "osn"; // operation system name
    private static final String keyOsVersion = "osv"; //  system version
    private static final String keyAppVersion = "appv"; //app版本号
    private static final String keyScreenWidth = "sw";  // screen width
    private static final String keyScreenHeight = "sh"; // screen height
    private static final String keyChannel = "ch"; //来源渠道号
    private static final String keyDeviceType = "dt"; // device type
    private static final String keyLanguage = "la";
    private static final String keyLongitude = "longitude";
    private static final String keyLatitude = "latitude";
    private static final String keyAccuracy = "lp";//定位精确度
    private static final String keyLoginPlatform = "lm"; // 登录平台
    private static final String keyNetType = "net";
    private static final String keySessionId = "seid";







    /**
     * 构建HTTP Header
     *
     * @return Map<String, String>
     */
    @WorkerThread
    public static Map<String, String> getNiceLogHeaderParams() {
        // The config supplies the context used below for the version name and network type, as
        // well as the device id, token and channel.
        AnalyticsConfigDelegate.Config config = AnalyticsConfigDelegate.getImpl();
        Context context = config.getContext();
        final Map<String, String> params = new HashMap<>();

        // All puts share one try block. If any lookup throws, the stack trace is printed and the
        // map is returned holding only the keys put before the failure.
        try {
            // Log format version, always "1".
            params.put(keyVersion, String.valueOf(1));

            // Wall-clock milliseconds taken when the map is built, so each call gets a fresh
            // value.
            params.put(keyTimestamp, String.valueOf(System.currentTimeMillis()));

            // HashMap accepts null values, so a missing id or token is stored as null, and getUrl
            // later leaves such entries out of the query.
            params.put(keyDeviceId, config.getDid());

            params.put(keyToken, config.getToken());

            params.put(keyOsName, "android");

            params.put(keyOsVersion, Build.VERSION.RELEASE);

            params.put(keyAppVersion, SysUtilsNew.getVersionName(context));

            params.put(keyScreenWidth, String.valueOf(ScreenUtils.getScreenWidthPx()));

            params.put(keyScreenHeight, String.valueOf(ScreenUtils.getScreenHeightPx()));

            params.put(keyChannel, config.getDistributeChannel());

            params.put(keyDeviceType, Build.MODEL);

            //动态选择的语言，设置时语言
            params.put(keyLanguage, LocaleUtils.getLanguageSetting());

            //定位精确度
            params.put(keyAccuracy, LocalDataPrvdr.get("accuracy"));

            //登录平台
            params.put(keyLoginPlatform, LocalDataPrvdr.get("login_platform"));

            params.put(keySessionId, MobclickAgent.getInstance().getSessionId());

            params.put(keyNetType, NetworkUtils.netTypeToNum(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result is never null, even when the try block failed part way.
        return params;
    }



    /**
     * Rebuilds the address with HttpUrl.Builder. The scheme is always https, and the host and the
     * parsed path segments (joined with "/") are copied over. Any port, query or fragment of the
     * input is not carried over. Each map entry with a non-null key and value becomes a query
     * parameter after both are trimmed, so " 42 " is sent as "42", and HttpUrl does the encoding.
     */
    public static String getUrl(final String url, Map<String, String> params1) {
        Uri uri = Uri.parse(url);
        HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
        urlBuilder.scheme("https");
        urlBuilder.host(uri.getHost());
        String pathStr = StringUtils.join(uri.getPathSegments(), "/");
        urlBuilder.addPathSegments(pathStr);

        for (Map.Entry<String, String> entry : params1.entrySet()) {
            if (entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            urlBuilder.addQueryParameter(entry.getKey().trim(), entry.getValue().trim());
        }
        return urlBuilder.build().toString();
    }
}
