/*
 * Decodes the fixed 22-byte frame header written by GeneratorSendMsgUtil into a FrameHeader.
 * parseHeader borrows a header and six small scratch arrays from static pools and reads each field
 * at a fixed offset. It then returns the arrays to their pools and hands the still-borrowed header
 * to the caller, who must give it back through returnFrameHeader once done. The buffer's position
 * ends just past the header, so the body can be read next.
 */
package com.quaronia.socketv2.util;

import com.quaronia.socketv2.data.FrameHeader;
import com.quaronia.utils.pool.INicePoolableObjectFactory;
import com.quaronia.utils.pool.NiceObjectPool;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ParseReceiveMsgUtil {

    /**
     * Pool sizes cover the per-call need: each parse borrows three 4-byte, one 8-byte and two
     * 1-byte arrays.
     */
    private static volatile NiceObjectPool<byte[]> intBufferPool = createBytePool(20, 4);
    private static volatile NiceObjectPool<byte[]> longBufferPool = createBytePool(10, 8);
    private static volatile NiceObjectPool<byte[]> byteBufferPool = createBytePool(10, 1);
    /**
     * Every hook of the header factory calls reset, so a reused header carries no fields from an
     * earlier frame.
     */
    private static volatile NiceObjectPool<FrameHeader> headerPool = createHeaderPool(20);


    /**
     * 报文头格式:
     * <p>
     * magic = 0xFEA94831,   4 bytes
     * version = 1,    1 byte, unsigned char
     * length,         4 bytes ,字节序为网络序，解释为整数值
     * seqnum,         4 bytes ,字节序为网络序，解释为整数值
     * logid,          8 bytes ,字节序为网络序，解释为整数值
     * type             1 byte
     * Content         正文
     */
    public static FrameHeader parseHeader(ByteBuffer byteBuffer) {
        //magic
        final int position = byteBuffer.position();
        // Only an empty remainder is checked; with 1 to 21 bytes left, ByteBuffer.get throws
        // BufferUnderflowException, so the caller must ensure a full 22-byte header is available.
        if (byteBuffer.limit() == position) {
            return null;
        }


        FrameHeader head = headerPool.borrowObject();

        byte[] intBuffer = intBufferPool.borrowObject();
        byte[] byteBuffer1 = byteBufferPool.borrowObject();
        byte[] intBuffer1 = intBufferPool.borrowObject();
        byte[] intBuffer2 = intBufferPool.borrowObject();
        byte[] longBuffer = longBufferPool.borrowObject();
        byte[] byteBuffer2 = byteBufferPool.borrowObject();

        // Fields sit at fixed offsets from the start position: magic 0, version 4, length 5,
        // seqNum 9, logId 13, type 21, ending at 22. The explicit position calls after each get
        // pin these offsets, and the Buffer casts call the base-class position method.
        byteBuffer.get(intBuffer, 0, 4);
        // Masking to a long keeps the magic unsigned: bytes FE A9 48 31 give 4272506929 instead of
        // the int -22460367.
        head.magic = (long) SocketUtil.bytesToInt(intBuffer) & 0XFFFFFFFFL;
        //version
        ((Buffer) byteBuffer).position(position + 4);
        byteBuffer.get(byteBuffer1, 0, 1);
        // The & 0xFF turns byte 0xFF into 255 rather than -1; type below uses the same mask.
        head.version = byteBuffer1[0] & 0XFF;
        ((Buffer) byteBuffer).position(position + 5);
        //length
        byteBuffer.get(intBuffer1, 0, 4);
        // length and seqNum stay signed ints with no mask, so a value with its top bit set comes
        // out negative.
        head.length = SocketUtil.bytesToInt(intBuffer1);
        ((Buffer) byteBuffer).position(position + 9);
        //seqNum
        byteBuffer.get(intBuffer2, 0, 4);
        head.seqNum = SocketUtil.bytesToInt(intBuffer2);
        ((Buffer) byteBuffer).position(position + 13);
        //logId
        byteBuffer.get(longBuffer, 0, 8);
        head.logId = SocketUtil.bytesToLong(longBuffer);
        ((Buffer) byteBuffer).position(position + 21);
        //type
        byteBuffer.get(byteBuffer2, 0, 1);
        head.type = byteBuffer2[0] & 0XFF;
        ((Buffer) byteBuffer).position(position + 22);

        //归还缓冲区
        intBufferPool.returnObject(intBuffer);
        // The scratch arrays go back before returning; the header does not, because the caller
        // still reads it.
        byteBufferPool.returnObject(byteBuffer1);
        intBufferPool.returnObject(intBuffer1);
        intBufferPool.returnObject(intBuffer2);
        longBufferPool.returnObject(longBuffer);
        byteBufferPool.returnObject(byteBuffer2);
        return head;
    }

    /**
     * 创建bytePool
     */
    private static NiceObjectPool<byte[]> createBytePool(int size, final int byteSize) {
        // The byte-array factory clears nothing on borrow or return; this works because every
        // borrowed byte is overwritten by get before it is read.
        return new NiceObjectPool<byte[]>(new INicePoolableObjectFactory<byte[]>() {
            @Override
            public byte[] activateObject(byte[] obj) {
                return obj;
            }

            @Override
            public void destroyObject(byte[] obj) {

            }

            @Override
            public byte[] makeObject() {
                return new byte[byteSize];
            }


            @Override
            public byte[] passivateObject(byte[] obj) {
                return obj;
            }
        }, size, 0);
    }

    /**
     * 创建headerPool
     */
    private static NiceObjectPool<FrameHeader> createHeaderPool(int size) {
        return new NiceObjectPool<>(new INicePoolableObjectFactory<FrameHeader>() {

            @Override
            public FrameHeader activateObject(FrameHeader obj) {
                obj.reset();
                return obj;
            }

            @Override
            public void destroyObject(FrameHeader obj) {
                obj.reset();
            }

            @Override
            public FrameHeader makeObject() {
                return new FrameHeader();
            }

            @Override
            public FrameHeader passivateObject(FrameHeader obj) {
                obj.reset();
                return obj;
            }
        }, size, 0);
    }

    /**
     * Do not use the header after this call, since a later parseHeader may hand out the same
     * object again.
     */
    public static void returnFrameHeader(FrameHeader frameHeader) {
        headerPool.returnObject(frameHeader);
    }
}
