/*
 * Reports the result of a block-update request to an RxJava subscriber. A reply whose "code" reads
 * "0" yields a null item followed by completion; any other reply, or a transport failure, yields
 * onError.
 */
package com.quaronia.main.chat.prvdr;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

import rx.Subscriber;

import unnamed.ChatBlockUpdater;

public class ChatBlockUpdateListener extends AsyncHttpTaskJSONListener {
    final ChatBlockUpdater updater;

    final Subscriber subscriber;

    public ChatBlockUpdateListener(ChatBlockUpdater updater, Subscriber subscriber) {
        this.updater = updater;
        this.subscriber = subscriber;
    }

    @Override
    public void onComplete(String requestUrl, JSONObject jsonObject) {
        try {
            // The code is compared as a string against "0". If the key is missing, getString
            // throws and the reply takes the same onError path as a mismatched code.
            String code = jsonObject.getString("code");
            if (!code.equals("0")) {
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
