/*
 * Loads one page of live replays on a worker thread as a plain list of LiveReplay objects, with no
 * row expansion. onStream applies the same null, data and list checks as the timeline loader.
 * onComplete converts each entry and posts the list with the parsed response to the UI thread
 * through ReplayListLoadedTask. A non-zero code goes to ReplayListErrorTask, and other failures go
 * to LiveReplayDataProvider.notifyError.
 */
package com.quaronia.main.data.providable;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.common.network.ThreadMode;
import com.quaronia.main.data.enumerable.LiveReplay;
import com.quaronia.main.data.jsonmodels.LiveReplayTimeline;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import com.quaronia.main.data.providable.LiveReplayDataProvider;
import unnamed.ReplayListErrorTask;
import unnamed.ReplayListLoadedTask;
import unnamed.ThreadUtil;

public final class LiveReplayDataPrvdr$8 implements AsyncHttpTaskListener {
    /**
     * Paging key this request was made with; it is kept on the instance that the posted tasks
     * receive.
     */
    public final String nextKey;
    public final LiveReplayDataProvider provider;

    public LiveReplayDataPrvdr$8(LiveReplayDataProvider liveReplayDataProvider, String str) {
        this.provider = liveReplayDataProvider;
        this.nextKey = str;
    }

    @Override
    public final boolean shouldCache() {
        return false;
    }

    @Override
    public final Object onStream(String str, InputStream inputStream) throws Throwable {
        LiveReplayTimeline liveReplayTimeline = LoganSquare.parse(inputStream, LiveReplayTimeline.class);
        if (liveReplayTimeline == null) {
            throw new Exception("null");
        } else if (liveReplayTimeline.data == null) {
            throw new Exception("data_null_code_" + liveReplayTimeline.code);
        } else if (liveReplayTimeline.data.list == null) {
            throw new Exception("list_null_code_" + liveReplayTimeline.code);
        } else {
            return liveReplayTimeline;
        }
    }

    @Override
    @ThreadMode(ThreadMode.Type.WORKER)
    public final void onComplete(String str, @Nullable Object obj) {
        LiveReplayTimeline liveReplayTimeline = (LiveReplayTimeline) obj;
        if (liveReplayTimeline.code == 0) {
            try {
                List arrayList = new ArrayList();
                int size = liveReplayTimeline.data.list.size();
                for (int i = 0; i < size; i++) {
                    LiveReplay.Pojo pojo = liveReplayTimeline.data.list.get(i);
                    // Null entries are skipped, so the result can be shorter than the response
                    // list.
                    if (pojo != null) {
                        // There is no per-item try here, so one failed conversion abandons the
                        // whole page and ends in notifyError.
                        arrayList.add(LiveReplay.valueOf(pojo));
                    }
                }
                ThreadUtil.runOnUiThread(new ReplayListLoadedTask(this, arrayList, liveReplayTimeline));
            } catch (Exception e) {
                e.printStackTrace();
                LiveReplayDataProvider.notifyError(this.provider, e);
            }
        } else {
            ThreadUtil.runOnUiThread(new ReplayListErrorTask(this, liveReplayTimeline));
        }
    }

    @Override
    public final void onError(Throwable th) {
        LiveReplayDataProvider.notifyError(this.provider, th);
    }
}
