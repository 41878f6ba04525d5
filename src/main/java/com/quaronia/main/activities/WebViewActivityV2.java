/*
 * Hosts a WebView page and connects it to native features. Pages call in through a JavaScript
 * bridge object, which acts only while bridgeAllowed says the current page's host may use it.
 * putCallback keeps JSON argument strings in jsCallbacks under their method names. Native results
 * such as uploads, picker results, EventBus events and network changes go back through
 * callJsCallback, which reads that stored JSON to find the page function to call. A WebViewClient
 * keeps its own history stack for back navigation, sends links to the app router and serves some
 * image and static requests through a shared, disk-cached OkHttp client.
 */
package com.quaronia.main.activities;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.blankj.utilcode.util.UriUtils;
import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.ShareBase;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.observer.StringObserver;
import com.quaronia.common.http.utils.DownLoadUtils;
import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.common.utils.ImageUtils;
import com.quaronia.common.utils.RegExpUtils;
import com.quaronia.common.utils.WebPConfigDelegate;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.api.NiceApiManager;
import com.quaronia.main.data.managers.UserManager;
import com.quaronia.main.helpers.events.PaymentResultEvent;
import com.quaronia.main.helpers.events.NameUpdateEvent;
import com.quaronia.main.helpers.events.UserListEvent;
import com.quaronia.main.helpers.popups.DialogShareAct;
import com.quaronia.main.helpers.popups.ShareActionListener;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.helpers.utils.NiceSignUtils;
import com.quaronia.main.helpers.utils.PermissionUtils;
import com.quaronia.main.privacy.utils.PrivacyUtils;
import com.quaronia.main.router.Router;
import com.quaronia.main.router.routers.RouteAnyUri;
import com.quaronia.main.router.routers.WebViewRouter;
import com.quaronia.main.shop.enumerable.AddressItemData;
import com.quaronia.main.shop.provider.SneakerApiProvider;
import com.quaronia.main.utils.MediaPermissionUtils;
import com.quaronia.main.utils.StatusBarUtil;
import com.quaronia.main.utils.qiniu.QiniuUploadRequest;
import com.quaronia.main.utils.DeviceInfoUtils;
import com.quaronia.main.views.dialog.NiceListBottomDialog;
import com.quaronia.main.views.SingleClickListener;
import com.quaronia.main.webviewinterface.utils.ShareHelper;
import com.quaronia.main.webviewinterface.utils.ShareParams;
import com.quaronia.main.webviewinterface.utils.WebViewUtils;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.NetworkUtils;
import com.quaronia.utils.StorageUtils;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import app.bus.KeyValue;
import webview.ActivityCallbacks;
import webview.JsBridgeHelper;
import org.greenrobot.eventbus.EventBus;
import webevents.H5CallbackEvent;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网页浏览界面,H5和Native交互实现
 * <p>
 * Web通过名为nice的JS接口调用Native;<br>
 * Native调用Web,调用方式:window[callback]('{json_args}')
 */
public class WebViewActivityV2 extends TitledActivity implements ActivityCallbacks, ShareActionListener {

    private static final String TAG = "WebViewActivityV2";

    /**
     * Only these schemes count as web pages. Interception, the link-routing test and the bridge
     * check all compare Uri.getScheme() against this list, and List.contains is case-sensitive.
     */
    private static final List<String> ALLOWED_SCHEMES = Arrays.asList("http","https");

    /**
     * Codes for startActivityForResult; onActivityResult switches on them, so each must stay
     * distinct from the private codes below.
     */
    public static final int
            REQUEST_CODE_CHOOSE_IMAGE = 5,
            REQUEST_CODE_CHOOSE_SQUARE_IMAGE = 7,
            REQUEST_CODE_CHOOSE_ADDRESS = 6,
            REQUEST_CODE_SCAN = 11,
            REQUEST_CODE_CHOOSE_VIDEO = 12,
            REQUEST_CODE_CHOOSE_MEDIA = 13;

    private static final int REQUEST_CODE_FILE_UPLOAD = 1;

    /**
     * REQUEST_CODE_FILE_CHOOSER carries the page's file-chooser intent; REQUEST_CODE_SHARE_USER
     * brings back the chat user chosen for sharing.
     */
    private static final int REQUEST_CODE_CAMERA = 2,
    /* 文件选择 */
    REQUEST_CODE_FILE_CHOOSER = 3,
    REQUEST_CODE_LEGACY_MEDIA = 10,
    REQUEST_CODE_SHARE_USER = 19;

    private static final int REQUEST_CODE_ALBUM = 4;

    /**
     * Anchored at both ends, with an optional leading group ending in a dot, so the bare domain
     * and any of its subdomains match, while a host that merely contains the domain text does not.
     */
    private static final Pattern NICE_DOMAIN_PATTERN = Pattern.compile("^(.*(\\.))?oneniceapp\\.com$");

    private static final Pattern PRIVATE_DOMAIN_PATTERN = Pattern.compile("^(.*(\\.))?niceprivate\\.com$");

    /**
     * Exact hosts whose GET requests go through fetchResource; the \d+ runs accept numbered hosts,
     * and the whole host must match.
     */
    private static final Pattern IMAGE_HOST_PATTERN = Pattern.compile("^((img\\d+\\.oneniceapp\\.com)|(p\\d+\\.niceimg\\.net)|(cdnjs\\.cloudflare\\.com)|(cdn\\.staticfile\\.org))$");

    /**
     * Hosts whose start pages get mixed content allowed and whose pages always pass the bridge
     * check; it covers the main, private and image domains with any subdomain.
     */
    private static final Pattern TRUSTED_HOST_PATTERN = Pattern.compile("^(.*(\\.))?((oneniceapp\\.com)|(niceprivate\\.com)|(niceimg\\.net))$");

    /**
     * Static, so every instance shares it. It is built lazily on the first intercepted request and
     * keeps the user agent of whichever page built it first.
     */
    private static OkHttpClient httpClient;
    /**
     * WebView历史记录访问栈
     */
    private final Stack<String> history = new Stack<>();
    /**
     * 当前页面的URL地址
     */
    private String currentUrl = "";
    /**
     * js回调函数map，保存参数json
     */
    private final ArrayMap<String, String> jsCallbacks = new ArrayMap<>();
    /* 文件选择回调 */
    private ValueCallback<Uri[]> filePathCallback;

    private WebView webView;

    private FrameLayout webViewWrapper;

    private ViewStub titleCenterIconStub;

    private ImageView dropDownIcon;

    private String title;

    /**
     * The page to load. It is read from the intent and may get its host rewritten in onCreate. It
     * is package-visible because ShareClickListener reads it, and isBridgeAllowed compares page
     * hosts with its host.
     */
    String url;

    private ProgressBar progressBar;

    /**
     * Title last set by setHeaderTitle; both share paths fall back to it when the page gave no
     * share title.
     */
    private String headerTitle;

    private boolean showHeaderBar;
    // 监听网络状态变化的接收器
    private NetworkChangeReceiver connectivityReceiver;

    /**
     * Share config pushed by the page through the bridge's setShareConfig. It is volatile because
     * bridge methods run off the UI thread while the share button reads it on the UI thread. A
     * config stored under setShareConfig in jsCallbacks takes precedence over it.
     */
    private volatile String shareConfig;

    /**
     * Recomputed in onPageStarted for each load, and every bridge method checks it before acting.
     * So when a page from another host starts loading, it stops native access.
     */
    private volatile boolean bridgeAllowed = true;

    private String shareUid;
    private String shareDescription;

    /**
     * Set when a chat user comes back from the share picker; onResume then opens the share dialog.
     * onPause clears it, so one picker result opens the dialog at most once.
     */
    private boolean pendingShareOpen = false;

    /**
     * Turned off when the start URL carries needIntercept=false, so WebView fetches every resource
     * itself.
     */
    private boolean enableResIntercept = true;

    /**
     * WebView's default user agent with a browser token and the app version name appended;
     * fetchResource also passes it to the shared OkHttp client.
     */
    private String userAgent = "";

    /**
     * Title-bar button added by updateRightItem. It calls the clickCallback named in the params
     * stored for setHeaderBarButton, and it does nothing if the page never stored one.
     */
    private final View.OnClickListener headerBarButtonListener = new SingleClickListener() {
        @Override
        public void onSingleClick(@NonNull View v) {
            try {
                callJsCallback("setHeaderBarButton","clickCallback","");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Title-bar share action. A config stored under setShareConfig in jsCallbacks wins over the
     * bridge-set field. If that stored config has a non-empty otherType, the page's own callback
     * handles the share. With no config at all, the window shows the header title (or the share_h5
     * text), the description extra (or the URL) and the page URL.
     */
    private final View.OnClickListener shareClickListener = new SingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            try {
                JSONObject shareInfo = null;
                String shareConfig = jsCallbacks.get("setShareConfig");
                if (!TextUtils.isEmpty(shareConfig)) {
                    shareInfo = new JSONObject(shareConfig);
                    // 当有指定类型分享的时候，命令前端处理
                    if (!TextUtils.isEmpty(shareInfo.optString("otherType"))) {
                        callJsCallback("setShareConfig", "callback", "");
                        return;
                    }
                } else if (WebViewActivityV2.this.shareConfig != null) {
                    shareInfo = new JSONObject(WebViewActivityV2.this.shareConfig);
                }

                ShareParams params;
                if (shareInfo != null) {
                    params = new ShareParams.Builder()
                            .setActivity(WebViewActivityV2.this)
                            .setMiniProgram(ShareHelper.parseMiniProgram(shareInfo))
                            .setTitle(shareInfo.optString("title"))
                            .setSubtitle(shareInfo.optString("description"))
                            .setUrl(shareInfo.optString("url"))
                            .setImage(shareInfo.optString("icon"))
                            .setShareId(shareInfo.optString("share_id"))
                            .build();
                } else {
                    String title = TextUtils.isEmpty(headerTitle) ? getString(R.string.share_h5) : headerTitle;
                    String subTitle = TextUtils.isEmpty(shareDescription) ? url : shareDescription;
                    params = new ShareParams.Builder()
                            .setActivity(WebViewActivityV2.this)
                            .setTitle(title)
                            .setSubtitle(subTitle)
                            .setUrl(url)
                            .build();
                }
                ShareHelper.showShareWindow(params);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Clicks on the title view set up by updateHeaderBar go to the page's setHeaderBar
     * clickCallback.
     */
    private final View.OnClickListener headerBarClickListener = new SingleClickListener() {
        @Override
        public void onSingleClick(@NonNull View v) {
            callJsCallback("setHeaderBar","clickCallback","");
        }
    };

    /**
     * shareEnabled copies the share extra; needPushStack gates recordHistory;
     * needSetMixedContentMode allows mixed content for any host; needAutoRefresh turns on the
     * onRestart refresh.
     */
    private boolean shareEnabled = true;
    private boolean needPushStack = true;
    private boolean needSetMixedContentMode = false;
    private boolean needAutoRefresh = false;

    /**
     * Set in onRestart. The next shouldOverrideUrlLoading clears it and lets that navigation load
     * in place.
     */
    private boolean isRefreshing = false;

    private final WebViewClient webClient = new WebViewClient() {

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            // Every URL the WebView commits to history passes through recordHistory. That builds
            // the stack onBackPressed walks, instead of the WebView's own back list.
            recordHistory(url);
            super.doUpdateVisitedHistory(view, url, isReload);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            Log.e(TAG, "onLoadResource " + url);
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            Log.d(WebViewActivityV2.TAG, "onPageFinished URL: " + url);
            super.onPageFinished(view, url);
            try {
                // Re-applied after each finished page, and each setter runs only when its value is
                // off. So a page load that turned these off still ends with images shown and
                // fitted.
                WebSettings settings = webView.getSettings();
                // 保证图片一定会显示
                if (!settings.getLoadsImagesAutomatically()) {
                    settings.setLoadsImagesAutomatically(true);
                }
                // 保证能适应某些图片过大的情况，不会导致横向或者纵向溢出，全部能显示
                if (!settings.getUseWideViewPort()) {
                    settings.setUseWideViewPort(true);
                }
                if (!settings.getLoadWithOverviewMode()) {
                    settings.setLoadWithOverviewMode(true);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.d(WebViewActivityV2.TAG, "onPageStarted " + url);
            // Updated as each load starts, so bridge calls are judged by the host of the page now
            // loading rather than the previous one.
            bridgeAllowed = isBridgeAllowed(url);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Log.e(TAG, "onReceivedError " + errorCode + " " + description + " " + failingUrl);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Returning null lets WebView fetch the resource normally. Only http(s) GET requests
            // without an Origin header, whose host matches the image pattern or whose URL starts
            // with the static prefix, are fetched here. For example, a GET to a matching image
            // host with no Origin header goes to fetchResource, while the same URL with an Origin
            // header is left to WebView.
            if (!enableResIntercept) {
                return null;
            }
            if (!"GET".equalsIgnoreCase(request.getMethod())) {
                return null;
            }
            if (request.getRequestHeaders() != null) {
                if (request.getRequestHeaders().containsKey("Origin")) {
                    return null;
                }
            }
            Uri uri = request.getUrl();
            if (!ALLOWED_SCHEMES.contains(uri.getScheme())) {
                return null;
            }
            boolean shouldFilter = RegExpUtils.isFound(IMAGE_HOST_PATTERN, uri.getHost());

            //static资源缓存
            Pattern static_css_pattern = Pattern.compile("^https://m\\.oneniceapp\\.com/webapp-static.*$");
            // Anything under the static web-app path is fetched here too, even though that host is
            // outside the image pattern.
            if (RegExpUtils.isFound(static_css_pattern, uri.toString())) {
                shouldFilter = true;
            }
            Log.e(TAG, "shouldInterceptRequest " + shouldFilter + " " + request.getUrl().toString());
            if (shouldFilter) {
                return fetchResource(view, request.getUrl(), request.getRequestHeaders());
            }
            return null;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d(TAG, "Redirect URL: " + url);
            try {
                // After onRestart asked the page to refresh, the first navigation it triggers
                // loads in place and is not routed.
                if(isRefreshing && needAutoRefresh){
                    isRefreshing = false;
                    return false;
                }
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                // The hit type is the code's test for a tapped link: a known type counts as a tap
                // on page content, and UNKNOWN_TYPE counts as a script or redirect navigation.
                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                int hitType = hitTestResult.getType();
                Log.e(TAG, "hitType " + hitTestResult.getType());
                boolean isThrough = ALLOWED_SCHEMES.contains(scheme);
                boolean matchedNativeRoute = false;
                // A native route other than the generic web-view and any-URI routers claims the
                // URL regardless of scheme or hit type; an exception from one router only skips
                // that router.
                if (Router.getRouteHandlers() != null && Router.getRouteHandlers().size() > 0) {
                    for (BaseRouter router : Router.getRouteHandlers()) {
                        try {
                            if (router.isMatched(uri) && !(router instanceof WebViewRouter)
                                    && !(router instanceof RouteAnyUri)) {
                                matchedNativeRoute = true;
                                break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // The URL is routed out of this page in three cases: an http(s) link was tapped, a
                // non-web scheme came without a tap, or a native route matched. For example, a tap
                // on an https link opens through Router and returns true. A script redirect to
                // https with no native route returns false and loads here. Any exception also
                // falls through to false.
                if ((isThrough && hitType != WebView.HitTestResult.UNKNOWN_TYPE)/*普通网页里的超链*/
                        || (!isThrough && hitType == WebView.HitTestResult.UNKNOWN_TYPE) /*非网页超链*/
                        || matchedNativeRoute /*有能处理的原生路由*/) {
                    Router.handleUrl(Uri.parse(url),new ContextRouteHandler(WebViewActivityV2.this));
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        public void onReceivedSslError(WebView view, @Nullable SslErrorHandler handler, SslError error) {
            // Every certificate error cancels the load; no SSL error is ever let through.
            if (handler != null) {
                handler.cancel();
            }
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        // Only image-pattern hosts are swapped for the WebPConfigDelegate form; any other URI
        // comes back reparsed from its own string.
        private Uri rewriteUri(Uri uri) {
            String host = uri.getHost();
            String url = uri.toString();
            if (RegExpUtils.isFound(IMAGE_HOST_PATTERN, host)) {
                url = WebPConfigDelegate.getWebpUri(uri).toString();
            }
            return Uri.parse(url);
        }

        // True only for the audio and video top-level types; fetchResource then returns null so
        // WebView loads such media itself.
        private boolean isAudioOrVideo(MediaType mediaType) {
            String[] audio_or_video = new String[]{
                    "audio",
                    "video"
            };
            if (mediaType != null && !TextUtils.isEmpty(mediaType.type())) {
                return Arrays.asList(audio_or_video).contains(mediaType.type());
            }
            return false;
        }

        // Fetches with the page's own request headers and a request cache-control max-age of 30
        // days, through a client whose disk cache is 50 * 1024 * 1024 = 52,428,800 bytes. A
        // missing content type, audio or video, or any exception gives null, and WebView then
        // loads the resource itself. Otherwise WebView gets the body stream, with charset
        // defaulting to UTF-8, so text/css without a charset reports UTF-8.
        private WebResourceResponse fetchResource(WebView view, Uri uri, Map<String, String> headers) {
            Uri rewriteUri = rewriteUri(uri);
            try {
                if (httpClient == null) {
                    httpClient = NetworkUtils.getOkHttpClient(WebViewActivityV2.this, userAgent).newBuilder()
                            .cache(new Cache(StorageUtils.getCacheDir(NiceApplication.getApplication(), "webview"), 50 * 1024 * 1024))
                            .build();
                }

                Request hitCacheRequest = new Request.Builder()
                        .url(rewriteUri.toString())
                        .headers(Headers.of(headers))
                        .cacheControl(new CacheControl.Builder().maxAge(30, TimeUnit.DAYS).build())
                        .build();
                ResponseBody body = httpClient.newCall(hitCacheRequest).execute().body();
                MediaType mt;
                if ((mt = body.contentType()) == null) {
                    // The body is closed on every early return; on success its stream passes to
                    // WebView, which reads it.
                    body.close();
                    return null;
                }
                if (isAudioOrVideo(mt)) {
                    body.close();
                    return null;
                }
                String encoding = mt.charset(StandardCharsets.UTF_8).displayName();
                String mimeType = mt.type() + "/" + mt.subtype();
                return new WebResourceResponse(mimeType, encoding, body.byteStream());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    };

    /**
     * 上传选择的图片
     *
     * @param uri 图片uri
     */
    private void uploadChosenImage(final Uri uri) {
        // Reports an image upload starting at progress 0 to the page's chooseMedia callback before
        // the request goes out, then reports failed, or success with image_url. Each message
        // reuses the stored chooseMedia entry, so addChooseMediaParams copies its index into every
        // reply.
        try {
            JSONObject progress = new JSONObject();
            progress.put("type", "image");
            progress.put("status", "sending");
            progress.put("progress", "0");
            callJsCallback("chooseMedia", "callback", progress.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NiceApiManager.getInstance().uploadPicAsync(UriUtils.uri2File(uri))
                .compose(RxHelper.<String>observableTransformer())
                .as(RxHelper.bindLifecycle(this)).subscribe(new StringObserver() {
            @Override
            public void onFailed(@NonNull ApiException e) {
                try {
                    JSONObject progress = new JSONObject();
                    progress.put("type", "image");
                    progress.put("status", "failed");
                    callJsCallback("chooseMedia", "callback", progress.toString());
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onSuccess(@NonNull String result) {
                try {
                    JSONObject progress = new JSONObject();
                    progress.put("type", "image");
                    progress.put("status", "success");
                    progress.put("progress", "100");
                    progress.put("image_url", result);
                    callJsCallback("chooseMedia", "callback", progress.toString());
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * 上传图片
     *
     * @param chooseImages 上传后回调时使用的回调函数名
     * @param uri          待上传图片的uri
     */
    private void uploadImage(final String chooseImages, final Uri uri) {
        // Unlike chooseMedia uploads, success sends {"result":[url]} to the given callback name
        // and failure sends only type and status; a toast marks the start instead of a progress
        // message.
        showToast(getString(R.string.uploading));
        NiceApiManager.getInstance().uploadPicRaw(UriUtils.uri2File(uri))
                .compose(RxHelper.<String>observableTransformer())
                .as(RxHelper.bindLifecycle(this)).subscribe(new StringObserver() {
            @Override
            public void onFailed(@NonNull ApiException e) {
                try {
                    JSONObject progress = new JSONObject();
                    progress.put("type", "image");
                    progress.put("status", "failed");
                    callJsCallback(chooseImages, "callback", progress.toString());
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onSuccess(@NonNull String result) {
                try {
                    JSONObject data = new JSONObject();
                    JSONArray images = new JSONArray();
                    // images.length() is 0 at this point, so the URL lands at index 0.
                    images.put(images.length(), result);
                    data.put("result", images);
                    callJsCallback(chooseImages, "callback", data.toString());
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * 通知JS onDestroy 或 go_back
     *
     * @param act 类型
     */
    private void notifyWebViewDestroy(String act) {
        // The act JSON is inlined into a single-quoted JS string, giving
        // window.webViewDestory('{"act":"go_back"}'); for go_back.
        JSONObject json = new JSONObject();
        try {
            json.put("act", act);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        runJavascript(String.format("window.webViewDestory('%s');", json));
    }

    private static Bitmap loadBitmap(Uri uri, boolean isVideo) {
        // Decoding blocks, so a call on the main thread throws an Error. A failed orientation read
        // leaves 0 degrees. The bitmap is decoded with the sizes 750 and 1000 and rotated only
        // when it is not a video frame; a null bitmap is returned as null.
        if (SysUtilsNew.isOnMainThread()) {
            throw new Error("This operation must not run on main thread");
        }
        Context context = NiceApplication.getAppContext();
        int orientationdegree = 0;
        try {
            orientationdegree = ImageUtils.getOrientationDegree(context, uri);
        } catch (Exception e) {
            DebugUtils.log(e);
            e.printStackTrace();
        }
        Bitmap bt = ImageUtils.getBitmapFromUri(context, uri, 750, 1000);
        if (!isVideo && bt != null) {
            bt = ImageUtils.rotateImageView(orientationdegree, bt);
        }
        return bt;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_v2);
        titleCenterIconStub = (ViewStub) findViewById(R.id.titlebar_center_icon);
        webViewWrapper=findViewById(R.id.webview_wrapper);
        progressBar = (ProgressBar) findViewById(R.id.load_progress);
        // Created before the WebView and attached later only when enableBridge is set; it holds
        // this activity through a weak reference.
        final JsBridge jsBridge = new JsBridge(WebViewActivityV2.this);
        try {
            // Constructing a WebView can throw, so creation is guarded. A failure is sent as a
            // WebView analytics event with the step and message, and the page is abandoned.
            webView = new WebView(WebViewUtils.asContext(this));
            webView.setBackgroundColor(getResources().getColor(R.color.low_background_color));
            webViewWrapper.addView(webView);
        } catch (Throwable t) {
            t.printStackTrace();
            HashMap<String, String> params = new HashMap<>();
            params.put("step", "WebViewActivityV2 onCreate");
            params.put("error", t.getMessage());
            NiceLogAgent.onActionEventByWorker(WebViewActivityV2.this, "WebView", params);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String processName = SysUtilsNew.getCurrentProcessName(this);
                Log.e("------ WebView -- processName: " + processName);
                // On API 28+ a secondary process sets its WebView data directory suffix to its
                // process name, since processes cannot share one WebView data directory; the retry
                // step is logged either way.
                if (!SysUtilsNew.isMainProcess(this)) {
                    HashMap<String, String> params1 = new HashMap<>();
                    try {
                        params1.put("step", "WebViewActivityV2 retry");
                        params1.put("process", processName);
                        WebView.setDataDirectorySuffix(processName);
                    } catch (Exception e) {
                        params1.put("error", t.getMessage());
                    }
                    NiceLogAgent.onActionEventByWorker(WebViewActivityV2.this, "WebView", params1);
                }
            }
            // A non-cancelable error dialog whose OK button finishes the activity. The early
            // return leaves webView null, which the null checks in loadUrl, runJavascript and
            // onDestroy handle.
            AlertDialogHelper.builder(WebViewActivityV2.this)
                    .setContent(getString(R.string.unknow_error))
                    .setCancelable(false)
                    .setCancelOnTouchOutside(false)
                    .setPositiveText(getString(R.string.ok))
                    .setPositiveListener(this::onCloseClick)
                    .show();
            return;
        }

        webView.setWebViewClient(webClient);
        webView.setHorizontalScrollBarEnabled(false);
        // Downloads leave the app as an ACTION_VIEW intent for the URL; the other download details
        // are not used.
        webView.setDownloadListener(this::openExternalDownload);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            @Nullable
            public Bitmap getDefaultVideoPoster() {
                // Falls back to the launcher icon when the platform supplies no video poster.
                if (super.getDefaultVideoPoster() == null) {
                    return BitmapFactory.decodeResource(WebViewActivityV2.this.getResources(), R.mipmap.ic_launcher);
                } else {
                    return super.getDefaultVideoPoster();
                }
            }

            /**
             * 处理window.alert
             */
            @Override
            public boolean onJsAlert(final WebView view, String url, String message, final JsResult result) {
                Log.e(TAG, "onJsAlert");
                try {
                    // Returning true means this code owns the JsResult, and window.alert stays
                    // blocked until it is confirmed or cancelled. Both OK and dismiss confirm it,
                    // and a dialog failure cancels it.
                    new AlertDialogHelper.AlertDialogBuilder(getSupportFragmentManager())
                            .setTitle(message)
                            .setPositiveListener(v -> result.confirm())
                            .setDismissListener(v -> result.confirm())
                            .show();
                } catch (Exception e) {
                    result.cancel();
                    e.printStackTrace();
                }
                return true;
            }

            /**
             * 处理window.confirm
             */
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                Log.i(TAG, "onJsConfirm " + message);
                try {
                    // OK confirms and every other way of closing cancels, so window.confirm gets
                    // true only through the positive button; a dialog failure cancels too.
                    new AlertDialogHelper.AlertDialogBuilder(getSupportFragmentManager())
                            .setTitle(message)
                            .setPositiveListener(v -> result.confirm())
                            .setNegativeListener(v -> result.cancel())
                            .setDismissListener(v -> result.cancel())
                            .show();
                } catch (Exception e) {
                    e.printStackTrace();
                    result.cancel();
                }
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            /**
             * 显示进度
             */
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Log.i(TAG, "onProgressChanged:" + newProgress);
                try {
                    if (progressBar == null) {
                        return;
                    }
                    // 100 or more hides the bar; any lower value shows it again, so each new load
                    // brings the bar back.
                    if (newProgress >= 100) {
                        progressBar.setProgress(100);
                        progressBar.setVisibility(View.GONE);
                    } else {
                        if (progressBar.getVisibility() == View.GONE){
                            progressBar.setVisibility(View.VISIBLE);
                        }
                        progressBar.setProgress(newProgress);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // 网页文件选择
            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                Log.e(TAG, "onShowFileChooser");
                // A still-pending callback is answered with null before it is replaced, so the
                // earlier file input is not left waiting.
                if (WebViewActivityV2.this.filePathCallback != null) {
                    WebViewActivityV2.this.filePathCallback.onReceiveValue(null);
                }
                WebViewActivityV2.this.filePathCallback = filePathCallback;
                try {
                    Intent intent = fileChooserParams.createIntent();
                    startActivityForResult(Intent.createChooser(intent,
                            getString(R.string.file_chooser)), REQUEST_CODE_FILE_CHOOSER);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // Decided on the main thread. All requested resources are granted only when the
                // origin host matches the main domain pattern; any other host, or a null host, is
                // denied.
                Worker.postMain(() -> {
                    String host = request.getOrigin().getHost();
                    if (host != null && NICE_DOMAIN_PATTERN.matcher(host).find()) {
                        request.grant(request.getResources());
                    } else {
                        request.deny();
                    }
                });
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        // Long presses on images offer a save option; other long presses go to the default
        // handling.
        webView.setOnLongClickListener(this::handleLongClick);
        try {
            WebSettings settings = webView.getSettings();
            // The user agent becomes the default string plus a browser token and the app's version
            // name; fetchResource reuses the same string.
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            userAgent = settings.getUserAgentString() + " NiceBrowser/" +
                    SysUtilsNew.getVersionName(this);
            settings.setUserAgentString(userAgent);
            Log.d(WebViewActivityV2.TAG, " ua is: " + settings.getUserAgentString());
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // Lets page media start playing without a user tap.
        setMediaGestureDisabled();

        Intent informationIntent=getIntent();
        title = informationIntent.getStringExtra("title");
        url = informationIntent.getStringExtra("url");
        String html = informationIntent.getStringExtra("html");
        String charset = informationIntent.getStringExtra("charset");
        // enableBridge, showHeaderBar and needPushStack default to true; mixed content and auto
        // refresh default to false.
        boolean enableBridge = informationIntent.getBooleanExtra("enableBridge", true);
        showHeaderBar = informationIntent.getBooleanExtra("showHeaderBar", true);
        needPushStack = informationIntent.getBooleanExtra("needPushStack", true);
        needSetMixedContentMode = informationIntent.getBooleanExtra("needSetMixedContentMode", false);
        needAutoRefresh = informationIntent.getBooleanExtra("needAutoRefresh", false);

        try{
            // When a rewrite host is stored, the URL's host text is replaced with it before
            // anything else reads the URL. So mixed-content, interception and bridge checks all
            // see the rewritten host; a null URL throws and is caught.
            String rewiteHost = LocalDataPrvdr.get("KEY_H5_REWRITE_HOST");
            if (!TextUtils.isEmpty(rewiteHost)) {
                Log.e(TAG, "before , rewiteHost = " + rewiteHost + " , url = " + url);

                Uri origin = Uri.parse(url);
                String hostPrivate = origin.getHost();
                url = url.replace(hostPrivate, rewiteHost);
                Log.e(TAG, "after , rewiteHost = " + rewiteHost + " , url = " + url);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Runs after the host rewrite so the trusted-host test sees the final URL; it is decided
        // once from the start URL.
        updateMixedContentMode(url);

        // The share extra defaults to false, unlike most flags above, so the share button appears
        // only on request.
        shareEnabled = getIntent().getBooleanExtra("share", false);
        shareDescription = getIntent().getStringExtra("sharedescription");
        if (shareEnabled) {
            addShareButton();
        }

        if (enableBridge) {
            // Without this the page gets no bridge object, so none of its native calls arrive.
            webView.addJavascriptInterface(jsBridge, "nice");
        }
        setHeaderTitle(title);
        if (showHeaderBar) {
            titleBarContainer.setVisibility(View.VISIBLE);
        } else {
            titleBarContainer.setVisibility(View.GONE);
        }

        // Cookies for both domains are written before the first load so that load carries them;
        // when logged out, each call clears all cookies instead.
        syncCookies("oneniceapp.com");
        syncCookies("niceprivate.com");

        try {
            Uri uu = Uri.parse(url);
            // Only the value false, in any case, turns interception off; a missing parameter keeps
            // it on.
            enableResIntercept = !"false".equalsIgnoreCase(uu.getQueryParameter("needIntercept"));
            Log.e(TAG,"enableResIntercept " + enableResIntercept + " " + uu.getQueryParameter("needIntercept"));
        } catch (Throwable t) {
            t.printStackTrace();
        }

        // A URL wins over inline HTML; with neither, the WebView stays blank.
        if (!TextUtils.isEmpty(url)) {
            loadUrl(url);
        } else if (!TextUtils.isEmpty(html)) {
            loadHtmlContent(html, charset);
        }
        logEnterEvent();
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered before super. The WebView is detached from its wrapper
        // before destroy and the field is set to null, so JavaScript posted later finds null and
        // does nothing.
        try {
            if (connectivityReceiver != null) {
                unregisterReceiver(connectivityReceiver);
                connectivityReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
        if (webView != null) {
            webViewWrapper.removeAllViews();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        Log.e(TAG, "onDestroy");
    }

    /** 字符串保存的图片链接 */
    private void saveImageFromUrl(String url ,List<String> arr, boolean autoSave){
        // Saves through saveImage with the URL alone; the list and flag do not change the result.
        saveImage(url);
    }

    public static void requestSaveImage(WebViewActivityV2 activity, String url, List arr, boolean autoSave) {
        activity.saveImageFromUrl(url, arr, autoSave);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(PaymentResultEvent event) {
        Log.e(TAG, "onEvent PaymentResultEvent " + event.result);
        // Removing the sticky event makes each payment result reach the page once. The page
        // function gets {action, params:{platform, request, result, extra}} as a quoted JSON
        // string, not as an object.
        EventBus.getDefault().removeStickyEvent(event);
        try {
            JSONObject data = new JSONObject();
            data.put("action", event.action);

            JSONObject params = new JSONObject();
            params.put("platform", event.platform);
            params.put("request", event.request);
            params.put("result", event.result);
            params.put("extra", event.extra);
            data.put("params", params);
            runJavascript(String.format("window['%s'](%s);", event.callback, JSONObject.quote(data.toString())));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering while paused means sticky events posted in the meantime wait and are
        // delivered when onResume registers again.
        pendingShareOpen = false;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        try {
            if(needAutoRefresh){
                isRefreshing = true;
                // String.format turns the null argument into the text null, so the page function
                // receives the string 'null'. isRefreshing then lets the next navigation through
                // in place.
                runJavascript(String.format("window['%s']('%s');", "needAutoRefreshAfterNative", null));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (webView != null) {
            webView.resumeTimers();
        }
        // onActivityResult runs before onResume, so a share user chosen in the picker sets
        // pendingShareOpen just before this check opens the dialog.
        if (pendingShareOpen) {
            showShareDialog(shareUid);
        }
    }

    private class NetworkChangeReceiver extends BroadcastReceiver {
        // 当网络状态发生变化时调用
        @Override
        public void onReceive(Context context, Intent intent) {
            // Sends the network type from NetworkUtils as {"result": type} to the page's
            // onNetworkChanged callback. An empty type sends nothing, and so does a page with no
            // stored onNetworkChanged entry.
            if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
                try {
                    String netType = NetworkUtils.getNetWorkType(NiceApplication.getApplication());
                    if (!TextUtils.isEmpty(netType)) {
                        JSONObject result = new JSONObject();
                        result.put("result", netType);
                        callJsCallback("onNetworkChanged", "callback", result.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void registerNetworkReceiver() {
        // Registered at most once per activity; onDestroy unregisters it.
        if (connectivityReceiver == null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            connectivityReceiver = new NetworkChangeReceiver();
            registerReceiver(connectivityReceiver, filter);
        }
    }

    private void clearFileCallback(int requestCode){
        // Answering null tells the WebView the chooser was cancelled and frees its file input;
        // only the upload and chooser codes reach this.
        if (requestCode == REQUEST_CODE_FILE_UPLOAD || requestCode == REQUEST_CODE_FILE_CHOOSER) {
            try {
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    private void notifyMediaCancelled(int requestCode){
        // Only a cancelled chooseMedia request tells the page, with status cancel; other cancelled
        // pickers stay silent.
        if(requestCode == REQUEST_CODE_CHOOSE_MEDIA){
            try {
                JSONObject progress = new JSONObject();
                progress.put("status", "cancel");
                callJsCallback("chooseMedia", "callback", progress.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void handleScanResult(String code){
        try {
            // Shows a toast, then sends the scanned code as {"result": code} to the
            // scanSneakerBarCode callback.
            showToast(getString(R.string.sku_scan_tip));
            JSONObject result = new JSONObject();
            result.put("result", code);
            callJsCallback("scanSneakerBarCode", "callback", result.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void handleFileChooserResult(int resultCode,@Nullable Intent intent){
        try {
            // parseResult turns the picker result into the Uri array WebView expects; the callback
            // is dropped after this one answer, and any throw is caught.
            filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            filePathCallback = null;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void handleVideoResult(final String callback,int resultCode,Intent intent){
        // Without a network a toast shows, nothing is uploaded and the page gets no message.
        // Otherwise the picked video URI is uploaded compressed through a QiniuUploadRequest bound
        // to this activity. Every listener event goes to the given callback name with type video.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toaster.show(R.string.no_network_title);
            return;
        }
        if (intent != null && resultCode == Activity.RESULT_OK) {
            Uri videoUri = (Uri) intent.getParcelableExtra("select_video_uri");
            if (videoUri != null && !TextUtils.isEmpty(videoUri.toString())) {
                QiniuUploadRequest request = new QiniuUploadRequest(videoUri);
                request.bindLifecycle(this);
                request.setListener(new QiniuUploadRequest.UploadListener() {
                    private int lastProgress = 0;

                    @Override
                    public void onStart() {
                        try {
                            JSONObject progress = new JSONObject();
                            progress.put("type", "video");
                            progress.put("status", "sending");
                            progress.put("progress", "0");
                            callJsCallback(callback, "callback", progress.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onProgress(double p) {
                        // lastProgress moves only on jumps of more than one point, but every event
                        // still sends it. Starting from 0, p = 0.015 gives 1 and sends 0, then p =
                        // 0.03 gives 3 and sends 3.
                        int curProgress = (int) (p * 100);
                        if (curProgress - lastProgress > 1) {
                            lastProgress = curProgress;
                        }
                        try {
                            JSONObject progress = new JSONObject();
                            progress.put("type", "video");
                            progress.put("status", "sending");
                            progress.put("progress", String.valueOf(lastProgress));
                            callJsCallback(callback, "callback", progress.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError() {
                        try {
                            Log.i(TAG, Thread.currentThread().getName() + "  video upload error");
                            JSONObject progress = new JSONObject();
                            progress.put("type", "video");
                            progress.put("status", "failed");
                            callJsCallback(callback, "callback", progress.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccess(String uploadKey, String videoCover) {
                        try {
                            Log.d(Thread.currentThread().getName() + "  video upload success");
                            JSONObject progress = new JSONObject();
                            progress.put("type", "video");
                            progress.put("status", "success");
                            progress.put("uploadkey", uploadKey);
                            // The cover goes in only when one came back; uploadkey is always
                            // present on success.
                            if (!TextUtils.isEmpty(videoCover)){
                                progress.put("video_cover",videoCover);
                            }
                            callJsCallback(callback, "callback", progress.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                request.setCompress(true);
                request.start();
                // A sending status without a progress field is also sent right after start().
                try {
                    JSONObject progress = new JSONObject();
                    progress.put("status", "sending");
                    progress.put("type", "video");
                    callJsCallback(callback, "callback", progress.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /***
     * 点击选择的图片结果
     */
    private void handleSelectImageResult(int resultCode,@Nullable Intent intent){
        // Only a URI with a non-empty path is uploaded; any other result is dropped without a
        // message to the page.
        if (intent != null && resultCode == Activity.RESULT_OK &&
                intent.hasExtra("select_image_uri")) {
            final Uri uri = (Uri) intent.getParcelableExtra("select_image_uri");
            if (uri != null && !TextUtils.isEmpty(uri.getPath())) {
                uploadChosenImage(uri);
            }
        }
    }

    private void handleChooseMediaResult(int resultCode,@Nullable Intent intent){
        if (intent != null && resultCode == Activity.RESULT_OK) {
            // An image extra wins when both extras are present; videos picked here report to
            // chooseMedia rather than video.
            if (intent.hasExtra("select_image_uri")) {
                handleSelectImageResult(resultCode,intent);
            } else if (intent.hasExtra("select_video_uri")) {
                handleVideoResult("chooseMedia",resultCode,intent);
            }
        }
    }

    private void handleImageResult(int resultCode,@Nullable Intent intent,boolean isSquare){
        if (intent != null && resultCode == Activity.RESULT_OK &&
                intent.hasExtra("select_image_uri")) {
            final Uri uri = (Uri) intent.getParcelableExtra("select_image_uri");
            if (uri != null && !TextUtils.isEmpty(uri.getPath())) {
                // Square images are first cropped off the main thread and then uploaded to
                // ChooseSquareImage; other images go straight to chooseImages.
                if (isSquare) {
                    SneakerApiProvider.cropToSquareAsync(uri)
                            .compose(RxHelper.singleTransformer())
                            .as(RxHelper.bindLifecycle(this))
                            .subscribe(this::uploadSquareImage);
                } else {
                    uploadSquareOrImage(uri, false);
                }
            }
        }
    }

    private void handleAddressResult(int resultCode,@Nullable Intent intent){
        if (resultCode == Activity.RESULT_OK && intent != null &&
                intent.hasExtra("extra_address_data")) {
            try {
                // Copies the chosen address fields into a JSON object for the chooseAddress
                // callback; id, name, phone and the region parts keep their getter values.
                AddressItemData address = (AddressItemData) intent.getParcelableExtra("extra_address_data");
                JSONObject addressItem = new JSONObject();
                addressItem.put("id", address.getId());
                addressItem.put("username", address.getUsername());
                addressItem.put("telephone", address.getTelephone());
                addressItem.put("province", address.getProvince());
                addressItem.put("city", address.getCity());
                addressItem.put("area", address.getArea());
                addressItem.put("address", address.getAddress());
                callJsCallback("chooseAddress", "callback", addressItem.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancel tells a pending chooseMedia request and releases a waiting file chooser. Any
        // other non-OK code returns without a page message, and a file-chooser callback then waits
        // until the next chooser request answers it with null.
        if (resultCode == Activity.RESULT_CANCELED) {
            notifyMediaCancelled(requestCode);
            clearFileCallback(requestCode);
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_FILE_UPLOAD:
            case REQUEST_CODE_FILE_CHOOSER:
                handleFileChooserResult(resultCode,intent);
                break;
            case REQUEST_CODE_SHARE_USER:
                if(intent != null){
                    // The chosen user id is kept until onResume, which opens the share dialog for
                    // it.
                    shareUid = intent.getStringExtra("shareUid");
                    pendingShareOpen = true;
                }
                break;
            case REQUEST_CODE_CHOOSE_IMAGE:
                handleImageResult(resultCode ,intent ,false);
                break;
            case REQUEST_CODE_CHOOSE_ADDRESS:
                handleAddressResult(resultCode,intent);
                break;
            case REQUEST_CODE_CHOOSE_SQUARE_IMAGE:
                handleImageResult(resultCode ,intent ,true);
                break;
            case REQUEST_CODE_SCAN:
                if(intent!= null){
                    handleScanResult(intent.getStringExtra("result"));
                }
                break;
            case REQUEST_CODE_CHOOSE_VIDEO:
                handleVideoResult("video",resultCode,intent);
                break;
            case REQUEST_CODE_CHOOSE_MEDIA:
                handleChooseMediaResult(resultCode,intent);
                break;
            default:
                break;
        }
    }

    private void loadHtmlContent(String html, String charset) {
        Log.e(TAG, "loadHtml " + charset);
        if (webView != null) {
            // The charset is set both as the default text encoding and inside the MIME type, so
            // the inline HTML decodes the same either way.
            webView.getSettings().setDefaultTextEncodingName(charset);
            webView.loadDataWithBaseURL(null, html, "text/html; charset=" + charset, charset, null);
        }
    }

    /**
     * 点击导航条返回按钮被调用,注意处理空栈异常
     */
    @Override
    public void onBackPressed() {
        // Back walks the recorded stack, not the WebView's list. With [A, B, C] it pops C, loads B
        // and sets currentUrl to B, so recordHistory skips B, then tells the page go_back. With
        // one entry or none, the page is told destroy and the activity goes back normally.
        if (canGoBack()) {
            try {
                currentUrl = popHistory();
                loadUrl(currentUrl);
                notifyWebViewDestroy("go_back");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            notifyWebViewDestroy("destroy");
            super.onBackPressed();
        }
    }

    @Override
    public void onReturnClick() {
        // Reads the setBackButton entry without removing it, so the override holds for every later
        // tap. With a clickCallback, the page gets the whole stored JSON as a quoted string and
        // the activity stays open; an entry without a params object throws and is caught.
        String argStr = popCallback("setBackButton", false);
        if (!TextUtils.isEmpty(argStr)) {
            try {
                JSONObject argJson = new JSONObject(argStr);
                if (!TextUtils.isEmpty(argJson.getJSONObject("params").optString("clickCallback"))) {
                    runJavascript(String.format("window['%s'](%s);",
                            argJson.getJSONObject("params").optString("clickCallback"), JSONObject.quote(argStr)));
                } else {
                    super.onReturnClick();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            super.onReturnClick();
        }
    }

    protected void loadUrl(String url) {
        Log.e(TAG, "loadUrl " + url);
        Locale locale = SysUtilsNew.getCurrentLocale(this);
        Map<String, String> headers = new ArrayMap<>();
        // Built from the app locale, so language zh and country CN give the header value zh-CN.
        headers.put("Accept-Language", locale.getLanguage() + "-" + locale.getCountry());
        if (webView != null) {
            webView.loadUrl(url, headers);
        }
    }

    /**
     * 记录访问历史
     */
    private void recordHistory(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Log.v(TAG, "logHistory " + url);
        if (!history.contains(url) && needPushStack && !currentUrl.equals(url)) {
            Log.v(TAG, "logHistory Real " + url);
            try {
                String decodedUrl = URLDecoder.decode(url, "utf-8");
                // 解码后与栈顶相同则不重复记录
                if (!TextUtils.isEmpty(decodedUrl) && !history.isEmpty() && decodedUrl.equals(history.peek())) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            history.push(url);
        }
    }

    /**
     * 弹出当前记录并返回上一条,注意处理空栈异常
     */
    private String popHistory() {
        // Needs at least two entries, which canGoBack checks. It removes the current page and
        // returns the new top, which stays on the stack as the current entry.
        this.history.pop();
        return this.history.peek();
    }

    /**
     * 按需允许页面加载混合内容
     *
     * @param url 页面网址
     */
    private void updateMixedContentMode(String url) {
        try {
            // 如果强制设置为允许混合协议
            if (needSetMixedContentMode) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            } else if (!TextUtils.isEmpty(url)) {
                // 当host命中白名单时允许混合内容
                Uri uri = Uri.parse(url);
                String host = uri.getHost();
                if (RegExpUtils.isFound(TRUSTED_HOST_PATTERN, host)) {
                    webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private boolean isBridgeAllowed(String pageUrl) {
        Uri page = Uri.parse(pageUrl == null ? "" : pageUrl);
        if (!ALLOWED_SCHEMES.contains(page.getScheme())) {
            return true;
        }
        String host = page.getHost();
        if (host == null) {
            return false;
        }
        if (RegExpUtils.isFound(TRUSTED_HOST_PATTERN, host)) {
            return true;
        }
        return !TextUtils.isEmpty(url) && host.equals(Uri.parse(url).getHost());
    }

    private void setMediaGestureDisabled(){
        WebSettings webSettings=webView.getSettings();
        // Lets page audio and video start without a user gesture.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
    }

    @Override
    protected void onActionButtonClick() {
    }

    /**
     * 执行js代码
     */
    private void runJavascript(String code) {
        if (webView == null) {
            return;
        }
        // Posting to the WebView's queue runs the script on the UI thread, so bridge threads,
        // upload listeners and receivers can all call this.
        webView.post(() -> loadJavascript(code));
    }

    private void loadJavascript(String js) {
        Log.e(TAG, "run: javascript:" + js);
        // onDestroy may set webView to null between the post and this run.
        if (webView == null) {
            return;
        }
        webView.loadUrl("javascript:" + js);
    }

    /**
     * Native方法参数callback回调JS方法
     */
    private void callJsCallback(String method, String actionType, String arg) {
        try {
            String argStr;
            // pushView entries are removed as they are read, so each stored pushView fires once;
            // entries for every other method stay for repeat calls.
            if ("pushView".equals(method)) {
                argStr = popCallback(method, true);
            } else {
                argStr = popCallback(method , false);
            }
            if (!TextUtils.isEmpty(argStr)) {
                JSONObject argJson = new JSONObject(argStr);
                // The name under callback is read at the top level; any other action type, such as
                // clickCallback or pagePopCallback, is read inside params, and a missing params
                // object throws and is caught.
                String callbackName = "callback".equals(actionType) ? argJson.optString(actionType) : argJson.getJSONObject("params").optString(actionType);
                // A non-empty arg replaces params. For example, stored
                // {"callback":"cb","params":{"index":"2"}} for chooseMedia with arg
                // {"status":"cancel"} calls window['cb'] with the quoted string of
                // {"callback":"cb","params":{"status":"cancel","index":"2"}}. An arg that is not a
                // JSON object throws and nothing runs.
                if (!TextUtils.isEmpty(arg)) {
                    JSONObject rJson = new JSONObject(arg);
                    addChooseMediaParams(method,argJson,rJson);
                    argJson.put("params", rJson);
                }
                runJavascript(String.format("window['%s'](%s);", callbackName, JSONObject.quote(argJson.toString())));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onCloseClick(View v) {
        try {
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openExternalDownload(String url, String userAgent, String contentDisposition,
                          String mimetype, long contentLength) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private boolean handleLongClick(View v) {
        // Only image and image-link hit types offer saving; the hit result's extra is the image
        // URL.
        WebView.HitTestResult hitTestResult = webView.getHitTestResult();
        if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            showSaveImageDialog(hitTestResult.getExtra());
            return true;
        }
        return false;
    }

    private void showSaveImageDialog(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }

        ArrayList<String> options = new ArrayList<>();
        options.add(getString(R.string.save_picture));

        NiceListBottomDialog dialog = NiceListBottomDialog.newInstance(options);
        // The list has one option, saving, so text and position are not checked.
        dialog.setItemClickListener((text, position) -> saveImageWithPermission(imageUrl, text, position));
        dialog.show(getSupportFragmentManager(), "save_picture");
    }

    private void saveImageWithPermission(String imageUrl, String text, int position) {
        // With write-storage permission the image saves at once; otherwise the rationale flow gets
        // a listener holding the image URL.
        if (MediaPermissionUtils.hasWriteStoragePermission(this)) {
            saveImage(imageUrl);
        } else {
            PermissionUtils.showPermissionRationale(this,
                    new String[]{ "android.permission.WRITE_EXTERNAL_STORAGE" },
                    new WebViewRationaleListener(this, imageUrl));
        }
    }

    private void saveImage(String url){
        // Downloads on a background scheduler bound to this activity, then shows the save_success
        // or save_error toast.
        DownLoadUtils.loadImageFileRx(url, true)
                .compose(RxHelper.singleTransformer())
                .as(RxHelper.bindLifecycle(this))
                .subscribe(file -> onSaveImageSuccess(file), e -> onSaveImageError(e));
    }

    private static void onSaveImageSuccess(File file) throws Exception {
        Toaster.show(R.string.save_success);
    }

    private static void onSaveImageError(Throwable e) throws Exception {
        Toaster.show(R.string.save_error);
    }

    private void addChooseMediaParams(String method, JSONObject json, JSONObject params) {
        if (TextUtils.isEmpty(method) || json == null || params == null) {
            return;
        }
        try {
            // Copies the index the page sent with chooseMedia into the reply params, so every
            // reply carries the request's index; a missing index becomes an empty string.
            JSONObject args = json.optJSONObject("params");
            if (args != null) {
                if ("chooseMedia".equalsIgnoreCase(method)){
                    params.put("index", args.optString("index"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void putCallback(String method, String callback) {
        // One entry per method name; a new call for the same method replaces the earlier JSON.
        jsCallbacks.put(method, callback);
    }

    @Override
    public String popCallback(String method, boolean remove) {
        // Returns null for an unknown method; remove decides whether the entry survives the read.
        if (jsCallbacks.containsKey(method)) {
            if (remove) {
                return jsCallbacks.remove(method);
            }
            return jsCallbacks.get(method);
        }
        return null;
    }

    @Override
    public void updateHeaderBar(boolean show, String text, String align, String icon) {
        if (!show) {
            titleBarContainer.setVisibility(View.GONE);
        } else {
            titleBarContainer.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(text)) {
                // align left shows centerTitleView and sets the text with setTitle. Any other
                // align shows titleView with setCenterTitle and makes it clickable. A ViewStub
                // inflates only once, so later drop_down requests just show the cached icon; an
                // empty text changes only bar visibility.
                if ("left".equals(align)) {
                    titleView.setVisibility(View.GONE);
                    centerTitleView.setVisibility(View.VISIBLE);
                    setTitle(text);
                } else {
                    centerTitleView.setVisibility(View.GONE);
                    titleView.setVisibility(View.VISIBLE);
                    setCenterTitle(text);
                    if (!TextUtils.isEmpty(icon) && "drop_down".equals(icon)) {
                        if (dropDownIcon == null) {
                            dropDownIcon = (ImageView) titleCenterIconStub.inflate();
                        } else {
                            dropDownIcon.setVisibility(View.VISIBLE);
                        }
                    }
                    titleView.setOnClickListener(headerBarClickListener);
                }
            }
        }
    }

    @Override
    public void updateRightItem(boolean show, String align, String icon, String text) {
        // align left only shows or hides the return button; any other value works on the action
        // area.
        if ("left".equals(align)) {
            if (show) {
                returnContainer.setVisibility(View.VISIBLE);
            } else {
                returnContainer.setVisibility(View.GONE);
            }
        } else {
            if (show) {
                showActionContainer();
                if (!TextUtils.isEmpty(icon)) {
                    int resId = -1;
                    if ("search".equals(icon)) {
                        resId = R.drawable.search_icon_new;
                    } else if ("plus".equals(icon)) {
                        resId = R.drawable.icon_add;
                    } else if ("more".equals(icon)) {
                        resId = R.drawable.icon_feed_more;
                    } else if ("share".equals(icon)) {
                        resId = R.drawable.common_share_icon_gray;
                    } else if ("people_plus".equals(icon)) {
                        resId = R.drawable.add_user_icon;
                    }
                    // An unknown icon name still clears the actions and adds nothing; a text item
                    // is added without clearing existing actions.
                    clearActions();
                    if (resId != -1) {
                        addImageAction(resId, headerBarButtonListener);
                    }
                } else if (!TextUtils.isEmpty(text)) {
                    addTextAction(text, headerBarButtonListener);
                }
            } else {
                hideActionContainer();
            }
        }
    }

    public void callJsWithEmptyParams(String method) {
        callJsWithParams(method, new JSONObject());
    }

    public void callJsWithParams(String method, JSONObject params) {
        callJsCallback(method, "callback", params.toString());
    }

    @Override
    public void showToast(String msg) {
        Toaster.show(msg);
    }

    public void notifyResult(int result, String callback) {
        try {
            JSONObject resultObj = new JSONObject();
            // The int is sent as a string, so 1 becomes {"result":"1"}.
            resultObj.put("result", String.valueOf(result));
            callJsCallback(callback, "callback", resultObj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void sendFriendsCallback(List<User> users) {
        try {
            JSONArray friends = new JSONArray();
            User user;
            // Each user keeps its list index. A null user leaves a null slot, because
            // JSONArray.put at a later index pads the gap with nulls.
            for (int i = 0; i < users.size(); i++) {
                user = users.get(i);
                if (null != user) {
                    friends.put(i, WebViewUtils.buildUserJson(user));
                }
            }
            JSONObject friendsJson = new JSONObject();
            friendsJson.put("result", friends);
            callJsCallback("chooseFriends", "callback", friendsJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendFriendsList(final List<User> users) {
        // Posted to the main thread before building the reply for chooseFriends.
        Worker.postMain(() -> sendFriendsCallback(users));
    }

    public void sendOrderResult(String orderId, final String callback) {
        try {
            JSONObject result = new JSONObject();
            result.put("order_id", orderId);
            callJsCallback(callback, "callback", result.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onH5Event(boolean eventReady, String callback) {
    }

    /**
     * 分享事件上报
     */
    public void logShareEvent(String shareFrom, String shareToUid) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("share_from", shareFrom);
            params.put("share_to_uid", shareToUid);
            // Logged as a delayed action event off the calling thread; any failure is swallowed.
            NiceLogAgent.onActionDelayEventByWorker(this, "chat_share_tapped", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void configRightItems(JSONObject params) {
        if (params == null) {
            return;
        }
        // A null params object sends nothing; otherwise it becomes the reply to configRightItems.
        callJsCallback("configRightItems", "callback", params.toString());
    }

    public static void requestUploadFile(WebViewActivityV2 activity,String callback) {
        activity.requestStoragePermission(callback);
    }

    private void requestStoragePermission(String callback) {
        MediaPermissionUtils.requestStoragePermission(this, new WebViewPermissionCallback(this, callback));
    }

    public void addShareButton() {
        // Appends a share icon without clearing other actions, unlike setShareButtonVisible.
        addImageAction(R.drawable.common_share_icon_gray, shareClickListener);
    }

    @Override
    public void clearWebCache() {
        if (webView != null) {
            // true also removes the disk cache files, not only the in-memory cache.
            webView.clearCache(true);
        }
    }

    @Override
    public void onShare(ShareBase base) {
        // Opens the chat-user picker with type 3. Its result comes back as REQUEST_CODE_SHARE_USER
        // and leads to showShareDialog through onResume.
        Intent chooseIntent = CommentConnectUserActivity_.newBuilder(this).type(3).get();
        startActivityForResult(chooseIntent, REQUEST_CODE_SHARE_USER);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handleBidAdjustPriceResult(KeyValue result) {
        if (result == null) {
            return;
        }

        EventBus.getDefault().removeStickyEvent(result);

        sendOrderResult(result.key, result.value);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(H5CallbackEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        // Empty data sends nothing; otherwise the data goes to window[callback] as a quoted
        // string.
        if (!TextUtils.isEmpty(event.data)) {
            runJavascript(String.format("window['%s'](%s);", event.callback, JSONObject.quote(event.data)));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(NameUpdateEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        try {
            // Uses the pushView entry's pagePopCallback and removes that entry. The name text must
            // be a JSON object, because callJsCallback parses it as the new params; otherwise
            // nothing runs.
            callJsCallback("pushView", "pagePopCallback", event.name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(UserListEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        // A null or empty user list sends nothing to the page.
        if (null != event.users && event.users.size() > 0) {
            sendFriendsList(event.users);
        }
    }

    private void uploadSquareOrImage(final Uri uri, boolean isSquare) {
        // The square and plain flows report to different page callback names.
        String callback = isSquare ? "ChooseSquareImage" : "chooseImages";
        uploadImage(callback, uri);
    }

    private void uploadSquareImage(final Uri uri) throws Exception {
        uploadSquareOrImage(uri, true);
    }

    private boolean canGoBack() {
        // At least two entries are needed, since popHistory removes the top and then reads the one
        // below.
        return history.size() > 1;
    }

    private void logEnterEvent() {
            NiceLogAgent.onXLogEnterEvent("enterH5Index");
    }

    private void syncCookies(String hostName) {
        // Logged out clears every cookie and returns, so both onCreate calls clear. Only hosts
        // matching the private or main domain patterns get the login cookies.
        if (!UserManager.isLoggedIn()) {
            WebViewUtils.clearCookies();
            return;
        }
        if (RegExpUtils.isFound(PRIVATE_DOMAIN_PATTERN, hostName) || RegExpUtils.isFound(NICE_DOMAIN_PATTERN, hostName)) {
            CookieSyncManager.createInstance(this).sync();
            CookieManager cookieManager = CookieManager.getInstance();

            String uidCookieValue = "uid=" + Me.getCurrentUser().uid;
            cookieManager.setCookie(hostName, uidCookieValue);

            String deviceId = PrivacyUtils.getDeviceId();
            String token = Me.getCurrentUser().token;
            // time is Unix seconds. sign comes from NiceSignUtils over the JSON {"token": token},
            // the device id and that time; a JSON failure leaves sign empty but it is still
            // written.
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            String sign = "";
            try {
                JSONObject tokenJson = new JSONObject();
                tokenJson.put("token", token);
                sign = NiceSignUtils.signCode(tokenJson.toString(), deviceId, timestamp);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            cookieManager.setCookie(hostName, "did=" + deviceId + "; domain=" + hostName);
            cookieManager.setCookie(hostName, "token=" + token + "; domain=" + hostName);
            cookieManager.setCookie(hostName, "time=" + timestamp + "; domain=" + hostName);
            cookieManager.setCookie(hostName, "sign=" + sign + "; domain=" + hostName);

            // The device-token cookie is written only after the privacy dialog has been agreed to.
            if (PrivacyUtils.isPrivacyDialogAgreed()){
                String sm_dtValue = "sm_dt=" + DeviceInfoUtils.getDeviceToken();
                cookieManager.setCookie(hostName, sm_dtValue);
            }
            // flush writes the cookies to storage before the first load reads them.
            cookieManager.flush();
            CookieSyncManager.getInstance().sync();
        }
    }

    private void setHeaderTitle(String title) {
        // Also kept in headerTitle for share fallbacks, since the center title view may later show
        // other text.
        headerTitle = title;
        setCenterTitle(title);
    }

    public void showShareDialog(String recentChatUid) {
        // The dialog title is the share_h5 text. The tag name and card title come from the intent
        // title, else headerTitle. With neither, a debug exception is logged and the card title
        // passed on is headerTitle's empty or null value.
        DialogShareAct dialogShareAct = new DialogShareAct(this);
        dialogShareAct.show();
        if (!TextUtils.isEmpty(this.title)) {
            dialogShareAct.setTagName(this.title);
        } else if (!TextUtils.isEmpty(headerTitle)) {
            dialogShareAct.setTagName(headerTitle);
        } else {
            DebugUtils.log(new Exception("WebViewActivity_Share_Dialog_For_Act [NULL TITLE] url = " + this.url));
        }

        String title = TextUtils.isEmpty(this.title) ? headerTitle : this.title;
        dialogShareAct.setTitle(getString(R.string.share_h5));
        dialogShareAct.setPositiveOnClickListener(new ShareClickListener(this, title, recentChatUid, dialogShareAct));
        dialogShareAct.setNegativeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogShareAct.cancel();
            }
        });
    }

    @Override
    public void setShareButtonVisible(boolean visible) {
        if (visible) {
            // Clears other actions first, so the share icon is the only action shown.
            clearActions();
            addImageAction(R.drawable.common_share_icon_gray, shareClickListener);
            showActionContainer();
        } else {
            hideActionContainer();
        }
    }

    /**
     * Hidden makes the page full screen; shown takes the colour (as "#RRGGBB") when one is given.
     */
    @Override
    public void setStatusBar(boolean showStatusBar, String color) {
        if (!showStatusBar) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            return;
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (!TextUtils.isEmpty(color)) {
            try {
                // A colour that Color.parseColor cannot read is ignored, and the status bar keeps
                // its colour.
                StatusBarUtil.setStatusBarColor(this, Color.parseColor(color));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setCookie(String url, String value) {
        CookieManager cookieManager = CookieManager.getInstance();
        // Flushed right away so the cookie is stored before later requests.
        cookieManager.setCookie(url, value);
        cookieManager.flush();
    }

    @Override
    public void setScreenOn(boolean isOn) {
        if (isOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * A value the app stored locally; a missing JSON value reads as an empty object.
     */
    @Override
    public String getLocalValue(String key, boolean isJson) {
        String value = LocalDataPrvdr.get(key, "");
        if (isJson && TextUtils.isEmpty(value)) {
            return "{}";
        }
        return value;
    }

    /**
     * The JSON is a share config as setShareConfig gives it; it becomes the page's config and the
     * share button's action runs with it.
     */
    @Override
    public void share(String json) {
        // Overwrites any earlier setShareConfig entry, so later title-bar share taps use this
        // config too; an otherType in it hands the share back to the page.
        putCallback("setShareConfig", json);
        shareClickListener.onClick(webView);
    }

    /**
     * The share window for the given link (this page when empty), with the icon as its image.
     */
    @Override
    public void showShareDialog(boolean showQRCode, String icon, String logo, String url) {
        // The link falls back to this page's URL and the title to the header title or the share_h5
        // text.
        String title = TextUtils.isEmpty(headerTitle) ? getString(R.string.share_h5) : headerTitle;
        ShareHelper.showShareWindow(new ShareParams.Builder()
                .setActivity(this)
                .setTitle(title)
                .setUrl(TextUtils.isEmpty(url) ? this.url : url)
                .setThumbnail(icon)
                .build());
    }

    /**
     * A popup page is opened through the router, with the params as its "params" query value.
     */
    @Override
    public void showPopup(boolean show, String url, String params, String popId) {
        if (!show || TextUtils.isEmpty(url)) {
            return;
        }
        // The params text is appended as one encoded query value, and Router opens the result with
        // this activity.
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (!TextUtils.isEmpty(params)) {
            builder.appendQueryParameter("params", params);
        }
        Router.openUrl(builder.build().toString(), this);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void refresh() {
        if (webView != null) {
            webView.reload();
        }
    }

    @Override
    public void setLoadingView(boolean visibility, String text) {
        if (visibility) {
            showProgressDialog(text);
        } else {
            dismissProgressDialogOnUi();
        }
    }

    public void setNeedAutoRefresh(boolean needAutoRefresh) {
        this.needAutoRefresh = needAutoRefresh;
    }

    public void setNeedPushStack(boolean needPushStack) {
        this.needPushStack = needPushStack;
    }

    /**
     * Holds the activity through a weak reference, so the object registered in the WebView does
     * not keep a finished activity reachable. Each method checks that reference and bridgeAllowed.
     */
    private static class JsBridge {

        private final WeakReference<WebViewActivityV2> activityRef;
        private final JsBridgeHelper bridgeHelper;

        public JsBridge(WebViewActivityV2 activity) {
            this.activityRef = new WeakReference<WebViewActivityV2>(activity);
            this.bridgeHelper = new JsBridgeHelper();
        }

        @JavascriptInterface
        public void invoke(String argStr) {
            if (this.activityRef.get() != null && this.activityRef.get().bridgeAllowed) {
                // Bridge methods run on a WebView thread, not the UI thread. The helper gets the
                // activity both as its ActivityCallbacks and as its ShareActionListener.
                this.bridgeHelper.dispatch(argStr, this.activityRef.get(), this.activityRef.get());
            }
        }

        @JavascriptInterface
        public void setShareConfig(String shareConfig) {
            WebViewActivityV2 activity = this.activityRef.get();
            if (activity != null && activity.bridgeAllowed) {
                // The config is stored only for an allowed page; the log line runs either way.
                activity.shareConfig = shareConfig;
            }
            Log.e(TAG, "shareConfigForRightTop: " + shareConfig);
        }

        @JavascriptInterface
        public void openUrl(final String url) {
            // Returns only when the activity exists and bridge access is off. The URL is decoded
            // with Uri.decode and routed on the main thread.
            if (activityRef.get() != null && !activityRef.get().bridgeAllowed) {
                return;
            }
            Worker.postMain(new Runnable() {
                @Override
                public void run() {
                    Router.handleUrl(Uri.parse(Uri.decode(url)),new ContextRouteHandler((Context) activityRef.get()));
                }
            });
        }
    }
}
