/*
 * Fetches a live location. onStream parses the response body with LoganSquare into a LiveLocation.
 * onComplete, marked for the worker thread, posts a LocationOkTask to the main thread when the
 * code is 0, or a LocationErrorTask otherwise. Transport errors go to the provider's
 * locationCallback rather than the callback given to the constructor.
 */
package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.common.network.ThreadMode;

import java.io.InputStream;

import unnamed.LiveCreateDataPrvdr;
import unnamed.LocationErrorTask;
import unnamed.LocationOkTask;
import unnamed.ThreadUtil;

public final class LiveCreateDataPrvdr$9 implements AsyncHttpTaskListener {
    public final LiveCreateDataPrvdr.LocationCallback listener;
    private LiveCreateDataPrvdr provider;

    public LiveCreateDataPrvdr$9(LiveCreateDataPrvdr provder, LiveCreateDataPrvdr.LocationCallback callback) {
        this.provider = provder;
        this.listener = callback;
    }

    @Override
    @ThreadMode(ThreadMode.Type.WORKER)
    public final void onComplete(String url, Object object) {
        // The cast depends on onStream having returned a LiveLocation; code is not declared in
        // LiveLocation, so it comes from BaseResponsePojo.
        LiveLocation liveLocation = (LiveLocation) object;
        if (liveLocation.code != 0) {
        	ThreadUtil.runOnMainThread(new LocationErrorTask(this, liveLocation));
        } else {
        	ThreadUtil.runOnMainThread(new LocationOkTask(this, liveLocation));
        }
    }

    @Override
    public final Object onStream(String str, InputStream inputStream) throws Throwable {
        return LoganSquare.parse(inputStream, LiveLocation.class);
    }

    @Override
    public final void onError(Throwable throwable) {
        // The provider's callback is read at error time and may be null or differ from listener;
        // -1 is passed as the error code.
        if (this.provider.locationCallback != null) {
            this.provider.locationCallback.onError(-1, throwable);
        }
    }

    @Override
    public final boolean shouldCache() {
        return false;
    }
}
