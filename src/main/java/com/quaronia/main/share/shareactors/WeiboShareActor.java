/*
 * Shares to Weibo through a static listener on WeiboShareHelper. share installs a listener bound
 * to this request, starts the share and then reports onStart. Each outcome clears the listener
 * before calling back, and a newer share replaces the listener, so only the most recent share
 * hears any outcome.
 */
package com.quaronia.main.share.shareactors;

import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.common.share.interfaces.ShareActor;
import com.quaronia.main.share.utils.ShareHelper;
import com.quaronia.main.share.utils.WeiboShareHelper;
import com.quaronia.utils.Log;

public class WeiboShareActor implements ShareActor {
    private static final String TAG = "Weibo";

    @Override
    public void share(final ShareRequest request, final ShareActorCallback callback) {
        Log.e(TAG, "SHARE begin");

        WeiboShareHelper.setListener(new ShareHelper.ShareCallback() {
            @Override
            public void onCancel(Throwable throwable) {
                WeiboShareHelper.setListener(null);
                // The cancel throwable is dropped, and a fresh empty Exception is passed in its
                // place.
                callback.onCanceled(ShareChannelType.WEIBO, request, new Exception());
            }

            @Override
            public void onError(Throwable throwable) {
                WeiboShareHelper.setListener(null);
                callback.onError(ShareChannelType.WEIBO, request, throwable);
            }

            @Override
            public void onSuccess() {
                WeiboShareHelper.setListener(null);
                callback.onSuccess(ShareChannelType.WEIBO, request);
            }
        });
        WeiboShareHelper.share(request);
        // onStart comes after the share call, so an outcome reported synchronously would reach the
        // callback before onStart.
        callback.onStart(ShareChannelType.WEIBO, request);
    }

    @Override
    public boolean couldHandle(ShareChannelType type) {
        return type == ShareChannelType.WEIBO;
    }
}
