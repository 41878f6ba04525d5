/*
 * Receives the HTTP result for a banner show list. onStream parses the body with LoganSquare and
 * onComplete turns each entry into a Show. Success and failure are each wrapped in a task object
 * that holds this listener and handed to MainThreadPoster.
 */
package com.quaronia.main.data.providable;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.common.network.ThreadMode;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.jsonmodels.DiscoverShowListPojo;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.BannerDataListener;
import unnamed.BannerDataPrvdr;
import unnamed.BannerShowListErrorTask;
import unnamed.BannerShowListSuccessTask;
import unnamed.MainThreadPoster;

public class BannerDataPrvdr$1 implements AsyncHttpTaskListener<DiscoverShowListPojo> {
    public final BannerDataPrvdr this$0;
    public final BannerDataListener val$listener;
    public final String val$requestNextKey;

    public BannerDataPrvdr$1(BannerDataPrvdr provider, BannerDataListener listener, String requestNextKey) {
        this.this$0 = provider;
        this.val$listener = listener;
        this.val$requestNextKey = requestNextKey;
    }

    @Override
    @ThreadMode(ThreadMode.Type.WORKER)
    public void onComplete(String url, @Nullable DiscoverShowListPojo pojo) {
        // With no listener the response is dropped entirely, including a null body, so no error
        // task is posted in that case.
        if (this.val$listener != null) {
            if (pojo == null) {
                // A null parse result goes through onError, so empty responses and transport
                // failures share one error path.
                onError(new IllegalStateException("Empty banner show list response"));
                return;
            }
            // Conversion keeps the response order; an empty shows list still posts a success task,
            // carrying an empty list.
            List shows = new ArrayList();
            Iterator iterator = pojo.data.shows.iterator();

            while(iterator.hasNext()) {
                Show.Pojo showPojo = (Show.Pojo)iterator.next();
                shows.add(Show.valueOf(showPojo));
            }

            // deliver the parsed shows on the main thread
            MainThreadPoster.post(new BannerShowListSuccessTask(this, shows, pojo));
        }

    }

    @Override
    public void onError(Throwable e) {
        // Posts the error task whether or not val$listener is set, unlike onComplete, which checks
        // it first.
        MainThreadPoster.post(new BannerShowListErrorTask(this, e));
    }

    @Override
    public boolean shouldCache() {
        return false;
    }

    @Override
    public DiscoverShowListPojo onStream(String url, InputStream stream) throws Exception {
        // Parse exceptions propagate out of onStream rather than being caught here.
        return LoganSquare.parse(stream, DiscoverShowListPojo.class);
    }
}
