/*
 * Fetches a tag's hot users and maps each one to a TagHotUserMapper. It then posts a HotUsersTask
 * with this listener, the response and the mapped list through ThreadUtil. onStream parses a
 * TagHotUsersPojo and throws on a null result, so that case reaches onError. onComplete sends a
 * missing response or data, and any non-zero code, to the callback's notifyFailed.
 */
package com.quaronia.main.data.providable;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.main.tagdetail.pojo.TagHotUserPojo;
import com.quaronia.main.tagdetail.pojo.TagHotUsersPojo;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.BrandDataCallback;
import unnamed.HotUsersTask;
import unnamed.TagHotUserMapper;
import unnamed.ThreadUtil;

public final class TagHotUsersListener implements AsyncHttpTaskListener {

    /**
     * callback is public and final, so code that holds this listener can reach it.
     */
    public final BrandDataCallback callback;

    public TagHotUsersListener(BrandDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object onStream(String url, InputStream response) throws Throwable {
        TagHotUsersPojo result = LoganSquare.parse(response, TagHotUsersPojo.class);
        if (result == null) {
            throw new Exception("data null");
        }
        return result;
    }

    @Override
    public void onError(Throwable error) {
        error.printStackTrace();
        this.callback.notifyFailed(error);
    }

    @WorkerThread
    @Override
    public void onComplete(String url, @Nullable Object result) {
        TagHotUsersPojo resp = (TagHotUsersPojo) result;
        if (resp == null || resp.data == null) {
            // This exception carries no message, so a missing response cannot be told apart from
            // missing data.
            this.callback.notifyFailed(new Exception());
        } else if (resp.code == 0) {
            List<TagHotUserPojo> data = resp.data.users;
            List<TagHotUserMapper> headerList = new ArrayList<>();
            // An absent or empty user list still posts the task, with an empty list.
            if (data != null && data.size() > 0) {
                for (TagHotUserPojo pojo : data) {
                    TagHotUserMapper header = TagHotUserMapper.fromPojo(pojo);
                    headerList.add(header);
                }
            }

            ThreadUtil.post(new HotUsersTask(this, resp, headerList));
        } else {
            // For example, code 3 fails with "Error code 3".
            this.callback.notifyFailed(new Exception("Error code " + resp.code));
        }
    }

    @Override
    public boolean shouldCache() {
        return false;
    }
}
