/*
 * Listener that accepts a JSON response and an error and acts on neither; the provider passed to
 * the constructor is not stored.
 */
package com.quaronia.main.data.providable;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

import unnamed.ShowDataPrvdr;

public final class ShowDataPrvdr$35 extends AsyncHttpTaskJSONListener {
    public ShowDataPrvdr$35(final ShowDataPrvdr showDataPrvdr) {
        super();
    }

    @Override
    public final void onComplete(final String s, final JSONObject jsonObject) {
    }


    @Override
    public final void onError(final Throwable t) {
    }

}
