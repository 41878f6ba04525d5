/*
 * Copies the request URL to the clipboard and reports start and success straight away, since the
 * copy has no later result to wait for.
 */
package com.quaronia.main.share.shareactors;

import com.blankj.utilcode.util.ClipboardUtils;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.common.share.interfaces.ShareActor;

/**
 * 链接
 */
public class LinkShareActor implements ShareActor {
    @Override
    public void share(ShareRequest request, ShareActorCallback callback) {
        ClipboardUtils.copyText(request.url);
        // The two callbacks fire back to back within this call, after the copy has finished.
        callback.onStart(ShareChannelType.LINK, request);
        callback.onSuccess(ShareChannelType.LINK, request);
    }

    @Override
    public boolean couldHandle(ShareChannelType type) {
        return type == ShareChannelType.LINK;
    }
}
