/*
 * Holds an icon URL, an icon count and a width and height, and carries them across a Parcel as one
 * JSON string. writeToParcel converts to a Pojo and serializes it with LoganSquare. The creator
 * reads the string back through valueOf(String), which parses a Pojo and copies it with
 * valueOf(Pojo). Failures on this path are printed, not thrown.
 */
package com.quaronia.common.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

public class StarLevelInfo implements Parcelable {

    public String iconUrl;
    public int iconCount;
    public int width;
    public int height;

    public static StarLevelInfo valueOf(Pojo pojo) {
        StarLevelInfo obj = new StarLevelInfo();
        // A null pojo makes the first read throw; the exception is printed and an instance with a
        // null iconUrl and zero numbers is returned.
        try {
            obj.iconUrl = pojo.iconUrl;
            obj.iconCount = pojo.iconCount;
            obj.height = pojo.height;
            obj.width = pojo.width;
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return obj;
    }

    public Pojo toPojo() {
        Pojo pojo = new Pojo();
        pojo.iconUrl = iconUrl;
        pojo.iconCount = iconCount;
        pojo.width = width;
        pojo.height = height;
        return pojo;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            // The whole object goes out as a single string, so createFromParcel reads exactly one
            // string back.
            dest.writeString(LoganSquare.serialize(toPojo()));
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }


    public static final Parcelable.Creator<StarLevelInfo> CREATOR = new Parcelable.Creator<StarLevelInfo>() {
        @Override
        public StarLevelInfo createFromParcel(Parcel source) {
            StarLevelInfo data = null;
            try {
                // When parsing throws, data stays null, so the creator can hand back null.
                data = StarLevelInfo.valueOf(source.readString());
            } catch (Throwable motherfuck) {
                motherfuck.printStackTrace();
            }
            return data;
        }

        @Override
        public StarLevelInfo[] newArray(int size) {
            return new StarLevelInfo[size];
        }
    };

    public static StarLevelInfo valueOf(String pojoJSON) {
        StarLevelInfo data = null;
        try {
            // Valid JSON that is not an object makes the mapper return a null Pojo, which
            // valueOf(Pojo) turns into an instance with default fields; a parse exception instead
            // leaves null.
            data = StarLevelInfo.valueOf(LoganSquare.parse(pojoJSON, Pojo.class));
        } catch (Throwable motherfuck) {
            motherfuck.printStackTrace();
        }
        return data;

    }
}
