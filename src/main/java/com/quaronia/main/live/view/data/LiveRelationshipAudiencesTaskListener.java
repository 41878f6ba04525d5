/*
 * Parses a relationship-audiences response with LoganSquare. It converts the response's data block
 * through LiveAudiences.fromPojo and passes it to an OnAudiencesListener. Responses are not
 * cached.
 */
package com.quaronia.main.live.view.data;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.main.live.data.LiveAudiences;
import com.quaronia.main.live.pojo.LiveRelationshipAudiencesPojo;

import java.io.InputStream;


public class LiveRelationshipAudiencesTaskListener implements AsyncHttpTaskListener<LiveRelationshipAudiencesPojo> {
    final LiveDataProvider provider;
    final LiveDataProvider.OnAudiencesListener listener;

    public LiveRelationshipAudiencesTaskListener(LiveDataProvider _provider, LiveDataProvider.OnAudiencesListener _listener) {
        this.provider = _provider;
        this.listener = _listener;
    }

    @Override
    public void onComplete(String url, @Nullable LiveRelationshipAudiencesPojo result) {
        if (this.listener != null && result != null) {
            // A null result is not passed to the listener. Failures reach no callback
            // because onError is empty.
            this.listener.onAudiences(LiveAudiences.fromPojo(result.data));
        }
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public boolean shouldCache() {
        return false;
    }


    @Override
    public LiveRelationshipAudiencesPojo onStream(String url, InputStream stream) throws Exception {
        // Parsing happens on the stream step, so onComplete only converts. A null data block is
        // handed to LiveAudiences.fromPojo as it is.
        return LoganSquare.parse(stream, LiveRelationshipAudiencesPojo.class);
    }
}
