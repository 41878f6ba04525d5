/*
 * A city entry for an address: a name, an id and the list of its county or district areas. It is
 * filled from JSON, labelled through NamedItem, and passed as a Parcelable, where the areas travel
 * as a typed list of AddressArea parcels.
 */
package com.quaronia.main.shop.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;

import label.NamedItem;

/**
 * 地址中的市类
 */
@JsonObject
public class AddressCity implements Serializable, Parcelable, NamedItem {

    @JsonField(name = "name")
    private String name;

    @JsonField(name = "id")
    private int id;

    /**
     * JSON "sub"; null when the key is missing or does not hold an array.
     */
    @JsonField(name = "sub")
    private ArrayList<AddressArea> areas;

    public AddressCity() {
    }

    @Override
    public String getLabel() {
        // Returns the name, so the label is null when no name was read.
        return name;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public ArrayList<AddressArea> getAreas() {
        return areas;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setAreas(ArrayList<AddressArea> areas) {
        this.areas = areas;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        // The order id, name, areas matches the Parcel constructor. A null list is written as a
        // null marker and read back as null.
        dest.writeTypedList(this.areas);
    }

    protected AddressCity(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        // Rebuilds each element with AddressArea's CREATOR, pairing with writeTypedList on the
        // write side.
        this.areas = in.createTypedArrayList(AddressArea.CREATOR);
    }

    public static final Parcelable.Creator<AddressCity> CREATOR = new Parcelable.Creator<AddressCity>() {
        @Override
        public AddressCity createFromParcel(Parcel source) {
            return new AddressCity(source);
        }

        @Override
        public AddressCity[] newArray(int size) {
            return new AddressCity[size];
        }
    };
}
