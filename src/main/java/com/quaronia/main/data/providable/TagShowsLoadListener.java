/*
 * Loads a page of a tag's shows and passes the next-page key and the converted items to the
 * listener's onShows. BrandDataCallback.convertShows does the conversion, using the tagName and
 * tagSense given at construction. onStream throws on a null parse, so that case reaches onError
 * and notifyFailed. onComplete acts on the data object alone. It ends without any call when the
 * response, its data or the listener is null.
 */
package com.quaronia.main.data.providable;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.main.tagdetail.pojo.TagShowsPojoV3;

import java.io.InputStream;
import java.util.List;

import unnamed.BrandDataCallback;
import unnamed.TypedListItem;

public final class TagShowsLoadListener implements AsyncHttpTaskListener {

    private BrandDataCallback callback;
    /**
     * tagName and tagSense are not used in the request here; they are only passed to convertShows.
     */
    private String tagName;
    private String tagSense;

    public TagShowsLoadListener(BrandDataCallback callback, String tagName, String tagSense) {
        this.callback = callback;
        this.tagName = tagName;
        this.tagSense = tagSense;
    }

    @Override
    public Object onStream(String url, InputStream response) throws Throwable {
        TypedResponsePojo<TagShowsPojoV3> result = LoganSquare.parse(response,
                new ParameterizedType<TypedResponsePojo<TagShowsPojoV3>>() {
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
        TypedResponsePojo<TagShowsPojoV3> resp = (TypedResponsePojo<TagShowsPojoV3>) result;
        if (resp != null) {
            try {
                // The listener is checked before conversion, so without a listener the shows are
                // not converted.
                if (resp.data != null && callback.listener != null) {
                    List<TypedListItem> shows = BrandDataCallback.convertShows(callback, resp.data.shows, tagName, tagSense);
                    callback.listener.onShows(resp.data.nextKey, shows);
                }
            } catch (Exception e) {
                // Exceptions from convertShows, or thrown by onShows itself, are caught here.
                callback.notifyFailed(e);
            }
        }
    }

    @Override
    public boolean shouldCache() {
        return false;
    }
}
