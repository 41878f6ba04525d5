/*
 * Reports a message-deletion result to an RxJava subscriber. It emits null and completes when
 * "code" is 0, and calls onError otherwise or on a transport failure.
 */
package com.quaronia.main.chat.prvdr;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

import rx.Subscriber;

import unnamed.ChatMessageDeleter;

public class ChatMessageDeleteListener extends AsyncHttpTaskJSONListener {
    final ChatMessageDeleter deleter;

    final Subscriber subscriber;

    public ChatMessageDeleteListener(ChatMessageDeleter deleter, Subscriber subscriber) {
        this.deleter = deleter;
        this.subscriber = subscriber;
    }

    @Override
    public void onComplete(String requestUrl, JSONObject jsonObject) {
        try {
            // getInt throws when "code" is absent, so such a reply is caught and reported through
            // onError like a nonzero code.
            int code = jsonObject.getInt("code");
            if (code != 0) {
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
