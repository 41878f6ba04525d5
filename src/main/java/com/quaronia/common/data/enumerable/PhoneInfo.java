/*
 * A phone number with its country, mapped to JSON by LoganSquare through the annotated fields and
 * passed between Android components as a Parcelable.
 */
package com.quaronia.common.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class PhoneInfo implements Parcelable {

    @JsonField(name = "country_info")
    public Country countryInfo;

    @JsonField(name = "country")
    public String country;

    @JsonField(name = "mobile")
    public String phoneNumber;

    public PhoneInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the same order the Parcel constructor reads them back. Changing
        // one order without the other mixes up the values.
        dest.writeParcelable(this.countryInfo, flags);
        dest.writeString(this.country);
        dest.writeString(this.phoneNumber);
    }

    protected PhoneInfo(Parcel in) {
        // Country's class loader is needed to rebuild the nested Parcelable.
        this.countryInfo = in.readParcelable(Country.class.getClassLoader());
        this.country = in.readString();
        this.phoneNumber = in.readString();
    }

    /**
     * Android uses this creator to rebuild PhoneInfo objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<PhoneInfo> CREATOR = new Parcelable.Creator<PhoneInfo>() {
        @Override
        public PhoneInfo createFromParcel(Parcel source) {
            return new PhoneInfo(source);
        }

        @Override
        public PhoneInfo[] newArray(int size) {
            return new PhoneInfo[size];
        }
    };
}
