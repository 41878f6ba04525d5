/*
 * Handles the response to LiveReplayDataProvider.loadReplayDetail. It parses the body with
 * LoganSquare, then routes the outcome to the provider's LiveReplayCallback by posting one of
 * three runnables with Worker.postMain. Code 0 delivers the parsed replay, code 203500 delivers a
 * replay holding only replayId, and any other code delivers an error named by the code. Failures
 * reported to onError go to provider.notifyError.
 */
package com.quaronia.main.data.providable;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.main.data.enumerable.LiveReplay;
import com.quaronia.utils.Worker;

import java.io.InputStream;

/**
 * 回放详情获取回调
 */

class LiveReplayDetailListener implements AsyncHttpTaskListener<TypedResponsePojo<LiveReplay.Pojo>> {
    final LiveReplayDataProvider provider;
    final long replayId;
    LiveReplayDetailListener(LiveReplayDataProvider provider, long replayId) {
        this.provider = provider;
        this.replayId = replayId;
    }

    @Override
    public void onError(Throwable exception) {
        provider.notifyError(exception);
    }

    @Override
    public boolean shouldCache() {
        return false;
    }

    @Override
    public TypedResponsePojo<LiveReplay.Pojo> onStream(String url, InputStream is) throws Exception {
        TypedResponsePojo<LiveReplay.Pojo> pojo = LoganSquare.parse(is, new ReplayResponseType(this));
        // A null parse result is thrown as an exception instead of being returned.
        if (pojo == null) {
            throw new Exception();
        }
        return pojo;
    }

    @Override
    public void onComplete(String url, @Nullable TypedResponsePojo<LiveReplay.Pojo> pojo) {
        if (pojo.code == 0) {
            // Each branch checks the listener before posting; the posted runnables read it again
            // on the main thread without checking.
            if (provider.listener != null) {
                final LiveReplay replay = LiveReplay.valueOf(pojo.data);
                Worker.postMain(new ReplayDeliverRunnable(this, replay));
            }
        } else if (pojo.code == 203500) {
            if (provider.listener != null) {
                Worker.postMain(new EmptyReplayRunnable(this));
            }
        } else {
            if (provider.listener != null) {
                final String message = String.valueOf(pojo.code);
                Worker.postMain(new ErrorMessageRunnable(this, message));
            }
        }
    }
}
