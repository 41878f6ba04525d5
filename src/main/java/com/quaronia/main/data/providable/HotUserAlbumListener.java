/*
 * Loads one page of a hot-user album and turns it into typed list items. onStream parses the
 * stream into a HotUserAlbumPojo and turns a null result into an exception for onError. onComplete
 * runs on a worker thread and wraps each show as item type 1. When tagName is empty it also puts a
 * type 0 header, built from the hot user, in front. It then posts a HotUserAlbumTask carrying this
 * listener, the response and the list through ThreadUtil. Missing data and non-zero codes go to
 * the callback's notifyFailed.
 */
package com.quaronia.main.data.providable;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.common.network.ThreadMode;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.tagdetail.pojo.HotUserAlbumPojo;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.BrandDataCallback;
import unnamed.HotUserAlbumTask;
import unnamed.TagHotUserMapper;
import unnamed.ThreadUtil;
import unnamed.TypedListItem;

public final class HotUserAlbumListener implements AsyncHttpTaskListener {

    /**
     * callback is public and final, so code that holds this listener can reach it.
     */
    public final BrandDataCallback callback;
    private String tagName;

    public HotUserAlbumListener(BrandDataCallback callback, String tagName) {
        this.callback = callback;
        this.tagName = tagName;
    }

    @Override
    public Object onStream(String url, InputStream response) throws Throwable {
        HotUserAlbumPojo result = LoganSquare.parse(response, HotUserAlbumPojo.class);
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

    @Override
    @ThreadMode(ThreadMode.Type.WORKER)
    @WorkerThread
    public void onComplete(String url, @Nullable Object result) {
        HotUserAlbumPojo resp = (HotUserAlbumPojo) result;
        if (resp == null || resp.data == null) {
            // A missing response or data fails, before the code is checked, with an exception that
            // has no message.
            this.callback.notifyFailed(new Exception());
        } else if (resp.code == 0) {
            List<Show.Pojo> showList = resp.data.shows;
            List<TypedListItem> typedList = new ArrayList<>();
            if (showList != null && showList.size() > 0) {
                for (Show.Pojo pojo : showList) {
                    Show detailItem = Show.fromPojo(pojo);
                    typedList.add(new TypedListItem(1, detailItem));
                }
            }
            // The user header is only shown on the first page
            if (TextUtils.isEmpty(tagName)) {
                TagHotUserMapper header = TagHotUserMapper.fromPojo(resp.data.hotUser);
                // Inserting at index 0 puts the header before every show. With two shows and an
                // empty tagName the list is [type 0 header, type 1, type 1].
                typedList.add(0, new TypedListItem(0, header));
            }
            // Delivery is left to the posted task rather than done by calling the listener here.
            ThreadUtil.post(new HotUserAlbumTask(this, resp, typedList));
        } else {
            // For example, code 2 fails with the message "Error code 2".
            this.callback.notifyFailed(new Exception("Error code " + resp.code));
        }
    }

    @Override
    public boolean shouldCache() {
        return false;
    }
}
