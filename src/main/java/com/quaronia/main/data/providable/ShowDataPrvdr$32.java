/*
 * Fetches discovery page data. onStream parses a DiscoverPageDataResponse and throws when the
 * response or its data is null. When the code is 0, onComplete, marked for a worker thread,
 * converts the data with DiscoverPageData.fromPojo and posts it through ThreadUtil. Errors are
 * posted as a DiscoverErrorRunnable instead of going to the provider's fail.
 */
package com.quaronia.main.data.providable;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.common.network.ThreadMode;
import com.quaronia.main.discovery.data.DiscoverPageData;

import java.io.InputStream;

import unnamed.DiscoverDataRunnable;
import unnamed.DiscoverErrorRunnable;
import unnamed.ShowDataPrvdr;
import unnamed.ThreadUtil;

public final class ShowDataPrvdr$32 implements AsyncHttpTaskListener {
    public final ShowDataPrvdr provider;
    public final String key;

    public ShowDataPrvdr$32(final ShowDataPrvdr provider, final String key) {
        super();
        this.provider = provider;
        this.key = key;
    }

    @Override
    @ThreadMode(ThreadMode.Type.WORKER)
    public final void onComplete(final String s, final @Nullable Object o) {
        final DiscoverPageData.DiscoverPageDataResponse discoverPageDataResponse = (DiscoverPageData.DiscoverPageDataResponse)o;
        // Non-zero codes post nothing, so for them neither the data runnable nor the error
        // runnable runs.
        if (discoverPageDataResponse.code == 0) {
            ThreadUtil.post(new DiscoverDataRunnable(this, DiscoverPageData.fromPojo(discoverPageDataResponse.data)));
        }
    }

    @Override
    public final Object onStream(final String s, final InputStream inputStream) throws Throwable {
        final DiscoverPageData.DiscoverPageDataResponse discoverPageDataResponse = LoganSquare.parse(inputStream, DiscoverPageData.DiscoverPageDataResponse.class);
        // These exceptions carry no message; they stop an incomplete response before onComplete
        // casts it and reads its data.
        if (discoverPageDataResponse == null) {
            throw new Exception();
        }
        if (discoverPageDataResponse.data == null) {
            throw new Exception();
        }
        return discoverPageDataResponse;
    }

    @Override
    public final void onError(final Throwable t) {
        ThreadUtil.post(new DiscoverErrorRunnable(this, t));
    }

    @Override
    public final boolean shouldCache() {
        return false;
    }

}
