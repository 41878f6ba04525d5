/*
 * Carries a Weibo share on after ShareHelper has prepared the image. It rebuilds the stored
 * request with the prepared image URI and adds no extra. It then shares on the WEIBO channel with
 * a WeiboActorCallback, which reads this object's page name, share base and activity. On fallback
 * it only shows an error toast.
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

class WeiboImageCallback implements ShareHelper.UriShareCallback {

    final ShareRequest request;
    final String pageName;
    final ShareBase base;
    final Activity activity;

    WeiboImageCallback(ShareRequest request, String pageName, ShareBase base, Activity activity) {
        this.request = request;
        this.pageName = pageName;
        this.base = base;
        this.activity = activity;
    }

    @Override
    public void onUriReady(Uri uri) {
        ShareRequest shareRequest = ShareRequest.builder(this.request)
                .image(uri)
                .get();

        ShareRouter.getInstance().share(
                ShareChannelType.WEIBO,
                shareRequest,
                new WeiboActorCallback(this)
        );
    }

    @Override
    public void onUriFallback(Uri uri) {
        // Uses the helper's static activity reference instead of the stored activity.
        Toaster.show(LiveReplayShareHelper.activityRef.get().getString(R.string.share_error));
    }
}
