/*
 * One tab entry of the shop UGC config: a key string and a display title, bound to JSON "key" and
 * "name" and passed through a Parcel in a fixed field order.
 */
package com.quaronia.main.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class ShopUgcType implements Parcelable {

    @JsonField(name = "key")
    public String key;

    @JsonField(name = "name")
    public String title;

    public static final Creator<ShopUgcType> CREATOR = new Creator<ShopUgcType>() {
        @Override
        public ShopUgcType createFromParcel(Parcel in) {
            return new ShopUgcType(in);
        }

        @Override
        public ShopUgcType[] newArray(int size) {
            return new ShopUgcType[size];
        }
    };

    public ShopUgcType() {

    }

    protected ShopUgcType(Parcel in) {
        // Reads title before key, matching writeToParcel; the order, not the names, decides which
        // string lands in which field.
        this.title = in.readString();
        this.key = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Title first, then key; this order must match the Parcel constructor.
        dest.writeString(this.title);
        dest.writeString(this.key);
    }
}
