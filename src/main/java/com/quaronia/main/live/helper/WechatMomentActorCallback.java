/*
 * Receives the outcome of a WeChat moments share started by WechatMomentImageCallback. Success and
 * failure are recorded under the "weixin" label with the stored page name and share base. Every
 * outcome is forwarded to LiveReplayShareHelper so the current listener hears it. The context
 * comes from the image callback's activity.
 */
package com.quaronia.main.live.helper;

import android.content.Context;

import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.common.share.interfaces.ShareActor;
import com.quaronia.main.helpers.utils.StatHelper;

class WechatMomentActorCallback implements ShareActor.ShareActorCallback {

    final WechatMomentImageCallback outer;


    WechatMomentActorCallback(WechatMomentImageCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onError(ShareChannelType type, ShareRequest shareRequest, Throwable throwable) {
        // The throwable goes into the failure record before it is forwarded unchanged.
        StatHelper.logShareFailure(this.outer.pageName, "weixin", this.outer.base, throwable);
        LiveReplayShareHelper.onShareError(type, shareRequest, throwable);
    }

    @Override
    public void onSuccess(ShareChannelType type, ShareRequest shareRequest) {
        StatHelper.logShareSuccess(this.outer.pageName, "weixin", this.outer.base);
        LiveReplayShareHelper.onShareSuccess(type, shareRequest);
    }

    @Override
    public Context getContext() {
        return this.outer.activity;
    }

    @Override
    public void onCanceled(ShareChannelType type, ShareRequest shareRequest, Throwable throwable) {
        // Cancel and start record no statistics and are only forwarded.
        LiveReplayShareHelper.onShareCancelled(type, shareRequest, throwable);
    }

    @Override
    public void onStart(ShareChannelType type, ShareRequest shareRequest) {
        LiveReplayShareHelper.onShareStart(type, shareRequest);
    }
}
