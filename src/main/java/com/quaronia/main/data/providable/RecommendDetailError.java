/*
 * Runnable posted by RecommendDetailListener when the response code is not 0. It wraps that code
 * in an Exception, such as "Error code 5" for code 5, and hands it to the provider's callback if
 * one is set.
 */
package com.quaronia.main.data.providable;

import app.api.callback.ApiCallback;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;

class RecommendDetailError implements Runnable {

    final RecommendDetailListener listener;
    final TypedResponsePojo pojo;

    @Override
    public void run() {
        if (listener.provider.providable != null) {
            ApiCallback providable = listener.provider.providable;
            providable.onError(new Exception("Error code " + pojo.code));
        }
    }

    RecommendDetailError(RecommendDetailListener recommendDetailListener, TypedResponsePojo typedResponsePojo) {
        listener = recommendDetailListener;
        pojo = typedResponsePojo;
    }
}
