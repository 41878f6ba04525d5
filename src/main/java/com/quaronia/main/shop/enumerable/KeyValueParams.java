/*
 * Holds a string parameter map with an enabled flag and a cache flag.
 */
package com.quaronia.main.shop.enumerable;

import java.util.Map;

public class KeyValueParams {
    public Map<String, String> params;
    public boolean enabled;
    public boolean cacheEnabled;

    /**
     * The two-argument form leaves cacheEnabled false.
     */
    public KeyValueParams(Map<String, String> params, boolean enabled, boolean cacheEnabled) {
        this(params, enabled);
        this.cacheEnabled = cacheEnabled;
    }

    public KeyValueParams(Map<String, String> params, boolean enabled) {
        this.params = params;
        this.enabled = enabled;
    }
}
