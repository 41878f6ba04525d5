/*
 * Shares to WeChat contacts. The base class stores the callback and subscribes for the WeChat
 * response. The request is then sent as a mini program or as a contact share, depending on its
 * type, and onStart follows.
 */
package com.quaronia.main.share.shareactors;

import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.common.share.interfaces.ShareActor;
import com.quaronia.main.share.utils.WXShareHelper;
import com.quaronia.utils.Log;

public class WechatContactShareActor extends WechatShareActorBase implements ShareActor {
    private static final String TAG = "WechatContact";

    public WechatContactShareActor() {
        super(ShareChannelType.WECHAT_CONTACTS);
    }

    @Override
    public void share(final ShareRequest request, final ShareActorCallback callback) {
        // Must run first so that the stored callback and the subscription exist before any reply
        // can arrive.
        super.share(request, callback);

        Log.e(TAG, "share " + request.type);

        if (request.type == ShareRequest.Type.MINI_PROG) {
            WXShareHelper.shareMiniProgram(request);
        } else {
            WXShareHelper.shareToContacts(request);
        }
        // onStart is sent after the request goes out, so a reply delivered before this line would
        // reach the callback ahead of it.
        callback.onStart(ShareChannelType.WECHAT_CONTACTS, request);
    }

    @Override
    public boolean couldHandle(ShareChannelType type) {
        return type == ShareChannelType.WECHAT_CONTACTS;
    }
}
