/*
 * Listener for a UserLiveTimeline request that follows the same steps as the LiveDiscoverTimeline
 * listener. onStream parses the body with LoganSquare into a typed response and throws when it or
 * its data is missing. onComplete posts the result with this listener through MainThreadPoster, so
 * that a UserLiveCompleteRunnable can reach the captured OnLoadLiveDiscover callback and next-key
 * string. Errors produce no action here.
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
import unnamed.UserLiveCompleteRunnable;

public class LiveDiscoverDataPrvdr$3 implements AsyncHttpTaskListener<TypedResponsePojo<UserLiveTimeline>> {
    final /* synthetic */ LiveDiscoverDataPrvdr this$0;
    public final /* synthetic */ LiveDiscoverDataPrvdr.OnLoadLiveDiscover val$onLoadLiveDiscover;
    public final /* synthetic */ String val$requestNextKey;

    public LiveDiscoverDataPrvdr$3(LiveDiscoverDataPrvdr liveDiscoverDataPrvdr, LiveDiscoverDataPrvdr.OnLoadLiveDiscover onLoadLiveDiscover, String str) {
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
    public TypedResponsePojo<UserLiveTimeline> onStream(String s, InputStream stream) throws Exception {
        // The anonymous ParameterizedType subclass gives LoganSquare the nested UserLiveTimeline
        // type that erasure would otherwise lose.
        TypedResponsePojo<UserLiveTimeline> timeline = LoganSquare.parse(stream,
                new ParameterizedType<TypedResponsePojo<UserLiveTimeline>>() {
                });
        // Rejects a null response or a null data object by throwing, so callers of onStream never
        // receive null.
        if(timeline != null && timeline.data != null) {
            return timeline;
        } else {
            throw new Exception("null");
        }
    }

    @Override
    public void onComplete(String s, @Nullable TypedResponsePojo<UserLiveTimeline> timeline) {
        MainThreadPoster.post(new UserLiveCompleteRunnable(this, timeline));
    }
}
