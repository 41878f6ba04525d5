/*
 * Parses a live-info response with LoganSquare on the stream step. It then posts the result to the
 * main thread inside a LiveInfoCallbackTask built with this listener. Transport errors are
 * ignored. Responses are not cached.
 */
package com.quaronia.main.live.view.data;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.main.live.pojo.LiveInfoResponsePojo;

import java.io.InputStream;

import unnamed.LiveInfoCallbackTask;
import unnamed.MainThreadPoster;

public class LiveInfoTaskListener implements AsyncHttpTaskListener<LiveInfoResponsePojo> {

    final LiveDataProvider provider;
    public final LiveDataProvider.OnLiveInfoListener listener;

    public LiveInfoTaskListener(LiveDataProvider _provider, LiveDataProvider.OnLiveInfoListener _listener) {
        this.provider = _provider;
        this.listener = _listener;
    }

    @Override
    public boolean shouldCache() {
        return false;
    }

    @Override
    public void onComplete(String url, @Nullable LiveInfoResponsePojo result) {
        // A null result is posted as it is, so any null handling is left to the posted task.
        MainThreadPoster.post(new LiveInfoCallbackTask(this, result));
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public LiveInfoResponsePojo onStream(String url, InputStream stream) throws Exception {
        return LoganSquare.parse(stream, LiveInfoResponsePojo.class);
    }

}
