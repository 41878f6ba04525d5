/*
 * Opens the media picker limited to videos and starts it with request code 12. size, minTimes and
 * maxTimes are taken from params. It needs params and a live WebViewActivityV2, and it stores the
 * raw request under "video" first.
 */
package com.quaronia.main.webviewinterface.interfaces;

import com.quaronia.main.activities.WebViewActivityV2;
import com.quaronia.main.photoeditor.activities.CommonMediaSelectActivity_;

public class VideoInterface extends BaseWebViewInterface {
    public VideoInterface() {
        action = "video";
    }

    @Override
    public void execute() {
        if (params == null || activityRef == null || (activityRef.get() == null) || !(activityRef.get() instanceof WebViewActivityV2)) {
            return;
        }
        webViewRef.get().putCallback(action, rawJson);
        // Missing or non-numeric limits become 0 and are passed to the picker unchanged.
        long size = params.optLong("size");
        long minTimes = params.optLong("minTimes");
        long maxTimes = params.optLong("maxTimes");
        WebViewActivityV2 showHomeActivity = ((WebViewActivityV2) activityRef.get());
        showHomeActivity.startActivityForResult(CommonMediaSelectActivity_.
                createIntentBuilder(activityRef.get())
                .maxSize(size)
                .minTimes(minTimes)
                .maxTimes(maxTimes)
                .setOnlyVideo(true)
                .get(), 12);
    }
}
