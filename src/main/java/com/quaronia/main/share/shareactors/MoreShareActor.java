/*
 * Opens the system share chooser with the request URL as plain text, then reports start and
 * success. Any exception raised while building or launching the chooser goes to onError instead,
 * and in that case no onStart is sent.
 */
package com.quaronia.main.share.shareactors;

import android.content.Context;
import android.content.Intent;

import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.common.share.interfaces.ShareActor;
import com.quaronia.main.R;

/**
 * 更多
 */
public class MoreShareActor implements ShareActor {
    @Override
    public void share(ShareRequest request, ShareActorCallback callback) {
        Context context = callback.getContext();
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, request.url);
            intent.setType("text/plain");
            // Facebook app id handed to the share target
            intent.putExtra("com.facebook.platform.extra.APPLICATION_ID", "YOUR_FACEBOOK_APP_ID");
            // Wrapping the intent in createChooser shows the picker every time, titled with the
            // share string, so no default app can take the intent silently.
            context.startActivity(Intent.createChooser(intent, context.getResources().getText(R.string.share)));

            ShareChannelType type = ShareChannelType.MORE;
            // Success is reported as soon as the chooser opens, whether or not the user then picks
            // a target.
            callback.onStart(type, request);
            callback.onSuccess(type, request);
        } catch (Exception ex) {
            ex.printStackTrace();
            callback.onError(ShareChannelType.MORE, request, ex);
        }
    }

    @Override
    public boolean couldHandle(ShareChannelType type) {
        return type == ShareChannelType.MORE;
    }
}
