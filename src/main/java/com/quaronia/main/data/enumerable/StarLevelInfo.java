/*
 * Describes one icon entry: its URL, a count, and a width and height. fromJson parses with
 * LoganSquare into Pojo and fromPojo copies that into the model. toPojo copies it back, and the
 * Parcel methods send the object as one JSON string that CREATOR reads back. The conversion
 * methods log errors instead of throwing them, except toPojo.
 */
package com.quaronia.main.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import unnamed.ErrorLogger;

public class StarLevelInfo implements Parcelable {

    public String iconUrl;
    public int iconCount;
    public int width;
    public int height;


    /**
     * output exists before input is read, so a null input is caught and yields an instance with a
     * null URL and zero numbers, not null. StarLevel.fromPojo depends on this for null list
     * elements.
     */
    public static StarLevelInfo fromPojo(Pojo input) {
        StarLevelInfo output = null;
        try {
            output = new StarLevelInfo();
            output.iconUrl = input.iconUrl;
            output.iconCount = input.iconCount;
            output.height = input.height;
            output.width = input.width;

        } catch (Throwable e) {
            ErrorLogger.log(e);
        }
        return output;
    }

    /**
     * Null only when parsing throws. JSON null still yields an empty instance through fromPojo.
     */
    public static StarLevelInfo fromJson(String input) {
        StarLevelInfo output = null;
        try {
            output = StarLevelInfo.fromPojo(
                    LoganSquare.parse(input, StarLevelInfo.Pojo.class));
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }
        return output;
    }

    /**
     * A plain copy of the four fields with no error handling.
     */
    public Pojo toPojo() {
        Pojo output = new Pojo();
        output.iconUrl = this.iconUrl;
        output.iconCount = this.iconCount;
        output.width = this.width;
        output.height = this.height;
        return output;
    }

    public static final Parcelable.Creator<StarLevelInfo> CREATOR
            = new Parcelable.Creator<StarLevelInfo>() {
        public StarLevelInfo createFromParcel(Parcel in) {
            StarLevelInfo starLevelInfo = null;
            try {
                // Reads back the one JSON string from writeToParcel. A failure yields a null
                // element.
                starLevelInfo = fromJson(in.readString());
            } catch (Throwable e) {
                ErrorLogger.log(e);
            }
            return starLevelInfo;
        }

        public StarLevelInfo[] newArray(int size) {
            return new StarLevelInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        try {
            // Serializes through toPojo, so the Parcel holds the same JSON text that fromJson
            // accepts.
            parcel.writeString(LoganSquare.serialize(this.toPojo()));
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }
    }

    @JsonObject
    public static class Pojo {
        @JsonField(name = "icon_url")
        public String iconUrl;

        @JsonField(name = "icon_count")
        public int iconCount;

        @JsonField(name = "width")
        public int width;

        @JsonField(name = "height")
        public int height;
    }

}
