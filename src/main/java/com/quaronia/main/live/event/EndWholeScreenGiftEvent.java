/*
 * Wraps one LiveGift reference, which stays public and reassignable after construction.
 */
package com.quaronia.main.live.event;

import com.quaronia.main.live.gift.data.LiveGift;

/**
 * 结束全屏礼物动画播放事件
 *
 */
public class EndWholeScreenGiftEvent {
    public LiveGift gift;

    public EndWholeScreenGiftEvent(LiveGift gift) {
        this.gift = gift;
    }
}
