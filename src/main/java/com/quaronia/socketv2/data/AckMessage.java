/*
 * Outgoing acknowledgement message whose encode builds an empty BusinessAck, so the payload holds
 * no fields and only the type, logId and sequence number given to the constructor vary.
 */
package com.quaronia.socketv2.data;

import com.squareup.wire.Message;

import message.BusinessAck;

public class AckMessage extends BaseMessage {

    private static final String TAG = "AckMessage";

    public AckMessage(int type,long logId,int seqNumber) {
        super(type, logId, seqNumber);
    }


    @Override
    public Message encode() {
        BusinessAck.Builder response = new BusinessAck.Builder();
        return response.build();
    }

    @Override
    public String toString() {
        return "ACK: AckMessage, type = " + type +",seqNum = "+ seqNum;
    }
}
