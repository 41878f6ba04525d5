/*
 * Requests recommended users. onStream parses the body into a RecommendUserListPojo and throws
 * when data is missing, routing that case to onError. In onComplete, a null body, nonzero code or
 * missing data posts RecommendFailRunnable to the UI thread. On success the whole body goes to
 * RecommendSuccessRunnable, which runs on a worker thread rather than the UI thread.
 */
package com.quaronia.main.data.providable;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.common.network.ThreadMode;
import com.quaronia.main.data.jsonmodels.RecommendUserListPojo;

import java.io.InputStream;

import unnamed.RecommendFailRunnable;
import unnamed.RecommendSuccessRunnable;
import unnamed.ThreadUtil;
import unnamed.UserInfoPrvdr;

public final class UserInfoPrvdr$83 implements AsyncHttpTaskListener {
    public final UserInfoPrvdr provider;

    public UserInfoPrvdr$83(UserInfoPrvdr userInfoPrvdr) {
        this.provider = userInfoPrvdr;
    }

    @Override
    @ThreadMode(ThreadMode.Type.WORKER)
    public final void onComplete(String path, @Nullable Object o) {
        final RecommendUserListPojo body = (RecommendUserListPojo) o;
        try {
            if (body == null || body.code != 0 || body.data == null) {
                ThreadUtil.runOnUiThread(new RecommendFailRunnable(this));
            } else {
                ThreadUtil.runOnWorkerThread(new RecommendSuccessRunnable(this, body));
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.provider.handleError(e);
        }
    }

    @Override
    public final boolean shouldCache() {
        return false;
    }

    @Override
    public final Object onStream(String path, InputStream ins) throws Throwable {
        RecommendUserListPojo ret = (RecommendUserListPojo) LoganSquare.parse(ins, RecommendUserListPojo.class);
        if (ret.data == null) {
            throw new Exception();
        }
        return ret;
    }

    @Override
    public final void onError(Throwable e) {
        // The incoming throwable is replaced by a new empty Exception, so handleError receives no
        // message or cause from the transport.
        this.provider.handleError(new Exception());
    }
}
