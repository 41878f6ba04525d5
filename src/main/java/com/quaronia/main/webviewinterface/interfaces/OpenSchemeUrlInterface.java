/*
 * Handles the openSchemeUrl web call by starting an activity for the url parameter when params
 * exist and the host is a WebViewActivityV2.
 */
package com.quaronia.main.webviewinterface.interfaces;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.main.activities.WebViewActivityV2;

public class OpenSchemeUrlInterface extends BaseWebViewInterface {

    public OpenSchemeUrlInterface() {
        this.action = "openSchemeUrl";
    }


    @Override
    public void execute() {
        if (this.activityRef != null && this.activityRef.get() != null &&
                this.activityRef.get() instanceof WebViewActivityV2 && this.params != null) {
            String url = this.params.optString("url");
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // The intent carries only data and no action; if no installed activity matches, the
            // exception is logged and nothing else happens.
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            try {
                this.activityRef.get().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
