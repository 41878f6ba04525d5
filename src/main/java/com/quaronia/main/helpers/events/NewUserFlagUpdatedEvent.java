/*
 * Carries no data; only its type distinguishes it from other signals.
 */
package com.quaronia.main.helpers.events;

public class NewUserFlagUpdatedEvent {
    /**
     *新用户更新标志事件
     */
    public NewUserFlagUpdatedEvent() {
    }
}
