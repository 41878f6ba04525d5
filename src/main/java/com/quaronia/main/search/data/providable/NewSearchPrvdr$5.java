/*
 * Listens for a paged NewSearchPrvdr request, keeping the PageCallback and the requested page
 * number for the task to read. The JSON response goes with this listener to a SearchTask5 on a
 * background thread. An error calls onFailed at once.
 */
package com.quaronia.main.search.data.providable;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

import unnamed.NewSearchPrvdr;
import unnamed.SearchTask5;
import unnamed.ThreadUtil;

public final class NewSearchPrvdr$5 extends AsyncHttpTaskJSONListener {
    public final NewSearchPrvdr.PageCallback callback;
    public final int page;
    
    public NewSearchPrvdr$5(NewSearchPrvdr provider, NewSearchPrvdr.PageCallback pageCallback, int i) {
        this.callback = pageCallback;
        this.page = i;
    }

    @Override
    public final void onComplete(String url, JSONObject jsonObject) {
        ThreadUtil.runOnBackground(new SearchTask5(this, jsonObject));
    }

    @Override
    public final void onError(Throwable e) {
        this.callback.onFailed();
    }
}
