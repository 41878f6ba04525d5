/*
 * Opens the media picker with limits taken from the page's "chooseMedia" request and starts it
 * with request code 13. size, minTimes and maxTimes go to the picker unchanged, clipImage turns on
 * photo editing, and type narrows the picker to images or videos. The raw request is stored with
 * the web view first, and a live WebViewActivityV2 with params is required.
 */
package com.quaronia.main.webviewinterface.interfaces;

import com.quaronia.main.activities.WebViewActivityV2;
import com.quaronia.main.photoeditor.activities.CommonMediaSelectActivity_;

public class ChooseMediaInterface extends BaseWebViewInterface {
    public ChooseMediaInterface() {
        action = "chooseMedia";
    }
    /**
     * The type constants are compared ignoring case, so "Image" and "IMAGE" both match IMAGE_TYPE.
     */
    public static final String MEDIA_TYPE = "media";
    public static final String IMAGE_TYPE = "image";
    public static final String VIDEO_TYPE = "video";
    @Override
    public void execute() {
        if (params == null || activityRef == null || (activityRef.get() == null) || !(activityRef.get() instanceof WebViewActivityV2)) {
            return;
        }
        webViewRef.get().putCallback(action, rawJson);
        // Missing or non-numeric values read as 0.
        long size = params.optLong("size");
        long minTimes = params.optLong("minTimes");
        long maxTimes = params.optLong("maxTimes");
        // Only "yes", in any case, turns editing on; a missing or different value leaves it off.
        boolean clipImage = "yes".equalsIgnoreCase(params.optString("clipImage"));
        // "image" sets onlyImage and "video" sets onlyVideo; "media", an empty type or any other
        // value sets neither flag.
        String type = params.optString("type");
        WebViewActivityV2 showHomeActivity = ((WebViewActivityV2) activityRef.get());
        showHomeActivity.startActivityForResult(CommonMediaSelectActivity_.
                createIntentBuilder(activityRef.get())
                .maxSize(size)
                .minTimes(minTimes)
                .maxTimes(maxTimes)
                .onlyImage(isImageType(type))
                .setOnlyVideo(isVideoType(type))
                .needEditPhoto(clipImage)
                .get(), 13);
    }

    private boolean isMediaType(String type) {
        return MEDIA_TYPE.equalsIgnoreCase(type);
    }
    private boolean isImageType(String type) {
        return IMAGE_TYPE.equalsIgnoreCase(type);
    }
    private boolean isVideoType(String type) {
        return VIDEO_TYPE.equalsIgnoreCase(type);
    }
}
