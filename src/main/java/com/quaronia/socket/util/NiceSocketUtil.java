/*
 * Byte helpers for the socket protocol: big-endian conversion between int or long and byte arrays,
 * two hex renderers for logging, frame building, and reading the device DNS servers through
 * getprop. getSendMsg is the only method that combines the others, using intToBytes and
 * longToBytes to lay out the frame header in front of the payload.
 */
package com.quaronia.socket.util;

import com.quaronia.utils.CloseUtil;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class NiceSocketUtil {

    /**
     * Fills the array from the last index backwards, taking the low byte each time, which gives
     * big-endian order: 0x01020304 becomes {1, 2, 3, 4}.
     */
    public static byte[] intToBytes(int value) {
        byte[] src = new byte[4];
        for (int i = 3; i >= 0; i--) {
            src[i] = (byte) value;
            value >>= 8;
        }
        return src;
    }

    /**
     * Each byte becomes two lowercase hex digits preceded by a space, so {0x0A, 0xFF} yields " 0a
     * ff" with a leading space, and an empty array yields "".
     */
    public static String byte2hex(byte[] b) { // 二进制转字符串
        String hs = "";
        String stmp = "";
        for (int n = 0; n < b.length; n++) {
            stmp = (java.lang.Integer.toHexString(b[n] & 0XFF));
            if (stmp.length() == 1) {
                stmp = "0" + stmp;
            }
            hs = hs + " " + stmp;
        }
        return hs;
    }

    public static byte[] longToBytes(long value) {
        byte[] src = new byte[8];
        for (int i = 7; i >= 0; i--) {
            src[i] = (byte) value;
            value >>= 8;
        }
        return src;
    }

    /**
     * Inverse of intToBytes: it shifts left and ORs in each masked byte, so {1, 2, 3, 4} gives
     * 0x01020304. The assert checks the length only when assertions are enabled. A shorter array
     * fails with ArrayIndexOutOfBoundsException, and any bytes past index 3 are ignored.
     */
    public static int bytesToInt(byte[] bytes) {
        assert (bytes.length == 4);
        int ret = 0;
        for (int i = 0; i < 4; i++) {
            ret <<= 8;
            ret |= bytes[i] & 0xFF;
        }
        return ret;
    }

    public static long bytesToLong(byte[] bytes) {
        assert (bytes.length == 8);
        long r = 0;
        for (int i = 0; i < 8; i++) {
            r = (r << 8) + (bytes[i] & 0xFF);
        }
        return r;
    }

    /**
     * Unlike byte2hex, this emits uppercase digits with no separators, so {0x0A, 0xFF} yields
     * "0AFF".
     */
    public static String bytesToHexString(byte[] src) {
        StringBuffer stringBuilder = new StringBuffer(src.length);

        for (int i = 0; i < src.length; ++i) {
            String hv = Integer.toHexString(src[i] & 0xFF);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv.toUpperCase());
        }
        return stringBuilder.toString();
    }

    /**
     * Frame layout: 4 header bytes FE A9 'H' '1', then 1 version byte (the first byte of
     * NiceImConfig.version), a 4-byte payload length, a 4-byte seqNum, an 8-byte sequenceNum and a
     * 1-byte type, for a 22-byte header, followed by the payload. Only the low 8 bits of type are
     * kept. If a write throws IOException, the method returns null.
     */
    public static byte[] getSendMsg(byte[] data, int type, long sequenceNum, int seqNum) {
        ByteArrayOutputStream baos = null;
        byte[] res = null;
        try {
            baos = new ByteArrayOutputStream();
            baos.write(new byte[] { (byte) 0xFE, (byte) 0xA9, 'H', '1' });
            baos.write(NiceImConfig.version.getBytes(), 0, 1);
            baos.write(NiceSocketUtil.intToBytes(data.length));
            baos.write(NiceSocketUtil.intToBytes(seqNum));
            baos.write(NiceSocketUtil.longToBytes(sequenceNum));
            baos.write(new byte[] {(byte) type});
            baos.write(data);
            res = baos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return res;
    }


    /**
     * Runs getprop for the first DNS property and returns the first line of its output. Any
     * exception gives null, and readLine also gives null if nothing was printed.
     */
    public static String getLocalDns() {
        BufferedReader bufferedReader = null;
        try {
            Process process = Runtime.getRuntime().exec("getprop net.dns1");
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            return bufferedReader.readLine();
        } catch (Exception e) {
        } finally {
            CloseUtil.close(bufferedReader);
        }
        return null;
    }

    /**
     * Same steps as getLocalDns, but reads the second DNS property.
     */
    public static String getLocalDnsBak() {
        BufferedReader bufferedReader = null;
        try {
            Process process = Runtime.getRuntime().exec("getprop net.dns2");
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            return bufferedReader.readLine();
        } catch (Exception e) {
        } finally {
            CloseUtil.close(bufferedReader);
        }
        return null;
    }
}
