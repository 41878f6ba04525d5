/*
 * Carries a selected flag and a list of tab names between Android components as a Parcelable.
 * writeToParcel writes the flag as one byte and then the string list. The Parcel constructor reads
 * them back in that same order, so any new field must be written and read at matching positions.
 */
package com.quaronia.main.shop.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CouponStampTabData implements Parcelable {
    public boolean selected;
    public List<String> tabNames;

    public CouponStampTabData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.tabNames);
    }

    protected CouponStampTabData(Parcel in) {
        // Any nonzero byte reads back as true.
        this.selected = in.readByte() != 0;
        this.tabNames = in.createStringArrayList();
    }

    public static final Parcelable.Creator<CouponStampTabData> CREATOR = new Parcelable.Creator<CouponStampTabData>() {
        @Override
        public CouponStampTabData createFromParcel(Parcel source) {
            return new CouponStampTabData(source);
        }

        @Override
        public CouponStampTabData[] newArray(int size) {
            return new CouponStampTabData[size];
        }
    };
}
