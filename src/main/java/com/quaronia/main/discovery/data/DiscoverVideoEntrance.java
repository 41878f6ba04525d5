/*
 * Holds a video entrance built from its parsed Pojo: the background Show, cutedUrl, ratio, title
 * and description, passed between Android components as a Parcelable. fromPojo converts the nested
 * Show and copies the rest. The Parcel constructor must read fields in the same order
 * writeToParcel writes them.
 */
package com.quaronia.main.discovery.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.main.data.enumerable.Show;

import unnamed.ErrorLogger;

public class DiscoverVideoEntrance implements Parcelable {

    public Show show;
    public String cutedUrl;
    public float ratio;
    public String title;
    public String description;

    public DiscoverVideoEntrance() {
        
    }

    public DiscoverVideoEntrance(Parcel in) {
        // Read order show, cutedUrl, ratio, title, description matches writeToParcel; changing one
        // without the other misaligns every later field.
        show = in.readParcelable(Show.class.getClassLoader());
        cutedUrl = in.readString();
        ratio = in.readFloat();
        title = in.readString();
        description = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // show goes through its own Parcelable support and may be null.
        dest.writeParcelable(show, flags);
        dest.writeString(cutedUrl);
        dest.writeFloat(ratio);
        dest.writeString(title);
        dest.writeString(description);
    }

    public static final Creator<DiscoverVideoEntrance> CREATOR = new Creator<DiscoverVideoEntrance>() {
        @Override
        public DiscoverVideoEntrance createFromParcel(Parcel in) {
            return new DiscoverVideoEntrance(in);
        }

        @Override
        public DiscoverVideoEntrance[] newArray(int size) {
            return new DiscoverVideoEntrance[size];
        }
    };

    /**
     * Never returns null. Show.valueOf runs first, so if it throws, the error is reported and the
     * other fields keep their defaults, null strings and ratio 0; a null pojo gives the same empty
     * entrance.
     */
    public static DiscoverVideoEntrance fromPojo(Pojo pojo) {
        DiscoverVideoEntrance videoEntrance = new DiscoverVideoEntrance();
        if (pojo != null) {
            try {
                videoEntrance.show = Show.valueOf(pojo.background);
                videoEntrance.cutedUrl = pojo.cutedUrl;
                videoEntrance.ratio = pojo.ratio;
                videoEntrance.title = pojo.title;
                videoEntrance.description = pojo.description;
            } catch (Exception e) {
                ErrorLogger.report(e);
            }
        }

        return videoEntrance;
    }

    @JsonObject
    public static class Pojo {
        @JsonField(name = "bg")
        public Show.Pojo background;

        @JsonField(name = "cuted")
        public String cutedUrl;

        @JsonField(name = "ratio")
        public float ratio;

        @JsonField(name = "title")
        public String title;

        @JsonField(name = "desc")
        public String description;
    }
}
