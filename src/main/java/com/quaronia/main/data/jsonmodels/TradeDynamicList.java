/*
 * JSON model extending BaseNextKeyListPojo that holds a list of TradeDynamic items, a title and a
 * subtitle, and is also Parcelable. writeToParcel and the Parcel constructor handle list, title
 * and subTitle in the same order. Reordering one without the other would make fields read back
 * into the wrong place.
 */
package com.quaronia.main.data.jsonmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.main.data.enumerable.TradeDynamic;

import java.util.List;

@JsonObject
public class TradeDynamicList extends BaseNextKeyListPojo implements Parcelable {
    @JsonField(name = "list")
    public List<TradeDynamic> list;
    @JsonField(name = "title")
    public String title;
    @JsonField(name = "sub_title")
    public String subTitle;

    /**
     * The JSON mapper's parse creates instances through this no-argument constructor.
     */
    public TradeDynamicList() {
    }

    public static final Parcelable.Creator<TradeDynamicList> CREATOR = new Parcelable.Creator<TradeDynamicList>() {
        @Override
        public TradeDynamicList createFromParcel(Parcel source) {
            return new TradeDynamicList(source);
        }

        @Override
        public TradeDynamicList[] newArray(int size) {
            return new TradeDynamicList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a length of -1, which createTypedArrayList turns back into
        // null.
        dest.writeTypedList(this.list);
        dest.writeString(this.title);
        dest.writeString(this.subTitle);
    }

    protected TradeDynamicList(Parcel in) {
        // Reads must follow the exact order used in writeToParcel.
        this.list = in.createTypedArrayList(TradeDynamic.CREATOR);
        this.title = in.readString();
        this.subTitle = in.readString();
    }
}
