/*
 * Receives the outcome of an Instagram share started by InstagramImageCallback. Success and error
 * are recorded through StatHelper under the "ins" label. Every outcome is then passed to
 * LiveReplayShareHelper, which hands it to the listener stored by show(). The page name, share
 * base and activity reference all come from the image callback that built this object, so it keeps
 * no state of its own.
 */
package com.quaronia.main.live.helper;

import android.content.Context;

import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.common.share.interfaces.ShareActor;
import com.quaronia.main.helpers.utils.StatHelper;

class InstagramActorCallback implements ShareActor.ShareActorCallback {

    /**
     * Image callback whose pageName, base and weak activity reference supply every value this
     * class reads.
     */
    final InstagramImageCallback outer;


    InstagramActorCallback(InstagramImageCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess(ShareChannelType key, ShareRequest request) {
        StatHelper.logShareSuccess(this.outer.pageName, "ins", this.outer.base);
        LiveReplayShareHelper.onShareSuccess(key, request);
    }

    @Override
    public Context getContext() {
        // Returns null once the activity behind the weak reference is gone; the cast expects the
        // reference to hold a Context.
        return (Context) this.outer.reference.get();
    }

    @Override
    public void onError(ShareChannelType type, ShareRequest shareRequest, Throwable throwable) {
        StatHelper.logShareFailure(this.outer.pageName, "ins", this.outer.base, throwable);
        LiveReplayShareHelper.onShareError(type, shareRequest, throwable);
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
