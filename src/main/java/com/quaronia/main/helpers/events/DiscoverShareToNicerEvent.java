/*
 * Carries one string of share content, assigned by the only constructor.
 */
package com.quaronia.main.helpers.events;

public class DiscoverShareToNicerEvent {

    public DiscoverShareToNicerEvent(String shareContent) {
        this.shareContent = shareContent;
    }

    // Share content
    public String shareContent;
}
