/*
 * Handles a brand-users response. onStream parses the body into OfficialBrandUsersInfo.
 * onComplete, marked for a worker thread, checks the code and posts a success or error runnable
 * through ThreadUtil. Transport errors and exceptions inside onComplete reach the provider's fail
 * method, and nothing is posted while the provider's listener is null.
 */
package com.quaronia.main.data.providable;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.common.network.ThreadMode;
import com.quaronia.main.data.enumerable.OfficialBrandUsersInfo;

import java.io.InputStream;

import unnamed.BrandUsersErrorRunnable;
import unnamed.BrandUsersSuccessRunnable;
import unnamed.ShowDataPrvdr;
import unnamed.ThreadUtil;

public final class ShowDataPrvdr$11 implements AsyncHttpTaskListener {

    /**
     * The provider's listener field decides whether anything is posted, and its fail method
     * receives errors.
     */
    public final ShowDataPrvdr provider;

    public ShowDataPrvdr$11(final ShowDataPrvdr provider) {
        super();
        this.provider = provider;
    }

    @Override
    @ThreadMode(ThreadMode.Type.WORKER)
    public final void onComplete(final String url, final @Nullable Object result) {
        final OfficialBrandUsersInfo brandUsersInfo = (OfficialBrandUsersInfo)result;
        try {
            // A null result matches neither branch, so it is dropped without notice; code 0 is the
            // only success value.
            if (brandUsersInfo != null && brandUsersInfo.code == 0) {
                if (this.provider.listener != null) {
                    ThreadUtil.post(new BrandUsersSuccessRunnable(this, brandUsersInfo));
                    return;
                }
            } else if (brandUsersInfo != null && this.provider.listener != null) {
                // A non-zero code is passed as text, so code 5 becomes "5".
                ThreadUtil.post(new BrandUsersErrorRunnable(this, String.valueOf(brandUsersInfo.code)));
            }
        } catch (Exception e) {
            // On an exception the listener hears it directly and the provider's fail also runs, so
            // both paths see the same error.
            if (this.provider.listener != null) {
                this.provider.listener.onError(e);
            }
            e.printStackTrace();
            this.provider.fail(e);
        }
    }

    @Override
    public final Object onStream(final String url, final InputStream inputStream) throws Throwable {
        return LoganSquare.parse(inputStream, OfficialBrandUsersInfo.class);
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
