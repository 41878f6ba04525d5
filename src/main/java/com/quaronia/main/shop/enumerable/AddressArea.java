/*
 * A county or district entry for an address: a name, its own id and a parent id. It is filled from
 * JSON, shows its name through NamedItem.getLabel, and can be passed between Android components as
 * a Parcelable or as a Serializable.
 */
package com.quaronia.main.shop.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

import label.NamedItem;

/**
 * 地址中的县／区
 */
@JsonObject
public class AddressArea implements Serializable, Parcelable, NamedItem {

    @JsonField(name = "name")
    private String name;

    @JsonField(name = "id")
    private int id;

    /**
     * Read from "pid"; stays 0 when the key is missing.
     */
    @JsonField(name = "pid")
    private int parentId;

    public AddressArea() {
    }

    /**
     * The label is the name itself, so it is null when no name was read.
     */
    @Override
    public String getLabel() {
        return name;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public int getParentId() {
        return parentId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order id, parentId, name must match the Parcel constructor, which reads the values
        // back in that sequence; changing either side alone swaps values.
        dest.writeInt(this.id);
        dest.writeInt(this.parentId);
        dest.writeString(this.name);
    }

    protected AddressArea(Parcel in) {
        this.id = in.readInt();
        this.parentId = in.readInt();
        this.name = in.readString();
    }

    /**
     * Android uses this to rebuild areas from a Parcel, including each element of AddressCity's
     * typed list.
     */
    public static final Parcelable.Creator<AddressArea> CREATOR = new Parcelable.Creator<AddressArea>() {
        @Override
        public AddressArea createFromParcel(Parcel source) {
            return new AddressArea(source);
        }

        @Override
        public AddressArea[] newArray(int size) {
            return new AddressArea[size];
        }
    };
}
