/*
 * Reports a group-deletion result to an RxJava subscriber. A reply with "code" equal to "0" emits
 * null and completes. Another code, a missing code or a transport failure calls onError.
 */
package com.quaronia.main.chat.prvdr;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

import rx.Subscriber;

import unnamed.ChatGroupDeleter;

public class ChatGroupDeleteListener extends AsyncHttpTaskJSONListener {
    final ChatGroupDeleter deleter;

    final Subscriber subscriber;

    public ChatGroupDeleteListener(ChatGroupDeleter deleter, Subscriber subscriber) {
        this.deleter = deleter;
        this.subscriber = subscriber;
    }

    @Override
    public void onComplete(String requestUrl, JSONObject jsonObject) {
        try {
            // A missing "code" key makes getString throw. Unlike the other code checks, the catch
            // below calls onError without printing the stack trace first.
            String code = jsonObject.getString("code");
            if (!code.equals("0")) {
                throw new Exception();
            }

            subscriber.onNext(null);
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(e);
        }
    }

    @Override
    public void onError(Throwable error) {
        subscriber.onError(error);
    }
}
