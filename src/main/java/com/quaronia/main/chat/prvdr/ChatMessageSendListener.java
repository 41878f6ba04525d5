/*
 * Confirms a sent message to an RxJava subscriber. When the reply's "code" is 0 it emits the
 * ChatMessageSender's message and completes. Otherwise, or on a transport failure, it calls
 * onError.
 */
package com.quaronia.main.chat.prvdr;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

import rx.Subscriber;

import unnamed.ChatMessageSender;

public class ChatMessageSendListener extends AsyncHttpTaskJSONListener {
    final ChatMessageSender sender;

    final Subscriber subscriber;

    public ChatMessageSendListener(ChatMessageSender sender, Subscriber subscriber) {
        this.sender = sender;
        this.subscriber = subscriber;
    }

    @Override
    public void onComplete(String requestUrl, JSONObject jsonObject) {
        try {
            int code = jsonObject.getInt("code");
            if (code != 0) {
                // The exception message carries the numeric code, so code 7 becomes the message
                // "7".
                throw new Exception(String.valueOf(jsonObject.getInt("code")));
            }

            // The emitted item is the message on the sender object rather than anything parsed
            // from the reply.
            subscriber.onNext(sender.message);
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
