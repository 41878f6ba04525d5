/*
 * Handles the ShareToMiniProgram web call by sharing a mini-program card to the WECHAT_CONTACTS
 * channel through ShareRouter. After confirming an activity host, it caches the raw request as
 * this action's callback. It then builds a ShareRequest from the page's title, description,
 * thumbImageUrl, path and webPageUrl, attaches a ShareConfig and an extra string made with
 * WXShareHelper, and starts the share. Success, error and cancel each reach the page through
 * WebViewActivityV2.notifyResult with the matching code.
 */
package com.quaronia.main.webviewinterface.interfaces;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.quaronia.common.data.enumerable.ShareAction;
import com.quaronia.common.data.enumerable.ShareConfig;
import com.quaronia.common.data.enumerable.ShareType;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.common.share.interfaces.ShareActor;
import com.quaronia.main.activities.WebViewActivityV2;
import com.quaronia.main.share.ShareRouter;
import com.quaronia.main.share.utils.WXShareHelper;

/**
 * 小程序分享Interface
 *
 */

public class ShareToMiniProgramInterface extends BaseWebViewInterface {

    /**
     * Codes sent to the page by notifyResult: -1 for error, 0 for cancel, 1 for success.
     */
    public final static int RESULT_ERROR = -1;

    public final static int RESULT_CANCEL = 0;

    public final static int RESULT_SUCCESS = 1;

    public ShareToMiniProgramInterface() {
        this.action = "ShareToMiniProgram";
    }

    @Override
    public void execute() {
        try {
            // Returns before the callback is cached when no activity is attached, so the page gets
            // no result in that case.
            if (activityRef.get() == null || !(activityRef.get() instanceof Activity)) {
                return;
            }
            // 缓存回调接口
            webViewRef.get().putCallback(action, rawJson);
            // The extra payload is built from fixed values, not from the request, and is carried
            // on the request as the string from toString.
            WXShareHelper.ShareContent shareContent = WXShareHelper.ShareContent.builder()
                    .setUrl(ShareAction.SHARE_PHOTO.toString())
                    .setTitle("weixin_friend")
                    .build();
            ShareRequest shareRequest = ShareRequest.builder()
                    .type(ShareRequest.Type.MINI_PROG)
                    .title(params.optString("title"))
                    .subtitle(params.optString("description"))
                    .image(Uri.parse(params.optString("thumbImageUrl","")))
                    .miniprogPath(params.optString("path"))
                    .url(params.optString("webPageUrl"))
                    .extra(shareContent.toString())
                    .get();
            ShareChannelType channelType = ShareChannelType.WECHAT_CONTACTS;
            // Set on the built request so the router knows the channel, action and type of this
            // share: the channel's raw value, SYNC_PHOTO and PHOTO.
            shareRequest.shareConfig = ShareConfig.getInstance(channelType.raw, ShareAction.SYNC_PHOTO.toString(), ShareType.PHOTO.raw);
            // onStart does nothing, so the page hears only the final outcome.
            ShareRouter.getInstance().share(channelType, shareRequest, new ShareActor.ShareActorCallback() {
                @Override
                public void onStart(ShareChannelType channelType, ShareRequest shareRequest) {

                }

                @Override
                public void onSuccess(ShareChannelType channelType, ShareRequest shareRequest) {
                    // Each outcome checks the activity again since it arrives later; without a
                    // WebViewActivityV2 host the code is dropped.
                    if (activityRef != null && activityRef.get() != null && activityRef.get() instanceof WebViewActivityV2) {
                        WebViewActivityV2 activityV2 = (WebViewActivityV2) activityRef.get();
                        activityV2.notifyResult(RESULT_SUCCESS, action);
                    }
                }

                @Override
                public void onError(ShareChannelType channelType, ShareRequest shareRequest, Throwable t) {
                    if (activityRef != null && activityRef.get() != null && activityRef.get() instanceof WebViewActivityV2) {
                        WebViewActivityV2 activityV2 = (WebViewActivityV2) activityRef.get();
                        activityV2.notifyResult(RESULT_ERROR, action);
                    }
                }

                @Override
                public void onCanceled(ShareChannelType channelType, ShareRequest shareRequest, Throwable t) {
                    if (activityRef != null && activityRef.get() != null && activityRef.get() instanceof WebViewActivityV2) {
                        WebViewActivityV2 activityV2 = (WebViewActivityV2) activityRef.get();
                        activityV2.notifyResult(RESULT_CANCEL, action);
                    }
                }

                @Override
                public Context getContext() {
                    return null;
                }
            });

        } catch (Exception e) {
            // Any failure while building or starting the share is logged, and the page receives no
            // result.
            e.printStackTrace();
        }
    }

}
