/*
 * Opens the media picker limited to images, with photo editing off, and starts it with request
 * code 7. It needs a live WebViewActivityV2 host but reads no params, so it runs even when the
 * request has none.
 */
package com.quaronia.main.webviewinterface.interfaces;

import com.quaronia.main.activities.WebViewActivityV2;
import com.quaronia.main.photoeditor.activities.CommonMediaSelectActivity_;

public class ChooseSquareImageInterface extends BaseWebViewInterface {

    public ChooseSquareImageInterface() {
        // isAction compares with equals, so the page must send this name with its capital C.
        this.action = "ChooseSquareImage";
    }

    @Override
    public void execute() {
        if (activityRef == null || (activityRef.get() == null) || !(activityRef.get() instanceof WebViewActivityV2)) {
            return;
        }
        webViewRef.get().putCallback(action, rawJson);
        WebViewActivityV2 showHomeActivity = ((WebViewActivityV2) activityRef.get());
        showHomeActivity.startActivityForResult(
                CommonMediaSelectActivity_
                        .createIntentBuilder(activityRef.get())
                        .onlyImage(true)
                        .needEditPhoto(false)
                        .get(), 7);
    }
}
