/*
 * Carries one user id as a public long that is set at construction.
 */
package com.quaronia.main.live.event;

/**
 * 用户屏蔽主播事件
 *
 */
public class LiveBlockMeEvent {
    public long userId;
    public LiveBlockMeEvent(long userId) {
        this.userId = userId;
    }
}
