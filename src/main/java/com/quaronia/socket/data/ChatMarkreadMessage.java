/*
 * Passes return code, sequence id and serial type to BaseMessage. encode ignores them and returns
 * a ChatMarkreadProto built with no fields set.
 */
package com.quaronia.socket.data;

import com.squareup.wire.Message;

import unnamed.ChatMarkreadProto;

public class ChatMarkreadMessage extends BaseMessage {

    public ChatMarkreadMessage(int returnCode, long seqId, int serialType) {
        super(returnCode, seqId, serialType);
    }

    @Override
    public Message encode() {
        return new ChatMarkreadProto.Builder().build();
    }

}
