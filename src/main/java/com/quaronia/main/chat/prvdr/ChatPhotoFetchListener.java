/*
 * Passes a photo reply to a ChatPhotoResultTask run on the main thread. The task is given this
 * listener and the raw JSON, and the subscriber field is public. Transport failures go straight to
 * the subscriber.
 */
package com.quaronia.main.chat.prvdr;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

import rx.Subscriber;

import unnamed.ChatPhotoFetcher;
import unnamed.ChatPhotoResultTask;
import unnamed.MainThreadPoster;

public class ChatPhotoFetchListener extends AsyncHttpTaskJSONListener {
    public final Subscriber subscriber;

    final ChatPhotoFetcher fetcher;

    public ChatPhotoFetchListener(ChatPhotoFetcher fetcher, Subscriber subscriber) {
        this.fetcher = fetcher;
        this.subscriber = subscriber;
    }

    @Override
    public void onComplete(String requestUrl, JSONObject jsonObject) {
        MainThreadPoster.runOnMainThread(new ChatPhotoResultTask(this, jsonObject));
    }

    @Override
    public void onError(Throwable error) {
        // The original throwable is replaced by an exception with the message "-1".
        subscriber.onError(new Exception("-1"));
    }

    @Override
    public boolean shouldCache() {
        return false;
    }

}
