/*
 * Fetches a tag's location description, which LoganSquare parses into a TypedResponsePojo of
 * TagLocationDesc, and delivers the data to the listener's onLocation. Every other outcome becomes
 * an onFailed call with its own message. The cases are checked in this order: a null response, a
 * non-zero code, then a null data object. A null parse result in onStream throws and reaches
 * onFailed through onError.
 */
package com.quaronia.main.data.providable;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.main.tagdetail.bean.TagLocationDesc;

import java.io.InputStream;

import unnamed.BrandDataCallback;

public final class TagLocationDescListener implements AsyncHttpTaskListener {
    private BrandDataCallback callback;

    public TagLocationDescListener(BrandDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object onStream(String url, InputStream response) throws Throwable {
        TypedResponsePojo<TagLocationDesc> result = LoganSquare.parse(response,
                new ParameterizedType<TypedResponsePojo<TagLocationDesc>>() {
                });
        if (result == null) {
            throw new Exception("parse TagLocationDesc error");
        }
        return result;
    }

    @Override
    public void onError(Throwable error) {
        if (callback.listener != null) {
            callback.listener.onFailed(error);
        }
    }

    @Override
    public void onComplete(String url, @Nullable Object result) {
        // This unchecked cast matches the type that onStream returned.
        TypedResponsePojo<TagLocationDesc> resp = (TypedResponsePojo<TagLocationDesc>) result;
        if (resp != null) {
            // Code 0 with null data gives "dataEntity is null", while code 1 gives "code is not
            // OK" whether or not data is present.
            if (resp.code == 0) {
                if (resp.data != null) {
                    if (callback.listener != null) {
                        callback.listener.onLocation(resp.data);
                    }
                } else {
                    if (callback.listener != null) {
                        callback.listener.onFailed(new Exception("dataEntity is null"));
                    }
                }
            } else {
                if (callback.listener != null) {
                    callback.listener.onFailed(new Exception("code is not OK"));
                }
            }
        } else {
            if (callback.listener != null) {
                callback.listener.onFailed(new Exception("result is null"));
            }
        }
    }

    @Override
    public boolean shouldCache() {
        return false;
    }
}
