/*
 * Receives the HTTP result for a two-column banner show list. onStream parses the body with
 * LoganSquare, and onComplete unwraps each entry into a Show and copies that entry's own nextKey
 * onto it. Both outcomes are wrapped in task objects that are handed to MainThreadPoster.
 */
package com.quaronia.main.data.providable;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.common.network.ThreadMode;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.jsonmodels.DiscoverColumnTwoShowListPojo;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.BannerColumnShowErrorTask;
import unnamed.BannerColumnShowSuccessTask;
import unnamed.BannerDataListener;
import unnamed.BannerDataPrvdr;
import unnamed.MainThreadPoster;

public class BannerDataPrvdr$2 implements AsyncHttpTaskListener<DiscoverColumnTwoShowListPojo> {
    public final BannerDataPrvdr this$0;
    public final BannerDataListener val$listener;
    public final String val$requestNextKey;

    public BannerDataPrvdr$2(BannerDataPrvdr provider, BannerDataListener listener, String requestNextKey) {
        this.this$0 = provider;
        this.val$listener = listener;
        this.val$requestNextKey = requestNextKey;
    }

    @Override
    @ThreadMode(ThreadMode.Type.WORKER)
    public void onComplete(String url, @Nullable DiscoverColumnTwoShowListPojo pojo) {
        // The null check comes before the listener check, so an empty response posts an error task
        // even when no listener was supplied, unlike BannerDataPrvdr$1.
        if (pojo == null) {
            // The request URL goes into the message to show which request came back empty.
            onError(new IllegalStateException("Empty response for " + url));
            return;
        }
        if (this.val$listener != null) {
            List shows = new ArrayList();
            Iterator iterator = pojo.data.shows.iterator();

            while(iterator.hasNext()) {
                DiscoverColumnTwoShowListPojo.DiscoverShowPojo showPojo = (DiscoverColumnTwoShowListPojo.DiscoverShowPojo)iterator.next();
                // Each entry wraps a show together with its own nextKey, so the key is stored on
                // every show rather than once for the whole list.
                Show show = Show.valueOf(showPojo.show);
                show.nextKey = showPojo.nextKey;
                shows.add(show);
            }

            // deliver the parsed shows on the main thread
            MainThreadPoster.post(new BannerColumnShowSuccessTask(this, shows, pojo));
        }

    }

    @Override
    public void onError(Throwable e) {
        // Posted without checking val$listener.
        MainThreadPoster.post(new BannerColumnShowErrorTask(this, e));
    }

    @Override
    public boolean shouldCache() {
        return false;
    }

    @Override
    public DiscoverColumnTwoShowListPojo onStream(String url, InputStream stream) throws Exception {
        // Parse exceptions propagate out of onStream rather than being caught here.
        return LoganSquare.parse(stream, DiscoverColumnTwoShowListPojo.class);
    }
}
