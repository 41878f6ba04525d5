package com.quaronia.main.video.cache;

/**
 * Error that occurs on interrupting proxy cache.
 */
public class InterruptedProxyCacheException extends ProxyCacheException {


    /**
     * Lets callers tell an interrupted cache operation apart from other proxy cache errors.
     */
    public InterruptedProxyCacheException(String message, Throwable e) {
        super(message, e);
    }

}
