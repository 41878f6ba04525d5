/*
 * Holds the address list returned for address management as a single private list, exposed through
 * a getter and setter. It can be read from JSON under "list" and passed between Android components
 * as a Parcelable.
 */
package com.quaronia.main.shop.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;

@JsonObject
public class ManageAddressListData implements Serializable, Parcelable {

    @JsonField(name = "list")
    private ArrayList<AddressItemData> addressList;

    /**
     * Returns the stored list itself, so changes made by the caller affect this object.
     */
    public ArrayList<AddressItemData> getAddressList() {
        return addressList;
    }

    public void setAddressList(ArrayList<AddressItemData> addressList) {
        this.addressList = addressList;
    }

    public ManageAddressListData() {}

    protected ManageAddressListData(Parcel in) {
        // Rebuilds the list with AddressItemData.CREATOR. A list written as null comes back as
        // null.
        this.addressList = in.createTypedArrayList(AddressItemData.CREATOR);
    }

    public static final Creator<ManageAddressListData> CREATOR = new Creator<ManageAddressListData>() {
        @Override
        public ManageAddressListData createFromParcel(Parcel source) {
            return new ManageAddressListData(source);
        }

        @Override
        public ManageAddressListData[] newArray(int size) {
            return new ManageAddressListData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the one field that the Parcel constructor reads back.
        dest.writeTypedList(this.addressList);
    }
}
