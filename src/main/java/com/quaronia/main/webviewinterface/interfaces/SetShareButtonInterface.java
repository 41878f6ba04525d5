/*
 * Shows or hides the web view's share button; visibility defaults to false, so a request without
 * it hides the button.
 */
package com.quaronia.main.webviewinterface.interfaces;

public class SetShareButtonInterface extends BaseWebViewInterface {

    public SetShareButtonInterface() {
        action = "setShareButton";
    }

    @Override
    public void execute() {
        if (params == null) {
            return;
        }
        boolean visibility = params.optBoolean("visibility", false);
        if (webViewRef.get() != null) {
            webViewRef.get().setShareButtonVisible(visibility);
        }
    }
}
