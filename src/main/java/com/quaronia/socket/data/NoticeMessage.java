/*
 * Forwards its constructor values to BaseMessage. encode ignores them and returns a NoticeProto
 * built with no fields set.
 */
package com.quaronia.socket.data;

import com.squareup.wire.Message;

import unnamed.NoticeProto;

public class NoticeMessage extends BaseMessage {

    public NoticeMessage(int returnCode, long seqId, int serialType) {
        super(returnCode, seqId, serialType);
    }

    @Override
    public Message encode() {
        return new NoticeProto.Builder().build();
    }

}
