/*
 * Empty interface for the context that is passed to a producer's produceResults.
 */
package com.quaronia.imageprocessor.producers;

public interface ProducerContext {
}
