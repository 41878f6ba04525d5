/*
 * Event object carrying a chat id. NiceGroupChatActivity finishes when the id matches its group.
 */
package com.quaronia.main.chat.event;

/**
 * @brief 退出单个群事件
 */
public class QuitChatEvent {
    public QuitChatEvent(long chatId) {
        this.chatId = chatId;
    }
    public long chatId;
}
