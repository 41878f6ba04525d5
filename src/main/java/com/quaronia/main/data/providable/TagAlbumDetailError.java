/*
 * Runnable posted by TagAlbumDetailListener when the response code is not 0. It wraps that code in
 * an Exception, such as "Error code 3" for code 3, and hands it to the provider's callback if one
 * is set when it runs.
 */
package com.quaronia.main.data.providable;

import app.api.callback.ApiCallback;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;

class TagAlbumDetailError implements Runnable {
    final TagAlbumDetailListener listener;
    final TypedResponsePojo pojo;

    @Override
    public void run() {
        if (listener.provider.providable != null) {
            ApiCallback providable = listener.provider.providable;
            providable.onError(new Exception("Error code " + pojo.code));
        }
    }

    TagAlbumDetailError(TagAlbumDetailListener tagAlbumDetailListener, TypedResponsePojo typedResponsePojo) {
        listener = tagAlbumDetailListener;
        pojo = typedResponsePojo;
    }
}
