/*
 * Holds the hot, pop-recommend and recommended paster packages plus scene stickers, a version and
 * a code in a Parcelable form built from the JSON classes nested here. fromPojo converts a parsed
 * Pojo by turning each PasterPackage.Pojo into a PasterPackage through PasterPackage.fromPojo. The
 * Parcel constructor and writeToParcel must handle fields in the same order. The nested Pojo,
 * DataPojo and RecommendPackagesPojo classes are the shapes the JsonObjectMapper classes fill.
 */
package com.quaronia.main.photoeditor.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.main.data.enumerable.Sticker;

import java.util.ArrayList;
import java.util.List;

import unnamed.HotPackageAndPastersCreator;

public class HotPackageAndPasters implements Parcelable {
    public static final Creator<HotPackageAndPasters> CREATOR = new HotPackageAndPastersCreator();
    public PasterPackage hotPackage;
    public PasterPackage popRecommendPackage;
    public List<PasterPackage> recommendPackages;
    private List<Sticker> scenePasters;
    public String version;
    private int code;

    /**
     * Conversion stops at the first exception, and the partly filled object is still returned. If
     * data.recommendPackages is null, version and the two single packages are set,
     * recommendPackages stays an empty list, and code and scenePasters remain 0 and null. A null
     * data field leaves every field at its default.
     */
    public static HotPackageAndPasters fromPojo(Pojo pojo) {
        HotPackageAndPasters pp = new HotPackageAndPasters();
        try {
            pp.version = pojo.data.version;
            pp.popRecommendPackage = PasterPackage.fromPojo(pojo.data.popRecommendPasters);
            pp.hotPackage = PasterPackage.fromPojo(pojo.data.hotPasters);
            pp.recommendPackages = new ArrayList<>();
            for (PasterPackage.Pojo pojo_pp : pojo.data.recommendPackages.packages) {
                PasterPackage pasterPackage = PasterPackage.fromPojo(pojo_pp);
                pp.recommendPackages.add(pasterPackage);
            }
            pp.code = pojo.code;
            pp.scenePasters = pojo.data.scenePasters;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pp;
    }

    public HotPackageAndPasters() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: popRecommendPackage, hotPackage,
     * recommendPackages, scenePasters, code, version. Changing one side alone misaligns every
     * later field.
     */
    public HotPackageAndPasters(Parcel parcel) {
        this.popRecommendPackage = (PasterPackage) parcel.readParcelable(PasterPackage.class.getClassLoader());
        this.hotPackage = (PasterPackage) parcel.readParcelable(PasterPackage.class.getClassLoader());
        this.recommendPackages = parcel.createTypedArrayList(PasterPackage.CREATOR);
        this.scenePasters = parcel.createTypedArrayList(Sticker.CREATOR);

        this.code = parcel.readInt();
        version = parcel.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.popRecommendPackage, i);
        parcel.writeParcelable(this.hotPackage, i);
        // Null lists are replaced on this object before writing, so writing a parcel changes the
        // object, and the reading side receives a list rather than null.
        if (recommendPackages == null) {
            recommendPackages = new ArrayList<>();
        }
        parcel.writeTypedList(this.recommendPackages);
        if (scenePasters == null) {
            scenePasters = new ArrayList<>();
        }
        parcel.writeTypedList(this.scenePasters);

        parcel.writeInt(this.code);

        parcel.writeString(this.version);
    }


    @JsonObject
    public static class Pojo {
        @JsonField
        public int code;

        @JsonField
        public DataPojo data;
    }

    @JsonObject
    public static class DataPojo {
        @JsonField
        public String version;

        @JsonField(name = "popRecommendPasters")
        public PasterPackage.Pojo popRecommendPasters;

        @JsonField(name = "hotPasters")
        public PasterPackage.Pojo hotPasters;

        @JsonField(name = "recommendPackages")
        public RecommendPackagesPojo recommendPackages;

        @JsonField(name = "scenePasters")
        public List<Sticker> scenePasters;

        @JsonField(name = "recPasters")
        public List<Sticker> recPasters;
    }

    @JsonObject
    public static class RecommendPackagesPojo {
        @JsonField(name = "count")
        public int count;

        @JsonField(name = "packages")
        public List<PasterPackage.Pojo> packages;
    }
}
