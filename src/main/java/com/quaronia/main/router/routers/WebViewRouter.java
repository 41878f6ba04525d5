/*
 * Turns http and https links into launch intents. isMatched accepts a URI by its scheme, and
 * handle returns either a system ACTION_VIEW intent or an intent for WebViewActivityV2 whose
 * extras are read from the URI's query parameters. handle also sets the inherited needLogin flag,
 * so callers should read that flag only after handle returns.
 */
package com.quaronia.main.router.routers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.main.activities.WebViewActivityV2;
import com.quaronia.router.api.BaseRouter;

import java.util.Arrays;
import java.util.List;

public class WebViewRouter extends BaseRouter {
    private static final String TAG = "RouteWebView";

    /**
     * isMatched compares against these case-sensitively, so a scheme written as "HTTP" does not
     * match, and a URI with no scheme never matches.
     */
    private static final List<String> SCHEMES = Arrays.asList("http", "https");


    /**
     * The url extra starts as the full link; handle may overwrite it with a shortened copy. The
     * target class is resolved against the application context rather than the caller's.
     */
    public static Intent createWebViewIntent(Context context, String url) {
        Intent intent = new Intent();
        intent.putExtra("url", url);
        intent.setClass(context.getApplicationContext(), WebViewActivityV2.class);
        return intent;
    }

    @Override
    public Intent handle(Uri uri) {
        try {
            Intent intent = WebViewRouter.createWebViewIntent(this.listener.getContext(), uri.toString());
            // The ACTION_VIEW intent is returned only if some activity resolves it. Otherwise the
            // link falls through to the in-app web view with the extras below.
            if ("true".equalsIgnoreCase(uri.getQueryParameter("openSystemBrowser")) || uri.toString().endsWith(".apk")) {
                Intent BrowserIt = new Intent();
                BrowserIt.setAction(Intent.ACTION_VIEW);
                BrowserIt.setData(uri);
                if (this.listener.getContext() != null && BrowserIt.resolveActivity(this.listener.getContext().getPackageManager()) != null) {
                    return BrowserIt;
                }
            }

            intent.putExtra("share", Boolean.parseBoolean(uri.getQueryParameter("share")));
            intent.putExtra("sharedescription", uri.getQueryParameter("sharedescription"));

            if (!TextUtils.isEmpty(uri.getQueryParameter("needPushStack"))) {
                String needPushStack = "&needPushStack=";
                if ("false".equals(uri.getQueryParameter("needPushStack"))) {
                    intent.putExtra("needPushStack", false);
                    needPushStack += "false";
                } else {
                    intent.putExtra("needPushStack", true);
                    needPushStack += "true";
                }
                intent.putExtra("url", uri.toString().replace(needPushStack, ""));
            }

            if (!TextUtils.isEmpty(uri.getQueryParameter("needSetMixedContentMode"))) {
                intent.putExtra("needSetMixedContentMode", "true".equals(uri.getQueryParameter("needSetMixedContentMode")));
            }

            if (!TextUtils.isEmpty(uri.getQueryParameter("needAutoRefresh"))) {
                intent.putExtra("needAutoRefresh", "true".equals(uri.getQueryParameter("needAutoRefresh")));
            }

            String data = uri.getQueryParameter("data");
            if (!TextUtils.isEmpty(data)) {
                intent.putExtra("data", data);
            }

            String title = uri.getQueryParameter("title");
            if (!TextUtils.isEmpty(title)) {
                intent.putExtra("title", title);
            }

            // getBooleanQueryParameter yields true when the parameter is absent, and false only
            // for "false" or "0".
            intent.putExtra("showLoading", uri.getBooleanQueryParameter("showLoading", true));
            intent.putExtra("showHeaderBar", uri.getBooleanQueryParameter("showHeaderBar", true));

            this.needLogin = TextUtils.equals(uri.getQueryParameter("need_login"), "yes");

            return intent;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public boolean isMatched(Uri uri) {
        String scheme = uri.getScheme();
        return WebViewRouter.SCHEMES.contains(scheme);
    }
}
