/*
 * Turns the upload-token JSON response into an UploadToken and hands it to the story callback's
 * onTokenReceived. Transport errors go to onError with GET_TOKEN_ERROR and the throwable.
 */
package com.quaronia.main.publish.story.api;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.main.publish.video.api.UploadToken;

import java.io.IOException;

import org.json.JSONObject;

import unnamed.PublishErrorType;
import unnamed.StoryPublishResultHolder;

public final class PublishStoryPrvdr$2 extends AsyncHttpTaskJSONListener {
    private StoryPublishResultHolder listener;

    public PublishStoryPrvdr$2(StoryPublishResultHolder listener) {
        this.listener = listener;
    }

    @Override
    public final void onComplete(String url, JSONObject data) {
        try {
            // data.toString() turns the JSONObject back into text so LoganSquare can map it onto
            // UploadToken.Pojo.
            UploadToken token = UploadToken.fromPojo(LoganSquare.parse(data.toString(), UploadToken.Pojo.class));
            this.listener.callback.onTokenReceived(token);
        } catch (IOException e2) {
            // A parse failure is only logged, so the callback receives neither a token nor an
            // error for that response.
            e2.printStackTrace();
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        this.listener.callback.onError(PublishErrorType.GET_TOKEN_ERROR, throwable);
    }
}
