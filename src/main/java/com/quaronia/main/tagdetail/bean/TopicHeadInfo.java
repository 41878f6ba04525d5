/*
 * Models a topic header with a name, sub title, picture, introduction and follow flag. It is
 * loaded from JSON with LoganSquare and passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must use the same field order, or values land in the
 * wrong fields.
 */
package com.quaronia.main.tagdetail.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

@JsonObject
public class TopicHeadInfo implements Parcelable {

    @JsonField(name = "sub_title")
    public String subTitle;

    @JsonField(name = "picture")
    public String picture;

    /**
     * is_followed is read through YesNoConverter instead of as a plain JSON boolean.
     */
    @JsonField(name = "is_followed", typeConverter = YesNoConverter.class)
    public boolean followed;

    @JsonField(name = "introduction")
    public String introduction;

    @JsonField(name = "name")
    public String name;

    /**
     * The JSON mapper uses this no-argument constructor to create instances.
     */
    public TopicHeadInfo() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.subTitle);
        dest.writeString(this.picture);
        dest.writeString(this.name);
        dest.writeString(this.introduction);
        // The flag is stored as one byte, 1 for true and 0 for false. On reading, any non-zero
        // byte counts as true.
        dest.writeByte(this.followed ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in the order writeToParcel writes (subTitle, picture, name, introduction, then the
     * flag), not in the order the fields are declared.
     */
    protected TopicHeadInfo(Parcel in) {
        this.subTitle = in.readString();
        this.picture = in.readString();
        this.name = in.readString();
        this.introduction = in.readString();
        this.followed = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Creator<TopicHeadInfo> CREATOR = new Creator<TopicHeadInfo>() {
        @Override
        public TopicHeadInfo createFromParcel(Parcel source) {
            return new TopicHeadInfo(source);
        }

        @Override
        public TopicHeadInfo[] newArray(int size) {
            // Returns an array of the given size filled with nulls.
            return new TopicHeadInfo[size];
        }
    };
}
