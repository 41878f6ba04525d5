/*
 * Forwards the complete JSON response, code and all, to the provider's listener and forwards
 * errors to that listener's onError. Nothing happens when no listener is set.
 */
package com.quaronia.main.data.providable;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

import unnamed.ShowDataPrvdr;

public final class ShowDataPrvdr$8 extends AsyncHttpTaskJSONListener {
    private ShowDataPrvdr provider;

    public ShowDataPrvdr$8(final ShowDataPrvdr provider) {
        super();
        this.provider = provider;
    }

    @Override
    public final void onComplete(final String s, final JSONObject jsonObject) {
        if (this.provider.listener != null) {
            this.provider.listener.onResult((Object) jsonObject);
        }
    }

    @Override
    public final void onError(final Throwable t) {
        // The provider's fail is not called here, so the listener alone sees the error.
        if (this.provider.listener != null) {
            this.provider.listener.onError(t);
        }
    }

}
