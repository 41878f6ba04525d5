/*
 * Holds an icon string with its width and height, read from JSON with either "icon" or "url" as
 * the key for the string, and passed between components as a Parcelable.
 */
package com.quaronia.main.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class IconBean implements Parcelable {

    @JsonField(name = {"icon", "url"})
    public String icon;

    /**
     * width and height stay 0 when the JSON leaves them out.
     */
    @JsonField(name = "width")
    public int width;

    @JsonField(name = "height")
    public int height;

    public IconBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order string, int, int must match the reads in the Parcel constructor, or the values
        // land in the wrong fields.
        dest.writeString(this.icon);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    protected IconBean(Parcel in) {
        this.icon = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
    }

    public static final Parcelable.Creator<IconBean> CREATOR = new Parcelable.Creator<IconBean>() {
        @Override
        public IconBean createFromParcel(Parcel source) {
            return new IconBean(source);
        }

        @Override
        public IconBean[] newArray(int size) {
            return new IconBean[size];
        }
    };
}
