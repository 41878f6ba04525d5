/*
 * Carries one ShareRequest in a public field set by the only constructor.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.common.share.enumerable.ShareRequest;

/***
 * 直播分享
 *
 */
public class LiveRecordShareDirectEvent {
    public ShareRequest shareRequest;

    public LiveRecordShareDirectEvent(ShareRequest shareRequest) {
        this.shareRequest = shareRequest;
    }
}
