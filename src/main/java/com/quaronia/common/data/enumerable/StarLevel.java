/*
 * Holds a star rating, a ranking list address and a list of per-level details. JSON goes through
 * the nested Pojo: valueOf builds a StarLevel from it, and toPojo builds it back. Parceling also
 * uses JSON, since writeToParcel stores the serialized Pojo as one string and CREATOR parses it
 * through valueOf.
 */
package com.quaronia.common.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class StarLevel implements Parcelable {

    public float stars;
    public String rankingListUrl;
    public List<StarLevelInfo> starLevelInfoList;

    /**
     * Parse failures give null. Input that parses but is not an object, such as "[]", gives a null
     * Pojo, and the next valueOf then returns a StarLevel with default fields.
     */
    public static StarLevel valueOf(String jsonLite) {
        StarLevel starLevel = null;
        try {
            Pojo pojo = LoganSquare.parse(jsonLite, Pojo.class);
            starLevel = valueOf(pojo);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return starLevel;
    }

    /**
     * Every Throwable is caught, so a null pojo or a failing element returns the StarLevel filled
     * up to that point instead of throwing.
     */
    public static StarLevel valueOf(Pojo pojo) {
        StarLevel starLevel = new StarLevel();
        try {
            starLevel.stars = pojo.stars;
            starLevel.rankingListUrl = pojo.rankingListUrl;
            if (pojo.starLevelInfoList != null) {
                // The list is always the ArrayList built here, so the cast to ArrayList below
                // holds.
                starLevel.starLevelInfoList = new ArrayList<>(pojo.starLevelInfoList.size());
                for (StarLevelInfo.Pojo starLevelInfoPojo : pojo.starLevelInfoList) {
                    starLevel.starLevelInfoList.add(StarLevelInfo.valueOf(starLevelInfoPojo));
                }
                ((ArrayList) starLevel.starLevelInfoList).trimToSize();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return starLevel;
    }

    /**
     * A null info list stays null in the Pojo, so serialize leaves out the star_level_infos key.
     */
    public Pojo toPojo() {
        Pojo pojo = new Pojo();
        pojo.stars = stars;
        pojo.rankingListUrl = rankingListUrl;
        if (starLevelInfoList != null) {
            pojo.starLevelInfoList = new ArrayList<>();
            for (StarLevelInfo starLevelInfo : starLevelInfoList) {
                pojo.starLevelInfoList.add(starLevelInfo.toPojo());
            }
        }
        return pojo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            // The whole object goes into the parcel as one JSON string.
            dest.writeString(LoganSquare.serialize(toPojo()));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static final Creator<StarLevel> CREATOR = new Creator<StarLevel>() {

        @Override
        public StarLevel createFromParcel(Parcel source) {
            // Returns null if the string cannot be read or converted.
            StarLevel starLevel = null;
            try {
                starLevel = StarLevel.valueOf(source.readString());
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return starLevel;
        }

        @Override
        public StarLevel[] newArray(int size) {
            return new StarLevel[size];
        }
    };

    /**
     * The JSON shape of StarLevel, read and written by its generated mapper; its list holds
     * StarLevelInfo.Pojo elements rather than StarLevelInfo.
     */
    @JsonObject
    public static class Pojo {

        @JsonField(name = "stars")
        public float stars;

        @JsonField(name = "ranking_list_url")
        public String rankingListUrl;

        @JsonField(name = "star_level_infos")
        public List<StarLevelInfo.Pojo> starLevelInfoList;

    }

}
