/*
 * Runnable that, when run, reports a failed brand share response to the provider's listener as an
 * Exception whose message is "Error code " plus the response code; it does nothing when no
 * listener is set.
 */
package com.quaronia.main.data.providable;

import com.quaronia.common.data.jsonpojo.TypedResponsePojo;

class BrandShareErrorTask implements Runnable {
    final BrandShareListener brandShareListener;
    final TypedResponsePojo pojo;

    @Override
    public void run() {
        if (brandShareListener.provider.listener != null) {
            brandShareListener.provider.listener.onError(new Exception("Error code " + pojo.code));
        }
    }

    BrandShareErrorTask(BrandShareListener brandShareListener, TypedResponsePojo pojo) {
        this.brandShareListener = brandShareListener;
        this.pojo = pojo;
    }
}
