/*
 * Carries no data; only its type distinguishes it from other signals.
 */
package com.quaronia.main.helpers.events;

public class MyProfileRefreshEvent {
    /**
     * Profile刷新事件
     */
    public MyProfileRefreshEvent() {
    }
}
