/*
 * Sends an image or video to the Instagram app through an ACTION_SEND intent limited to that
 * package, after first copying the request's text and URL to the clipboard. onStart and onSuccess
 * are both reported right after launch, because nothing comes back from Instagram.
 */
package com.quaronia.main.share.shareactors;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.ClipboardUtils;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.common.share.interfaces.ShareActor;
import com.quaronia.utils.Log;

/**
 * Instagram app
 * <p>
 * app package: com.instagram.android
 */
public class InstagramShareActor implements ShareActor {
    private static final String TAG = "Instagram";

    @Override
    public void share(final ShareRequest request, final ShareActorCallback callback) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The copy happens before the type checks, so the clipboard changes even when the share
        // then fails. A null text or url shows up as the word null, for example "null u".
        ClipboardUtils.copyText(String.format("%s %s", request.text, request.url));

        Log.e(TAG, "share " + request.type + " " + request.imageUri + " " + request.videoUri);

        String mimeType = "";
        String sourceUri = "";
        // Only IMAGE and VIDEO set a mime type. Any other request type leaves both strings empty
        // and falls into the error branch below.
        switch (request.type) {
            case IMAGE:
                mimeType = "image/*";
                sourceUri = request.imageUri;
                break;
            case VIDEO:
                mimeType = "video/*";
                sourceUri = request.videoUri;
                break;
        }

        // Reports onError without any onStart, and no intent is launched.
        if (TextUtils.isEmpty(mimeType) || TextUtils.isEmpty(sourceUri)) {
            callback.onError(ShareChannelType.INSTAGRAM, request, new Exception(String.format("Empty mime-type or sourceUri, mine-type:%s, sourceUri:%s", mimeType, sourceUri)));
            return;
        }

        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(sourceUri));
        intent.setPackage("com.instagram.android");

        // If no activity matches the package, startActivity throws; that exception propagates and
        // the callbacks below are skipped.
        callback.getContext().startActivity(intent);

        callback.onStart(ShareChannelType.INSTAGRAM, request);
        callback.onSuccess(ShareChannelType.INSTAGRAM, request);
    }

    @Override
    public boolean couldHandle(ShareChannelType type) {
        // Both channel types take the same path, and the callbacks name INSTAGRAM either way.
        return type == ShareChannelType.INSTAGRAM
                || type == ShareChannelType.INSTAGRAM_RECORD;
    }
}
