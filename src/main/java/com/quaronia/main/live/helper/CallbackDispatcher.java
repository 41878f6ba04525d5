/*
 * Process-wide holder, created lazily through its holder class, for a single success/error
 * Callback that the dispatch methods reach through Worker.postMain. The callback is read when the
 * posted task runs, so the one set last at that moment is called, and nothing happens if none is
 * set.
 */
package com.quaronia.main.live.helper;

import com.quaronia.utils.Worker;

public class CallbackDispatcher {
    private Callback callback;

    /**
     * Exceptions thrown by onError are printed and swallowed; invokeSuccess has no such guard.
     */
    private void invokeError(){
        try {
            if(this.callback != null) {
                this.callback.onError();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void invokeSuccess(){
        if(this.callback != null) {
            this.callback.onSuccess();
        }
    }

    public static CallbackDispatcher getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void dispatchError() {
        Worker.postMain(() -> CallbackDispatcher.this.invokeError());
    }

    public void dispatchSuccess() {
        Worker.postMain(() -> CallbackDispatcher.this.invokeSuccess());
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onSuccess();

        void onError();
    }

    private static class InstanceHolder {
        private static CallbackDispatcher INSTANCE = new CallbackDispatcher();
    }

}
