/*
 * Holds one live foreshow entry, an image URL, a time and a link. fromPojo copies it out of the
 * JSON-parsed Pojo, and it is passed between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor must keep the same order, imgUrl then time then url, or the fields come
 * back shifted.
 */
package com.quaronia.main.discovery.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import unnamed.DiscoverLiveForeshowCreator;

public class DiscoverLiveForeshow implements Parcelable {
    public String imgUrl;
    public long time;
    public String url;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imgUrl);
        dest.writeLong(this.time);
        dest.writeString(this.url);
    }

    public DiscoverLiveForeshow() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, and the strings may come
     * back null.
     */
    public DiscoverLiveForeshow(Parcel in) {
        this.imgUrl = in.readString();
        this.time = in.readLong();
        this.url = in.readString();
    }

    public static final Parcelable.Creator<DiscoverLiveForeshow> CREATOR = new DiscoverLiveForeshowCreator();

    /**
     * Copies field by field with no null check, so a null pojo throws NullPointerException.
     */
    public static DiscoverLiveForeshow fromPojo(Pojo pojo) {
        DiscoverLiveForeshow result = new DiscoverLiveForeshow();
        result.imgUrl = pojo.imgUrl;
        result.time = pojo.time;
        result.url = pojo.url;
        return result;
    }

    @JsonObject
    public static class Pojo {

        @JsonField(name = "foreshow_img")
        public String imgUrl;
        @JsonField(name = "foreshow_time")
        public long time;
        @JsonField(name = "url")
        public String url;

    }
}
