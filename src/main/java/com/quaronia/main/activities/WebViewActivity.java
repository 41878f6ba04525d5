/*
 * Hosts one WebView that loads a URL from the intent extras, after writing session cookies (user
 * id, device id, token, timestamp, signature) for two domain families. Page scripts call native
 * code through a JsBridge registered under the name "nice", and most bridge methods hand their
 * work to UI-thread task objects that hold the bridge. Navigation is tracked in a URL stack that
 * logHistory fills and onBackPressed unwinds by reloading the previous entry. Payment results
 * arrive as sticky EventBus events while the activity is resumed and are passed to the page as a
 * call to a named JavaScript function.
 */
package com.quaronia.main.activities;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.collection.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.quaronia.common.data.enumerable.ShareRequest;
import com.quaronia.common.events.NotificationCenter;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.helpers.events.PaymentResultEvent;
import com.quaronia.main.helpers.utils.NiceSignUtils;
import com.squareup.okhttp.OkHttpClient;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.AppLogger;
import com.quaronia.common.utils.DeviceUtils;
import unnamed.KeyboardUtils;
import unnamed.HandlerUtils;
import com.quaronia.main.activities.ShareClickListener;
import unnamed.WebViewClientImpl;
import unnamed.WebChromeClientImpl;
import unnamed.JsExecuteTask;
import com.quaronia.main.webviewinterface.utils.ShareParams;
import unnamed.ShareTask;
import unnamed.SetTitleTask;
import unnamed.ShareCallback;
import unnamed.OpenUrlExternalTask;
import unnamed.OpenUrlTask;
import unnamed.ShowShareButtonTask;
import unnamed.HideShareButtonTask;
import unnamed.PayTask;
import unnamed.AccountManager;
import unnamed.Analytics;
import org.greenrobot.eventbus.EventBus;
import unnamed.ErrorReporter;
import com.quaronia.common.share.enumerable.ShareChannelType;
import unnamed.ShareManager;

public class WebViewActivity extends TitledActivity {

    /**
     * Set through setFileChooserCallback and used once in onFileChooserResult, which clears it, so
     * each chooser result needs a freshly stored callback.
     */
    private ValueCallback<Uri[]> fileChooserCallback;

    private ProgressDialog progressDialog;
    private WebView webView;
    private FrameLayout contentLayout;
    private String title;
    private String url;
    /**
     * Overwritten in onCreate from the "share" extra, which also defaults to true, and decides
     * whether the share icon is added to the title bar.
     */
    private boolean shareEnabled = true;
    private View.OnClickListener shareClickListener = new ShareClickListener(this);

    private static final List<String> SCHEMES = Arrays.asList("http", "https");

    private JsBridge jsBridge;
    /**
     * Static, so a value stored by one page through setShareConfig outlives this activity instance
     * and is seen by later instances until it is replaced.
     */
    private static String shareConfig;

    /**
     * Filled only by logHistory, which never pushes a duplicate; onBackPressed treats the top
     * entry as the page now showing.
     */
    private Stack<String> history = new Stack<String>();
    /**
     * Starts empty and changes only when back navigation reloads an entry; logHistory refuses a
     * URL equal to it.
     */
    private String currentUrl = "";

    private WebViewClient webViewClient = new WebViewClientImpl(this);

    /**
     * Matches the bare domain or any name ending in a dot plus the domain, so "a.b" prefixes match
     * but a prefix glued on without a dot does not.
     */
    private static final Pattern OFFICIAL_DOMAIN_PATTERN = Pattern.compile("^(.*(\\.))?oneniceapp\\.com$");
    private static final Pattern PRIVATE_DOMAIN_PATTERN = Pattern.compile("^(.*(\\.))?niceprivate\\.com$");
    /**
     * Anchored at the end, so "a.png" matches but "a.png?x=1" does not, because the query string
     * follows the extension.
     */
    private static final Pattern IMAGE_EXTENSION_PATTERN = Pattern.compile("\\.(jpg|png|js|css)$");
    /**
     * Needs "img" or "p" followed by at least one digit before the fixed domain, e.g. "img12."
     * matches while "img." without a digit does not.
     */
    private static final Pattern IMAGE_HOST_PATTERN = Pattern.compile("^((img\\d+\\.oneniceapp\\.com)|(p\\d+\\.niceimg\\.net))$");
    /**
     * Accepts a single type such as "image/png"; a list such as "image/png,image/jpeg" fails
     * because commas are excluded.
     */
    private static final Pattern IMAGE_MIME_TYPE_PATTERN = Pattern.compile("^(image\\/[^,]+)$");

    /**
     * Static and shared by every instance; only setOkHttpClient changes it.
     */
    private static OkHttpClient okHttpClient;

    /**
     * Empty and final, so subclasses cannot override this hook.
     */
    @Override
    protected final void configureTitleBar() {
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_nicewebview);
        initTitleViews();
        this.jsBridge = new WebViewActivity.JsBridge(this);
        this.contentLayout = (FrameLayout) findViewById(R.id.content_layout);
        this.webView = new android.webkit.WebView(this);
        this.webView.setBackgroundColor(getResources().getColor(R.color.new_webview_bg));
        this.contentLayout.addView(this.webView);
        this.webView.setWebViewClient(this.webViewClient);
        this.webView.setHorizontalScrollBarEnabled(false);
        this.webView.setWebChromeClient(new WebChromeClientImpl(this));
        // Every @JavascriptInterface method of JsBridge becomes callable from page scripts as
        // window.nice.
        this.webView.addJavascriptInterface(this.jsBridge, "nice");
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Servers and page scripts see " NiceBrowser/" plus the app version after the default user
        // agent.
        settings.setUserAgentString(settings.getUserAgentString() + " NiceBrowser/" + KeyboardUtils.getVersionName(this));
        new StringBuilder(" ua is: ").append(settings.getUserAgentString());
        ProgressDialog progressDialog2 = new ProgressDialog(this);
        this.progressDialog = progressDialog2;
        // A dialog accepts window features only before it is shown, so this is set right after
        // creation.
        progressDialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.title = getIntent().getStringExtra("title");
        this.url = getIntent().getStringExtra("url");
        this.shareEnabled = getIntent().getBooleanExtra("share", true);
        if (this.shareEnabled) {
            addImageAction(R.drawable.icon_share_gray, shareClickListener);
        }
        // A missing title extra becomes an empty title instead of null.
        setTitle(this.title != null ? this.title : "");
        syncCookies("oneniceapp.com");
        syncCookies("niceprivate.com");
        // With no url extra the WebView stays blank until something else loads a page.
        if (!TextUtils.isEmpty(this.url)) {
            loadUrl(this.url);
        }
    }

    /**
     * Acts only when the argument matches one of the two domain patterns; the calls in onCreate
     * pass bare domains that match. The time cookie is Unix seconds, e.g. 12345678 ms becomes
     * "12345". If building the JSON fails, sign stays empty and "sign=" is still written. The uid
     * cookie is set without a domain attribute, unlike the other four.
     */
    private void syncCookies(String the) {
        if (AppUtils.matches(PRIVATE_DOMAIN_PATTERN, the) || AppUtils.matches(OFFICIAL_DOMAIN_PATTERN, the)) {
            CookieSyncManager.createInstance(this).sync();
            CookieManager instance = CookieManager.getInstance();
            instance.setCookie(the, "uid=" + Me.getCurrentUser().uid);
            String deviceId = DeviceUtils.getDeviceId(NiceApplication.getApplication());
            String token = Me.getCurrentUser().token;
            String time = String.valueOf(System.currentTimeMillis() / 1000);
            String sign = "";
            try {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("token", Me.getCurrentUser().token);
                sign = NiceSignUtils.signCode(jSONObject.toString(), DeviceUtils.getDeviceId(NiceApplication.getApplication()), time);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            instance.setCookie(the, "did=" + deviceId + "; domain=" + the);
            instance.setCookie(the, "token=" + token + "; domain=" + the);
            instance.setCookie(the, "time=" + time + "; domain=" + the);
            instance.setCookie(the, "sign=" + sign + "; domain=" + the);
            // flush writes cookies to storage on API 21 and later; the CookieSyncManager sync
            // below serves older releases.
            if (KeyboardUtils.isAtLeastLollipop()) {
                instance.flush();
            }
            CookieSyncManager.getInstance().sync();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent before destroy, and the field is nulled so
        // executeJavascript skips any later call.
        super.onDestroy();
        if (this.webView != null) {
            this.contentLayout.removeAllViews();
            this.webView.removeAllViews();
            this.webView.destroy();
            this.webView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Registration follows pause and resume, so payment events reach onEvent only while in the
        // foreground; because the subscription is sticky, an event posted while paused is
        // delivered when onResume registers again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.webView.resumeTimers();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void loadUrl(String str) {
        new StringBuilder("loadUrl ").append(str);
        this.webView.loadUrl(str);
    }

    @Override
    public void onBackPressed() {
        boolean hasHistory = true;
        if (this.history.size() <= 1) {
            hasHistory = false;
        }
        if (hasHistory) {
            try {
                this.history.pop();
                this.currentUrl = this.history.peek();
                loadUrl(this.currentUrl);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } else {
            super.onBackPressed();
            try {
                ArrayMap<String, String> arrayMap = new ArrayMap<>();
                arrayMap.put("url", this.webView.getUrl());
                Analytics.logEvent("WEBVIEW_BACKPRESSED", arrayMap);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request codes 1 and 3 both complete a file chooser; any other code is ignored.
        switch (requestCode) {
            case 1:
                onFileChooserResult(resultCode, intent);
                return;
            case 3:
                onFileChooserResult(resultCode, intent);
                return;
            default:
                return;
        }
    }

    /**
     * FileChooserParams needs API 21. parseResult turns the chooser result into URIs (null when
     * cancelled), and clearing the field afterwards makes delivery happen once.
     */
    @TargetApi(21)
    private void onFileChooserResult(final int resultCode, final Intent intent) {
        this.fileChooserCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
        this.fileChooserCallback = null;
    }

    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void onEvent(PaymentResultEvent paymentResultEvent) {
        new StringBuilder("onEvent PaymentResultEvent ").append(paymentResultEvent.status);
        EventBus.getDefault().removeStickyEvent(paymentResultEvent);
        executeJavascript(String.format("window['%s']('%s', '%s', '%s', '%s');", new Object[]{escapeJs(paymentResultEvent.callback), escapeJs(paymentResultEvent.platform), escapeJs(paymentResultEvent.orderId), escapeJs(paymentResultEvent.status), escapeJs(paymentResultEvent.message)}));
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal.
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so the escapes added by later replacements are not doubled
        // again, e.g. a\b becomes a\\b and it's becomes it\'s.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Posting to the WebView's queue runs the script on the UI thread; after onDestroy the null
     * field makes this do nothing.
     */
    private void executeJavascript(String str) {
        if (this.webView != null) {
            this.webView.post(new JsExecuteTask(this, str));
        }
    }

    /**
     * The arguments are title, description, url, icon, share id, channel names and callback name,
     * in the order shareTo(String) passes them. A null name array gives six default channels in
     * fixed order. Otherwise each name is trimmed and mapped, and unknown names are dropped, e.g.
     * {" qq", "x", "more"} gives [QQ, MORE], and an empty list is possible. A null element throws
     * inside the loop, and the catch keeps the channels already added.
     */
    public static void shareWebPage(WebViewActivity webViewActivity, String str, String str2, String str3, String str4, String str5, String[] strArr, String str6) {
        ArrayList arrayList = new ArrayList();
        if (strArr == null) {
            arrayList.add(ShareChannelType.WEIBO);
            arrayList.add(ShareChannelType.WECHAT_CONTACTS);
            arrayList.add(ShareChannelType.WECHAT_MOMENT);
            arrayList.add(ShareChannelType.QQ);
            arrayList.add(ShareChannelType.QZONE);
            arrayList.add(ShareChannelType.MORE);
        } else {
            try {
                for (String channelName : strArr) {
                    ShareChannelType shareChannel = null;
                    switch (channelName.trim()) {
                        case "timeline":
                            shareChannel = ShareChannelType.WECHAT_MOMENT;
                            break;
                        case "friend":
                            shareChannel = ShareChannelType.WECHAT_CONTACTS;
                            break;
                        case "qq":
                            shareChannel = ShareChannelType.QQ;
                            break;
                        case "qzone":
                            shareChannel = ShareChannelType.QZONE;
                            break;
                        case "weibo":
                            shareChannel = ShareChannelType.WEIBO;
                            break;
                        case "more":
                            shareChannel = ShareChannelType.MORE;
                            break;
                        default:
                            break;
                    }
                    if (shareChannel != null) {
                        arrayList.add(shareChannel);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        HandlerUtils.runOnUiThread(new ShareTask(webViewActivity, new ShareParams(webViewActivity, str, str2, str3, str4, str5, arrayList), str6, str5));
    }

    /**
     * Holds the activity weakly so the WebView, which keeps the bridge, does not keep the activity
     * alive. WebView calls interface methods on its own background thread, so UI work is posted
     * with HandlerUtils.runOnUiThread.
     */
    public static final class JsBridge {
        public WeakReference<WebViewActivity> activityRef;

        public JsBridge(WebViewActivity webViewActivity) {
            super();
            this.activityRef = new WeakReference<>(webViewActivity);
        }

        @JavascriptInterface
        public final void setTitle(final String str) {

            HandlerUtils.runOnUiThread(new SetTitleTask(this, str));
        }

        @JavascriptInterface
        public final String getCurrentUser() {
            // Returns the current user's JSON with "code" 2000 added for the page to check.
            JSONObject userJson = Me.getCurrentUser().toJson();
            try {
                userJson.put("code", 2000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return userJson.toString();
        }

        @JavascriptInterface
        public final String getLanguage() {
            // Returns "cn" when the app locale is Chinese and "en" for every other locale.
            return KeyboardUtils.isChineseLocale(NiceApplication.getApplication()) ? "cn" : "en";
        }

        @JavascriptInterface
        public final void finishSelf() {
            this.activityRef.get().finish();
        }

        @JavascriptInterface
        public final void bindInstagramAccountSuc() {
            // Posts a NotificationCenter with a fixed type string on the default EventBus, so its
            // subscribers learn that the account binding succeeded.
            EventBus eventBus = EventBus.getDefault();
            NotificationCenter center = NotificationCenter.create();
            center.type = "TYPE_BIND_INSTAGRAM_ACCOUNT_SUC";
            eventBus.post(center);
        }

        @JavascriptInterface
        public final String shareTo(final String channel, final String text, final String description, final String url) {
            AppLogger.log("WebViewActivity", "shareTo " + channel + " " + text + " " + description + " " + url);
            ErrorReporter.report(new Exception("WebViewActivity shareTo start"));
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("code", 2000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            switch (channel) {
                case "wechat_moments": {
                    ShareRequest.Builder builder = ShareRequest.builder();
                    builder.text = text;
                    builder.description = description;
                    builder.url = url;
                    ShareRequest request = builder.build();
                    ShareManager.getInstance().share(ShareChannelType.WECHAT_MOMENT, request, new ShareCallback(this));
                    break;
                }
                default:
                    try {
                        jSONObject.put("code", 4000);
                        break;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        break;
                    }
            }
            return jSONObject.toString();
        }

        @JavascriptInterface
        public final String shareTo(String str) {
            AppLogger.log("WebViewActivity", "json" + str);
            new StringBuilder("json ").append(str);
            ErrorReporter.report(new Exception("WebViewActivity shareTo start"));
            try {
                JSONObject jSONObject = new JSONObject(str);
                WebViewActivity webViewActivity = this.activityRef.get();
                String optString = jSONObject.optString("title");
                String optString2 = jSONObject.optString("description");
                String optString3 = jSONObject.optString("url");
                WebViewActivity.shareWebPage(webViewActivity, optString, optString2, optString3, jSONObject.optString("icon"), jSONObject.optString("share_id"), TextUtils.isEmpty(jSONObject.optString("name")) ? null : jSONObject.optString("name").split(","), jSONObject.optString("callback"));
            } catch (JSONException e) {
                e.printStackTrace();
                return "{\"code\":4000}";
            }
            JSONObject jSONObject2 = new JSONObject();
            try {
                jSONObject2.put("code", 2000);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            return jSONObject2.toString();
        }

        @JavascriptInterface
        public final void log(String str) {
            new StringBuilder("log is: ").append(str);
            Analytics.log(str);
        }

        @JavascriptInterface
        public final String getNiceVersion() {
            // Gives the same version name that onCreate appends to the user agent.
            return KeyboardUtils.getVersionName(this.activityRef.get());
        }

        @JavascriptInterface
        public final void openUrlExternal(final String str) {
            HandlerUtils.runOnUiThread(new OpenUrlExternalTask(this, str));
        }

        @JavascriptInterface
        public final void openUrl(final String str) {
            HandlerUtils.runOnUiThread(new OpenUrlTask(this, str));
        }

        @JavascriptInterface
        public final void showShareButton() {
            HandlerUtils.runOnUiThread(new ShowShareButtonTask(this));
        }

        @JavascriptInterface
        public final void hideShareButton() {
            HandlerUtils.runOnUiThread(new HideShareButtonTask(this));
        }

        @JavascriptInterface
        public final String getUserToken() {
            // Reads the token from AccountManager's user, not from Me as the cookies do.
            return AccountManager.getInstance().getUser().token;
        }

        @JavascriptInterface
        public final void setShareConfig(String str) {
            // The raw string is stored unparsed in the static field that getShareConfig returns.
            WebViewActivity.shareConfig = str;
            new StringBuilder("shareConfigForRightTop: ").append(WebViewActivity.getShareConfig());
        }

        @JavascriptInterface
        public final void pay(final String str, final String str2, final String str3, final String str4) {
            // The four arguments go unchanged to PayTask, which runs on the UI thread.
            HandlerUtils.runOnUiThread(new PayTask(this, str, str2, str3, str4));
        }
    }

    public static ValueCallback getFileChooserCallback(WebViewActivity webViewActivity) {
        return webViewActivity.fileChooserCallback;
    }

    /**
     * Returns the stored value so a caller can assign and use it in one expression.
     */
    public static ValueCallback setFileChooserCallback(WebViewActivity webViewActivity, ValueCallback valueCallback) {
        webViewActivity.fileChooserCallback = valueCallback;
        return valueCallback;
    }

    public static String getUrl(WebViewActivity webViewActivity) {
        return webViewActivity.url;
    }

    public static void logHistory(WebViewActivity webViewActivity, String str) {
        new StringBuilder("logHistory ").append(str);
        // Pushes only if the URL is nowhere in the stack and differs from currentUrl, e.g. with
        // [A, B] logging A again is ignored, so back from B still goes to A.
        if (!webViewActivity.history.contains(str) && !webViewActivity.currentUrl.equals(str)) {
            new StringBuilder("logHistory Real ").append(str);
            webViewActivity.history.push(str);
        }
    }

    public static ProgressDialog getProgressDialog(WebViewActivity webViewActivity) {
        return webViewActivity.progressDialog;
    }

    public static void executeJavascript(WebViewActivity webViewActivity, String str) {
        // Static entry point to the private executeJavascript, with the same null check on the
        // WebView.
        webViewActivity.executeJavascript(str);
    }

    public static WebView getWebView(WebViewActivity webViewActivity) {
        return webViewActivity.webView;
    }

    public static String getActivityTitle(WebViewActivity webViewActivity) {
        return webViewActivity.title;
    }

    /**
     * Null until some page calls setShareConfig.
     */
    public static String getShareConfig() {
        return shareConfig;
    }

    public static List getSchemes() {
        return SCHEMES;
    }

    public static Pattern getImageExtensionPattern() {
        return IMAGE_EXTENSION_PATTERN;
    }

    public static Pattern getImageHostPattern() {
        return IMAGE_HOST_PATTERN;
    }

    public static OkHttpClient setOkHttpClient(OkHttpClient okHttpClient2) {
        okHttpClient = okHttpClient2;
        return okHttpClient2;
    }

    public static OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
