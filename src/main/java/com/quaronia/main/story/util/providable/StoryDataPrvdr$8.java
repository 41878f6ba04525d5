/*
 * Fetches an uncached shield-user list. onStream rejects a body that cannot be parsed. On code 0,
 * onComplete calls the listener's onShieldUsers with the page's nextKey and the parsed user list;
 * otherwise it reports "Error code N" through the listener's onError. Results go to the listener
 * on whichever thread runs these callbacks, with no hop to the UI thread. Every listener call is
 * guarded by a null check.
 */
package com.quaronia.main.story.util.providable;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.main.story.data.ShieldUserListPojo;

import java.io.InputStream;

import unnamed.StoryDataPrvdr;

public final class StoryDataPrvdr$8 implements AsyncHttpTaskListener {

    private StoryDataPrvdr provider;

    public StoryDataPrvdr$8(StoryDataPrvdr storyDataPrvdr) {
        this.provider = storyDataPrvdr;
    }

    @Override
    public final boolean shouldCache() {
        return false;
    }

    @Override
    public final void onComplete(String str, @Nullable Object obj) {
        ShieldUserListPojo shieldUserListPojo = (ShieldUserListPojo) obj;
        // Both conditions gate success. With code 0 but no listener, the else branch checks the
        // listener again and does nothing, so no false error is raised.
        if (shieldUserListPojo.code == 0 && StoryDataPrvdr.getListener(this.provider) != null) {
            // Users are passed as parsed, with no conversion step, unlike the scene and cell
            // listeners.
            StoryDataPrvdr.getListener(this.provider).onShieldUsers(shieldUserListPojo.data.nextKey, shieldUserListPojo.data.users);
        } else if (StoryDataPrvdr.getListener(this.provider) != null) {
            StoryDataPrvdr.getListener(this.provider).onError(new Exception("Error code " + shieldUserListPojo.code));
        }
    }

    @Override
    public final Object onStream(String str, InputStream inputStream) throws Throwable {
        ShieldUserListPojo shieldUserListPojo = LoganSquare.parse(inputStream, ShieldUserListPojo.class);
        if (shieldUserListPojo != null) {
            return shieldUserListPojo;
        }
        throw new Exception("parse shieldUserListPojo error");
    }

    @Override
    public final void onError(Throwable th) {
        if (StoryDataPrvdr.getListener(this.provider) != null) {
            StoryDataPrvdr.getListener(this.provider).onError(th);
        }
    }
}
