/*
 * Holds one province with its numeric id, display name and list of cities. Its LoganSquare mapper
 * fills it from the JSON keys id, name and sub, and it is passed between Android components as a
 * Parcel. getLabel returns the name for the NamedItem interface, and isTaiwanRegion tests a
 * province name against a fixed set of region names.
 */
package com.quaronia.main.shop.enumerable;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import label.NamedItem;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 省份信息
 *
 */
@JsonObject
public class AddressProvince implements Serializable, Parcelable, NamedItem {
    @JsonField(name = "id")
    private int id;

    @JsonField(name = "name")
    private String name;

    @JsonField(name = "sub")
    private ArrayList<AddressCity> cities;


    /**
     * 是否台湾、香港、澳门、港澳、中国台湾、中国港澳、中国香港、中国澳门省
     * @return true，是
     */
    public static boolean isTaiwanRegion(String province) {
        // Matches exact strings only: there are eight literal names compared with
        // TextUtils.equals, so null or a name with extra spaces returns false.
        return  TextUtils.equals(province, "台湾") || TextUtils.equals(province, "香港") ||
                TextUtils.equals(province, "澳门") || TextUtils.equals(province, "港澳") ||
                TextUtils.equals(province, "中国台湾") || TextUtils.equals(province, "中国港澳") ||
                TextUtils.equals(province, "中国香港") || TextUtils.equals(province, "中国澳门");
    }

    /**
     * Needed by the JSON mapper, which creates an empty instance and fills it through the setters.
     */
    public AddressProvince() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order id, name, cities must match the read order in the Parcel constructor; a
        // null cities list is written as a marker and read back as null.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeTypedList(this.cities);
    }

    protected AddressProvince(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.cities = in.createTypedArrayList(AddressCity.CREATOR);
    }

    public static final Creator<AddressProvince> CREATOR = new Creator<AddressProvince>() {
        @Override
        public AddressProvince createFromParcel(Parcel source) {
            return new AddressProvince(source);
        }

        @Override
        public AddressProvince[] newArray(int size) {
            return new AddressProvince[size];
        }
    };

    @Override
    public String getLabel() {
        return name;
    }

    public int getId() {
        return id;
    }

    public ArrayList<AddressCity> getCities() {
        return cities;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCities(ArrayList<AddressCity> cities) {
        this.cities = cities;
    }

    public String getName() {
        return name;
    }
}
