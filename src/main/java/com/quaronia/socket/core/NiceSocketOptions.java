/*
 * Connection settings. connect() copies them, and the socket factory uses the timeouts and the
 * TCP_NODELAY flag. Timeouts are in milliseconds: both default to 30,000 ms, and TCP_NODELAY is on
 * by default.
 */
package com.quaronia.socket.core;

public class NiceSocketOptions {
    private boolean tcpNoDelay;
    private int socketReceiveTimeout;
    private int socketConnectTimeout;
    private int maxFramePayloadSize;
    private int maxMessagePayloadSize;

    public NiceSocketOptions(){
        this.tcpNoDelay = true;
        this.socketReceiveTimeout = 30 * 1000;
        this.socketConnectTimeout = 30 * 1000;
        this.maxFramePayloadSize = 22;
        // 4 * 64 * 1024 = 262,144 bytes.
        this.maxMessagePayloadSize = 4 * 64 * 1024;
    }

    /**
     * Copies every field, so the copy stays the same when the source changes. A null argument
     * throws NullPointerException.
     */
    public NiceSocketOptions(NiceSocketOptions options) {
        this.tcpNoDelay = options.tcpNoDelay;
        this.socketReceiveTimeout = options.socketReceiveTimeout;
        this.socketConnectTimeout = options.socketConnectTimeout;
        this.maxFramePayloadSize = options.maxFramePayloadSize;
        this.maxMessagePayloadSize = options.maxMessagePayloadSize;
    }

    public int getMaxFramePayloadSize() {
        return this.maxFramePayloadSize;
    }

    public int getMaxMessagePayloadSize() {
        return this.maxMessagePayloadSize;
    }

    public int getSocketReceiveTimeout() {
        return this.socketReceiveTimeout;
    }

    public int getSocketConnectTimeout() {
        return this.socketConnectTimeout;
    }

    public boolean isTcpNoDelay() {
        return this.tcpNoDelay;
    }
}
