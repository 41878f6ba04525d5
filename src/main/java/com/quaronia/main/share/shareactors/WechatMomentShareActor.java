/*
 * Shares to WeChat Moments using the same base-class handling of the response as the contacts
 * actor, but with no mini-program branch.
 */
package com.quaronia.main.share.shareactors;

import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.common.share.interfaces.ShareActor;
import com.quaronia.main.share.utils.WXShareHelper;

public class WechatMomentShareActor extends WechatShareActorBase implements ShareActor {
    public WechatMomentShareActor() {
        super(ShareChannelType.WECHAT_MOMENT);
    }

    @Override
    public void share(final ShareRequest request, final ShareActorCallback callback) {
        // Runs first so that the callback and the subscription are in place before the request
        // goes out.
        super.share(request, callback);

        WXShareHelper.shareToMoments(request);
        callback.onStart(ShareChannelType.WECHAT_MOMENT, request);
    }

    @Override
    public boolean couldHandle(ShareChannelType type) {
        // Compares against the type given to the base constructor, which is always WECHAT_MOMENT
        // here.
        return channelType == type;
    }
}
