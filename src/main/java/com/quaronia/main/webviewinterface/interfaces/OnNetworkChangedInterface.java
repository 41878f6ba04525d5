/*
 * Handles the onNetworkChanged web call by caching the raw request as its callback and then
 * registering the web view's network receiver.
 */
package com.quaronia.main.webviewinterface.interfaces;

public class OnNetworkChangedInterface extends BaseWebViewInterface {

    public OnNetworkChangedInterface() {
        this.action = "onNetworkChanged";
    }

    @Override
    public void execute() {
        if (webViewRef.get() != null) {
            webViewRef.get().putCallback(action, rawJson);
            webViewRef.get().registerNetworkReceiver();
        }
    }
}
