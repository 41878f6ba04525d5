/*
 * Confirms a message-recall request to an RxJava subscriber. A zero "code" emits the
 * ChatMessageRecaller's message and completes. Any other code, or a transport failure, calls
 * onError.
 */
package com.quaronia.main.chat.prvdr;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

import rx.Subscriber;

import unnamed.ChatMessageRecaller;

public class ChatMessageRecallListener extends AsyncHttpTaskJSONListener {
    final ChatMessageRecaller recaller;

    final Subscriber subscriber;

    public ChatMessageRecallListener(ChatMessageRecaller recaller, Subscriber subscriber) {
        this.recaller = recaller;
        this.subscriber = subscriber;
    }

    @Override
    public void onComplete(String requestUrl, JSONObject jsonObject) {
        try {
            int code = jsonObject.getInt("code");
            if (code != 0) {
                // The server code is kept as the exception text, so code 12 arrives at onError
                // with the message "12".
                throw new Exception(String.valueOf(jsonObject.getInt("code")));
            }

            // recaller.message is read when the reply arrives, not when the listener is built.
            subscriber.onNext(recaller.message);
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
