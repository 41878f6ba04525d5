/*
 * Handles the openNativePage web call by routing the url parameter through Router with a context
 * handler for the activity, only when params exist and the host is a WebViewActivityV2.
 */
package com.quaronia.main.webviewinterface.interfaces;

import android.net.Uri;

import com.quaronia.main.activities.WebViewActivityV2;
import com.quaronia.main.router.Router;
import com.quaronia.router.api.ContextRouteHandler;

public class OpenNativePageInterface extends BaseWebViewInterface {

    public OpenNativePageInterface() {
        this.action = "openNativePage";
    }


    @Override
    public void execute() {
        if (this.activityRef != null && this.activityRef.get() != null &&
                this.activityRef.get() instanceof WebViewActivityV2 && this.params != null) {
            Router.handleUrl(Uri.parse(this.params.optString("url")), new ContextRouteHandler(activityRef.get()));
        }
    }
}
