/*
 * Reports the result of a block-setting request to an RxJava subscriber. Every path ends the
 * subscriber: a zero "code" in the JSON reply emits a null item and then completion, and anything
 * else calls onError.
 */
package com.quaronia.main.chat.prvdr;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

import rx.Subscriber;

import unnamed.ChatBlockSetter;

public class ChatBlockSetListener extends AsyncHttpTaskJSONListener {
    final ChatBlockSetter setter;

    final Subscriber subscriber;

    public ChatBlockSetListener(ChatBlockSetter setter, Subscriber subscriber) {
        this.setter = setter;
        this.subscriber = subscriber;
    }

    @Override
    public void onComplete(String requestUrl, JSONObject jsonObject) {
        try {
            // getInt throws when "code" is missing, so such a reply takes the same onError path as
            // a nonzero code. The null item is emitted because the reply has no payload to pass
            // on.
            if (jsonObject.getInt("code") != 0) {
                throw new Exception();
            }
            subscriber.onNext(null);
            subscriber.onCompleted();
        } catch (Exception e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }

    @Override
    public void onError(Throwable error) {
        subscriber.onError(error);
    }
}
