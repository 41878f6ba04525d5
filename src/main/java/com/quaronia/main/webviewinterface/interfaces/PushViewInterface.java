/*
 * Routes to the page given by href through the app Router, using the current activity as context.
 * title, showLoading and showHeaderBar are appended to href as query parameters. When the request
 * carries a pagePopCallback and the web view is still held, the raw request is first stored with
 * the web view under "pushView".
 */
package com.quaronia.main.webviewinterface.interfaces;

import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.main.router.Router;
import com.quaronia.router.api.ContextRouteHandler;

public class PushViewInterface extends BaseWebViewInterface {
    public PushViewInterface() {
        action = "pushView";
    }

    @Override
    public void execute() {
        if(params==null){
            return;
        }
        String href = params.optString("href");
        if(TextUtils.isEmpty(href)){
            return;
        }
        if (activityRef != null && (activityRef.get() != null)) {
            StringBuilder targetParams = new StringBuilder();
            // Only title is URL-encoded; the two booleans default to false when missing.
            targetParams.append("title=").append(Uri.encode(params.optString("title")));
            targetParams.append("&showLoading=").append(params.optBoolean("showLoading"));
            targetParams.append("&showHeaderBar=").append(params.optBoolean("showHeaderBar"));
            if (!TextUtils.isEmpty(params.optString("pagePopCallback")) && (webViewRef.get() != null)) {
                webViewRef.get().putCallback(action, rawJson);
            }
            // The extra parameters are joined with "?" or "&" depending on whether href already
            // has a query. For example, "page" becomes
            // "page?title=Hi&showLoading=false&showHeaderBar=false", and "page?id=1" becomes
            // "page?id=1&title=Hi&...".
            if(!href.contains("?")){
                href = href+"?"+targetParams.toString();
            }else {
                href = href+"&"+targetParams.toString();
            }
            Router.handleUrl(Uri.parse(href), new ContextRouteHandler(activityRef.get()));
        }
    }
}
