/*
 * Carries the source video file, the moment at which to take a cover frame and the video aspect
 * ratio between Android components as a Parcelable.
 */
package com.quaronia.main.videoeditor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

/**
 * 封面输入参数
 */
public class CoverInputParams implements Parcelable {

    /**
     * 原视频文件
     */
    public File file;

    /**
     * 封面截取时间
     */
    public long timestamp;

    /**
     * 视频宽高比
     */
    public float ratio;

    /**
     * Leaves file null and both numbers at 0 until the caller sets them.
     */
    public CoverInputParams() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the values back in this same order: file, then timestamp,
        // then ratio. A parcel holds no field names, so changing the order on one side only
        // misreads every value.
        dest.writeSerializable(this.file);
        dest.writeLong(this.timestamp);
        dest.writeFloat(this.ratio);
    }

    protected CoverInputParams(Parcel in) {
        this.file = (File) in.readSerializable();
        this.timestamp = in.readLong();
        this.ratio = in.readFloat();
    }

    public static final Parcelable.Creator<CoverInputParams> CREATOR = new Parcelable.Creator<CoverInputParams>() {
        @Override
        public CoverInputParams createFromParcel(Parcel source) {
            return new CoverInputParams(source);
        }

        @Override
        public CoverInputParams[] newArray(int size) {
            return new CoverInputParams[size];
        }
    };
}
