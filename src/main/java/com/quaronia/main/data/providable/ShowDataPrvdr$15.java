/*
 * Listener whose onComplete reads the response's code and discards it, sending errors to the
 * provider's fail.
 */
package com.quaronia.main.data.providable;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

import unnamed.ShowDataPrvdr;

public final class ShowDataPrvdr$15 extends AsyncHttpTaskJSONListener {
    private ShowDataPrvdr provider;

    public ShowDataPrvdr$15(final ShowDataPrvdr provider) {
        super();
        this.provider = provider;
    }

    @Override
    public final void onComplete(final String s, final JSONObject jsonObject) {
        try {
            // Only checks that the response carries a code.
            jsonObject.getInt("code");
        } catch (Exception e) {
            // A missing or non-integer code makes getInt throw a JSONException, which is reported
            // to fail just like a transport error.
            e.printStackTrace();
            this.provider.fail(e);
        }
    }

    @Override
    public final void onError(final Throwable t) {
        this.provider.fail(t);
    }

}
