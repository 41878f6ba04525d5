/*
 * Carries one Live in a public field set by the constructor.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.live.data.Live;

/***
 * 直播删除事件
 *
 */
public class ShareLiveDeleteEvent {
    public Live live;
    public ShareLiveDeleteEvent(Live live) {
        this.live = live;
    }
}
