/*
 * Runs an embedded NanoHTTPD HTTP server inside the app that turns incoming requests into in-app
 * navigation. serve reads the query parameters, handleRequest picks a destination from the path
 * and parameters, and the result is passed to Router with a route handler whose intents are
 * started from the stored context. Every response is a small JSON object, wrapped as a JSONP call
 * when a valid callback name is given. init must run before requests arrive, because handleRequest
 * reads context and router.
 */
package com.quaronia.main.data.helpers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.router.Router;
import com.quaronia.router.api.BaseRouteHandler;
import com.quaronia.router.api.RouteHandler;
import com.quaronia.utils.Log;
import com.quaronia.utils.SysUtilsNew;

import fi.iki.elonen.NanoHTTPD;

import java.util.Map;

import org.json.JSONObject;

public class LocalWebServer extends NanoHTTPD {
    private static final String TAG = "WebServer2";

    /**
     * Set only by init; startIntent and the version lookups read it.
     */
    private Context context;
    private RouteHandler router;
    private static LocalWebServer instance;
    /**
     * Route handlers hand back the intent to launch, and this callback starts it through
     * startIntent.
     */
    private final BaseRouteHandler.IntentCallback intentListener = (intent) -> startIntent(intent);

    private void startIntent(Intent intent) {
        // NEW_TASK is required by Android when an activity is started from a context that is not
        // an activity. CLEAR_TOP reuses an existing instance of the target and drops the
        // activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * The first call builds and starts the server, and later calls return that same object.
     */
    public static LocalWebServer getInstance() {
        if (null == instance) {
            instance = new LocalWebServer();
        }
        return instance;
    }

    private LocalWebServer() {
        // Listens on the port passed to NanoHTTPD's constructor. start(5000, false) sets a 5000 ms
        // socket read timeout with non-daemon threads. A start failure is only printed, and the
        // instance is still returned.
        super(4545);
        try {
            start(5000, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化路由管理器
     */
    public void init(Context context) {
        // Replaces any previous router, so the latest context is the one used for later intents.
        this.context = context;
        router = new BaseRouteHandler(context, intentListener);
    }

    /**
     * 根据请求路径来进行页面跳转
     */
    private JSONObject handleRequest(Map<String, String> parms, String uri) {

        Log.e(TAG, parms != null ? parms.toString() : "");

        // Any request, including /version, clears the first-run flag.
        NiceApplication.isFirstRun = false;

        JSONObject json = null;
        try {
            // Every reply starts from code 1200; JSONObject accepts the unquoted key.
            json = new JSONObject("{code:1200}");
            // /version answers before the login check, so it works even when no user is signed in.
            if ("/version".equals(uri)) {
                json.put("version", SysUtilsNew.getVersionName(context));
                json.put("version_code", SysUtilsNew.getVersionCode(context));
                return json;
            }


            // A uid of 0 sends the user to the login route and ignores every other parameter of
            // the request.
            if (Me.getCurrentUser().uid == 0) {
                Router.handleUrl(Router.loginUri(), router);
            } else {
                if (uri.equals("/opened")) {
                    // 打开传入的 url
                    StringBuilder builder = new StringBuilder();
                    if (parms.containsKey("invite_id")) {
                        builder.append("invite_id");
                        builder.append('=');
                        builder.append(parms.get("invite_id"));
                    }

                    final String query = builder.toString();
                    String url = parms.get("url");
                    Uri target = url != null ? Uri.parse(url) : null;
                    // The url is routed only if it parses with one of the two accepted hosts and
                    // an http or https scheme; otherwise the request is ignored. With invite_id 7,
                    // a url ending in ?x=1 becomes ?x=1&invite_id=7, and one with no query gets
                    // ?invite_id=7.
                    if (target != null && ("www.photoapp.example".equals(target.getHost()) || Router.SITE_HOST.equals(target.getHost()))
                            && ("http".equals(target.getScheme()) || "https".equals(target.getScheme()))) {
                        Router.handleUrl(Uri.parse(!TextUtils.isEmpty(query) ? (url + (url.contains("?") ? "&" : "?") + builder.toString()) : url), router);
                    }
                }
                // This chain runs after the /opened branch rather than instead of it, so one
                // request can trigger two routes. Among the ids, sid wins over uid, then bid, then
                // pid.
                if ((parms.get("sid")) != null) {
                    Router.handleUrl(Uri.parse("http://www.photoapp.example/show/" + parms.get("sid")), router);

                } else if (parms.get("uid") != null) {
                    Router.handleUrl(Uri.parse("http://www.photoapp.example/user/" + parms.get("uid")), router);

                } else if (parms.get("bid") != null) {
                    String btype = parms.get("btype");
                    String url = "";
                    // Maps btype to a path template into which bid is formatted. For example, bid
                    // 42 with the custom type yields the /brand/custom/42 path. Any type without a
                    // case leaves url empty, and nothing is routed.
                    switch (Brand.Type.getInstance(btype)) {
                        case BRAND:
                            url = "http://www.photoapp.example/brand/%s";
                            break;
                        case CUSTOM:
                            url = "http://www.photoapp.example/brand/custom/%s";
                            break;
                        case CUSTOM_GEOLOCATION:
                            url = "http://www.photoapp.example/point/custom/%s";
                            break;
                        case OFFICIAL_GEOLOCATION:
                            url = "http://www.photoapp.example/point/%s";
                            break;
                    }
                    if (!TextUtils.isEmpty(url)) {
                        Router.handleUrl(Uri.parse(String.format(url, parms.get("bid"))), router);
                    }
                } else if ((parms.get("pid")) != null) {
                    Router.handleUrl(Uri.parse("http://www.photoapp.example/sticker/" + parms.get("pid")), router);
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        return json;
    }

    /**
     * 处理请求
     *
     * @param session 请求
     */
    @Override
    public Response serve(NanoHTTPD.IHTTPSession session) {
        Log.e(TAG, "serve " + session.getUri());
        // 获取请求的回调method和参数
        Map<String, String> parms = session.getParms();
        // NanoHTTPD exposes the query parameters as a map that keeps one value per name.
        String callback = parms.get("callback");
        // 回调名只允许合法的 JavaScript 标识符
        if (callback != null && !callback.matches("[A-Za-z_$][A-Za-z0-9_$.]*")) {
            callback = null;
        }

        //解析参数并返回json result
        JSONObject json = handleRequest(parms, session.getUri());

        //得到jsonString
        String result = json.toString();

        //返回结果
        return NanoHTTPD.newFixedLengthResponse(!TextUtils.isEmpty(callback) ? String.format("%s(%s);", callback, result) : result);
    }

}
