/*
 * Listens for a NewSearchPrvdr request that reports through a Callback. On completion, the
 * response JSON is passed together with this listener into a SearchTask1, which runs on a
 * background thread. An error calls the callback's onFailed directly on the thread that reports
 * it.
 */
package com.quaronia.main.search.data.providable;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

import unnamed.NewSearchPrvdr;
import unnamed.SearchTask1;
import unnamed.ThreadUtil;

public final class NewSearchPrvdr$1 extends AsyncHttpTaskJSONListener {
    public final NewSearchPrvdr.Callback callback;
    
    public NewSearchPrvdr$1(NewSearchPrvdr provider, NewSearchPrvdr.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onComplete(String url, JSONObject jsonObject) {
        ThreadUtil.runOnBackground(new SearchTask1(this, jsonObject));
    }

    @Override
    public final void onError(Throwable e) {
        this.callback.onFailed();
    }
}
