/*
 * Carries no data; only its type distinguishes it from other signals.
 */
package com.quaronia.main.helpers.events;

/***
 * 刷新聊天列表需要的事件
 */
public class RefreshChatListEvent {
    public RefreshChatListEvent() {
    }
}
