/*
 * Holds one page of Show items together with the nextKey string. It is built from the JSON Pojo
 * through fromPojo and passed as a Parcelable whose read order, nextKey then shows, matches
 * writeToParcel.
 */
package com.quaronia.main.discovery.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.main.data.enumerable.Show;

import java.util.ArrayList;
import java.util.List;

import unnamed.DiscoverVideoDetailCreator;

public class DiscoverVideoDetail implements Parcelable {

    public List<Show> shows;
    public String nextKey;

    public DiscoverVideoDetail() {
    }


    /**
     * Unlike DiscoverScene.fromPojo, there is no null check. A null pojo throws inside the try, is
     * logged, and returns a detail whose nextKey and shows are both null. Otherwise shows is
     * always a list, empty when timeline is null or empty, and if Show.valueOf throws partway
     * through, the shows converted so far are kept.
     */
    public static DiscoverVideoDetail fromPojo(DiscoverVideoDetail.Pojo pojo) {
        DiscoverVideoDetail discoverVideoDetail = new DiscoverVideoDetail();
        try {
            discoverVideoDetail.nextKey = pojo.nextKey;
            discoverVideoDetail.shows = new ArrayList<>();
            if (pojo.timeline != null && pojo.timeline.size() > 0) {
                for (Show.Pojo timelinePojo : pojo.timeline) {
                    discoverVideoDetail.shows.add(Show.valueOf(timelinePojo));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return discoverVideoDetail;
    }


    public DiscoverVideoDetail(Parcel in) {
        nextKey = in.readString();
        // Rebuilds the list with Show.CREATOR, matching writeTypedList in writeToParcel.
        shows = in.createTypedArrayList(Show.CREATOR);
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nextKey);
        dest.writeTypedList(shows);
    }


    @JsonObject
    public static class Pojo {

        @JsonField(name = "nextkey")
        public String nextKey;
        @JsonField(name = "timeline")
        public List<Show.Pojo> timeline;


    }


    public static final Creator<DiscoverVideoDetail> CREATOR = new DiscoverVideoDetailCreator();
}
