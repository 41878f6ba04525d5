/*
 * Runnable that turns a response whose code is not 0 into an Exception carrying that code, such as
 * "Error code 7" for code 7, and passes it to the provider's callback, doing nothing when no
 * callback is set.
 */
package com.quaronia.main.data.providable;

import com.quaronia.common.data.jsonpojo.TypedResponsePojo;

class PersonalTagDetailError implements Runnable {
    final PersonalTagDetailListener listener;
    final TypedResponsePojo pojo;

    @Override
    public void run() {
        if (listener.provider.providable != null) {
            listener.provider.providable.onError(new Exception("Error code " + pojo.code));
        }
    }

    PersonalTagDetailError(PersonalTagDetailListener listener, TypedResponsePojo pojo) {
        this.listener = listener;
        this.pojo = pojo;
    }
}
