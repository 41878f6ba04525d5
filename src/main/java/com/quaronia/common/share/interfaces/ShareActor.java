/*
 * Defines a pluggable share handler: a caller can ask couldHandle whether a ShareChannelType is
 * supported, then pass a ShareRequest to share together with a callback that reports how that
 * share starts and ends and supplies the Context it runs in.
 */
package com.quaronia.common.share.interfaces;

import android.content.Context;

import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;

public interface ShareActor {

    /**
     * Receives the outcome of one share; onCanceled and onError also carry the Throwable behind
     * it.
     */
    public interface ShareActorCallback{
        /**
         * 分享开启
         * @param channel 分享的channel
         * @param request 分享的具体内容
         */
        void onStart(ShareChannelType channel, ShareRequest request);

        /**
         * 取消分享行为
         */
        void onCanceled(ShareChannelType channel,ShareRequest request,Throwable throwable);

        /**
         *  分享成功
         */
        void onSuccess(ShareChannelType channel,ShareRequest request);

        /**
         * 分享出错
         */
        void onError(ShareChannelType channel,ShareRequest request,Throwable throwable);

        /**
         * 拿到分享的Context
         */
        Context getContext();
    }



    /**
     * 分发相应类型的ShareRequest
     */
    void share(ShareRequest request, ShareActorCallback shareActorCallback);

    /**
     * 是否能够处理这个channel的分享行为
     */
    boolean couldHandle(ShareChannelType channel);
}
