/*
 * Pairs a string tag with an enabled flag, both set by the constructor.
 */
package com.quaronia.main.live.data;

/**
 * <p>
 * 功能描述：带标签的布尔值
 */
public class TaggedFlag {

    public String tag;

    public boolean enabled;

    public TaggedFlag(String tag, boolean enabled) {
        this.tag = tag;
        this.enabled = enabled;
    }
}
