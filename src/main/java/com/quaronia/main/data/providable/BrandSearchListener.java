/*
 * Parses a brand search reply with LoganSquare into a TypedResponsePojo of BrandSearchResult.Pojo
 * and delivers the converted result to the shared callback's listener. onStream runs first on the
 * raw stream, and its return value is what onComplete later receives. A null parse is turned into
 * an exception there, so that case goes through onError. Errors and non-zero codes go through the
 * callback's notifyFailed rather than to the listener directly. shouldCache answers false for
 * every reply.
 */
package com.quaronia.main.data.providable;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.main.editor.bean.BrandSearchResult;

import java.io.InputStream;

import unnamed.BrandDataCallback;

public final class BrandSearchListener implements AsyncHttpTaskListener {

    private BrandDataCallback callback;

    public BrandSearchListener(BrandDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object onStream(String url, InputStream response) throws Throwable {
        // The anonymous ParameterizedType subclass keeps the generic type argument, so LoganSquare
        // knows to build BrandSearchResult.Pojo for the data field.
        TypedResponsePojo<BrandSearchResult.Pojo> result = LoganSquare.parse(response,
                new ParameterizedType<TypedResponsePojo<BrandSearchResult.Pojo>>() {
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
        // This unchecked cast matches the type that onStream returned.
        TypedResponsePojo<BrandSearchResult.Pojo> resp = (TypedResponsePojo<BrandSearchResult.Pojo>) result;
        try {
            // A non-zero code goes out through notifyFailed.
            if (resp.code == 0) {
                BrandSearchResult searchResult = BrandSearchResult.fromPojo(resp.data);
                if (callback.listener != null) {
                    callback.listener.onSearchResult(searchResult);
                }
            } else {
                // The exception message puts "code " before the number, for example "code 3".
                callback.notifyFailed(new Exception("code " + resp.code));
            }
        } catch (Exception e) {
            callback.notifyFailed(e);
        }
    }

    @Override
    public boolean shouldCache() {
        return false;
    }
}
