/*
 * Event pairing an enabled flag with a free-form source string; the constructor takes source
 * first, then enabled, and both fields stay public and mutable.
 */
package com.quaronia.main.helpers.events;

/** 
 *  Event
 *  Description:用于控制主界面viewpager的横向滚动时候的左右滚动功能
 */
public class MainViewPagerScrollEnableEvent {

    public boolean enabled;

    public String source;

    public MainViewPagerScrollEnableEvent(String source, boolean enabled) {
        this.enabled = enabled;
        this.source = source;
    }
}
