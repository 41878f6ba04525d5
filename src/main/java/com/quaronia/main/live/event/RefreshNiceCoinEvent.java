/*
 * Carries the coin amount as a string rather than a number.
 */
package com.quaronia.main.live.event;

/**
 * 界面运行中，更新牛币数量
 *
 */
public class RefreshNiceCoinEvent {
    public String niceCoin;

    public RefreshNiceCoinEvent(String nc) {
        this.niceCoin = nc;
    }
}
