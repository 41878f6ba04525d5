/*
 * Shows or hides a header bar button at the given position, with an icon and an extra type, after
 * storing the raw request with the web view.
 */
package com.quaronia.main.webviewinterface.interfaces;

public class SetHeaderBarButtonInterface extends BaseWebViewInterface {
    public SetHeaderBarButtonInterface() {
        action = "setHeaderBarButton";
    }

    @Override
    public void execute() {
        if (params == null) {
            return;
        }
        String position = params.optString("position");
        // visibility defaults to true, so a request without it shows the button.
        boolean visibility = params.optBoolean("visibility", true);
        String imageName = params.optString("icon");
        String otherExtra = params.optString("otherType");
        if (webViewRef.get() != null) {
            // "left" stores the request under "setBackButton" and "right" stores it under
            // "setHeaderBarButton"; any other position stores nothing but still reaches
            // updateRightItem.
            if ("left".equals(position)) {
                webViewRef.get().putCallback("setBackButton", rawJson);
            } else if ("right".equals(position)) {
                webViewRef.get().putCallback("setHeaderBarButton", rawJson);
            }
            if (webViewRef.get() != null) {
                webViewRef.get().updateRightItem(visibility, position, imageName, otherExtra);
            }
        }
    }
}
