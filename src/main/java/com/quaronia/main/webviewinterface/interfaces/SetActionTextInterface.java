/*
 * Handles the setActionText web call by adding one titled text action to the hosting
 * WebViewActivityV2 and caching a callback that holds only the url. A tap logs a click event when
 * the url matches RouteServiceHelp or RouteKFChat, then hands the url to Router.
 */
package com.quaronia.main.webviewinterface.interfaces;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.activities.WebViewActivityV2;
import com.quaronia.main.router.Router;
import com.quaronia.main.router.routers.RouteKFChat;
import com.quaronia.main.router.routers.RouteServiceHelp;

import org.json.JSONObject;

/**
 * 设置右上角Title
 *
 */

public class SetActionTextInterface extends BaseWebViewInterface {


    public SetActionTextInterface(){
        this.action= "setActionText";
    }

    private void openServiceLink(String url, WebViewActivityV2 webViewActivityV2, View v) {
        if (!TextUtils.isEmpty(url)) {
            logServiceHelpClick(url);
            Uri uri = Uri.parse(url);
            Router.handleUrlWithContext(uri, webViewActivityV2);
        }

    }

    /**
     * Only urls that Router matches to RouteServiceHelp or RouteKFChat are logged, and the event
     * carries no extra parameters.
     */
    private void logServiceHelpClick(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (Router.matchesRouteClass(RouteServiceHelp.class, url) ||
                    Router.matchesRouteClass(RouteKFChat.class, url)) {
                NiceLogAgent.onXLogEvent("h5_click_service_help", null);
            }
        }
    }

    @Override
    public void execute() {
        try {
            Context context = this.activityRef == null ? null : this.activityRef.get();
            if(context instanceof WebViewActivityV2) {
                WebViewActivityV2 webViewActivityV2 = (WebViewActivityV2) context;
                String title = this.params.optString("title");
                String url=this.params.optString("url");
                JSONObject jo = new JSONObject();
                jo.put("url", url);
                // The cached callback is a new object holding just the url, not the raw request.
                webViewActivityV2.putCallback(this.action, jo.toString());
                // The listener captures this call's url, so a later call does not change what
                // earlier buttons open.
                webViewActivityV2.addTextAction(title, v -> {
                    openServiceLink(url, webViewActivityV2, v);
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
