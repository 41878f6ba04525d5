/*
 * Ignores a successful share reply and passes any error, together with the outer provider, to
 * ShareDataPrvdr.handleError.
 */
package com.quaronia.main.data.providable;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

import unnamed.ShareDataPrvdr;

public class ShareDataPrvdr$1 extends AsyncHttpTaskJSONListener {
    final ShareDataPrvdr outer;

    public ShareDataPrvdr$1(ShareDataPrvdr shareDataPrvdr) {
        this.outer = shareDataPrvdr;
    }

    @Override
    public void onComplete(String signature, JSONObject ret) {

    }

    @Override
    public void onError(Throwable e) {
        ShareDataPrvdr.handleError(this.outer, e);
    }
}
