/*
 * A tag described by an id, a type and a name, all strings. The tag can be read from JSON through
 * the generated mapper and passed between components as a Parcelable. writeToParcel and the Parcel
 * constructor both use the order id, type, name, and each must change together with the other.
 */
package com.quaronia.common.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class HotTagInfo implements Parcelable {
    @JsonField(name = "tag_id")
    public String tagId;

    @JsonField(name = "tag_type")
    public String tagType;

    @JsonField(name = "tag_name")
    public String tagName;

    /**
     * This constructor is needed by the mapper and leaves all three fields null.
     */
    public HotTagInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tagId);
        dest.writeString(this.tagType);
        dest.writeString(this.tagName);
    }

    /**
     * readString returns null where null was written, so null fields survive a parcel round trip.
     */
    public HotTagInfo(Parcel in) {
        this.tagId = in.readString();
        this.tagType = in.readString();
        this.tagName = in.readString();
    }

    public static final Parcelable.Creator<HotTagInfo> CREATOR = new Parcelable.Creator<HotTagInfo>() {
        @Override
        public HotTagInfo createFromParcel(Parcel source) {
            return new HotTagInfo(source);
        }

        @Override
        public HotTagInfo[] newArray(int size) {
            return new HotTagInfo[size];
        }
    };
}
