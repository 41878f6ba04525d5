/*
 * Turns a tag album page into typed list items and hands the outcome to a posted task. onStream
 * parses a TagAlbumDataPojo and throws when its data is null, so such replies go through onError
 * to the listener's onFailed. onComplete is marked for a worker thread. It maps each album to item
 * type 2 when it is hot and type 1 otherwise. For code 0 it then posts TagAlbumSuccessTask with
 * the list; for any other code it posts TagAlbumFailTask with the response.
 */
package com.quaronia.main.data.providable;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.common.network.ThreadMode;
import com.quaronia.main.tagwall.bean.TagAlbumV2;
import com.quaronia.main.tagwall.pojo.TagAlbumDataPojo;
import com.quaronia.main.tagwall.pojo.TagAlbumV2Pojo;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.BrandDataCallback;
import unnamed.TagAlbumFailTask;
import unnamed.TagAlbumSuccessTask;
import unnamed.ThreadUtil;
import unnamed.TypedListItem;

public final class TagAlbumListener implements AsyncHttpTaskListener {

    /**
     * callback is public and final, so code that holds this listener can reach it.
     */
    public final BrandDataCallback callback;

    public TagAlbumListener(BrandDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object onStream(String url, InputStream response) throws Throwable {
        TagAlbumDataPojo result = LoganSquare.parse(response, TagAlbumDataPojo.class);
        if (result.data == null) {
            throw new Exception("parse TagAlbumDataPojo error!");
        }
        return result;
    }

    @Override
    public void onError(Throwable error) {
        if (this.callback.listener != null) {
            callback.listener.onFailed(error);
        }
    }

    @ThreadMode(ThreadMode.Type.WORKER)
    @Override
    public void onComplete(String url, @Nullable Object result) {
        TagAlbumDataPojo resp = (TagAlbumDataPojo) result;
        if (resp.code == 0) {
            List<TypedListItem> tagAlbumV2List = new ArrayList<>();
            // A null or empty album list still posts the success task, with an empty list.
            if (resp.data.albums != null && resp.data.albums.size() > 0) {
                for (TagAlbumV2Pojo pojo : resp.data.albums) {
                    // Albums [hot, plain] give item types [2, 1], kept in the reply's order.
                    int type = (pojo.isHot) ? 2 :
                            1;
                    tagAlbumV2List.add(new TypedListItem(type, TagAlbumV2.fromPojo(pojo)));
                }
            }
            ThreadUtil.post(new TagAlbumSuccessTask(this, resp, tagAlbumV2List));
        } else {
            ThreadUtil.post(new TagAlbumFailTask(this, resp));
        }
    }

    @Override
    public boolean shouldCache() {
        return false;
    }
}
