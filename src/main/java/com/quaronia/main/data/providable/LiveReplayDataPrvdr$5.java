/*
 * Loads the detail of one live replay and reports one of three outcomes to the provider's
 * listener, each posted to the UI thread through its own task. onStream parses the body into a
 * PlaybackDetailPojo. onComplete branches on the response code. Request and parse failures go
 * through LiveReplayDataProvider.notifyError.
 */
package com.quaronia.main.data.providable;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.main.data.enumerable.LiveReplay;
import com.quaronia.main.data.jsonmodels.PlaybackDetailPojo;

import java.io.InputStream;

import com.quaronia.main.data.providable.LiveReplayDataProvider;
import unnamed.PlaybackDetailErrorTask;
import unnamed.PlaybackDetailLoadedTask;
import unnamed.PlaybackUnavailableTask;
import unnamed.ThreadUtil;

public final class LiveReplayDataPrvdr$5 implements AsyncHttpTaskListener {
    public final long replayId;
    public final LiveReplayDataProvider provider;

    public LiveReplayDataPrvdr$5(LiveReplayDataProvider liveReplayDataProvider, long replayId) {
        this.provider = liveReplayDataProvider;
        this.replayId = replayId;
    }

    @Override
    public final boolean shouldCache() {
        return false;
    }

    @Override
    public final Object onStream(String str, InputStream inputStream) throws Throwable {
        PlaybackDetailPojo playbackDetailPojo = LoganSquare.parse(inputStream, PlaybackDetailPojo.class);
        // Only a null parse result is rejected here, so onComplete may still receive a pojo whose
        // data is null.
        if (playbackDetailPojo != null) {
            return playbackDetailPojo;
        }
        throw new Exception();
    }

    @Override
    public final void onComplete(String str, @Nullable Object obj) {
        PlaybackDetailPojo playbackDetailPojo = (PlaybackDetailPojo) obj;
        // Code 0 means success: the pojo is converted to a LiveReplay and delivered through
        // PlaybackDetailLoadedTask.
        if (playbackDetailPojo.code == 0) {
            if (this.provider.listener != null) {
                // The conversion runs only when a listener is set, so no LiveReplay is built when
                // nobody is listening.
                LiveReplay liveReplay = LiveReplay.valueOf(playbackDetailPojo.data);
                ThreadUtil.runOnUiThread(new PlaybackDetailLoadedTask(this, liveReplay));
            }
        } else if (playbackDetailPojo.code == 203500) {
            if (this.provider.listener != null) {
                ThreadUtil.runOnUiThread(new PlaybackUnavailableTask(this));
            }
        } else if (this.provider.listener != null) {
            // Any other code is passed on as text, for example 500 becomes "500", inside
            // PlaybackDetailErrorTask.
            String valueOf = String.valueOf(playbackDetailPojo.code);
            ThreadUtil.runOnUiThread(new PlaybackDetailErrorTask(this, valueOf));
        }
    }

    @Override
    public final void onError(Throwable th) {
        LiveReplayDataProvider.notifyError(this.provider, th);
    }
}
