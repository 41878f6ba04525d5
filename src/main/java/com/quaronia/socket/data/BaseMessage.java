package com.quaronia.socket.data;

import com.quaronia.socket.message.Message;

/**
 * A legacy socket message to send: the frame's type, log id and sequence number, and the payload,
 * which encode() builds as a protobuf message (NiceSocketUtil.getSendMsg frames it).
 */
public abstract class BaseMessage extends Message {

    protected int type;
    protected long logId;
    protected int seqNum;

    public BaseMessage(int type, long logId, int seqNum) {
        this.type = type;
        this.logId = logId;
        this.seqNum = seqNum;
    }

    public int getType() {
        return type;
    }

    public long getLogId() {
        return logId;
    }

    public int getSeqNum() {
        return seqNum;
    }

    public abstract com.squareup.wire.Message encode();
}
