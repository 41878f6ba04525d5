/*
 * Heartbeat message: encode yields an empty HeartbeatReqV2, and each ping is sent as type 255 with
 * logId 0, so pings differ only by the caller-supplied sequence number.
 */
package com.quaronia.socketv2.data;

import androidx.annotation.NonNull;

import com.squareup.wire.Message;

import message.HeartbeatReqV2;

/**
 * 心跳消息
 */
public class PingMessage extends BaseMessage{


    @Override
    public Message encode() {
        HeartbeatReqV2.HeartbeatReqV2Builder response = new HeartbeatReqV2.HeartbeatReqV2Builder();
        return  response.build();
    }

    /**
     * @param seqNumber Ping 消息的序列号
     */
    public PingMessage(int seqNumber) {
        super(255, 0, seqNumber);
    }

    @NonNull
    @Override
    public String toString() {
        return "type = " + type + ", seqNum = " + seqNum;
    }
}
