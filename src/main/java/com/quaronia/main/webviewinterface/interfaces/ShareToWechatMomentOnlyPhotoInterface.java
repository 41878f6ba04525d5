/*
 * Handles the ShareToWechatMomentOnlyPhoto web call by sharing the image given as thumbImageUrl,
 * with its title and description, to the WECHAT_MOMENT channel through ShareRouter. Unlike the
 * mini-program share, it caches no callback and reports no outcome to the page, because every
 * ShareActorCallback method here is empty.
 */
package com.quaronia.main.webviewinterface.interfaces;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.common.data.enumerable.ShareAction;
import com.quaronia.common.data.enumerable.ShareConfig;
import com.quaronia.common.data.enumerable.ShareType;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.common.share.interfaces.ShareActor;
import com.quaronia.main.share.ShareRouter;
import com.quaronia.main.share.utils.WXShareHelper;

/**
 * 朋友圈分享（只有图片）
 *
 */

public class ShareToWechatMomentOnlyPhotoInterface extends BaseWebViewInterface {

    public ShareToWechatMomentOnlyPhotoInterface() {
        this.action = "ShareToWechatMomentOnlyPhoto";
    }

    @Override
    public void execute() {
        try {
            // Nothing happens when no activity is attached.
            if (activityRef.get() == null || !(activityRef.get() instanceof Activity)) {
                return;
            }
            String thumbImageUrl = params.optString("thumbImageUrl");
            // The image url is required; an empty or missing one ends the call with no share and
            // no reply.
            if (TextUtils.isEmpty(thumbImageUrl)) {
                return;
            }
            // The extra payload uses fixed values and travels on the request as the string from
            // toString.
            WXShareHelper.ShareContent shareContent = WXShareHelper.ShareContent.builder()
                    .setUrl(ShareAction.SHARE_PHOTO.toString())
                    .setTitle("weixin")
                    .build();
            // Only image, title, subtitle and extra are set; unlike the mini-program share, no
            // type, url or path is given.
            ShareRequest shareRequest = ShareRequest.builder()
                    .image(Uri.parse(thumbImageUrl))
                    .title(params.optString("title"))
                    .subtitle(params.optString("description"))
                    .extra(shareContent.toString())
                    .get();
            ShareChannelType channelType = ShareChannelType.WECHAT_MOMENT;
            // The share config pairs the channel's raw value with the SYNC_PHOTO action and the
            // PHOTO type.
            shareRequest.shareConfig = ShareConfig.getInstance(channelType.raw, ShareAction.SYNC_PHOTO.toString(), ShareType.PHOTO.raw);
            ShareRouter.getInstance().share(channelType, shareRequest, new ShareActor.ShareActorCallback() {
                @Override
                public void onStart(ShareChannelType channelType, ShareRequest shareRequest) {

                }

                @Override
                public void onSuccess(ShareChannelType channelType, ShareRequest shareRequest) {

                }

                @Override
                public void onError(ShareChannelType channelType, ShareRequest shareRequest, Throwable t) {

                }

                @Override
                public void onCanceled(ShareChannelType channelType, ShareRequest shareRequest, Throwable t) {

                }

                @Override
                public Context getContext() {
                    return null;
                }
            });

        } catch (Exception e) {
            // Failures while building or starting the share are only logged.
            e.printStackTrace();
        }
    }

}
