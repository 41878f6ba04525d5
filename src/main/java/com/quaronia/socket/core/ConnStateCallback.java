/*
 * Callbacks from the long-lived connection: open with headers, close, text, binary and pong
 * messages, and an idle signal carrying data to send.
 */
package com.quaronia.socket.core;

import java.util.Map;

/**
 * 用于获取和长链接的一些状态
 */
public interface ConnStateCallback {
    void onConnected(Map<String, String> headerList);

    boolean onClose(int stateCode, String description);

    void onTextMessage(String payload);

    void onBinaryMessage(int type, int messageType, long messageSubType, byte[] payload);

    void onPong(int type, byte[] payload);


    void onIdle(INiceSocketDataGenerator messageGenerator);
}
