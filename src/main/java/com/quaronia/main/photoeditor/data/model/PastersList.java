/*
 * Holds a list of recommended sticker packages with a version tag. fromPojo builds it from the
 * JSON DataPojo by converting each element with RecommendPasterPackage.fromPojo, and the
 * Parcelable methods let it pass between Android components. writeToParcel and the Parcel
 * constructor must keep the same field order: version first, then the typed list read with
 * RecommendPasterPackage.CREATOR.
 */
package com.quaronia.main.photoeditor.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class PastersList implements Parcelable {
    public String version;
    public List<RecommendPasterPackage> data;

    /**
     * Unlike the other fromPojo methods, a null input gives null instead of an empty object. A
     * null data list gives an empty list, and an exception during conversion leaves the packages
     * converted up to that point.
     */
    public static PastersList fromPojo(DataPojo dataPojo) {
        PastersList pastersList = new PastersList();
        if (null == dataPojo) {
            return null;
        }
        try {
            pastersList.version = dataPojo.version;
            pastersList.data = new ArrayList<>();
            if (null != dataPojo.data) {
                for (RecommendPasterPackage.Pojo pojo : dataPojo.data) {
                    RecommendPasterPackage recommendPasterPackage = RecommendPasterPackage.fromPojo(pojo);
                    pastersList.data.add(recommendPasterPackage);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pastersList;
    }

    /**
     * createTypedArrayList rebuilds each element through RecommendPasterPackage.CREATOR.
     */
    protected PastersList(Parcel in) {
        version = in.readString();
        data = in.createTypedArrayList(RecommendPasterPackage.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is replaced by an empty one before writing, so this object itself changes
        // and the reader gets a list of size 0 instead of null.
        if (null == data) {
            data = new ArrayList<>();
        }
        // same order as the Parcel constructor reads
        dest.writeString(version);
        dest.writeTypedList(data);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android uses this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<PastersList> CREATOR = new Creator<PastersList>() {
        @Override
        public PastersList createFromParcel(Parcel in) {
            return new PastersList(in);
        }

        @Override
        public PastersList[] newArray(int size) {
            return new PastersList[size];
        }
    };

    /**
     * fromPojo needs this public no-argument constructor, because the Parcel constructor is
     * protected and needs a Parcel.
     */
    public PastersList() {
    }

    @JsonObject
    public static class DataPojo {
        @JsonField(name = "version")
        public String version;
        @JsonField(name = "data")
        public List<RecommendPasterPackage.Pojo> data;
    }
}
