/*
 * A JSON- and Parcel-bound shop UGC config: a show flag plus the list of tab entries, each carried
 * as a ShopUgcType.
 */
package com.quaronia.main.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class ShopUgcConfigData implements Parcelable {

    @JsonField(name = "is_show")
    public boolean isShowNew;

    @JsonField(name = "title")
    public List<ShopUgcType> tabs;

    public static final Creator<ShopUgcConfigData> CREATOR = new Creator<ShopUgcConfigData>() {
        @Override
        public ShopUgcConfigData createFromParcel(Parcel in) {
            return new ShopUgcConfigData(in);
        }

        @Override
        public ShopUgcConfigData[] newArray(int size) {
            return new ShopUgcConfigData[size];
        }
    };

    public ShopUgcConfigData() {

    }

    protected ShopUgcConfigData(Parcel in) {
        // Fields must be read in the order writeToParcel writes them, tabs then the flag; swapping
        // either side alone misreads the parcel.
        this.tabs = in.createTypedArrayList(ShopUgcType.CREATOR);
        // The flag travels as a single byte, and any non-zero byte reads back as true.
        this.isShowNew = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each element is written with its own writeToParcel through the typed-list format that
        // createTypedArrayList reads back.
        dest.writeTypedList(tabs);
        dest.writeByte((byte) (this.isShowNew ? 1 : 0));
    }
}
