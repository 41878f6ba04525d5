/*
 * Fetches one uncached browse-users page. onStream rejects only a body that cannot be parsed.
 * onComplete then splits on code: 0 converts data into StoryBrowseUsersData and posts it, with the
 * page's nextKey, to the UI thread. Any other code posts the whole pojo in an error runnable.
 * Transport errors go directly to the provider's listener when one is set.
 */
package com.quaronia.main.story.util.providable;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.common.network.ThreadMode;
import com.quaronia.main.story.data.StoryBrowseUsersData;
import com.quaronia.main.story.data.StoryBrowseUsersListPojo;

import java.io.InputStream;

import unnamed.BrowseUsersErrorRunnable;
import unnamed.BrowseUsersReadyRunnable;
import unnamed.StoryDataPrvdr;
import unnamed.ThreadUtil;

public final class StoryDataPrvdr$5 implements AsyncHttpTaskListener {
    public final StoryDataPrvdr provider;

    public StoryDataPrvdr$5(StoryDataPrvdr storyDataPrvdr) {
        this.provider = storyDataPrvdr;
    }

    @Override // com.quaronia.common.data.listeners.AsyncHttpTaskListener
    public final boolean shouldCache() {
        return false;
    }

    @Override
    @ThreadMode(ThreadMode.Type.WORKER)
    public final void onComplete(String str, @Nullable Object obj) {
        String nextKey;
        StoryBrowseUsersListPojo storyBrowseUsersListPojo = (StoryBrowseUsersListPojo) obj;
        // No listener check happens here; the runnables receive this instance and the result, and
        // they run on the UI thread.
        if (storyBrowseUsersListPojo.code == 0) {
            // nextKey is read from the raw pojo and passed to the ready runnable as its own
            // argument, separate from the converted data.
            nextKey = storyBrowseUsersListPojo.data.nextKey;
            ThreadUtil.runOnUiThread(new BrowseUsersReadyRunnable(this, nextKey, StoryBrowseUsersData.fromPojo(storyBrowseUsersListPojo.data)));
            return;
        }
        ThreadUtil.runOnUiThread(new BrowseUsersErrorRunnable(this, storyBrowseUsersListPojo));
    }

    @Override // com.quaronia.common.data.listeners.AsyncHttpTaskListener
    public final Object onStream(String str, InputStream inputStream) throws Throwable {
        StoryBrowseUsersListPojo storyBrowseUsersListPojo = LoganSquare.parse(inputStream, StoryBrowseUsersListPojo.class);
        if (storyBrowseUsersListPojo != null) {
            return storyBrowseUsersListPojo;
        }
        // Only a null parse is rejected; a body without "data" still reaches onComplete.
        throw new Exception("parse StoryBrowseUsersListPojo error");
    }

    @Override
    public final void onError(Throwable th) {
        if (StoryDataPrvdr.getListener(this.provider) != null) {
            StoryDataPrvdr.getListener(this.provider).onError(th);
        }
    }
}
