/*
 * Converts a JSON reply into a single Boolean for an RxJava Subscriber. With code 0, a data value
 * of exactly "yes" emits true, and anything else, including a missing data field, emits false,
 * followed by onCompleted. A non-zero or unreadable code ends in onError instead.
 */
package com.quaronia.main.data.providable;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

import rx.Subscriber;

import unnamed.CommonDataPrvdr$3;

public class CommonDataPrvdr$3$1 extends AsyncHttpTaskJSONListener {
    final CommonDataPrvdr$3 this$0;
    final Subscriber val$subscriber;

    public CommonDataPrvdr$3$1(CommonDataPrvdr$3 outer, Subscriber subscriber) {
        this.this$0 = outer;
        this.val$subscriber = subscriber;
    }

    @Override
    public void onComplete(String url, JSONObject response) {
        try {
            if (response.getInt("code") == 0) {
                boolean defaultValue = false;
                String data = "";
                if (response.has("data")) {
                    data = response.getString("data");
                }

                Subscriber subscriber = this.val$subscriber;
                boolean result;
                // The match is case-sensitive, so "Yes" or "true" both give false.
                if ("yes".equals(data)) {
                    result = true;
                } else {
                    result = defaultValue;
                }

                subscriber.onNext(result);
                this.val$subscriber.onCompleted();
            } else {
                // The message is the full reply text, so the caller sees both the code and any
                // data.
                this.val$subscriber.onError(new Exception(response.toString()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.val$subscriber.onError(e);
        }

    }

    @Override
    public void onError(Throwable e) {
        this.val$subscriber.onError(e);
    }

    @Override
    public boolean shouldCache() {
        // Unlike CommonDataPrvdr$1$1 and CommonDataPrvdr$2$1, this handler overrides shouldCache
        // and returns false.
        return false;
    }
}
