/*
 * Adapts a JSON reply to an RxJava Subscriber. When the reply's code is 0 it emits the inner data
 * object once and completes; otherwise the subscriber gets onError.
 */
package com.quaronia.main.data.providable;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

import rx.Subscriber;

import unnamed.CommonDataPrvdr$2;

public class CommonDataPrvdr$2$1 extends AsyncHttpTaskJSONListener {
    final CommonDataPrvdr$2 this$0;
    final Subscriber val$subscriber;

    public CommonDataPrvdr$2$1(CommonDataPrvdr$2 outer, Subscriber subscriber) {
        this.this$0 = outer;
        this.val$subscriber = subscriber;
    }

    @Override
    public void onComplete(String url, JSONObject response) {
        try {
            // A missing "code" does not throw from getInt() here. The has() check sends it to
            // onError along with any non-zero code.
            if (response.has("code") && response.getInt("code") == 0) {
                // getJSONObject throws when data is absent or is not an object, and the catch
                // below turns that into onError.
                response = response.getJSONObject("data");
                this.val$subscriber.onNext(response);
                this.val$subscriber.onCompleted();
            } else {
                // The whole reply text goes into the message so the failing payload can be
                // inspected.
                this.val$subscriber.onError(new Exception("Reply code missing or non-zero: " + response));
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.val$subscriber.onError(e);
        }

    }

    @Override
    public void onError(Throwable e) {
        // Transport failures are forwarded unchanged.
        this.val$subscriber.onError(e);
    }
}
