/*
 * Holds a star rating, a ranking list URL and a list of StarLevelInfo entries, and moves them
 * between processes as JSON. fromJson parses text into StarLevel.Pojo with LoganSquare, fromPojo
 * copies that into the model, and toPojo copies it back. writeToParcel and CREATOR carry the whole
 * object as one JSON string, so each Parcel round trip goes through toPojo, serialization, parsing
 * and fromPojo. The conversion methods log errors instead of throwing them, except toPojo, which
 * has no catch.
 */
package com.quaronia.main.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.ErrorLogger;

public class StarLevel implements Parcelable {

    public float stars;
    public String rankingListUrl;
    public List<StarLevelInfo> starLevelInfos;


    /**
     * output is assigned before any field is read, so a failure returns a partly filled object,
     * not null. A null input gives a StarLevel with zero stars and null fields.
     */
    public static StarLevel fromPojo(Pojo input) {
        StarLevel output = null;
        try {
            output = new StarLevel();
            output.stars = input.stars;
            output.rankingListUrl = input.rankingListUrl;
            if (input.starLevelInfos != null) {
                // Presized to the source count and trimmed afterwards. A null element becomes a
                // default-valued StarLevelInfo, because StarLevelInfo.fromPojo returns its
                // instance even when it fails.
                output.starLevelInfos = new ArrayList<>(input.starLevelInfos.size());
                for (StarLevelInfo.Pojo pojo : input.starLevelInfos) {
                    output.starLevelInfos.add(StarLevelInfo.fromPojo(pojo));
                }
                ((ArrayList) output.starLevelInfos).trimToSize();
            }
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }
        return output;
    }

    /**
     * Returns null only when parsing throws. JSON null parses to a null Pojo, which fromPojo turns
     * into an empty StarLevel.
     */
    public static StarLevel fromJson(String input) {
        StarLevel output = null;
        try {
            output = StarLevel.fromPojo(
                    LoganSquare.parse(input, StarLevel.Pojo.class));
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }
        return output;
    }

    public Pojo toPojo() {
        Pojo output = new Pojo();
        output.stars = this.stars;
        output.rankingListUrl = this.rankingListUrl;
        if (this.starLevelInfos != null) {
            // Has no try block, so any exception from an element's toPojo reaches the caller.
            output.starLevelInfos = new ArrayList<>();
            for (StarLevelInfo starLevelInfo : this.starLevelInfos) {
                output.starLevelInfos.add(starLevelInfo.toPojo());
            }
        }
        return output;
    }

    public static final Parcelable.Creator<StarLevel> CREATOR
            = new Parcelable.Creator<StarLevel>() {
        public StarLevel createFromParcel(Parcel in) {
            StarLevel starLevel = null;
            try {
                // Reads the single string that writeToParcel wrote. Any failure gives a null
                // element in the unparcelled result.
                starLevel = fromJson(in.readString());
            } catch (Throwable e) {
                ErrorLogger.log(e);
            }
            return starLevel;
        }

        public StarLevel[] newArray(int size) {
            return new StarLevel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        try {
            // The whole object travels as one string, so writing and reading stay in step with
            // createFromParcel.
            parcel.writeString(LoganSquare.serialize(this.toPojo()));
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * The JSON shape of StarLevel. The annotations map each field to its key for LoganSquare.
     */
    @JsonObject
    public static class Pojo {
        @JsonField(name = "stars")
        public float stars;

        @JsonField(name = "ranking_list_url")
        public String rankingListUrl;

        @JsonField(name = "star_level_infos")
        public List<StarLevelInfo.Pojo> starLevelInfos;
    }
}
