/*
 * Carries one picture entry, filled from JSON by its mapper and passed between Android components
 * as a Parcelable. The JSON keys cover id, image URL, ratio, summary, add time and type. index,
 * totalSize and isShowTxtIndicator exist only on the Java side and travel through the parcel
 * alone.
 */
package com.quaronia.main.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class GuidePicInfo implements Parcelable {

    @JsonField(name = "id")
    public String id;
    @JsonField(name = "img_url")
    public String imgUrl;
    @JsonField(name = "ratio")
    public float ratio;
    @JsonField(name = "summary")
    public String summary;
    @JsonField(name = "add_time")
    public String addTime;
    @JsonField(name = "type")
    public String type;

    //position
    public int index;
    public int totalSize;

    public boolean isShowTxtIndicator;

    /**
     * Android uses CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<GuidePicInfo> CREATOR = new Creator<GuidePicInfo>() {
        @Override
        public GuidePicInfo createFromParcel(Parcel in) {
            return new GuidePicInfo(in);
        }

        @Override
        public GuidePicInfo[] newArray(int size) {
            return new GuidePicInfo[size];
        }
    };

    public GuidePicInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: five strings, ratio, totalSize, index, then
     * the flag byte; changing one side without the other shifts every later value.
     */
    protected GuidePicInfo(Parcel in) {
        this.id = in.readString();
        this.imgUrl = in.readString();
        this.summary = in.readString();
        this.addTime = in.readString();
        this.type = in.readString();
        this.ratio = in.readFloat();
        this.totalSize = in.readInt();
        this.index = in.readInt();
        // Any nonzero byte means true, matching the 1 or 0 written below.
        this.isShowTxtIndicator = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.imgUrl);
        dest.writeString(this.summary);
        dest.writeString(this.addTime);
        dest.writeString(this.type);
        dest.writeFloat(this.ratio);
        dest.writeInt(this.totalSize);
        dest.writeInt(this.index);
        dest.writeByte(this.isShowTxtIndicator ? (byte) 1 : (byte) 0);
    }
}
