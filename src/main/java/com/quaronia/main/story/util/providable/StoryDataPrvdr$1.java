/*
 * Handles one uncached HTTP request whose body is a single story cell. onStream parses the body
 * and throws when either the object or its data is missing, so onComplete, which casts its
 * argument to the same pojo type, reads data without checks. On code 0 the pojo is converted to a
 * StoryCell on the worker thread, and only delivery of that cell is posted to the UI thread. Other
 * codes and transport errors go through the provider's static error helpers.
 */
package com.quaronia.main.story.util.providable;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.common.network.ThreadMode;
import com.quaronia.main.story.data.StoryCell;
import com.quaronia.main.story.data.StoryCellResponsePojo;

import java.io.InputStream;

import unnamed.PostStoryCellRunnable;
import unnamed.StoryDataPrvdr;
import unnamed.ThreadUtil;

public final class StoryDataPrvdr$1 implements AsyncHttpTaskListener {
    /**
     * Owning provider; its listener and its error helpers are reached only through
     * StoryDataPrvdr's static accessors.
     */
    public final StoryDataPrvdr provider;

    public StoryDataPrvdr$1(StoryDataPrvdr storyDataPrvdr) {
        this.provider = storyDataPrvdr;
    }

    @Override // com.quaronia.common.data.listeners.AsyncHttpTaskListener
    public final boolean shouldCache() {
        return false;
    }

    @Override
    @ThreadMode(ThreadMode.Type.WORKER)
    public final void onComplete(String str, @Nullable Object obj) {
        StoryCellResponsePojo storyCellResponsePojo = (StoryCellResponsePojo) obj;
        // With no listener attached the whole result is dropped, a successful one included, so no
        // conversion work is done.
        if (StoryDataPrvdr.getListener(this.provider) != null) {
            int i = storyCellResponsePojo.code;
            if (i == 0) {
                StoryCell cell = StoryCell.fromPojo(storyCellResponsePojo.data);
                ThreadUtil.runOnUiThread(new PostStoryCellRunnable(this, cell));
                return;
            }
            // The non-zero code goes into the message, for example "error code : 3", and no
            // exception object is built.
            StoryDataPrvdr.notifyErrorMessage(this.provider, "error code : " + i);
        }
    }

    @Override // com.quaronia.common.data.listeners.AsyncHttpTaskListener
    public final Object onStream(String str, InputStream inputStream) throws Throwable {
        StoryCellResponsePojo storyCellResponsePojo = LoganSquare.parse(inputStream, StoryCellResponsePojo.class);
        if (storyCellResponsePojo != null && storyCellResponsePojo.data != null) {
            return storyCellResponsePojo;
        }
        throw new Exception("parse StoryCellResponsePojo error : null");
    }

    @Override
    public final void onError(Throwable th) {
        // Without a listener the transport error is not reported at all.
        if (StoryDataPrvdr.getListener(this.provider) != null) {
            StoryDataPrvdr.notifyError(this.provider, th);
        }
    }
}
