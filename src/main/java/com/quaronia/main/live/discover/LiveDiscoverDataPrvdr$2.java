/*
 * Listener for a LiveDiscoverTimeline request. onStream parses the response body into a typed
 * response with LoganSquare and rejects any result that lacks a data object. onComplete posts the
 * parsed result, along with this listener, through MainThreadPoster so that the runnable can reach
 * the captured OnLoadLiveDiscover callback and the request's next-key string. onError does
 * nothing.
 */
package com.quaronia.main.live.discover;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;

import java.io.InputStream;

import unnamed.LiveDiscoverDataPrvdr;
import unnamed.MainThreadPoster;
import unnamed.TimelineCompleteRunnable;

public class LiveDiscoverDataPrvdr$2 implements AsyncHttpTaskListener<TypedResponsePojo<LiveDiscoverTimeline>> {
    final /* synthetic */ LiveDiscoverDataPrvdr this$0;
    public final /* synthetic */ LiveDiscoverDataPrvdr.OnLoadLiveDiscover val$onLoadLiveDiscover;
    public final /* synthetic */ String val$requestNextKey;

    public LiveDiscoverDataPrvdr$2(LiveDiscoverDataPrvdr liveDiscoverDataPrvdr, LiveDiscoverDataPrvdr.OnLoadLiveDiscover onLoadLiveDiscover, String str) {
        this.this$0 = liveDiscoverDataPrvdr;
        this.val$onLoadLiveDiscover = onLoadLiveDiscover;
        this.val$requestNextKey = str;
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public boolean shouldCache() {
        // Returns false to tell the HTTP task not to cache this response.
        return false;
    }

    @Override
    public TypedResponsePojo<LiveDiscoverTimeline> onStream(String s, InputStream stream) throws Exception {
        // The anonymous ParameterizedType subclass keeps the full generic type, so LoganSquare
        // parses the data field as LiveDiscoverTimeline rather than an untyped value.
        TypedResponsePojo<LiveDiscoverTimeline> timeline = LoganSquare.parse(stream,
                new ParameterizedType<TypedResponsePojo<LiveDiscoverTimeline>>() {
                });
        // A missing body or missing data object becomes an exception instead of a value, so
        // onStream never returns null.
        if(timeline != null && timeline.data != null) {
            return timeline;
        } else {
            throw new Exception("null");
        }
    }

    @Override
    public void onComplete(String s, @Nullable TypedResponsePojo<LiveDiscoverTimeline> timeline) {
        MainThreadPoster.post(new TimelineCompleteRunnable(this, timeline));
    }
}
