/*
 * Parses a live-status response and reports its status field to an OnLiveStatusListener. Transport
 * errors are forwarded to the listener's onError. Responses are not cached.
 */
package com.quaronia.main.live.view.data;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.main.live.pojo.LiveStatusPojo;

import java.io.InputStream;


public class LiveStatusTaskListener implements AsyncHttpTaskListener<LiveStatusPojo> {

    final LiveDataProvider provider;

    final LiveDataProvider.OnLiveStatusListener onLiveStatusListener;

    public LiveStatusTaskListener(LiveDataProvider _provider, LiveDataProvider.OnLiveStatusListener _listener) {
        this.provider = _provider;
        this.onLiveStatusListener = _listener;
    }

    @Override
    public boolean shouldCache() {
        return false;
    }

    @Override
    public void onComplete(String url, @Nullable LiveStatusPojo result) {
        if (this.onLiveStatusListener != null) {
            // A null result and a null data block both become onLiveStatus(null). A set listener
            // therefore always gets a call on completion, with null standing for no status.
            this.onLiveStatusListener.onLiveStatus(result == null || result.data == null ? null : result.data.status);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (this.onLiveStatusListener != null) {
            this.onLiveStatusListener.onError(e);
        }
    }

    @Override
    public LiveStatusPojo onStream(String url, InputStream stream) throws Exception {
        return LoganSquare.parse(stream, LiveStatusPojo.class);
    }
}
