package com.quaronia.main.videoeditor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaronia.common.data.enumerable.Sku;

import java.util.ArrayList;

/**
 * Defaults apply only to the no-arg constructor. A parceled null label or null skus comes back
 * null.
 */
public class VideoEditData implements Parcelable {
    public String label = "";
    public ArrayList<Sku> skus = null;
    public boolean enabled = false;

    public VideoEditData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor: label, skus, then the enabled byte.
        dest.writeString(this.label);
        dest.writeTypedList(this.skus);
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
    }

    protected VideoEditData(Parcel in) {
        this.label = in.readString();
        this.skus = in.createTypedArrayList(Sku.CREATOR);
        this.enabled = in.readByte() != 0;
    }

    public static final Parcelable.Creator<VideoEditData> CREATOR = new Parcelable.Creator<VideoEditData>() {
        @Override
        public VideoEditData createFromParcel(Parcel source) {
            return new VideoEditData(source);
        }

        @Override
        public VideoEditData[] newArray(int size) {
            return new VideoEditData[size];
        }
    };
}
