/*
 * Passes a completed paster-list request, along with this listener, to a PasterListParseTask run
 * through ThreadUtil.execute. A network error instead calls onPastersFailed with null on the
 * provider's callback.
 */
package com.quaronia.main.photoeditor.data.api;

import com.quaronia.common.network.AsyncNetworkListener;

import com.quaronia.common.network.NetworkRequest;
import com.quaronia.common.network.NetworkResponse;
import unnamed.PasterListParseTask;
import unnamed.StickerDataPrvdrV2;
import unnamed.ThreadUtil;

public final class StickerDataPrvdrV2$3 implements AsyncNetworkListener {
    public final StickerDataPrvdrV2 provider;

    public StickerDataPrvdrV2$3(StickerDataPrvdrV2 provider) {
        this.provider = provider;
    }

    @Override
    public final void onComplete(NetworkResponse response, NetworkRequest request) {
        ThreadUtil.execute(new PasterListParseTask(this, request));
    }

    @Override
    public final void onError(Throwable throwable) {
        StickerDataPrvdrV2.getCallback(this.provider).onPastersFailed(null);
    }
}
