/*
 * Fixed settings for the socket client: the server URL, the protocol version, key names, the frame
 * magic, and reconStrategy, which holds eleven reconnect delays in seconds rising from 1 s to 4
 * hours.
 */
package com.quaronia.socket.util;

public class NiceImConfig {

    public static final String url = "nice://203.0.113.10:2015";
    public static final String version = "1";
    public static final String TOKEN = "token";
    public static final String DEVICE_ID = "deviceid";
    /**
     * These four bytes, FE A9 48 31, match the header that getSendMsg writes, since 'H' is 0x48
     * and '1' is 0x31.
     */
    public static final long magic  = 0xFEA94831L;

    /**
     * 重连的退避策略，单位是s
     */
    public static final int[] reconStrategy = new int[] {
        1,
        5,
        10,
        30,
        1 * 60,
        5 * 60,
        10 * 60,
        30 * 60,
        60 * 60,
        2 * 60 * 60,
        4 * 60 * 60
    };
}
