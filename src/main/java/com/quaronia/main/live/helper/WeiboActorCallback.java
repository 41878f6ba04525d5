/*
 * Receives the outcome of a Weibo share started by WeiboImageCallback. Error and success are
 * recorded under the "sina" label and shown to the user as a toast, then forwarded to
 * LiveReplayShareHelper. Cancel and start are only forwarded. Among this package's actor
 * callbacks, only this one shows the result toasts itself.
 */
package com.quaronia.main.live.helper;

import android.content.Context;

import com.hjq.toast.Toaster;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.common.share.interfaces.ShareActor;
import com.quaronia.main.R;
import com.quaronia.main.helpers.utils.StatHelper;

class WeiboActorCallback implements ShareActor.ShareActorCallback {

    final WeiboImageCallback outer;

    WeiboActorCallback(WeiboImageCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onError(ShareChannelType type, ShareRequest shareRequest, Throwable throwable) {
        StatHelper.logShareFailure(this.outer.pageName, "sina", this.outer.base, throwable);
        // The toast goes through the helper's static activity reference, not outer.activity.
        Toaster.show(LiveReplayShareHelper.activityRef.get().getString(R.string.share_error));
        LiveReplayShareHelper.onShareError(type, shareRequest, throwable);
    }

    @Override
    public void onSuccess(ShareChannelType type, ShareRequest shareRequest) {
        StatHelper.logShareSuccess(this.outer.pageName, "sina", this.outer.base);
        // The success toast comes after the statistics call and before the listener is told, in
        // the same order as in onError.
        Toaster.show(LiveReplayShareHelper.activityRef.get().getString(R.string.share_sucs));
        LiveReplayShareHelper.onShareSuccess(type, shareRequest);
    }

    @Override
    public Context getContext() {
        // Returns the activity that the image callback holds strongly.
        return this.outer.activity;
    }

    @Override
    public void onCanceled(ShareChannelType type, ShareRequest shareRequest, Throwable throwable) {
        LiveReplayShareHelper.onShareCancelled(type, shareRequest, throwable);
    }

    @Override
    public void onStart(ShareChannelType type, ShareRequest shareRequest) {
        LiveReplayShareHelper.onShareStart(type, shareRequest);
    }
}
