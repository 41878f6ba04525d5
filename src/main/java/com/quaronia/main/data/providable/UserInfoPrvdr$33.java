/*
 * Loads recommended friends. onStream parses the body into a RecommendUserListPojo and throws if
 * data is missing, so such responses arrive through onError instead of onComplete. onComplete runs
 * on a worker thread. It wraps each user as a TypedListItem of view type 2 and posts
 * RecommendLoadedRunnable with the list and the whole body. A null body, nonzero code or missing
 * data posts RecommendEmptyRunnable.
 */
package com.quaronia.main.data.providable;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.common.network.ThreadMode;
import com.quaronia.main.data.enumerable.RecommendFriend;
import com.quaronia.main.data.jsonmodels.RecommendUserListPojo;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.RecommendEmptyRunnable;
import unnamed.RecommendLoadedRunnable;
import unnamed.ThreadUtil;
import unnamed.TypedListItem;
import unnamed.UserInfoPrvdr;

public final class UserInfoPrvdr$33 implements AsyncHttpTaskListener {
    public final UserInfoPrvdr provider;

    public UserInfoPrvdr$33(UserInfoPrvdr userInfoPrvdr) {
        this.provider = userInfoPrvdr;
    }

    @Override
    @ThreadMode(ThreadMode.Type.WORKER)
    public final void onComplete(String path, @Nullable Object o) {
        final RecommendUserListPojo body = (RecommendUserListPojo) o;
        try {
            if (body == null || body.code != 0 || body.data == null) {
                ThreadUtil.runOnUiThread(new RecommendEmptyRunnable(this));
                return;
            }
            List<TypedListItem> users = new ArrayList<>();
            // A null or empty users list still posts RecommendLoadedRunnable, just with an empty
            // item list.
            if (body.data.users != null && body.data.users.size() > 0) {
                for (RecommendFriend.Pojo pojo : body.data.users) {
                    users.add(new TypedListItem(2, RecommendFriend.fromPojo(pojo)));
                }
            }
            ThreadUtil.runOnUiThread(new RecommendLoadedRunnable(this, users, body));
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
        // The incoming throwable is replaced by a fresh Exception, so handleError receives no
        // message or cause from the transport.
        this.provider.handleError(new Exception());
    }
}
