/*
 * Carries no data; only its type distinguishes it from other signals.
 */
package com.quaronia.main.helpers.events;

/**
 * 刷新主tab按钮的事件
 */
public class RefreshMainBtnTabNumEvent {
    public RefreshMainBtnTabNumEvent() {
    }
}
