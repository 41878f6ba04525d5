/*
 * Builds the outgoing payload lazily, at most once, under this object's lock. Later calls return
 * the cached array, even when generation returned null.
 */
package com.quaronia.socket.core;

/**
 * 用于长链接中数据的发送
 */
public abstract class INiceSocketDataGenerator implements NiceSocketSendListener {

    private volatile byte[] binaryData = null;
    private volatile boolean binaryDataGenerated = false;


    public byte[] getBinaryData() {
        synchronized (this) {
            if (!binaryDataGenerated) {
                // 避免重复生成binary data
                this.binaryDataGenerated = true;
                this.binaryData = genBinaryData();
            }
        }
        return this.binaryData;
    }
    public abstract byte[] genBinaryData();

}
