/*
 * Handles the HTTP response for a replay's comment list. onStream parses the body with LoganSquare
 * and rejects a result without data. onComplete then hands the comments and the next paging key to
 * the provider's listener. Failures from the request or from parsing reach the same listener
 * through onError.
 */
package com.quaronia.main.data.providable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.main.data.jsonmodels.ShowGetComments;

import java.io.InputStream;

import com.quaronia.main.data.providable.LiveReplayDataProvider;

public final class LiveReplayDataPrvdr$4 implements AsyncHttpTaskListener {
    private LiveReplayDataProvider provider;

    public LiveReplayDataPrvdr$4(LiveReplayDataProvider liveReplayDataProvider) {
        this.provider = liveReplayDataProvider;
    }

    @Override
    public final boolean shouldCache() {
        return false;
    }

    @Override
    public final Object onStream(String str, InputStream inputStream) throws Throwable {
        ShowGetComments showGetComments = LoganSquare.parse(inputStream, ShowGetComments.class);
        // A missing "data" block is turned into an exception, so onComplete can dereference data
        // without a check.
        if (showGetComments.data != null) {
            return showGetComments;
        }
        throw new Exception();
    }

    @Override
    public final void onComplete(String str, Object obj) {
        // The object is the one returned by onStream, so its data is already known to be non-null.
        ShowGetComments showGetComments = (ShowGetComments) obj;
        if (this.provider.listener != null) {
            // The listener is called directly here, with no ThreadUtil dispatch.
            this.provider.listener.onCommentsLoaded(showGetComments.data.comments, showGetComments.data.nextKey);
        }
    }

    @Override
    public final void onError(Throwable th) {
        if (this.provider.listener != null) {
            this.provider.listener.onError(th);
        }
    }
}
