/*
 * Loads a further page of a tag's hot users and passes the next-page cursor and the mapped users
 * to the listener's onHotUsers. onStream parses the stream into a TypedResponsePojo of
 * TagHotUsersPojo and throws on a null result, so that case reaches onError and notifyFailed.
 * onComplete acts on the data object alone. It ends without any call when the response, its data
 * or the listener is null.
 */
package com.quaronia.main.data.providable;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.main.tagdetail.pojo.TagHotUserPojo;
import com.quaronia.main.tagdetail.pojo.TagHotUsersPojo;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.BrandDataCallback;
import com.quaronia.main.tagdetail.bean.TagHotUser;
import unnamed.TypedListItem;

public final class TagHotUsersMoreListener implements AsyncHttpTaskListener {

    private BrandDataCallback callback;

    public TagHotUsersMoreListener(BrandDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object onStream(String url, InputStream response) throws Throwable {
        TypedResponsePojo<TagHotUsersPojo> result = LoganSquare.parse(response,
                new ParameterizedType<TypedResponsePojo<TagHotUsersPojo>>() {
                });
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
    public void onComplete(String url, @Nullable Object result) {
        TypedResponsePojo<TagHotUsersPojo> resp = (TypedResponsePojo<TagHotUsersPojo>) result;
        if (resp != null) {
            try {
                if (resp.data != null && callback.listener != null) {
                    String cursor = resp.data.nextKey;
                    List<TagHotUserPojo> data = resp.data.userInfos;
                    // hotUsers stays null, not empty, when the reply has no users. For example, an
                    // empty userInfos array gives onHotUsers(cursor, null), so the listener must
                    // accept a null list.
                    List<TypedListItem> hotUsers = null;
                    if (data != null && data.size() > 0) {
                        hotUsers = new ArrayList<>();
                        for (TagHotUserPojo pojo : data) {
                            // Each user becomes a type 5 item, in reply order.
                            TypedListItem hotUser = new TypedListItem(5, TagHotUser.fromPojo(pojo));
                            hotUsers.add(hotUser);
                        }
                    }
                    callback.listener.onHotUsers(cursor, hotUsers);
                }
            } catch (Exception e) {
                // Exceptions from the mapping, or thrown by onHotUsers itself, are caught and go
                // to notifyFailed.
                callback.notifyFailed(e);
            }
        }
    }

    @Override
    public boolean shouldCache() {
        return false;
    }
}
