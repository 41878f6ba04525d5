/*
 * On code 0, hands the response's data object to the provider's listener. Other codes are dropped
 * without notice, and errors go to the provider's fail.
 */
package com.quaronia.main.data.providable;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

import unnamed.ShowDataPrvdr;

public final class ShowDataPrvdr$26 extends AsyncHttpTaskJSONListener {
    private ShowDataPrvdr provider;

    public ShowDataPrvdr$26(final ShowDataPrvdr provider) {
        super();
        this.provider = provider;
    }

    @Override
    public final void onComplete(final String s, final JSONObject jsonObject) {
        try {
            // The code is checked first and the listener second. With code 0, a listener set and
            // no "data" object, getJSONObject throws and fail runs instead.
            if (jsonObject.getInt("code") == 0 && this.provider.listener != null) {
                this.provider.listener.onResult(jsonObject.getJSONObject("data"));
            }
        } catch (Exception e) {
            this.provider.fail(e);
        }
    }

    @Override
    public final void onError(final Throwable t) {
        this.provider.fail(t);
    }

}
