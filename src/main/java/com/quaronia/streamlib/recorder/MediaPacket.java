/*
 * Holds one chunk of media bytes with its timestamp and the length, channel count, bit depth and
 * flags that describe it, as a mutable Serializable value. The constructors and set fill different
 * subsets of fields, and any field not given keeps its default of 0 or null.
 */
package com.quaronia.streamlib.recorder;

import java.io.Serializable;

public class MediaPacket implements Serializable {
    /**
     * Stored by reference: the packet keeps the caller's array and does not copy it.
     */
    private byte[] data;
    private long timestamp;
    private int channelCount;
    private int length;
    private int bitDepth;
    private int flags;

    /**
     * Leaves every field at 0 or null, ready to be filled by set.
     */
    public MediaPacket() {
        data = null;
        timestamp = 0;
        channelCount = 0;
    }

    /**
     * Overwrites all six fields at once, so one packet can be reused for successive chunks.
     */
    public void set(byte[] data, long timestamp, int length, int channelCount, int bitDepth, int flags) {
        this.data = data;
        this.timestamp = timestamp;
        this.length = length;
        this.channelCount = channelCount;
        this.bitDepth = bitDepth;
        this.flags = flags;
    }

    /**
     * length, bitDepth and flags stay 0 here, so getLength returns 0 whatever the array size.
     */
    public MediaPacket(byte[] data, long timestamp) {
        channelCount = 0;
        this.data = data;
        this.timestamp = timestamp;
    }

    public MediaPacket(byte[] data, long timestamp, int length) {
        channelCount = 0;
        this.data = data;
        this.timestamp = timestamp;
        this.length = length;
    }

    public MediaPacket(byte[] data, long timestamp, int length, int channelCount) {
        this.data = data;
        this.timestamp = timestamp;
        this.length = length;
        this.channelCount = channelCount;
    }

    public MediaPacket(byte[] data, long timestamp, int length, int channelCount, int bitDepth, int flags) {
        this.data = data;
        this.timestamp = timestamp;
        this.length = length;
        this.channelCount = channelCount;
        this.bitDepth = bitDepth;
        this.flags = flags;
    }
    public int getLength() {
        return length;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public byte[] getData() {
        return data;
    }

    public int getFlags() {
        return flags;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getBitDepth() {
        return bitDepth;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setChannelCount(int channelCount) {
        this.channelCount = channelCount;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setBitDepth(int bitDepth) {
        this.bitDepth = bitDepth;
    }
}
