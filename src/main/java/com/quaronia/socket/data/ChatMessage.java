/*
 * Forwards its three constructor values to BaseMessage. encode uses none of them and returns a
 * ChatProto built with no fields set.
 */
package com.quaronia.socket.data;

import com.squareup.wire.Message;

import unnamed.ChatProto;

public class ChatMessage extends BaseMessage {

    public ChatMessage(int returnCode, long seqId, int serialType) {
        super(returnCode, seqId, serialType);
    }

    @Override
    public Message encode() {
        return new ChatProto.Builder().build();
    }

}
