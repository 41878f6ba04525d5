/*
 * Passes its three constructor values to BaseMessage. encode returns a PingProto built with no
 * fields set.
 */
package com.quaronia.socket.data;

import com.squareup.wire.Message;

import unnamed.PingProto;

public class PingMessage extends BaseMessage {

    public PingMessage(int returnCode, long seqId, int serialType) {
        super(returnCode, seqId, serialType);
    }

    @Override
    public Message encode() {
        return new PingProto.Builder().build();
    }

}
