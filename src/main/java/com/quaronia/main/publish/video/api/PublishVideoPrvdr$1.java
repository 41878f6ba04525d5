/*
 * Turns the upload-token JSON response into an UploadToken for the video callback. A parse failure
 * and a transport error both reach onError with GET_TOKEN_ERROR, so each response ends in either
 * onTokenReceived or onError.
 */
package com.quaronia.main.publish.video.api;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import java.io.IOException;

import org.json.JSONObject;

import unnamed.PublishErrorType;
import unnamed.VideoPublishResultHolder;

public final class PublishVideoPrvdr$1 extends AsyncHttpTaskJSONListener {
    private VideoPublishResultHolder listener;

    public PublishVideoPrvdr$1(VideoPublishResultHolder listener) {
        this.listener = listener;
    }

    @Override
    public final void onComplete(String url, JSONObject data) {
        try {
            UploadToken token = UploadToken.fromPojo(LoganSquare.parse(data.toString(), UploadToken.Pojo.class));
            this.listener.callback.onTokenReceived(token);
        } catch (IOException e2) {
            // The IOException is logged and also passed on, so the callback can see the parse
            // cause.
            e2.printStackTrace();
            this.listener.callback.onError(PublishErrorType.GET_TOKEN_ERROR, e2);
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        this.listener.callback.onError(PublishErrorType.GET_TOKEN_ERROR, throwable);
    }
}
