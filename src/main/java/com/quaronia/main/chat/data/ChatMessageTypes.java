/*
 * Holds the type values of four ChatMessage.MessageType constants (text, show, hail, emoticon).
 * TYPES_JOINED is built from them once, at class load, by ArrayUtils.join with a comma separator.
 */
package com.quaronia.main.chat.data;

import com.quaronia.common.utils.ArrayUtils;

public class ChatMessageTypes {

    private static final String TAG = "ChatMessageSynchronizer";

    /**
     * 消息类型列表，以逗号拼接后使用
     */
    private static final String[] TYPES = new String[] {
            ChatMessage.MessageType.TEXT.value,
            ChatMessage.MessageType.SHOW.value,
            ChatMessage.MessageType.HAIL.value,
            ChatMessage.MessageType.EMOTICON.value,
    };

    public static final String TYPES_JOINED = ArrayUtils.join(TYPES, ",");
}
