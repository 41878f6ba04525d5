package com.quaronia.main.data.enumerable;

/**
 * A sku setting switch was changed: key is the setting name (e.g. "notice_push_bid"), value the new
 * state of the switch.
 */
public class SkuSettingsChangeEvent {

    private final String key;
    private final boolean value;

    public SkuSettingsChangeEvent(String key, boolean value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public boolean isValue() {
        return value;
    }
}
