/*
 * Carries an Instagram share on once ShareHelper has prepared the image. On success it rebuilds
 * the stored request with the prepared image URI. It then sends that request through ShareRouter
 * on the stored channel, with an InstagramActorCallback that reads this object's fields. On
 * fallback it only shows an error toast on the stored activity.
 */
package com.quaronia.main.live.helper;

import android.app.Activity;
import android.net.Uri;

import com.hjq.toast.Toaster;
import com.quaronia.common.data.enumerable.ShareBase;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.main.R;
import com.quaronia.main.share.ShareRouter;
import com.quaronia.main.share.utils.ShareHelper;
import com.quaronia.utils.Log;

import java.lang.ref.WeakReference;

class InstagramImageCallback implements ShareHelper.UriShareCallback {

    final ShareRequest request;
    final ShareChannelType channelType;
    final String pageName;
    final ShareBase base;
    /**
     * Weak reference to the launching activity, used here for the fallback toast and by
     * InstagramActorCallback as its context.
     */
    final WeakReference reference;

    InstagramImageCallback(ShareRequest request, ShareChannelType channelType, String pageName, ShareBase base, WeakReference reference) {
        this.request = request;
        this.channelType = channelType;
        this.pageName = pageName;
        this.base = base;
        this.reference = reference;
    }

    @Override
    public void onUriReady(Uri uri) {

        Log.d("LiveReplayShareHelper", "file ok " + uri);

        // Only the image is replaced, with the URI the helper prepared; the other values come from
        // the stored request through the builder.
        ShareRequest request = ShareRequest.builder(this.request)
                .image(uri)
                .get();

        // channelType is the INSTAGRAM value passed in by shareToInstagram.
        ShareRouter.getInstance().share(
                channelType,
                request,
                new InstagramActorCallback(this)
        );
    }

    @Override
    public void onUriFallback(Uri uri) {
        Activity activity = (Activity) reference.get();
        // If the activity has already been collected there is nothing to show a toast on, so the
        // fallback simply ends.
        if (activity == null) {
            return;
        }
        Toaster.show(activity.getString(R.string.share_error));
    }
}
