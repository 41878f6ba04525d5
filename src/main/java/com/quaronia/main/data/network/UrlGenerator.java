/*
 * Assembles the full API URL for a path. It first adds common device, session, page and locale
 * query parameters, then optional ones that depend on the path, the stored location, device info
 * and the caller's GET map. Any failure while building gives an empty string instead of an
 * exception. signUrl separately signs a URL plus JSON body with a random nonce, after adding the
 * pass token that PassTokenStore holds for the URL's path. setHttpsEnabled switches the scheme for
 * every later build.
 */
package com.quaronia.main.data.network;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.quaronia.common.analytics.AnalyticsConfigDelegate;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.utils.DeviceUtils;
import com.quaronia.common.utils.JsonUtils;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.helpers.utils.AppUtils;
import com.quaronia.main.helpers.utils.NiceSignUtils;
import com.quaronia.main.privacy.utils.PrivacyUtils;
import com.quaronia.main.utils.DeviceInfoUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.NetworkUtils;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.storage.LocalDataPrvdr;

import java.util.Locale;
import java.util.Map;

import okhttp3.HttpUrl;

import org.json.JSONObject;

public class UrlGenerator {
    private static final String TAG = "UrlGenerator";

    /**
     * Filled from LocalDataPrvdr the first time a build finds it empty; once it is non-empty it is
     * not read again while the process lives.
     */
    private static String cachedLoginPlatform = "";
    private static String cachedAccuracy = "";
    /**
     * Volatile so that a change made by setHttpsEnabled on one thread is seen by builds running on
     * worker threads.
     */
    private static volatile boolean httpsEnabled = true;

    @WorkerThread
    public static String buildUrl(Context context, String path, JSONObject params, Map<String, Object> getParams, String predecessor, String successor) {
        try {
            if(TextUtils.isEmpty(cachedLoginPlatform)){
                cachedLoginPlatform = LocalDataPrvdr.get("login_platform");
            }
            if(TextUtils.isEmpty(cachedAccuracy)){
                cachedAccuracy = LocalDataPrvdr.get("accuracy");
            }
            Me me = Me.getCurrentUser();
            Locale locale = SysUtilsNew.getCurrentLocale(context);
            String udid = PrivacyUtils.getDeviceId();
            // Parameters are appended in this order and their values are percent-encoded; seid is
            // sent empty only for the common/sessionStart path.
            HttpUrl.Builder builder = new HttpUrl.Builder()
                    .scheme(httpsEnabled ? "https" : "http")
                    .host("api.example")
                    .addPathSegments(path)
                    .addQueryParameter("token", me.token)
                    .addQueryParameter("did", udid)
                    .addQueryParameter("osn", "android")
                    .addQueryParameter("osv", Build.VERSION.RELEASE)
                    .addQueryParameter("appv", SysUtilsNew.getVersionName(context))
                    .addQueryParameter("net", NetworkUtils.netTypeToNum(context))
                    .addQueryParameter("ch", AppUtils.getChannel(context))
                    .addQueryParameter("ver", "1")
                    .addQueryParameter("ts", String.valueOf(System.currentTimeMillis()))
                    .addQueryParameter("sw", String.valueOf(ScreenUtils.getScreenWidthPx()))
                    .addQueryParameter("sh", String.valueOf(ScreenUtils.getScreenHeightPx()))
                    .addQueryParameter("la", locale.getLanguage() + "-" + locale.getCountry())
                    .addQueryParameter("seid", "common/sessionStart".equals(path) ? "" : NiceLogAgent.getSessionId())
                    .addQueryParameter("src", AnalyticsConfigDelegate.getImpl().getPreviousPageId())
                    .addQueryParameter("tpid", AnalyticsConfigDelegate.getImpl().getCurrentPageId())
                    .addQueryParameter("pre_module_id", predecessor)
                    .addQueryParameter("module_id", successor)
                    .addQueryParameter("lm", cachedLoginPlatform)
                    .addQueryParameter("abroad", NiceApplication.isFlagEnabled() ? "yes" : "no");

            // The device token is sent only with the register, login and onlyregister paths, and
            // only after the privacy dialog was agreed.
            if (("account/register".equals(path) || "account/login".equals(path) || "account/onlyregister".equals(path)) && PrivacyUtils.isPrivacyDialogAgreed()) {
                builder.addQueryParameter("sm_dt", DeviceInfoUtils.getDeviceToken());
            }
            // Location fields are added only when both longitude and latitude are stored. lp and
            // geoacc both carry the stored accuracy, which is read fresh here rather than from
            // cachedAccuracy.
            if (!TextUtils.isEmpty(LocalDataPrvdr.get("longitude")) && !TextUtils.isEmpty(LocalDataPrvdr.get("latitude"))) {
                builder.addQueryParameter("lp", LocalDataPrvdr.get("accuracy"))
                        .addQueryParameter("geoacc", LocalDataPrvdr.get("accuracy"))
                        .addQueryParameter("geotype", LocalDataPrvdr.get("geo_provider"));
            }
            // Each optional field has its own try, so a failure while reading it drops just that
            // field and the rest of the URL is still built.
            try {
                String deviceName = SysUtilsNew.getDeviceName();
                if (!TextUtils.isEmpty(deviceName)) {
                    builder.addQueryParameter("dt", deviceName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                builder.addQueryParameter("im", udid);
            } catch (Throwable e) {
                e.printStackTrace();
            }

            try {
                String deviceInfo = DeviceUtils.getEncryptDeviceInfo(context);
                if (!TextUtils.isEmpty(deviceInfo)) {
                    builder.addQueryParameter("dvi", deviceInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Values are added through toString, so a null value throws. The catch then skips that
            // entry and every entry after it in iteration order, while the entries already added
            // stay.
            if (getParams != null) {
                try {
                    for (Map.Entry<String, Object> entry : getParams.entrySet()) {
                        builder.addQueryParameter(entry.getKey(), entry.getValue().toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return builder.build().toString();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return "";
    }

    public static String signUrl(Context context, String url, JSONObject params) {
        if (params == null) {
            params = new JSONObject();
        }
        try {
            if (!TextUtils.isEmpty(url) && Uri.parse(url) != null) {
                String path = Uri.parse(url).getPath();
                if (!TextUtils.isEmpty(path)) {
                    String token = PassTokenStore.getInstance().get(path);
                    if (!TextUtils.isEmpty(token)) {
                        params.put("pass_token", token);
                    }
                }
            }
            // A new nonce is drawn on every call and passed to the signer along with the device
            // id.
            String nonce = AppUtils.randomId();
            return NiceSignUtils.signRequest(url, params.toString(), PrivacyUtils.getDeviceId(), nonce);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        return "";
    }

    public static void setHttpsEnabled(boolean enabled) {
        Log.e(TAG, "setHttpsEnabled " + enabled);
        UrlGenerator.httpsEnabled = enabled;
    }

    /**
     * Converts the string map to JSON and builds the URL with no extra GET parameters and empty
     * module ids.
     */
    @WorkerThread
    public static String buildUrlFromParams(Context context, String path, Map<String, String> request) {
        return buildUrl(context, path, JsonUtils.map2Json(request), null, "", "");
    }
}
