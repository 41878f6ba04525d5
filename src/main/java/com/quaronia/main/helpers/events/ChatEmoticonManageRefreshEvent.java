package com.quaronia.main.helpers.events;

/**
 * Description: Chat emoticon management refresh events
 */
public class ChatEmoticonManageRefreshEvent {
    /**
     * Holds no fields; the type alone is the signal.
     */
    public ChatEmoticonManageRefreshEvent() {
    }
}
