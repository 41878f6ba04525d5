/*
 * Same shape for a second NewSearchPrvdr request. The JSON response is passed with this listener
 * to a SearchTask2 on a background thread, and any error goes straight to the Callback's onFailed.
 */
package com.quaronia.main.search.data.providable;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

import unnamed.NewSearchPrvdr;
import unnamed.SearchTask2;
import unnamed.ThreadUtil;

public final class NewSearchPrvdr$2 extends AsyncHttpTaskJSONListener {
    public final NewSearchPrvdr.Callback callback;
    
    public NewSearchPrvdr$2(NewSearchPrvdr provider, NewSearchPrvdr.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onComplete(String url, JSONObject jsonObject) {
        ThreadUtil.runOnBackground(new SearchTask2(this, jsonObject));
    }

    @Override
    public final void onError(Throwable e) {
        this.callback.onFailed();
    }
}
