/*
 * Adds shared query parameters to each request and sends it to whatever host DNSSwitchManager
 * picks. intercept builds the parameterized URL through addCommonParams and lets DNSSwitchManager
 * rewrite it from the host's DNSRecord. It then sets a Host header naming the requested host. When
 * HTTPS is enabled for that host, it also records the new-to-requested host pair in
 * HttpClientFactory.IPS. Login platform and accuracy live in static fields shared by all
 * instances.
 */
package app.http.interceptor;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quaronia.common.analytics.AnalyticsConfigDelegate;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.http.HttpClientFactory;
import com.quaronia.common.http.interceptor.BaseInterceptor;
import com.quaronia.common.network.dns.DNSRecord;
import com.quaronia.common.network.dns.DNSSwitchManager;
import com.quaronia.common.utils.DeviceUtils;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.helpers.utils.AppUtils;
import com.quaronia.main.privacy.utils.PrivacyUtils;
import com.quaronia.main.utils.DeviceInfoUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.NetworkUtils;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.storage.LocalDataPrvdr;

import java.io.IOException;
import java.util.Locale;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Description: 注入部分请求参数
 */

public class CommonParamsInterceptor extends BaseInterceptor {

    private static final String TAG = "c";
    /**
     * Filled lazily by addCommonParams. An empty value is reread from LocalDataPrvdr on every
     * request, while a non-empty one is kept for the life of the process.
     */
    private static String loginPlatform = "";
    private static String accuracy = "";

    @NonNull
    private final Context context;

    public CommonParamsInterceptor(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Strips the leading slash from the encoded path, e.g. "/account/login" gives "account/login".
     * A bare "/" gives "", which matches none of the path checks in addCommonParams.
     */
    private String getApiPath(HttpUrl httpUrl) {
        String path = httpUrl.encodedPath();
        String api = "";
        if (path.length() > 1 && path.startsWith("/")) {
            api = path.substring(1);
        }

        Log.i(TAG, "api : " + api);
        return api;
    }

    private HttpUrl.Builder addCommonParams(Request request) {
        HttpUrl httpUrl = request.url();
        String apiPath = this.getApiPath(httpUrl);
        loginPlatform = (!TextUtils.isEmpty(loginPlatform)) ? loginPlatform : LocalDataPrvdr.get("login_platform");
        accuracy = (!TextUtils.isEmpty(accuracy)) ? accuracy : LocalDataPrvdr.get("accuracy");

        Me me = Me.getCurrentUser();
        Locale locale = SysUtilsNew.getCurrentLocale(context);
        // 设备id
        String udid = PrivacyUtils.getDeviceId();
        // 系统类型
        String os = "android";
        // 接口版本
        String ver = "1";
        // session id
        boolean isBoot = "common/sessionStart".equals(apiPath);
        // 登录方式
        String lm = loginPlatform;
        // 手机型号
        String dt = "";
        // 手机信息
        String dvi = "";

        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        // Any Throwable while building these values is only printed. Parameters added before the
        // failing call stay on the URL, the rest are skipped, and the request still proceeds. seid
        // is sent empty on the common/sessionStart call.
        try {
            urlBuilder.addQueryParameter("token", me.token)
                    .addQueryParameter("did", udid)
                    .addQueryParameter("osn", os)
                    // 系统版本
                    .addQueryParameter("osv", Build.VERSION.RELEASE)
                    // app版本
                    .addQueryParameter("appv", SysUtilsNew.getVersionName(context))
                    // 网络类型
                    .addQueryParameter("net", NetworkUtils.netTypeToNum(context))
                    // 渠道
                    .addQueryParameter("ch", AppUtils.getChannel(context))
                    .addQueryParameter("ver", ver)
                    // 时间戳
                    .addQueryParameter("ts", String.valueOf(System.currentTimeMillis()))
                    // 屏幕宽度
                    .addQueryParameter("sw", String.valueOf(ScreenUtils.getScreenWidthPx()))
                    // 屏幕高度
                    .addQueryParameter("sh", String.valueOf(ScreenUtils.getScreenHeightPx()))
                    // 语言
                    .addQueryParameter("la", locale.getLanguage() + "-" + locale.getCountry())
                    .addQueryParameter("seid", isBoot ? "" : NiceLogAgent.getSessionId())
                    .addQueryParameter("src", AnalyticsConfigDelegate.getImpl().getPreviousPageId())
                    .addQueryParameter("tpid", AnalyticsConfigDelegate.getImpl().getCurrentPageId())
                    .addQueryParameter("lm", lm)
                    // 是否未在国内
                    .addQueryParameter("abroad", NiceApplication.isFlagEnabled() ? "yes" : "no");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // sm_dt goes only on these three account calls, and only once the privacy dialog has been
        // agreed.
        if (apiPath.equals("account/register") || apiPath.equals("account/login") || apiPath.equals("account/onlyregister")) {
            if (PrivacyUtils.isPrivacyDialogAgreed()) {
                String smDt = DeviceInfoUtils.getSmDeviceId();
                urlBuilder.addQueryParameter("sm_dt", smDt);
            }
        }
        // Runs only when both longitude and latitude are stored, yet neither coordinate is sent:
        // lp and geoacc both carry the stored accuracy, and geotype carries geo_provider.
        if (!TextUtils.isEmpty(LocalDataPrvdr.get("longitude")) && !TextUtils.isEmpty(LocalDataPrvdr.get("latitude"))) {
            urlBuilder.addQueryParameter("lp", LocalDataPrvdr.get("accuracy")).addQueryParameter("geoacc", LocalDataPrvdr.get("accuracy")).addQueryParameter("geotype", LocalDataPrvdr.get("geo_provider"));
        }
        // dt and dvi are added only when non-empty. Each has its own try, so a failure in one
        // keeps the other and all parameters above.
        try {
            dt = SysUtilsNew.getDeviceName();
            if (!TextUtils.isEmpty(dt)) {
                urlBuilder.addQueryParameter("dt", dt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            dvi = DeviceUtils.getEncryptDeviceInfo(context);
            if (!TextUtils.isEmpty(dvi)) {
                urlBuilder.addQueryParameter("dvi", dvi);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return urlBuilder;
    }

    @NonNull
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();
        String host = originalRequest.url().host();
        HttpUrl.Builder builder = this.addCommonParams(originalRequest);
        // The DNS rewrite works on the fully parameterized URL. The rebuilt Request keeps the same
        // method, headers and body and changes only its URL.
        DNSRecord dnsRecord = DNSSwitchManager.getInstance().getDNSRecord(host);
        Uri newUrl = DNSSwitchManager.getInstance().getNewUrl(dnsRecord, Uri.parse(builder.build().toString()));
        Request request = chain.request().newBuilder().url(newUrl.toString()).build();
        Request.Builder newBuilder = request.newBuilder();
        HttpUrl originalUrl = originalRequest.url();
        // The URL may now name another host, so the header carries the requested one. The port is
        // appended only when it differs from the scheme default: 8080 on http gives "host:8080",
        // while 443 on https gives "host".
        newBuilder.header("Host", originalUrl.port() == HttpUrl.defaultPort(originalUrl.scheme())
                ? host : host + ":" + originalUrl.port());
        if (DNSSwitchManager.isHttpsEnable(host)) {
            Log.i(TAG, "new host : " + newUrl.getHost());
            // The rewritten host is recorded in HttpClientFactory.IPS with the original host, whose
            // certificate it is then verified against.
            HttpClientFactory.IPS.put(newUrl.getHost(), host);
        }
        return chain.proceed(newBuilder.build());
    }
}
