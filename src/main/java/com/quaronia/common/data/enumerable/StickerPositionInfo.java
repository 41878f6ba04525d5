/*
 * Holds a picture's x and y offset, width, height and rotation. LoganSquare maps it to JSON
 * through the snake_case keys on its fields, Java serialization can store it, and it crosses a
 * Parcel as four longs and a double.
 */
package com.quaronia.common.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class StickerPositionInfo implements Serializable, Parcelable {

    /**
     * Every number starts at 0 unless JSON or a Parcel sets it; picWidth and picRotation get the
     * same value by Java default.
     */
    @JsonField(name = "pic_x")
    public long picX = 0;
    @JsonField(name = "pic_y")
    public long picY = 0;
    @JsonField(name = "pic_height")
    public long picHeight = 0;
    @JsonField(name = "pic_width")
    public long picWidth;
    @JsonField(name = "pic_rotation")
    public double picRotation;

    public StickerPositionInfo() {
    }


    /**
     * The write order is x, y, width, height, rotation, and the Parcel constructor reads in this
     * same order, so changing one means changing the other.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.picX);
        dest.writeLong(this.picY);
        dest.writeLong(this.picWidth);
        dest.writeLong(this.picHeight);
        dest.writeDouble(this.picRotation);
    }

    /**
     * A Parcel carries no field names, so reading out of order would, for example, put the width
     * into picHeight.
     */
    protected StickerPositionInfo(Parcel in) {
        this.picX = in.readLong();
        this.picY = in.readLong();
        this.picWidth = in.readLong();
        this.picHeight = in.readLong();
        this.picRotation = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StickerPositionInfo> CREATOR = new Creator<StickerPositionInfo>() {
        @Override
        public StickerPositionInfo createFromParcel(Parcel source) {
            return new StickerPositionInfo(source);
        }

        @Override
        public StickerPositionInfo[] newArray(int size) {
            return new StickerPositionInfo[size];
        }
    };

    @Override
    public String toString() {
        return "StickerPositionInfo{" +
                "picX=" + picX +
                ", picY=" + picY +
                ", picWidth=" + picWidth +
                ", picHeight=" + picHeight +
                ", picRotation=" + picRotation +
                '}';
    }
}
