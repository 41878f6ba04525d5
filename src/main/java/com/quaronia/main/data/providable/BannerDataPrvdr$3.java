/*
 * Handles a JSON reply that carries no payload. A code of 0 calls the listener's onSuccess. Any
 * other code, a parse failure or a transport error is routed to BannerDataPrvdr.onRequestError
 * together with the provider and the listener.
 */
package com.quaronia.main.data.providable;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

import unnamed.BannerDataListener;
import unnamed.BannerDataPrvdr;

public class BannerDataPrvdr$3 extends AsyncHttpTaskJSONListener {
    final BannerDataPrvdr this$0;
    final BannerDataListener val$listener;

    public BannerDataPrvdr$3(BannerDataPrvdr provider, BannerDataListener listener) {
        this.this$0 = provider;
        this.val$listener = listener;
    }

    @Override
    public void onComplete(String url, JSONObject response) {
        try {
            // getInt throws when code is absent or not numeric, and the catch below then treats it
            // like a non-zero code.
            int code = response.getInt("code");
            if (code == 0) {
                if (this.val$listener != null) {
                    this.val$listener.onSuccess();
                }
            } else {
                BannerDataPrvdr.onRequestError(this.this$0, new Exception("Response code " + code), this.val$listener);
            }
        } catch (Exception e) {
            // This catch also covers an exception thrown by the listener's own onSuccess, which
            // then reaches onRequestError after success was already reported.
            BannerDataPrvdr.onRequestError(this.this$0, e, this.val$listener);
        }

    }

    @Override
    public void onError(Throwable e) {
        BannerDataPrvdr.onRequestError(this.this$0, e, this.val$listener);
    }
}
