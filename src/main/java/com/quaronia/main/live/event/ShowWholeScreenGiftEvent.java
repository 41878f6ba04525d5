/*
 * Wraps an optional LiveGift, and the no-argument constructor leaves gift null.
 */
package com.quaronia.main.live.event;

import com.quaronia.main.live.gift.data.LiveGift;

/**
 * 显示全屏礼物事件
 *
 */
public class ShowWholeScreenGiftEvent {
    public LiveGift gift;

    public ShowWholeScreenGiftEvent(LiveGift gift) {
        this.gift = gift;
    }

    public ShowWholeScreenGiftEvent() {
    }

}
