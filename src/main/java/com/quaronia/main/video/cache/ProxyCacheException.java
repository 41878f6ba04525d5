package com.quaronia.main.video.cache;

/**
 * Common error for all cases in proxy.
 */
public class ProxyCacheException extends Exception {

    /**
     * Base checked exception for the proxy cache; subclasses give more specific cases.
     */
    public ProxyCacheException(String message) {
        super(message);
    }

    public ProxyCacheException(String message, Throwable cause) {
        super(message, cause);
    }

}
