/*
 * Reports the outcome of an uncached story-detail request whose body is decoded as JSON. The story
 * id, callback and request type captured at construction are echoed back, so the receiver can tell
 * which request finished. A "code" of 0 calls the listener's onDetail. A non-zero code, a
 * transport error or any exception while reading the JSON goes to notifyRequestError with the same
 * request type.
 */
package com.quaronia.main.story.util.providable;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

import unnamed.StoryDataPrvdr;
import unnamed.StoryDetail;

public final class StoryDataPrvdr$11 extends AsyncHttpTaskJSONListener {

    private StoryDataPrvdr provider;

    private long storyId;

    private StoryDetail callback;

    private int requestType;

    public StoryDataPrvdr$11(StoryDataPrvdr storyDataPrvdr, long j, StoryDetail iStoryGetStoryDetailCallback, int i) {
        super();
        this.provider = storyDataPrvdr;
        this.storyId = j;
        this.callback = iStoryGetStoryDetailCallback;
        this.requestType = i;
    }

    @Override
    public final boolean shouldCache() {
        return false;
    }

    @Override
    public final void onError(Throwable th) {
        // Unlike onComplete, this forwards transport errors without first checking for a listener.
        StoryDataPrvdr.notifyRequestError(this.provider, th, this.requestType);
    }

    @Override
    public final void onComplete(String str, JSONObject jSONObject) {
        try {
            if (StoryDataPrvdr.getListener(this.provider) != null) {
                int code = jSONObject.getInt("code");
                if (code == 0) {
                    StoryDataPrvdr.getListener(this.provider).onDetail(this.storyId, this.callback);
                } else {
                    // The code is wrapped in a new exception, for example "error code 5", so every
                    // failure path hands notifyRequestError a Throwable.
                    StoryDataPrvdr.notifyRequestError(this.provider, new Exception("error code " + code), this.requestType);
                }
            }
        } catch (Exception e) {
            // A JSON failure lands here, such as a missing "code" key. notifyError runs even with
            // no listener, while the request-typed report still needs one.
            Throwable th = e;
            StoryDataPrvdr.notifyError(this.provider, th);
            if (StoryDataPrvdr.getListener(this.provider) != null) {
                StoryDataPrvdr.notifyRequestError(this.provider, th, this.requestType);
            }
        }
    }
}
