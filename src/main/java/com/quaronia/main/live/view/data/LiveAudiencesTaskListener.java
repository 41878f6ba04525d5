/*
 * Loads the audience list of a live. onStream parses the body into a typed response, and
 * onComplete converts each audience pojo into a LiveUser. The finished list is then posted to the
 * main thread inside a LiveAudiencesCallbackTask that is built with this listener. Transport
 * errors and null results produce no callback. Responses are not cached.
 */
package com.quaronia.main.live.view.data;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.common.network.ThreadMode;
import com.quaronia.main.live.pojo.LiveAudiencesResponsePojo;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.LiveAudiencesCallbackTask;
import unnamed.MainThreadPoster;

public class LiveAudiencesTaskListener implements AsyncHttpTaskListener<TypedResponsePojo<LiveAudiencesResponsePojo>> {

    final LiveDataProvider provider;
    public final LiveDataProvider.OnLiveAudiencesListener onLiveAudiencesListener;

    public LiveAudiencesTaskListener(LiveDataProvider _provider, LiveDataProvider.OnLiveAudiencesListener _listener) {
        this.provider = _provider;
        this.onLiveAudiencesListener = _listener;
    }

    @Override
    public boolean shouldCache() {
        return false;
    }


    /**
     * Marked for WORKER mode: the list is built here and handed back through MainThreadPoster, not
     * passed to the listener directly.
     */
    @ThreadMode(ThreadMode.Type.WORKER)
    @Override
    public void onComplete(String url, @Nullable TypedResponsePojo<LiveAudiencesResponsePojo> result) {
        if (this.onLiveAudiencesListener != null && result != null) {
            List<LiveUser> audiences = new ArrayList<LiveUser>();

            // A null or empty audiences list leaves the list empty, and it is still posted.
            if (result.data.audiences != null && result.data.audiences.size() > 0) {
                for (LiveUser.Pojo pojo : result.data.audiences) {
                    audiences.add(LiveUser.fromPojo(pojo));
                }
            }

            MainThreadPoster.post(new LiveAudiencesCallbackTask(this, audiences));
        }
    }

    @Override
    public void onError(Throwable e) {
    }


    @Override
    public TypedResponsePojo<LiveAudiencesResponsePojo> onStream(String url, InputStream stream) throws Exception {
        // The anonymous ParameterizedType subclass keeps the generic argument, so LoganSquare can
        // parse the nested LiveAudiencesResponsePojo type.
        return LoganSquare.parse(stream,
                new ParameterizedType<TypedResponsePojo<LiveAudiencesResponsePojo>>() {
                });
    }
}
