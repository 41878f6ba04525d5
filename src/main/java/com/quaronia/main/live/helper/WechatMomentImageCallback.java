/*
 * Same flow as the contacts image callback, but for the moments channel. Once the image is ready
 * it rebuilds the request with that image and the content's string form as extra, then shares on
 * WECHAT_MOMENT. The WechatMomentActorCallback it passes reads this object's page name, share base
 * and activity. On fallback it only shows an error toast.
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
import com.quaronia.main.share.utils.WXShareHelper;
import com.quaronia.main.share.utils.ShareHelper;

class WechatMomentImageCallback implements ShareHelper.UriShareCallback {

    final ShareRequest request;
    final WXShareHelper.ShareContent shareContent;
    final String pageName;
    /**
     * Kept for the actor callback's logShareSuccess and logShareFailure calls; this class does not
     * read it itself.
     */
    final ShareBase base;
    final Activity activity;

    WechatMomentImageCallback(ShareRequest request, WXShareHelper.ShareContent shareContent, String pageName, ShareBase base, Activity activity) {
        this.request = request;
        this.shareContent = shareContent;
        this.pageName = pageName;
        this.base = base;
        this.activity = activity;
    }

    @Override
    public void onUriReady(Uri uri) {
        // The image and the extra are replaced; everything else comes from the stored moments
        // request.
        ShareRequest request = ShareRequest.builder(this.request)
                .image(uri)
                .extra(shareContent.toString())
                .get();
        ShareRouter.getInstance().share(
                ShareChannelType.WECHAT_MOMENT,
                request,
                new WechatMomentActorCallback(this)
        );
    }

    @Override
    public void onUriFallback(Uri uri) {
        // Uses the helper's static activity reference instead of the stored activity.
        Toaster.show(LiveReplayShareHelper.activityRef.get().getString(R.string.share_error));
    }
}
