/*
 * Wraps one ShareData object in a public field.
 */
package com.quaronia.main.helpers.events;

import unnamed.ShareData;

public class FeedShareEvent {
    public ShareData shareData;
    public FeedShareEvent(ShareData shareData) {
        this.shareData = shareData;
    }
}
