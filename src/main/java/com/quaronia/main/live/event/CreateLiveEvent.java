/*
 * Carries the result of the create-live action in one of two shapes. One shape is a single enabled
 * flag. The other is a started flag with a create request and share requests keyed by channel.
 * Fields that the chosen constructor does not set keep their Java defaults.
 */
package com.quaronia.main.live.event;

import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.main.live.data.CreateLiveRequest;

import java.util.Map;

import com.quaronia.common.share.enumerable.ShareChannelType;

/**
 * 开播点击完成按钮事件
 *
 */
public class CreateLiveEvent {
    public boolean enabled = false;
    public boolean started;
    public CreateLiveRequest createRequest;
    public Map<ShareChannelType, ShareRequest> shareRequests;

    /**
     * Leaves started false and createRequest and shareRequests null.
     */
    public CreateLiveEvent(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Leaves enabled false and stores the given map reference keyed by share channel.
     */
    public CreateLiveEvent(boolean started, CreateLiveRequest createRequest,
                           Map<ShareChannelType, ShareRequest> shareRequests) {
        this.started = started;
        this.createRequest = createRequest;
        this.shareRequests = shareRequests;
    }
}
