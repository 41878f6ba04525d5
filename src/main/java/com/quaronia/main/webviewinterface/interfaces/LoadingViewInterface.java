/*
 * Shows or hides the web view's loading indicator with optional text; visibility defaults to
 * false, so a request without it hides the indicator.
 */
package com.quaronia.main.webviewinterface.interfaces;

public class LoadingViewInterface extends BaseWebViewInterface {
    public LoadingViewInterface() {
        action = "loadingView";
    }

    @Override
    public void execute() {
        if(params==null){
            return;
        }
        boolean visibility = params.optBoolean("visibility",false);
        String text = params.optString("text");
        if(webViewRef.get()!=null){
            webViewRef.get().setLoadingView(visibility,text);
        }
    }
}
