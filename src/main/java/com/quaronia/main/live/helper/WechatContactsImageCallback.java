/*
 * Carries a WeChat contacts share on after ShareHelper has prepared the image. It rebuilds the
 * stored request with the prepared image and the WeChat content's string form as extra. It then
 * sends that request on the contacts channel with a WechatContactsActorCallback, which reads this
 * object's fields. On fallback it only shows an error toast.
 */
package com.quaronia.main.live.helper;

import android.app.Activity;
import android.net.Uri;

import com.hjq.toast.Toaster;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.main.R;
import com.quaronia.main.share.ShareRouter;
import com.quaronia.main.share.utils.WXShareHelper;
import com.quaronia.main.share.utils.ShareHelper;

class WechatContactsImageCallback implements ShareHelper.UriShareCallback {

    final ShareRequest request;
    final WXShareHelper.ShareContent shareContent;
    final String pageName;
    final Activity activity;

    WechatContactsImageCallback(ShareRequest request, WXShareHelper.ShareContent shareContent, String pageName, Activity activity) {
        this.request = request;
        this.shareContent = shareContent;
        this.pageName = pageName;
        this.activity = activity;
    }

    @Override
    public void onUriReady(Uri uri) {
        // The extra holds shareContent.toString(), which adds the title, description and JSON
        // extra built in shareToWechatContacts to the request.
        ShareRequest request = ShareRequest.builder(this.request)
                .image(uri)
                .extra(shareContent.toString())
                .get();
        ShareRouter.getInstance().share(
                ShareChannelType.WECHAT_CONTACTS,
                request,
                new WechatContactsActorCallback(this)
        );
    }

    @Override
    public void onUriFallback(Uri uri) {
        // Uses the helper's static activity reference instead of the stored activity.
        Toaster.show(LiveReplayShareHelper.activityRef.get().getString(R.string.share_error));
    }
}
