package com.quaronia.main.webviewinterface.interfaces;

/**
 * 设置导航栏Interface: the page shows or hides the status bar and sets its colour.
 */
public class SetNavigationInterface extends BaseWebViewInterface {

    public SetNavigationInterface() {
        this.action = "setNavigation";
    }

    @Override
    public void execute() {
        if (params == null || webViewRef.get() == null) {
            return;
        }
        // showStatusBar defaults to true; an empty color leaves the current one.
        boolean showStatusBar = params.optBoolean("showStatusBar", true);
        String color = params.optString("color");
        webViewRef.get().setStatusBar(showStatusBar, color);
    }
}
