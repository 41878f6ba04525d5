/*
 * Carries message content through a chainable setter; content stays null until setContent is
 * called.
 */
package com.quaronia.main.helpers.events;

/**
 * 重发信息事件
 *
 */
public class RetrySendMessageEvent {
    public String getContent() {
        return content;
    }

    public RetrySendMessageEvent setContent(String content) {
        this.content = content;
        return this;
    }

    // 发送内容
    public String content;
}
