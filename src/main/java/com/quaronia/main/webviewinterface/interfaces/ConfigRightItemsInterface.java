/*
 * Handles the configRightItems web call, which rebuilds the text buttons on the right of the
 * WebViewActivityV2 toolbar from right_items and can add a share button. Parameters are read on
 * the calling thread and the view changes are posted to the main thread through Worker.
 */
package com.quaronia.main.webviewinterface.interfaces;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.quaronia.main.activities.WebViewActivityV2;
import com.quaronia.main.router.Router;
import com.quaronia.utils.Worker;

import org.json.JSONArray;
import org.json.JSONObject;

//配置导航右边的按钮

public class ConfigRightItemsInterface extends BaseWebViewInterface {
    public ConfigRightItemsInterface() {
        this.action = "configRightItems";
    }

    /**
     * Runs on tap: the activity gets the chosen menu object before the url is routed, and an empty
     * url only reports the choice.
     */
    private static void openRightItemLink(WebViewActivityV2 webViewActivityV2, JSONObject menuObj, String url, View v) {
        webViewActivityV2.configRightItems(menuObj);
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            Router.handleUrlWithContext(uri, webViewActivityV2);
        }

    }

    private static void addRightItems(WebViewActivityV2 webViewActivityV2, JSONArray menus) {
        // Existing actions are cleared first, so each call replaces the previous set; entries that
        // are not objects, lack a title or have an empty title are skipped.
        webViewActivityV2.clearActions();
        for (int i = 0; i < menus.length(); i++) {
            JSONObject menuObj = menus.optJSONObject(i);
            if (menuObj == null || !menuObj.has("title")) {
                continue;
            }
            String title = menuObj.optString("title");
            String url = menuObj.optString("url");
            if (!TextUtils.isEmpty(title)) {
                webViewActivityV2.addTextActionKeepingItems(title, v -> {
                    openRightItemLink(webViewActivityV2, menuObj, url, v);
                });
            }
        }
    }

    @Override
    public void execute() {
        try {
            Context context = this.activityRef == null ? null : this.activityRef.get();
            if (context instanceof WebViewActivityV2) {
                WebViewActivityV2 webViewActivityV2 = (WebViewActivityV2) context;
                webViewActivityV2.putCallback(this.action, rawJson);
                // A request without right_items stops here after caching the callback, so
                // show_default_share is ignored in that case.
                if (!params.has("right_items")) {
                    return;
                }
                JSONArray menus = this.params.optJSONArray("right_items");
                boolean showShare = "yes".equals(this.params.optString("show_default_share"));
                Worker.postMain(() -> {
                    if (menus != null && menus.length() > 0) {
                        addRightItems(webViewActivityV2, menus);
                    }
                    if (showShare) {
                        webViewActivityV2.addShareButton();
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
