/*
 * Loads a page of a tag's hot users and passes the cursor and the mapped users to the listener's
 * onTopUsers. onStream parses a TypedResponsePojo of TagHotUsersPojo and throws on a null result,
 * so that case reaches onError and notifyFailed. onComplete ends without any call when the
 * response or its data is null. Exceptions raised while mapping go to notifyFailed.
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

public final class TagHotUsersTopListener implements AsyncHttpTaskListener {

    private BrandDataCallback callback;

    public TagHotUsersTopListener(BrandDataCallback callback) {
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
                if (resp.data != null) {
                    String cursor = resp.data.nextKey;
                    List<TagHotUserPojo> data = resp.data.userInfos;
                    // The list is created before the check, so an absent or empty userInfos gives
                    // onTopUsers an empty list rather than null.
                    List<TypedListItem> hotUsers = new ArrayList<>();
                    if (data != null && data.size() > 0) {
                        for (TagHotUserPojo pojo : data) {
                            // Every user here is a type 0 item, in reply order.
                            TypedListItem hotUser = new TypedListItem(0, TagHotUser.fromPojo(pojo));
                            hotUsers.add(hotUser);
                        }
                    }
                    // The listener is checked only after mapping, so the conversion runs even when
                    // no listener is set.
                    if (callback.listener != null) {
                        callback.listener.onTopUsers(cursor, hotUsers);
                    }
                }
            } catch (Exception e) {
                callback.notifyFailed(e);
            }
        }
    }

    @Override
    public boolean shouldCache() {
        return false;
    }
}
