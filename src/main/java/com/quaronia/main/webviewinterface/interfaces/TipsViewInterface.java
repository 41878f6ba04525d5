/*
 * Handles the tipsView web call by showing the text parameter as a toast on the web view; empty
 * text or a missing web view shows nothing.
 */
package com.quaronia.main.webviewinterface.interfaces;

import android.text.TextUtils;

import org.json.JSONObject;

public class TipsViewInterface extends BaseWebViewInterface {

    public TipsViewInterface() {
        action = "tipsView";
    }

    @Override
    public void execute() {
        if (params != null) {
            String text = params.optString("text");
            if (!TextUtils.isEmpty(text) && webViewRef.get() != null) {
                webViewRef.get().showToast(text);
            }
        }
    }
}
