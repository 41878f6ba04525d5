/*
 * Callbacks receiving either a completed request and response, or a failure.
 */
package com.quaronia.common.network;

public interface AsyncNetworkListener {
    void onComplete(NetworkRequest request, NetworkResponse response);
    void onError(Throwable throwable);
}
