/*
 * Stores the raw request with the web view, then starts the scan screen for a result with request
 * code 11. If the web view reference is empty, the call throws, the exception is caught and
 * printed, and no scan starts.
 */
package com.quaronia.main.webviewinterface.interfaces;

import com.quaronia.main.shop.scan.SkuScanActivity;

public class ScanSneakerBarCodeInterface extends BaseWebViewInterface {
    public ScanSneakerBarCodeInterface() {
        action = "scanSneakerBarCode";
    }

    @Override
    public void execute() {
        try {
            this.webViewRef.get().putCallback(action, rawJson);
            SkuScanActivity.startScanForResult(activityRef.get(), "", true, 11);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
