/*
 * Base for listeners that convert a parsed response with onTransform and post the outcome to the
 * NiceSubject callbacks through Worker.postMain. Caching is off unless a subclass overrides
 * shouldCache.
 */
package com.quaronia.common.data.listeners;

import androidx.annotation.Nullable;

import com.quaronia.common.network.ThreadMode;
import com.quaronia.common.utils.NiceSubject;
import com.quaronia.utils.Worker;

/**
 * API异步请求Listener
 *
 */
public abstract class RxHttpTaskListener<R, T> extends NiceSubject<R> implements AsyncHttpTaskListener<T> {

    @ThreadMode(ThreadMode.Type.WORKER)
    @Override
    public void onComplete(String urlString, @Nullable T response) {
        try {
            final R result;
            // Any result, including null, is passed on; an exception thrown by onTransform is
            // posted to onError instead.
            result = onTransform(response);
            Worker.postMain(new Runnable() {
                @Override
                public void run() {
                    onSuccess(result);
                }
            });
        } catch (final Throwable e) {
            e.printStackTrace();
            Worker.postMain(new Runnable() {
                @Override
                public void run() {
                    onError(e);
                }
            });
        }
    }

    public abstract R onTransform(T response) throws Throwable;

    @Override
    public boolean shouldCache() {
        return false;
    }
}
