/*
 * Holds one page of a show timeline: the key for requesting the next page, and the shows converted
 * from their JSON form. fromPojo turns the parsed Pojo into Show objects. The Parcelable members
 * let the result pass between Android components, writing and reading nextKey first and the list
 * second.
 */
package com.quaronia.main.discovery.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.main.data.enumerable.Show;

import java.util.ArrayList;
import java.util.List;

public class VideoListDetail implements Parcelable {
    public String nextKey;
    public List<Show> shows;

    public VideoListDetail() {
    }

    /**
     * A null or empty timeline gives an empty list. An exception is printed and the partly filled
     * object is returned, so a failure converting the third Show leaves the first two in shows.
     */
    public static VideoListDetail fromPojo(Pojo pojo) {
        VideoListDetail listDetail = new VideoListDetail();
        try {
            listDetail.nextKey = pojo.nextKey;
            listDetail.shows = new ArrayList<>();
            List<Show.Pojo> pojoList = pojo.timeline;
            if (pojoList != null && pojoList.size() > 0) {
                for (Show.Pojo showPojo : pojo.timeline) {
                    Show show = Show.valueOf(showPojo);
                    listDetail.shows.add(show);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listDetail;
    }

    @JsonObject
    public static class Pojo {
        @JsonField(name = "nextkey")
        public String nextKey;
        @JsonField(name = "timeline")
        public List<Show.Pojo> timeline;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.nextKey);
        dest.writeTypedList(this.shows);
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; changing one order without the
     * other corrupts the restore.
     */
    protected VideoListDetail(Parcel in) {
        this.nextKey = in.readString();
        this.shows = in.createTypedArrayList(Show.CREATOR);
    }

    public static final Parcelable.Creator<VideoListDetail> CREATOR = new Parcelable.Creator<VideoListDetail>() {
        @Override
        public VideoListDetail createFromParcel(Parcel source) {
            return new VideoListDetail(source);
        }

        @Override
        public VideoListDetail[] newArray(int size) {
            return new VideoListDetail[size];
        }
    };
}
