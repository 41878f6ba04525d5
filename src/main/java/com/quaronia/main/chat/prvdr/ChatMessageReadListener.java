/*
 * Confirms a mark-as-read request to an RxJava subscriber. On a zero "code" it emits the message
 * held by the ChatMessageReader it was built with, then completes. Other codes and transport
 * failures call onError.
 */
package com.quaronia.main.chat.prvdr;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

import rx.Subscriber;

import unnamed.ChatMessageReader;

public class ChatMessageReadListener extends AsyncHttpTaskJSONListener {
    final ChatMessageReader reader;

    final Subscriber subscriber;

    public ChatMessageReadListener(ChatMessageReader reader, Subscriber subscriber) {
        this.reader = reader;
        this.subscriber = subscriber;
    }

    @Override
    public void onComplete(String requestUrl, JSONObject jsonObject) {
        try {
            int code = jsonObject.getInt("code");
            if (code != 0) {
                // The code becomes the exception message, so a reply with code 5 reaches onError
                // with the message "5".
                throw new Exception(String.valueOf(jsonObject.getInt("code")));
            }

            // The reader's message field is read only now, so the item emitted is whatever that
            // field holds when the reply arrives.
            subscriber.onNext(reader.message);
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
