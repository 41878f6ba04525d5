/*
 * Sends the request's text and URL as one plain-text message to the WhatsApp package, then reports
 * start and success at once.
 */
package com.quaronia.main.share.shareactors;

import android.content.Intent;

import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.common.share.interfaces.ShareActor;

/**
 * WhatsApp
 */
public class WhatsAppShareActor implements ShareActor {

    public static final String PACKAGE_NAME = "com.whatsapp";

    @Override
    public void share(ShareRequest request, ShareActorCallback callback) {

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // The two fields are joined with one space. For example, text Hi and url u give "Hi u",
        // and a null field prints as null.
        shareIntent.putExtra(Intent.EXTRA_TEXT, String.format("%s %s", request.text, request.url));
        shareIntent.setPackage(PACKAGE_NAME);
        // If no activity matches the package, this throws, and neither callback runs.
        callback.getContext().startActivity(shareIntent);

        ShareChannelType type = ShareChannelType.WHATSAPP;
        callback.onStart(type, request);
        callback.onSuccess(type, request);
    }

    @Override
    public boolean couldHandle(ShareChannelType type) {
        return type == ShareChannelType.WHATSAPP;
    }
}
