/*
 * Declares the screen-level operations a bridge handler can ask of its host: status bar, cookies,
 * keeping the screen on, stored values, sharing, popups, header and right items, loading view,
 * toasts, cache, network receiver, and closing or refreshing the page. JsBridgeHelper hands an
 * implementation to each matched handler through setWebView.
 */
package webview;

/**
 * Activity 回调
 */
public interface ActivityCallbacks {
    void setStatusBar(boolean showStatusBar, String color);

    void setCookie(String url, String value);

    void setScreenOn(boolean isOn);

    String getLocalValue(String key, boolean isJson);

    void share(String json);

    void showShareDialog(boolean showQRCode, String icon, String logo, String url);

    void showPopup(boolean show, String url, String params, String popId);

    void close();

    void refresh();
    /** Keeps a bridge call's raw JSON under its action until the page's result comes back. */
    void putCallback(String method, String callback);

    String popCallback(String method, boolean remove);

    void updateHeaderBar(boolean show, String text, String align, String icon);

    void updateRightItem(boolean show, String align, String icon, String text);

    void setLoadingView(boolean visibility, String text);

    void showToast(String msg);

    void onH5Event(boolean eventReady, String callback);

    void clearWebCache();

    void setShareButtonVisible(boolean visible);

    void registerNetworkReceiver();
}
