/*
 * Passes a completed signature request, along with this listener, to a SignatureParseTask run
 * through ThreadUtil.execute. A network error instead calls onSignatureFailed with null on the
 * provider's callback.
 */
package com.quaronia.main.photoeditor.data.api;

import com.quaronia.common.network.AsyncNetworkListener;

import com.quaronia.common.network.NetworkRequest;
import com.quaronia.common.network.NetworkResponse;
import unnamed.SignatureParseTask;
import unnamed.StickerDataPrvdrV2;
import unnamed.ThreadUtil;

public final class StickerDataPrvdrV2$7 implements AsyncNetworkListener {
    public final StickerDataPrvdrV2 provider;

    public StickerDataPrvdrV2$7(StickerDataPrvdrV2 provider) {
        this.provider = provider;
    }

    @Override
    public final void onComplete(NetworkResponse response, NetworkRequest request) {
        ThreadUtil.execute(new SignatureParseTask(this, request));
    }

    @Override
    public final void onError(Throwable throwable) {
        StickerDataPrvdrV2.getCallback(provider).onSignatureFailed(null);
    }
}
