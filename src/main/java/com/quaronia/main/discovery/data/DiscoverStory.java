/*
 * Carries the story picture URL, built from the parsed Pojo and passed between Android components
 * as a Parcelable.
 */
package com.quaronia.main.discovery.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

public class DiscoverStory implements Parcelable {

    public String picUrl;

    public DiscoverStory() {

    }

    /**
     * Reads the single string writeToParcel writes; a field added to one must be added to the
     * other in the same order.
     */
    protected DiscoverStory(Parcel in) {
        picUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(picUrl);
    }

    public static final Creator<DiscoverStory> CREATOR = new Creator<DiscoverStory>() {
        @Override
        public DiscoverStory createFromParcel(Parcel in) {
            return new DiscoverStory(in);
        }

        @Override
        public DiscoverStory[] newArray(int size) {
            return new DiscoverStory[size];
        }
    };

    /**
     * Never returns null: a null pojo gives a story whose picUrl is null.
     */
    public static DiscoverStory fromPojo(Pojo pojo) {
        DiscoverStory story = new DiscoverStory();
        if (pojo != null) {
            story.picUrl = pojo.picUrl;
        }

        return story;
    }


    @JsonObject
    public static class Pojo {
        @JsonField(name = "pic_url")
        public String picUrl;
    }

}
