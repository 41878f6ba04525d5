/*
 * Fetches one chat group for an RxJava subscriber. onStream only parses the body into a
 * ChatGroupResponsePojo with LoganSquare and checks nothing. All validation therefore happens in
 * onComplete, which emits ChatGroup.fromPojo(data) and completes, or calls onError. Results are
 * not cached.
 */
package com.quaronia.main.chat.prvdr;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.main.chat.data.ChatGroup;
import com.quaronia.main.chat.pojo.ChatGroupResponsePojo;

import java.io.InputStream;

import rx.Subscriber;

import unnamed.ChatGroupFetcher;

public class ChatGroupFetchListener implements AsyncHttpTaskListener<ChatGroupResponsePojo> {
    final ChatGroupFetcher fetcher;

    final Subscriber subscriber;

    public ChatGroupFetchListener(ChatGroupFetcher fetcher, Subscriber subscriber) {
        this.fetcher = fetcher;
        this.subscriber = subscriber;
    }

    @Override
    public void onComplete(String requestUrl, @Nullable ChatGroupResponsePojo chatGroupResponsePojo) {
        try {
            // A nonzero code becomes the exception message, so code 403 reaches onError with the
            // message "403". A null pojo throws a NullPointerException here, and that is also
            // caught and sent to onError.
            if (chatGroupResponsePojo.code != 0) {
                throw new Exception(String.valueOf(chatGroupResponsePojo.code));
            }

            subscriber.onNext(ChatGroup.fromPojo(chatGroupResponsePojo.data));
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

    @Override
    public boolean shouldCache() {
        return false;
    }

    @Override
    public ChatGroupResponsePojo onStream(String requestUrl, InputStream stream) throws Exception {
        // No null or data check happens here, so onComplete must handle a pojo with missing parts
        // through its try block.
        return LoganSquare.parse(stream, ChatGroupResponsePojo.class);
    }
}
