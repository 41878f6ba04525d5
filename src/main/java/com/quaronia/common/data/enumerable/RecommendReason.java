/*
 * Recommendation reason with text, an icon URL, a type and a click URL.
 * RecommendReason$$JsonObjectMapper maps it from JSON, and it passes between Android components as
 * a Parcelable.
 */
package com.quaronia.common.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class RecommendReason implements Parcelable {
    @JsonField(name = "text")
    public String text;
    @JsonField(name = "icon_url")
    public String iconUrl;
    @JsonField(name = "type")
    public String type;
    @JsonField(name = "click_url")
    public String clickUrl;

    /**
     * Public no-argument constructor used by the JSON mapper; all four fields start null.
     */
    public RecommendReason() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings are written in the order text, iconUrl, clickUrl, type, and the Parcel constructor
        // must read them back in the same order.
        dest.writeString(this.text);
        dest.writeString(this.iconUrl);
        dest.writeString(this.clickUrl);
        dest.writeString(this.type);
    }

    /**
     * Private, so instances built from a Parcel come only through CREATOR. Null strings written by
     * writeToParcel read back as null.
     */
    private RecommendReason(Parcel in) {
        this.text = in.readString();
        this.iconUrl = in.readString();
        this.clickUrl = in.readString();
        this.type = in.readString();
    }

    /**
     * Lets Android recreate single objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<RecommendReason> CREATOR = new Parcelable.Creator<RecommendReason>() {
        public RecommendReason createFromParcel(Parcel source) {
            return new RecommendReason(source);
        }

        public RecommendReason[] newArray(int size) {
            return new RecommendReason[size];
        }
    };
}
