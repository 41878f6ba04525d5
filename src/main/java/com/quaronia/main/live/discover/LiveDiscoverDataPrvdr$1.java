/*
 * JSON listener for the channel request of a LiveDiscoverDataPrvdr, holding that provider and the
 * OnLoadLiveDiscoverChannel callback. Both the parsed object and any error are wrapped in
 * runnables and handed to MainThreadPoster instead of being handled on the calling thread. Each
 * runnable gets this listener so it can reach the callback field.
 */
package com.quaronia.main.live.discover;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

import unnamed.ChannelCompleteRunnable;
import unnamed.ChannelErrorRunnable;
import unnamed.LiveDiscoverDataPrvdr;
import unnamed.MainThreadPoster;

public class LiveDiscoverDataPrvdr$1 extends AsyncHttpTaskJSONListener {
    final /* synthetic */ LiveDiscoverDataPrvdr this$0;
    public final /* synthetic */ LiveDiscoverDataPrvdr.OnLoadLiveDiscoverChannel val$onLoadLiveDiscoverChannel;

    public LiveDiscoverDataPrvdr$1(LiveDiscoverDataPrvdr liveDiscoverDataPrvdr, LiveDiscoverDataPrvdr.OnLoadLiveDiscoverChannel onLoadLiveDiscoverChannel) {
        this.this$0 = liveDiscoverDataPrvdr;
        this.val$onLoadLiveDiscoverChannel = onLoadLiveDiscoverChannel;
    }

    @Override
    public void onComplete(String s, JSONObject object) {
        MainThreadPoster.post(new ChannelCompleteRunnable(this, object));
    }

    @Override
    public void onError(Throwable e) {
        MainThreadPoster.post(new ChannelErrorRunnable(this, e));
    }
}
