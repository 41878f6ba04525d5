/*
 * Updates the web view's header bar visibility, title, icon and icon position, and stores the raw
 * request under "setHeaderBar".
 */
package com.quaronia.main.webviewinterface.interfaces;

public class SetHeaderBarInterface extends BaseWebViewInterface {
    public SetHeaderBarInterface() {
        action = "setHeaderBar";
    }

    @Override
    public void execute() {
        if (params == null) {
            return;
        }
        // visibility defaults to true and position defaults to "left" when they are missing.
        boolean visibility = params.optBoolean("visibility", true);
        String title = params.optString("title");
        String icon = params.optString("icon");
        String position = params.optString("position", "left");
        webViewRef.get().putCallback("setHeaderBar", rawJson);
        if (webViewRef.get() != null) {
            webViewRef.get().updateHeaderBar(visibility, title, position, icon);
        }
    }
}
