/*
 * Holds the sale-list configuration: a title, a tip, the list of tabs and a tab_index value, with
 * paging fields inherited from BaseNextKeyListPojo. StockTabBean can also be written to and
 * rebuilt from an Android Parcel.
 */
package com.quaronia.main.shop.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.util.List;

@JsonObject
public class MySaleListConfig extends BaseNextKeyListPojo {

    @JsonField(name = "tip")
    public String tip;
    @JsonField(name = "title")
    public String title;
    @JsonField(name = "tab_list")
    public List<StockTabBean> tabList;
    @JsonField(name = "tab_index")
    public String tabIndex;

    @JsonObject
    public static class StockTabBean implements Parcelable {
        @JsonField(name = "type")
        public String type;
        @JsonField(name = "name")
        public String name;

        /**
         * Reads in the same order writeToParcel writes, name then type. Changing the order on only
         * one side would swap the two values.
         */
        protected StockTabBean(Parcel in) {
            name = in.readString();
            type = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(type);
        }

        /**
         * The JSON mapper uses this no-argument constructor to create each tab before filling its
         * fields.
         */
        public StockTabBean() {}

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

        /**
         * Android uses this to rebuild single tabs and tab arrays from a Parcel.
         */
        public static final Creator<StockTabBean> CREATOR = new Creator<StockTabBean>() {
            @Override
            public StockTabBean createFromParcel(Parcel in) {
                return new StockTabBean(in);
            }

            @Override
            public StockTabBean[] newArray(int size) {
                return new StockTabBean[size];
            }
        };
    }
}
