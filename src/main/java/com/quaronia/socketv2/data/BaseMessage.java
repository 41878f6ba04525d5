/*
 * Abstract base for outgoing messages: each subclass supplies its Wire payload through encode, and
 * getBinaryData passes those bytes with type, logId and seqNum to GeneratorSendMsgUtil.getSendMsg.
 */
package com.quaronia.socketv2.data;

import com.quaronia.socketv2.util.GeneratorSendMsgUtil;

/**send 方向的数据条存**/
public abstract  class BaseMessage  implements IEncoder{

    protected int type;
    protected long logId;
    protected int seqNum;

    public BaseMessage(int type,long logId,int seqNumber) {
        this.type = type;
        this.logId = logId;
        this.seqNum = seqNumber;

    }

    public byte[] getBinaryData()
    {
        return GeneratorSendMsgUtil.getSendMsg(encode().encode(), type, logId, seqNum);
    }

    abstract public  String toString();
}
