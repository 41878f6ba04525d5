/*
 * Contract for a bridge action that runs on dispatch and sends JSON results.
 */
package webview;

/**
 * JS 函数执行相关接口
 */
public interface WebViewInterface {
    void sendResult(String json);

    void dispatch();
}
