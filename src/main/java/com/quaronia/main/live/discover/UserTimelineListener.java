/*
 * Handles user-timeline responses. onStream parses the body with LoganSquare and rejects a null
 * model or null data. onComplete hands the result to a UserTimelineTask on a worker thread, which
 * builds items and posts the page back. The callback and the request's nextKey are kept here for
 * UserTimelineTask and UserTimelinePostTask to read later. Responses are not cached.
 */
package com.quaronia.main.live.discover;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.utils.Worker;

import java.io.InputStream;

class UserTimelineListener implements AsyncHttpTaskListener<TypedResponsePojo<UserLiveTimeline>> {
    final LiveDiscoverRepository.TimelineCallback callback;
    final String nextKey;

    @Override
    public TypedResponsePojo<UserLiveTimeline> onStream(String request, InputStream stream) throws Exception {
        TypedResponsePojo<UserLiveTimeline> model = LoganSquare.parse(stream, new ParameterizedType<TypedResponsePojo<UserLiveTimeline>>() {
        });
        if (model == null || model.data == null) {
            throw new Exception("null");
        }
        return model;
    }

    UserTimelineListener(LiveDiscoverRepository.TimelineCallback callback, String nextKey) {
        this.callback = callback;
        this.nextKey = nextKey;
    }

    @Override
    public void onComplete(String request, @Nullable final TypedResponsePojo<UserLiveTimeline> pojo) {
        // Item building is moved off the completing thread; the page itself is delivered later by
        // UserTimelinePostTask on the main thread.
        Worker.postWorker(new UserTimelineTask(this, pojo));
    }

    @Override
    public void onError(Throwable throwable) {
        // Errors are logged and passed to the callback on the main thread.
        throwable.printStackTrace();
        // UserTimelineTask also routes its own exceptions here, so every failure reaches
        // callback.onError on the main thread.
        Worker.postMain(() -> callback.onError(throwable));
    }

    @Override
    public boolean shouldCache() {
        return false;
    }
}
