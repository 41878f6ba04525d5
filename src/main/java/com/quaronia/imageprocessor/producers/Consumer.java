/*
 * Callback contract for receiving the results, failure, cancellation and progress of a produced
 * value.
 */
package com.quaronia.imageprocessor.producers;

public interface Consumer<T> {
    void onNewResult(T newResult, boolean isLast);

    void onFailure(Throwable t);

    void onCancellation();

    void onProgressUpdate(float progress);
}
