/*
 * Holds a name and a stock id. LoganSquare maps them to JSON under the keys name and stock_id, and
 * Android components pass the object between them as a Parcelable.
 */
package com.quaronia.main.shop.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class RecordType implements Parcelable {
    @JsonField(name = "name")
    public String name;
    @JsonField(name = "stock_id")
    public String stockId;

    public static final Creator<RecordType> CREATOR = new Creator<RecordType>() {
        public RecordType createFromParcel(Parcel source) {
            return new RecordType(source);
        }

        public RecordType[] newArray(int size) {
            return new RecordType[size];
        }
    };

    public RecordType() {
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes name, then stockId. The Parcel constructor must read them in this same order, or the
     * two values come back swapped.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.stockId);
    }

    protected RecordType(Parcel in) {
        this.name = in.readString();
        this.stockId = in.readString();
    }
}
