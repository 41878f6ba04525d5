package com.quaronia.socket.core;

/**
 * Frame kinds of the legacy socket as MessageSyncCenter sees them. Business frames carry a
 * message for a registered Synchronizer; the socket's own frames (handshake, ping) do not.
 */
public final class MessageCenterDefine {

    /** A frame with a business message body. */
    public static final int BINARY_DATA_BUSINESS = 1;

    private MessageCenterDefine() {
    }
}
