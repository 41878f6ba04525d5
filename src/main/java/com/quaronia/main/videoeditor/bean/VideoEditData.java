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
    /** True when the clip was picked from the album rather than recorded. */
    public boolean fromAlbum = false;
    /** Where the editor was opened from and its extra data, handed on to the publish request. */
    public String source;
    public String extra;

    public VideoEditData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor: label, skus, the enabled byte, then fromAlbum,
        // source and extra.
        dest.writeString(this.label);
        dest.writeTypedList(this.skus);
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.fromAlbum ? (byte) 1 : (byte) 0);
        dest.writeString(this.source);
        dest.writeString(this.extra);
    }

    protected VideoEditData(Parcel in) {
        this.label = in.readString();
        this.skus = in.createTypedArrayList(Sku.CREATOR);
        this.enabled = in.readByte() != 0;
        this.fromAlbum = in.readByte() != 0;
        this.source = in.readString();
        this.extra = in.readString();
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
