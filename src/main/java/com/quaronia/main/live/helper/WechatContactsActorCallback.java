/*
 * Receives the outcome of a WeChat contacts share started by WechatContactsImageCallback and
 * forwards each outcome to LiveReplayShareHelper. Success and error are also recorded through
 * StatHelper.sendShareLog, using the page name and the title and extra of the WeChat content built
 * in shareToWechatContacts. Cancel and start are forwarded with no share log.
 */
package com.quaronia.main.live.helper;

import android.content.Context;

import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.common.share.interfaces.ShareActor;
import com.quaronia.main.helpers.utils.StatHelper;
import com.quaronia.utils.Log;

class WechatContactsActorCallback implements ShareActor.ShareActorCallback {

    final WechatContactsImageCallback outer;

    WechatContactsActorCallback(WechatContactsImageCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onCanceled(ShareChannelType type, ShareRequest shareRequest, Throwable throwable) {
        Log.e("LiveReplayShareHelper", "onCanceled");
        LiveReplayShareHelper.onShareCancelled(type, shareRequest, throwable);
    }

    @Override
    public void onError(ShareChannelType type, ShareRequest shareRequest, Throwable throwable) {
        Log.e("LiveReplayShareHelper", "onError");
        // The failure log takes the throwable's string form as its reason, while the success log
        // below passes an empty string.
        StatHelper.sendShareLog(this.outer.pageName, this.outer.shareContent.title, this.outer.shareContent.extra, false, throwable.toString());
        LiveReplayShareHelper.onShareError(type, shareRequest, throwable);
    }

    @Override
    public void onSuccess(ShareChannelType type, ShareRequest shareRequest) {
        Log.e("LiveReplayShareHelper", "onSuccess");
        // The success flag is true here and false in onError; the rest of the arguments are the
        // same.
        StatHelper.sendShareLog(this.outer.pageName, this.outer.shareContent.title, this.outer.shareContent.extra, true, "");
        LiveReplayShareHelper.onShareSuccess(type, shareRequest);
    }

    @Override
    public Context getContext() {
        // Returns the activity that the image callback holds strongly.
        return this.outer.activity;
    }

    @Override
    public void onStart(ShareChannelType type, ShareRequest shareRequest) {
        LiveReplayShareHelper.onShareStart(type, shareRequest);
    }
}
