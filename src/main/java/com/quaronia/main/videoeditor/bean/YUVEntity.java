/*
 * Holds one raw YUV video frame, its byte offset and its presentation time in microseconds, plus a
 * separate time value. It can be sent through a Parcel or Java serialization. coverTime is
 * transient and is not written to the parcel, so it is lost across both.
 */
package com.quaronia.main.videoeditor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Both Parcelable and Serializable; the parcel carries data, rawOffset, ptsUs and time in that
 * order.
 */
public class YUVEntity implements Parcelable, Serializable {
    private byte[] data;
    private int rawOffset;
    //renderframe pts
    private long ptsUs = -1;
    /**
     * -1 until setTime is called.
     */
    private long time = -1;
    private transient long coverTime;

    /**
     * Sets only the timestamp and offset; the frame bytes stay null until setData.
     */
    public YUVEntity(long titleYUvPTSus, int titleYUVRawOffset) {
        this.rawOffset = titleYUVRawOffset;
        this.ptsUs = titleYUvPTSus;
    }


    public void setData(byte[] mData) {
        this.data = mData;
    }

    public byte[] getData() {
        return data;
    }

    public int getRawOffset() {
        return rawOffset;
    }

    public long getPtsUs() {
        return ptsUs;
    }

    /** The frame's time in milliseconds. */
    public long getPts() {
        // Integer division truncates. For example, 1,500,999 µs gives 1500.
        return ptsUs / 1000L;
    }

    /** The time (ms) chosen as the cover on this frame; 0 until one is chosen. */
    public long getCoverTime() {
        return coverTime;
    }

    public void setCoverTime(long coverTime) {
        this.coverTime = coverTime;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }

    @Override
    public String toString() {
        // Prints the byte length rather than the bytes, or NULL when no data is set.
        return "MontYUVEntity{" +
                "yuvPTSUs=" + ptsUs +
                "yuvRawOffset=" + rawOffset +
                "time=" + time +
                ", data=" + (data == null ? "NULL" : data.length) +
                '}';
    }


    protected YUVEntity(Parcel in) {
        // createByteArray returns null when a null array was written, so a frame without data
        // survives the round trip as null.
        data = in.createByteArray();
        rawOffset = in.readInt();
        ptsUs = in.readLong();
        time = in.readLong();
    }

    public static final Creator<YUVEntity> CREATOR = new Creator<YUVEntity>() {
        @Override
        public YUVEntity createFromParcel(Parcel in) {
            return new YUVEntity(in);
        }

        @Override
        public YUVEntity[] newArray(int size) {
            return new YUVEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the read order in the Parcel constructor: data, rawOffset, ptsUs, time.
        dest.writeByteArray(data);
        dest.writeInt(rawOffset);
        dest.writeLong(ptsUs);
        dest.writeLong(time);
    }
}
