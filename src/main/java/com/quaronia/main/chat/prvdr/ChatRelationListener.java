/*
 * Turns a relation reply into a ChatUserRelation and emits it to an RxJava subscriber, then
 * completes. A code other than "0", a missing field that must be present, or a transport failure
 * ends in onError.
 */
package com.quaronia.main.chat.prvdr;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

import rx.Subscriber;

import unnamed.ChatRelationFetcher;
import unnamed.ChatUserRelation;

public class ChatRelationListener extends AsyncHttpTaskJSONListener {
    final ChatRelationFetcher fetcher;

    final Subscriber subscriber;

    public ChatRelationListener(ChatRelationFetcher fetcher, Subscriber subscriber) {
        this.fetcher = fetcher;
        this.subscriber = subscriber;
    }

    @Override
    public void onComplete(String requestUrl, JSONObject jsonObject) {
        try {
            String code = jsonObject.getString("code");
            if (!code.equals("0")) {
                throw new Exception();
            }

            JSONObject result = jsonObject.getJSONObject("data");
            ChatUserRelation relation = new ChatUserRelation();
            // A missing "chat_block" defaults to "yes", so a reply without it sets chatBlock to
            // true. Only the exact string "yes" sets it to true.
            relation.chatBlock = result.optString("chat_block", "yes").equals("yes");
            result.optString("chat_blockme", "yes").equals("yes");

            result.optString("user_block", "no").equals("yes");
            result.optString("user_blockme", "no").equals("yes");

            // follow uses the same rule, with "yes" as the default when the key is missing.
            relation.follow = result.optString("follow", "yes").equals("yes");
            result.optString("followme", "yes").equals("yes");
            relation.relation = result.optString("relation");
            // "private_account" has no default. A missing key gives "", so privateAccount is
            // false.
            relation.privateAccount = "yes".equals(result.optString("private_account"));
            // uid goes through optString and then parseInt. "42" gives 42, but a missing uid gives
            // "", which throws NumberFormatException and ends in onError.
            relation.uid = Integer.parseInt(result.optString("uid"));

            subscriber.onNext(relation);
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
