/*
 * Event carrying a dynamic id, a boolean status and a string key, all public fields the
 * constructor assigns.
 */
package com.quaronia.common.events;

public class TradeDynamicZanStatusUpdated {
    public long dynamicId;
    public boolean status;
    public String key;

    public TradeDynamicZanStatusUpdated(long dynamicId, boolean status ,String key) {
        this.dynamicId = dynamicId;
        this.status = status;
        this.key = key;
    }
}
