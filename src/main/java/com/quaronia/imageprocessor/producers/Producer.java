package com.quaronia.imageprocessor.producers;

/**
 * Pushes results into the given consumer rather than returning them.
 */
public interface Producer<T> {
    /**
     * Starts producing results for consumer.
     */
    public void produceResults(Consumer<T> consumer, ProducerContext context);
}
