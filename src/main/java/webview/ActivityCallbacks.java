package webview;

/**
 * Activity 回调
 */
public interface ActivityCallbacks {
    /**
     * Callbacks the bridge handlers use to act on the hosting page and its Activity.
     */
    void setStatusBar(boolean showStatusBar, String color);

    void setCookie(String url, String value);

    void setScreenOn(boolean isOn);

    String getLocalValue(String key, boolean isJson);

    void share(String json);

    void showShareDialog(boolean showQRCode, String icon, String logo, String url);

    void showPopup(boolean show, String url, String params, String popId);

    void close();

    void refresh();
}
