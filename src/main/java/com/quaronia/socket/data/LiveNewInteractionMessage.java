/*
 * Hands return code, sequence id and serial type to BaseMessage. encode ignores them and returns a
 * LiveInteractionProto built with no fields set.
 */
package com.quaronia.socket.data;

import com.squareup.wire.Message;

import unnamed.LiveInteractionProto;

public class LiveNewInteractionMessage extends BaseMessage {

    public LiveNewInteractionMessage(int returnCode, long seqId, int serialType) {
        super(returnCode, seqId, serialType);
    }

    @Override
    public Message encode() {
        return new LiveInteractionProto.Builder().build();
    }

}
