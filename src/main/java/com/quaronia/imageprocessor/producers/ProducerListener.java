package com.quaronia.imageprocessor.producers;

import java.util.Map;

import javax.annotation.Nullable;

/**
 * Reports producer progress per request, keyed by requestId and producerName. The three finish
 * callbacks share one extraMap rule: requiresExtraMap(requestId) is how the listener asks for a
 * map, and the parameter stays Nullable either way. Every implementation must therefore accept
 * null in each finish callback. Only the failure callback also passes the Throwable.
 * onProducerEvent reports named events in between and carries no map.
 */
public interface ProducerListener {

    /**
     * Called immediately before the producer begins producing results.
     *
     * @param requestId       id of this request
     * @param producerName    producer name for this request
     */
    void onProducerStart(
            String requestId,
            String producerName);

    /**
     * Called when producer produced final result. <code>requiresExtraMap</code> method should be
     * implemented to specify whether this method expects <code>extraMap</code>.
     *
     * @param requestId       id of this request
     * @param producerName    producer name for this request
     * @param extraMap        map containing additional, producer-specific information
     */
    void onProducerFinishWithSuccess(
            String requestId,
            String producerName,
            @Nullable Map<String, String> extraMap);

    /**
     * Called when producer finished with failure. <code>requiresExtraMap</code> method should be
     * implemented to specify whether this method expects <code>extraMap</code>.
     *
     * @param requestId       id of this request
     * @param producerName    producer name for this request
     * @param extraMap        map containing additional, producer-specific information
     */
    void onProducerFinishWithFailure(
            String requestId,
            String producerName,
            Throwable t,
            @Nullable Map<String, String> extraMap);

    /**
     * Called when producer finished with cancellation. <code>requiresExtraMap</code> method should
     * be implemented to specify whether this method expects <code>extraMap</code>.
     *
     * @param requestId       id of this request
     * @param producerName    producer name for this request
     * @param extraMap        map containing additional, producer-specific information
     */
    void onProducerFinishWithCancellation(
            String requestId,
            String producerName,
            @Nullable Map<String, String> extraMap);

    /**
     * Called to notify listener that a particular event has occurred while producing results
     * for given request.
     *
     * @param requestId       id of this request
     * @param producerName    producer name for this request
     * @param eventName       event name
     */
    void onProducerEvent(
            String requestId,
            String producerName,
            String eventName);

    /**
     * Returns whether the listener requires extra map.
     */
    boolean requiresExtraMap(String requestId);
}
