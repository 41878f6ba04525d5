/*
 * Holds one captured audio chunk: a byte array, how many leading bytes of it are valid, and its
 * timestamp. It keeps the array reference itself, so later writes to that array show through.
 */
package com.quaronia.nicestory.recorder;

import java.io.Serializable;

public class StorySavedAudioFrame implements Serializable {
    private long timeStamp = 0;
    private byte[] rawData;
    private int readSize;

    public StorySavedAudioFrame(byte[] rawData,int readSize,long timeStamp) {
        this.rawData = rawData;
        this.readSize = readSize;
        this.timeStamp = timeStamp;
    }

    public byte[] getData() {
        return rawData;
    }

    public int getReadSize() {
        return readSize;
    }

    public long getTimeStamp() {
        return timeStamp;
    }
}
