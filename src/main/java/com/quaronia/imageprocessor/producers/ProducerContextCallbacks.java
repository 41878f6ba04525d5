package com.quaronia.imageprocessor.producers;

/**
 * Change notifications for a request's context. No method takes arguments, so the new state has to
 * be read from elsewhere.
 */
public interface ProducerContextCallbacks {

    /**
     * Called when the priority is changed.
     */
    void onPriorityChanged();

    /**
     * Called when whether intermediate results are expected changes.
     */
    void onIsIntermediateResultExpectedChanged();

    /**
     * Called when cancellation is requested.
     */
    void onCancellationRequested();

    /**
     * Called when prefetch state changes.
     */
    void onIsPrefetchChanged();
}
