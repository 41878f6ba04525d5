/*
 * Base consumer that only tracks whether a result stream has ended. Every callback is synchronized
 * on the instance. Once a last result, a failure or a cancellation arrives, all later callbacks
 * return without effect.
 */
package com.quaronia.imageprocessor.producers;

import javax.annotation.Nullable;
import javax.annotation.concurrent.ThreadSafe;

@ThreadSafe
public abstract class BaseConsumer<T> implements Consumer<T> {

    private boolean mIsFinished = false;

    public BaseConsumer() {

    }

    @Override
    public synchronized void onNewResult(
            @Nullable T newResult,
            boolean isLast) {
        if (mIsFinished) {
            return;
        }
        // Only a result flagged last ends the stream; intermediate results leave it open.
        if (isLast) {
            mIsFinished = true;
        }
    }

    @Override
    public synchronized void onFailure(Throwable t) {
        if (mIsFinished) {
            return;
        }
        mIsFinished = true;
    }

    @Override
    public synchronized void onCancellation() {
        if (mIsFinished) {
            return;
        }
        mIsFinished = true;
    }

    @Override
    public synchronized void onProgressUpdate(float progress) {
        if (mIsFinished) {
            return;
        }
    }
}
