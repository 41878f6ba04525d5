/*
 * Loads recommended users. onStream parses the body into RecommendUserListPojoV2 and throws when
 * data or its users list is null. onComplete, marked for a worker thread, converts every entry
 * into a RecommendFriend and posts the list through ThreadUtil. Transport errors go to the
 * provider's fail, while conversion errors are only logged.
 */
package com.quaronia.main.data.providable;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.common.network.ThreadMode;
import com.quaronia.main.data.enumerable.RecommendFriend;
import com.quaronia.main.data.jsonmodels.RecommendUserListPojoV2;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.Logger;
import unnamed.RecommendUsersRunnable;
import unnamed.ShowDataPrvdr;
import unnamed.ThreadUtil;

public final class ShowDataPrvdr$29 implements AsyncHttpTaskListener {

    public final ShowDataPrvdr provider;

    public ShowDataPrvdr$29(final ShowDataPrvdr provider) {
        super();
        this.provider = provider;
    }

    @ThreadMode(ThreadMode.Type.WORKER)
    @Override
    public final void onComplete(final String url, @Nullable final Object result) {
        final RecommendUserListPojoV2 pojo = (RecommendUserListPojoV2)result;
        // A null result or a non-zero code returns without posting, so nothing is reported in that
        // case.
        if (pojo == null || pojo.code != 0) {
            return;
        }
        try {
            // The list is sized to the user count, so three users give a capacity of 3 and no
            // growth while adding.
            final List<RecommendFriend> array = new ArrayList<RecommendFriend>(pojo.data.users.size());
            for (RecommendFriend.PojoV2 pojoV2 : pojo.data.users) {
                array.add(RecommendFriend.fromPojo(pojoV2));
            }
            ThreadUtil.post(new RecommendUsersRunnable(this, array));
        } catch (Throwable t) {
            t.printStackTrace();
            Logger.error(t);
        }
    }

    @Override
    public final Object onStream(final String url, final InputStream inputStream) throws Throwable {
        final RecommendUserListPojoV2 json = LoganSquare.parse(inputStream, RecommendUserListPojoV2.class);
        // Both checks let onComplete read data.users without its own null test.
        if (json.data == null) {
            throw new Exception("null data");
        }
        if (json.data.users == null) {
            throw new Exception("null data users");
        }
        return json;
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
