/*
 * Frames an outgoing message: a 22-byte header of magic, version, body length, sequence number,
 * log id and type, followed by the body bytes unchanged. Multi-byte fields are big-endian, and
 * type keeps only its low 8 bits, so 300 is sent as 44. Example: a 10-byte body yields a 32-byte
 * frame whose length field is 00 00 00 0A, since the length counts only the body.
 */
package com.quaronia.socketv2.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class GeneratorSendMsgUtil {

    /**
     * 报文格式:
     * <p>
     * magic = 0xFEA94831,   4 bytes
     * version = 1,    1 byte, unsigned char
     * length,         4 bytes ,字节序为网络序,解释为整数值
     * seqnum,         4 bytes ,字节序为网络序,解释为整数值
     * logid,          8 bytes ,字节序为网络序,解释为整数值
     * type             1 byte
     * Content         正文
     */
    public static byte[] getSendMsg(byte[] output, int type, long mLogId, int mSeqNum) {
        // Stays null, and null is returned, if an IOException is caught.
        byte[] resultByte = null;
        ByteArrayOutputStream outputStream = null;
        try {
            outputStream = new ByteArrayOutputStream();
            // magic
            outputStream.write(new byte[]{(byte) 0xFE, (byte) 0xA9, (byte) 0x48, '1'});
            // version
            outputStream.write(1);
            // length
            outputStream.write(SocketUtil.intToBytes(output.length));
            // seqnum
            outputStream.write(SocketUtil.intToBytes(mSeqNum));
            // logid
            outputStream.write(SocketUtil.longToBytes(mLogId));
            //type
            outputStream.write(new byte[]{(byte) type});
            //body
            outputStream.write(output);
            resultByte = outputStream.toByteArray();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if(outputStream != null){
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return resultByte;
    }
}
