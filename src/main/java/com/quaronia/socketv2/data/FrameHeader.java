/*
 * Mutable holder for one frame header of the custom protocol; callers fill the public fields
 * directly, and reset zeroes all six so the same instance can be reused for the next frame.
 */
package com.quaronia.socketv2.data;

/**
 * 自定义协议的报头
 */

public class FrameHeader {

    public long magic;                 //Frame标识
    public int version;               //协议版本
    public int length;               //消息大小
    public int seqNum;               //消息序列号
    public long logId;                  // 本次数据传输的日志 id
    public int type;

    public void reset(){
        magic = 0;
        version = 0;
        length = 0;
        seqNum = 0;
        logId = 0;
        type = 0;
    }

    @Override
    public String toString() {
        return "magic = "+magic+",version = "+version+ ",length = " +length+ ", seqNum = " +seqNum + ", logId = "+logId+", type = "+type;
    }
}
