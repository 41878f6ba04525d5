/*
 * Receives a response string read back from the disk cache.
 */
package com.quaronia.common.http.cache;

public interface CacheCallback {

    void onGetCache(String response);

}
