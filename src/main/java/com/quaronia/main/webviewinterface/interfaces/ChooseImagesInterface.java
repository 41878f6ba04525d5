/*
 * Opens the media picker limited to images and starts it with request code 5, for a live
 * WebViewActivityV2 host with params. The raw request is stored with the web view under
 * "chooseImages" first.
 */
package com.quaronia.main.webviewinterface.interfaces;

import com.quaronia.main.activities.WebViewActivityV2;
import com.quaronia.main.photoeditor.activities.CommonMediaSelectActivity_;

public class ChooseImagesInterface extends BaseWebViewInterface {
    public ChooseImagesInterface() {
        action = "chooseImages";
    }

    @Override
    public void execute() {
        if (params == null || activityRef == null || (activityRef.get() == null) || !(activityRef.get() instanceof WebViewActivityV2)) {
            return;
        }
        webViewRef.get().putCallback(action, rawJson);
        //sourceType、sharpRatio 目前未使用
        String sourceType = params.optString("sourceType");
        String sharpRatio = params.optString("sharpRatio");
        // preview defaults to "yes", so photo editing is on unless the page sends another value.
        // The match ignores case, so "YES" also counts, while "no" or an explicit "" turn editing
        // off.
        String preview = params.optString("preview", "yes");
        boolean isPreview = "yes".equalsIgnoreCase(preview);
        WebViewActivityV2 showHomeActivity = ((WebViewActivityV2) activityRef.get());
        showHomeActivity.startActivityForResult(CommonMediaSelectActivity_.
                createIntentBuilder(activityRef.get())
                .onlyImage(true)
                .needEditPhoto(isPreview)
                .get(), 5);
    }
}
