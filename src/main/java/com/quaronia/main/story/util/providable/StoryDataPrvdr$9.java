/*
 * Fetches the uncached story settings. onStream rejects a body that cannot be parsed. On code 0,
 * onComplete passes data to the listener's onSetting; a non-zero code becomes an "Error code N"
 * exception sent to onError. Transport errors also go to onError. Listener calls happen on the
 * callback thread with no hop to the UI thread, and each one is skipped when the provider has no
 * listener.
 */
package com.quaronia.main.story.util.providable;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.main.story.data.StoryGetSettingPojo;

import java.io.InputStream;

import unnamed.StoryDataPrvdr;

public final class StoryDataPrvdr$9 implements AsyncHttpTaskListener {

    private StoryDataPrvdr provider;

    public StoryDataPrvdr$9(StoryDataPrvdr storyDataPrvdr) {
        this.provider = storyDataPrvdr;
    }

    @Override
    public final boolean shouldCache() {
        return false;
    }

    @Override
    public final void onComplete(String str, @Nullable Object obj) {
        StoryGetSettingPojo storyGetSettingPojo = (StoryGetSettingPojo) obj;
        // The code is checked before the listener, so a success with no listener falls through
        // silently and never reaches the error branch.
        if (storyGetSettingPojo.code == 0) {
            if (StoryDataPrvdr.getListener(this.provider) != null) {
                // data is forwarded as parsed; onStream does not require it to be present.
                StoryDataPrvdr.getListener(this.provider).onSetting(storyGetSettingPojo.data);
            }
        } else if (StoryDataPrvdr.getListener(this.provider) != null) {
            StoryDataPrvdr.getListener(this.provider).onError(new Exception("Error code " + storyGetSettingPojo.code));
        }
    }

    @Override
    public final Object onStream(String str, InputStream inputStream) throws Throwable {
        StoryGetSettingPojo storyGetSettingPojo = LoganSquare.parse(inputStream, StoryGetSettingPojo.class);
        if (storyGetSettingPojo != null) {
            return storyGetSettingPojo;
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
