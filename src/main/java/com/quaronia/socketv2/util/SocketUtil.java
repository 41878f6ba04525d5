/*
 * Helpers for socket diagnostics and for the big-endian conversions between ints, longs and byte
 * arrays that the frame builder and parser use.
 */
package com.quaronia.socketv2.util;

import android.os.Build;

import com.quaronia.utils.Log;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

public class SocketUtil {

    private static ByteBuffer scratchBuffer = ByteBuffer.allocate(8);


    public static String getSocketChannelHost(SocketChannel socketChannel) {
        // A placeholder text is returned instead of a host when the channel is null or the API
        // level is below 24, where SocketChannel.getRemoteAddress is unavailable.
        if (socketChannel == null) return " socket is null";
        String host = "api too low";
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // getHostName may do a reverse DNS lookup; an unconnected channel has a null
                // remote address, so the resulting NullPointerException is caught and the
                // placeholder returned.
                host = ((InetSocketAddress) socketChannel.getRemoteAddress()).getHostName();
            }
            Log.v("SocketChannel", "getHostForSocketChannel:" + socketChannel.toString() + " -- host:" + host);
        } catch (Exception e) {
            Log.e("SocketChannel", e);
        }
        return host;
    }

    public static String getCurrentSocketAddress(){
        // Empty string when nothing is stored or SocketLocalEditor has not been initialised.
        return SocketLocalEditor.get("socket_connect_address","");
    }


    /**
     * 4 字节数组转 int，高位在前
     */
    static int bytesToInt(byte[] b) {
        int value = 0;
        for (int i = 0; i < 4; i++) {
            int shift = (4 - 1 - i) * 8;
            // Example: bytes 00 00 01 02 give 258. A first byte of 0x80 or more shifts into the
            // sign bit, so the result can be negative.
            value += (b[i] & 0x000000FF) << shift;
        }
        return value;
    }

    /**
     * 8 字节数组转 long，高位在前
     */
    static long bytesToLong(byte[] b) {
        long value = 0L;
        for (int i = 0; i < 8; i++) {
            // The & 0xff stops a negative byte from sign-extending over higher bits before the OR.
            value = value << 8 | b[i] & 0xff;
        }
        return value;
    }


    /**
     * int 转 4 字节数组，高位在前
     *
     * @return byte[]
     */
    static byte[] intToBytes(int high) {
        byte[] b = new byte[4];
        byte temp;
        // Fills from the last index backwards, taking the low byte each round, so 258 becomes 00
        // 00 01 02.
        for (int i = 3; i >= 0; i--) {
            temp = (byte) high;
            b[i] = temp;
            high = high >> 8;
        }
        return b;
    }

    /**
     * long转byte[] 高位在小字节位
     *
     * @return byte[]
     */
    static byte[] longToBytes(long high) {
        byte[] b = new byte[8];
        byte temp;
        for (int i = 7; i >= 0; i--) {
            temp = (byte) high;
            b[i] = temp;
            high = high >> 8;
        }
        return b;
    }
}
