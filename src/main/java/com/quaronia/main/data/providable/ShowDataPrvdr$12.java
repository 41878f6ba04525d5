/*
 * Handles a show-detail response: onStream parses the body into ShowDetailPojo, and onComplete,
 * marked for a worker thread, maps its code to one of three runnables posted through ThreadUtil.
 * Code 0 converts the payload with Show.fromPojo and posts a success. Code 200705 posts a
 * not-found runnable, and any other code posts an error carrying the code as text. Exceptions
 * during conversion reach the provider's fail method.
 */
package com.quaronia.main.data.providable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.common.network.ThreadMode;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.jsonmodels.ShowDetailPojo;

import java.io.InputStream;

import unnamed.ShowDataPrvdr;
import unnamed.ShowErrorRunnable;
import unnamed.ShowNotFoundRunnable;
import unnamed.ShowSuccessRunnable;
import unnamed.ThreadUtil;

public final class ShowDataPrvdr$12 implements AsyncHttpTaskListener {
    public final ShowDataPrvdr provider;
    public final Show show;

    public ShowDataPrvdr$12(final ShowDataPrvdr provider, final Show show) {
        super();
        this.provider = provider;
        this.show = show;
    }

    @Override
    @ThreadMode(ThreadMode.Type.WORKER)
    public final void onComplete(final String url, final Object o) {
        final ShowDetailPojo detailPojo = (ShowDetailPojo)o;
        try {
            // A null response makes this read throw a NullPointerException, which the catch below
            // turns into a call to the provider's fail.
            if (detailPojo.code == 0) {
                if (this.provider.listener != null) {
                    // The conversion runs only when a listener exists, so no Show is built for a
                    // result nobody receives.
                    final Show show = Show.fromPojo(detailPojo.data);
                    ThreadUtil.post(new ShowSuccessRunnable(this, show));
                }
            } else if (detailPojo.code == 200705) {
                if (this.provider.listener != null) {
                    ThreadUtil.post(new ShowNotFoundRunnable(this));
                }
            } else if (this.provider.listener != null) {
                ThreadUtil.post(new ShowErrorRunnable(this, String.valueOf(detailPojo.code)));
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.provider.fail(e);
        }
    }

    @Override
    public final Object onStream(final String url, final InputStream inputStream) throws Throwable {
        return LoganSquare.parse(inputStream, ShowDetailPojo.class);
    }

    @Override
    public final void onError(final Throwable t) {
        this.provider.fail(t);
    }

    @Override
    public final boolean shouldCache() {
        return false;
    }

}
