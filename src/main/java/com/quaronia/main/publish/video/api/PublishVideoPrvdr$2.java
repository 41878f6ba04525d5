/*
 * Handles the response to a video show publish. onStream parses the body into a TypedResponsePojo
 * of ShowPublishPojo, and parsePojo throws when the pojo or its data is null. onComplete calls
 * onShowPublished with the show for code 0 and with null for 200700. Any other code or exception
 * reports onError with PUBLISH_ERROR, as do network failures. Each notification is skipped when
 * callback is null.
 */
package com.quaronia.main.publish.video.api;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.jsonmodels.ShowPublishPojo;

import java.io.InputStream;

import unnamed.PublishErrorType;
import unnamed.VideoPublishResultHolder;

public final class PublishVideoPrvdr$2 implements AsyncHttpTaskListener {
    private VideoPublishResultHolder listener;

    public PublishVideoPrvdr$2(VideoPublishResultHolder listener) {
        this.listener = listener;
    }

    @Override
    public final void onComplete(String url, @Nullable Object data) {
        // A null data passes the cast and then fails on .code inside the try, ending in onError
        // with PUBLISH_ERROR.
        TypedResponsePojo<ShowPublishPojo> publishPojo = (TypedResponsePojo<ShowPublishPojo>) data;
        try {
            // parsePojo only returns a pojo with non-null data. Exceptions below, including from
            // Show.valueOf, end in the catch.
            if (publishPojo.code == 0) {
                Show show = Show.valueOf(publishPojo.data.show);
                if (this.listener.callback != null) {
                    this.listener.callback.onShowPublished(show);
                    return;
                }
                return;
            } else if (publishPojo.code == 200700) {
                if (this.listener.callback != null) {
                    this.listener.callback.onShowPublished(null);
                    return;
                }
                return;
            } else {
                // Code 403, for example, becomes onError(PUBLISH_ERROR, Exception("Error Code
                // 403")).
                throw new Exception("Error Code " + publishPojo.code);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            if (this.listener.callback != null) {
                this.listener.callback.onError(PublishErrorType.PUBLISH_ERROR, e);
            }
        }
    }

    private static TypedResponsePojo<ShowPublishPojo> parsePojo(InputStream inStream) throws Exception {
        TypedResponsePojo<ShowPublishPojo> pojo = null;
        try {
            // The anonymous ParameterizedType subclass carries the generic argument, which a plain
            // class literal cannot express.
            pojo = LoganSquare.parse(inStream, new ParameterizedType<TypedResponsePojo<ShowPublishPojo>>() {
            });
        } catch (Throwable e) {
            // The parse exception is logged and replaced by the bare Exception below, so its cause
            // is not passed on.
            e.printStackTrace();
        }
        if (pojo == null) {
            throw new Exception();
        } else if (pojo.data != null) {
            return pojo;
        } else {
            throw new Exception();
        }
    }

    @Override
    public final Object onStream(String url, InputStream inStream) throws Throwable {
        return parsePojo(inStream);
    }

    @Override
    public final void onError(Throwable throwable) {
        if (this.listener.callback != null) {
            this.listener.callback.onError(PublishErrorType.PUBLISH_ERROR, throwable);
        }
    }

    @Override
    public final boolean shouldCache() {
        return false;
    }
}
