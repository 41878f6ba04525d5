/*
 * Turns a group-creation reply into a ChatGroup for an RxJava subscriber. onStream parses the body
 * with LoganSquare and throws when the pojo or its data is null. onComplete converts the data of
 * the pojo it receives with ChatGroup.fromPojo, then emits that single item and completes.
 * Transport errors go straight to onError, and shouldCache keeps these replies out of any cache.
 */
package com.quaronia.main.chat.prvdr;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.main.chat.data.ChatGroup;
import com.quaronia.main.chat.pojo.ChatGroupResponsePojo;

import java.io.InputStream;

import rx.Subscriber;

import unnamed.ChatGroupCreator;

public class ChatGroupCreateListener implements AsyncHttpTaskListener<ChatGroupResponsePojo> {
    final ChatGroupCreator creator;

    final Subscriber subscriber;

    public ChatGroupCreateListener(ChatGroupCreator creator, Subscriber subscriber) {
        this.creator = creator;
        this.subscriber = subscriber;
    }

    @Override
    public void onComplete(String requestUrl, @Nullable ChatGroupResponsePojo chatGroupResponsePojo) {
        try {
            // A null pojo or null data makes this line throw inside the try, so the subscriber
            // gets onError and the exception does not escape.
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
        ChatGroupResponsePojo chatGroupResponsePojo = LoganSquare.parse(stream, ChatGroupResponsePojo.class);
        if (chatGroupResponsePojo == null) {
            throw new Exception();
        }

        if (chatGroupResponsePojo.data == null) {
            throw new Exception();
        }

        return chatGroupResponsePojo;
    }
}
