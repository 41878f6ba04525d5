/*
 * Handles the clearCache web call by asking the hosting web view to clear its cache, if the web
 * view still exists.
 */
package com.quaronia.main.webviewinterface.interfaces;

/**
 * 清除缓存
 *
 */
public class ClearCacheInterface extends BaseWebViewInterface{

    public ClearCacheInterface(){
        this.action= "clearCache";
    }

    @Override
    public void execute() {
        if(this.webViewRef.get()!=null)
            this.webViewRef.get().clearWebCache();
    }
}
