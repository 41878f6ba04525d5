/*
 * Posts each completed JSON response, unexamined, as a StickerSuccessRunnable through ThreadUtil.
 * Errors go to StickerDataPrvdr.handleError with this listener's provider; the NetworkResponse is
 * not read.
 */
package com.quaronia.main.data.providable;

import com.quaronia.common.network.listeners.AsyncNetworkJSONListener;

import org.json.JSONObject;

import com.quaronia.common.network.NetworkResponse;
import unnamed.StickerDataPrvdr;
import unnamed.StickerSuccessRunnable;
import unnamed.ThreadUtil;

public final class StickerDataPrvdr$2 extends AsyncNetworkJSONListener {

    public final StickerDataPrvdr provider;

    public StickerDataPrvdr$2(final StickerDataPrvdr provider) {
        super();
        this.provider = provider;
    }

    @Override
    public final void onComplete(final NetworkResponse networkResponse, final JSONObject jsonObject) {
        // No code check happens here, so the whole response object is handed on as received.
        ThreadUtil.post(new StickerSuccessRunnable(this, jsonObject));
    }

    @Override
    public final void onError(final Throwable t) {
        StickerDataPrvdr.handleError(this.provider, t);
    }

}
