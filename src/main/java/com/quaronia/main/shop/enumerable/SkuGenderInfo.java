/*
 * Holds a gender entry's id and name as an Android Parcelable, so it can be passed in Bundles and
 * Intents, and is built from the JSON-bound Pojo through fromPojo. The parcel constructor and
 * writeToParcel must handle the fields in the same order: id as a long, then name as a string.
 */
package com.quaronia.main.shop.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * 性别信息
 */
public class SkuGenderInfo implements Parcelable {

    public long id;
    public String name;

    /**
     * Copies both fields from the pojo; a null pojo yields null, so callers must check the result.
     */
    public static SkuGenderInfo fromPojo(SkuGenderInfo.Pojo pojo) {
        if (pojo == null) {
            return null;
        }

        SkuGenderInfo value = new SkuGenderInfo();
        value.id = pojo.id;
        value.name = pojo.name;
        return value;
    }

    /**
     * Reads a long and then a string, mirroring writeToParcel; reordering either side would
     * corrupt both values.
     */
    protected SkuGenderInfo(Parcel in) {
        id = in.readLong();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SkuGenderInfo> CREATOR = new Creator<SkuGenderInfo>() {
        @Override
        public SkuGenderInfo createFromParcel(Parcel in) {
            return new SkuGenderInfo(in);
        }

        @Override
        public SkuGenderInfo[] newArray(int size) {
            return new SkuGenderInfo[size];
        }
    };

    public SkuGenderInfo() {

    }

    @JsonObject
    public static class Pojo {
        @JsonField(name = "id")
        public long id;

        @JsonField(name = "name")
        public String name;
    }
}
