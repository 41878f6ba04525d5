/*
 * Reads a fixed-width integer from a byte stream in either byte order.
 */
package com.quaronia.imageprocessor.util;

import java.io.IOException;
import java.io.InputStream;

public class StreamProcessor {
    /**
     * 读取一定字节数的数据
     *
     * @param is           输入流
     * @param byteSize     字节数
     * @param littleEndian 为true时低字节在前
     * @return 结果
     * @throws IOException 流中没有足够的字节
     */
    static public int readPackedInt(InputStream is,
                                    int byteSize, boolean littleEndian) throws IOException {
        // A byteSize of zero or less reads nothing and returns 0; only four bytes fit in the int.
        int retint = 0;
        int currentChar;
        for (int i = 0; i < byteSize; i++) {
            // Running out of bytes throws, and the bytes already consumed are lost from the
            // stream.
            if ((currentChar = is.read()) == -1) {
                throw new IOException("no more bytes");
            }

            // Bytes 0x12, 0x34 give 0x3412 little-endian and 0x1234 big-endian.
            if (littleEndian) {
                retint |= (currentChar & 0xff) << (i * 8);
            } else {
                retint <<= 8;
                retint |= currentChar & 0xff;
            }
        }

        return retint;
    }

}
